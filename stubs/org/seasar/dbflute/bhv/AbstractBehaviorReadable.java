// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.bhv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.sql.DataSource;

import org.seasar.dbflute.DBDef;
import org.seasar.dbflute.Entity;
import org.seasar.dbflute.bhv.core.BehaviorCommand;
import org.seasar.dbflute.cbean.ConditionBean;
import org.seasar.dbflute.cbean.EntityRowHandler;
import org.seasar.dbflute.cbean.sqlclause.SqlClause;
import org.seasar.dbflute.dbmeta.DBMeta;
import org.seasar.dbflute.exception.EntityAlreadyDeletedException;
import org.seasar.dbflute.exception.EntityDuplicatedException;
import org.seasar.dbflute.jdbc.StatementConfig;

/**
 * The readable behavior of a table, running its commands on connections of its data source.
 */
public abstract class AbstractBehaviorReadable {

    // ===================================================================================
    //                                                                           Attribute
    //                                                                           =========
    private DataSource _dataSource;

    /**
     * DBFlute's behavior has no data source setter; it gets a BehaviorCommandInvoker from the DI
     * container instead.
     */
    public void setDataSource(DataSource dataSource) {
        _dataSource = dataSource;
    }

    public abstract DBMeta getDBMeta();

    protected abstract DBDef getCurrentDBDef();

    protected abstract StatementConfig getDefaultStatementConfig();

    protected abstract int doCallReadCount(ConditionBean cb);

    protected abstract List<Entity> doCallReadList(ConditionBean cb);

    public int readCount(ConditionBean cb) {
        return doCallReadCount(cb);
    }

    public List<Entity> readList(ConditionBean cb) {
        return doCallReadList(cb);
    }

    // ===================================================================================
    //                                                                             Command
    //                                                                             =======
    /**
     * Invoke the command on a connection of its own.
     */
    public <RESULT> RESULT invoke(BehaviorCommand<RESULT> command) {
        try {
            Connection conn = _dataSource.getConnection();
            try {
                return command.execute(conn);
            } finally {
                conn.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Failed to use a connection", e);
        }
    }

    /**
     * One SQL with its values, prepared with the default statement config.
     */
    protected abstract class SqlCommand<RESULT> implements BehaviorCommand<RESULT> {
        private final String _sql;
        private final List<Object> _values;

        protected SqlCommand(String sql, List<Object> values) {
            _sql = sql;
            _values = values;
        }

        public RESULT execute(Connection conn) {
            try {
                PreparedStatement ps = prepare(conn, _sql);
                try {
                    StatementConfig config = getDefaultStatementConfig();
                    if (config != null) {
                        config.configure(ps);
                    }
                    for (int i = 0; i < _values.size(); i++) {
                        ps.setObject(i + 1, _values.get(i));
                    }
                    return handle(ps);
                } finally {
                    ps.close();
                }
            } catch (SQLException e) {
                throw new IllegalStateException("Failed SQL: " + _sql, e);
            }
        }

        protected PreparedStatement prepare(Connection conn, String sql) throws SQLException {
            return conn.prepareStatement(sql);
        }

        protected abstract RESULT handle(PreparedStatement ps) throws SQLException;
    }

    protected BehaviorCommand<Integer> createSelectCountCBCommand(ConditionBean cb) {
        return createSelectValueCBCommand("COUNT(*)", cb, Integer.class);
    }

    protected <RESULT> BehaviorCommand<RESULT> createSelectValueCBCommand(String selectClause,
            ConditionBean cb, final Class<RESULT> resultType) {
        SqlClause clause = cb.getSqlClause();
        String sql = "SELECT " + selectClause + " FROM " + getDBMeta().getTableDbName() + clause.getWhereClause();
        return new SqlCommand<RESULT>(sql, clause.getBindValues()) {
            protected RESULT handle(PreparedStatement ps) throws SQLException {
                ResultSet rs = ps.executeQuery();
                rs.next();
                return rs.getObject(1, resultType);
            }
        };
    }

    /**
     * The rows of the bean ordered by the key, paged when it pages, handed on as they are read.
     */
    protected <ENTITY extends Entity> BehaviorCommand<Void> createSelectCursorCBCommand(ConditionBean cb,
            final EntityRowHandler<ENTITY> entityRowHandler, final Class<ENTITY> entityType) {
        final DBMeta dbmeta = getDBMeta();
        final List<String> columns = dbmeta.getColumnDbNames();
        SqlClause clause = cb.getSqlClause();
        List<Object> values = new ArrayList<Object>(clause.getBindValues());
        // Rows always come ordered by the key here, whereas DBFlute orders only as the condition
        // bean's query asks.
        String sql = "SELECT " + String.join(", ", columns) + " FROM " + dbmeta.getTableDbName()
                + clause.getWhereClause() + " ORDER BY " + dbmeta.getPrimaryKeyDbName();
        if (cb.isPaging()) {
            sql += getCurrentDBDef().pagingClause();
            values.add(cb.getFetchSize());
            values.add((cb.getFetchPageNumber() - 1) * cb.getFetchSize());
        }
        return new SqlCommand<Void>(sql, values) {
            protected Void handle(PreparedStatement ps) throws SQLException {
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    ENTITY entity;
                    try {
                        entity = entityType.getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    for (int i = 0; i < columns.size(); i++) {
                        dbmeta.setValue(entity, columns.get(i), rs, i + 1);
                    }
                    entity.getModifiedPropertyNames().clear();
                    entityRowHandler.handle(entity);
                }
                return null;
            }
        };
    }

    protected <ENTITY extends Entity> BehaviorCommand<List<ENTITY>> createSelectListCBCommand(ConditionBean cb,
            Class<ENTITY> entityType) {
        final List<ENTITY> selectedList = new ArrayList<ENTITY>();
        final BehaviorCommand<Void> cursor = createSelectCursorCBCommand(cb, new EntityRowHandler<ENTITY>() {
            public void handle(ENTITY entity) {
                selectedList.add(entity);
            }
        }, entityType);
        return new BehaviorCommand<List<ENTITY>>() {
            public List<ENTITY> execute(Connection conn) {
                cursor.execute(conn);
                return selectedList;
            }
        };
    }

    // ===================================================================================
    //                                                                              Helper
    //                                                                              ======
    protected static interface InternalSelectEntityCallback<ENTITY, CB extends ConditionBean> {
        List<ENTITY> callbackSelectList(CB cb);
    }

    protected static interface InternalSelectEntityWithDeletedCheckCallback<ENTITY, CB extends ConditionBean>
            extends InternalSelectEntityCallback<ENTITY, CB> {
    }

    protected static interface InternalPulloutCallback<LOCAL, FOREIGN> {
        FOREIGN callbackGetForeignEntity(LOCAL entity);
    }

    /**
     * @return The one entity, or null for no row; several rows are an EntityDuplicatedException.
     */
    protected <ENTITY, CB extends ConditionBean> ENTITY helpSelectEntityInternally(CB cb,
            InternalSelectEntityCallback<ENTITY, CB> callback) {
        List<ENTITY> selectedList = callback.callbackSelectList(cb);
        if (selectedList.size() > 1) {
            throw new EntityDuplicatedException(selectedList.size() + " rows: " + describe(cb));
        }
        return selectedList.isEmpty() ? null : selectedList.get(0);
    }

    protected <ENTITY, CB extends ConditionBean> ENTITY helpSelectEntityWithDeletedCheckInternally(CB cb,
            InternalSelectEntityWithDeletedCheckCallback<ENTITY, CB> callback) {
        ENTITY entity = helpSelectEntityInternally(cb, callback);
        if (entity == null) {
            throw new EntityAlreadyDeletedException("No row: " + describe(cb));
        }
        return entity;
    }

    private String describe(ConditionBean cb) {
        return cb.getSqlClause().getWhereClause() + " " + cb.getSqlClause().getBindValues();
    }

    /**
     * @return The foreign entities, nulls and repeats left out, in first-seen order.
     */
    protected <LOCAL, FOREIGN> List<FOREIGN> helpPulloutInternally(List<LOCAL> localEntityList,
            InternalPulloutCallback<LOCAL, FOREIGN> callback) {
        assertObjectNotNull("localEntityList", localEntityList);
        LinkedHashSet<FOREIGN> foreignSet = new LinkedHashSet<FOREIGN>();
        for (LOCAL entity : localEntityList) {
            foreignSet.add(callback.callbackGetForeignEntity(entity));
        }
        foreignSet.remove(null);
        return new ArrayList<FOREIGN>(foreignSet);
    }

    protected <ENTITY extends Entity> ENTITY helpDowncastInternally(Entity entity, Class<ENTITY> entityType) {
        if (!entityType.isInstance(entity)) {
            throw new IllegalArgumentException(entity.getClass().getName() + " is no " + entityType.getName());
        }
        return entityType.cast(entity);
    }

    protected void assertObjectNotNull(String variableName, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("The argument '" + variableName + "' should not be null.");
        }
    }

    protected void assertCBNotNull(ConditionBean cb) {
        assertObjectNotNull("cb", cb);
    }

    protected void assertEntityNotNull(Entity entity) {
        assertObjectNotNull("entity", entity);
    }

    /**
     * The function of a scalar select over the rows of the bean, e.g. max("VERSION_NO").
     */
    public static class SLFunction<CB extends ConditionBean, RESULT> {
        private final AbstractBehaviorReadable _behavior;
        private final CB _cb;
        private final Class<RESULT> _resultType;

        public SLFunction(AbstractBehaviorReadable behavior, CB cb, Class<RESULT> resultType) {
            _behavior = behavior;
            _cb = cb;
            _resultType = resultType;
        }

        public RESULT count() {
            return select("COUNT(*)");
        }

        /**
         * Columns are named by string here; DBFlute's SLFunction takes a ScalarQuery callback that
         * specifies the column through the condition bean instead.
         */
        public RESULT max(String columnDbName) {
            return select("MAX", columnDbName);
        }

        public RESULT min(String columnDbName) {
            return select("MIN", columnDbName);
        }

        public RESULT sum(String columnDbName) {
            return select("SUM", columnDbName);
        }

        public RESULT avg(String columnDbName) {
            return select("AVG", columnDbName);
        }

        private RESULT select(String function, String columnDbName) {
            if (!_behavior.getDBMeta().getColumnDbNames().contains(columnDbName)) {
                throw new IllegalArgumentException("No column: " + columnDbName);
            }
            return select(function + "(" + columnDbName + ")");
        }

        private RESULT select(String selectClause) {
            return _behavior.invoke(_behavior.createSelectValueCBCommand(selectClause, _cb, _resultType));
        }
    }
}
