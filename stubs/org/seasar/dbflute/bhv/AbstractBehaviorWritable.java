// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.bhv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.seasar.dbflute.Entity;
import org.seasar.dbflute.bhv.core.BehaviorCommand;
import org.seasar.dbflute.cbean.ConditionBean;
import org.seasar.dbflute.cbean.sqlclause.SqlClause;
import org.seasar.dbflute.dbmeta.DBMeta;
import org.seasar.dbflute.exception.EntityAlreadyDeletedException;
import org.seasar.dbflute.exception.EntityAlreadyUpdatedException;
import org.seasar.dbflute.exception.OptimisticLockColumnValueNullException;

/**
 * The writable behavior of a table: inserts, updates and deletes by entity or by condition bean.
 */
public abstract class AbstractBehaviorWritable extends AbstractBehaviorReadable {

    // ===================================================================================
    //                                                                           Framework
    //                                                                           =========
    protected abstract boolean hasVersionNoValue(Entity entity);

    protected abstract boolean hasUpdateDateValue(Entity entity);

    protected abstract void doCreate(Entity entity);

    protected abstract void doModify(Entity entity);

    protected abstract void doModifyNonstrict(Entity entity);

    protected abstract void doCreateOrUpdate(Entity entity);

    protected abstract void doCreateOrUpdateNonstrict(Entity entity);

    protected abstract void doRemove(Entity entity);

    protected abstract int[] doCreateList(List<Entity> entityList);

    protected abstract int[] doModifyList(List<Entity> entityList);

    protected abstract int[] doRemoveList(List<Entity> entityList);

    protected abstract int doCallCreate(Entity entity);

    protected abstract int doCallModify(Entity entity);

    protected abstract int doCallRemove(Entity entity);

    public void create(Entity entity) {
        doCreate(entity);
    }

    public void modify(Entity entity) {
        doModify(entity);
    }

    public void modifyNonstrict(Entity entity) {
        doModifyNonstrict(entity);
    }

    public void createOrModify(Entity entity) {
        doCreateOrUpdate(entity);
    }

    public void createOrModifyNonstrict(Entity entity) {
        doCreateOrUpdateNonstrict(entity);
    }

    public void remove(Entity entity) {
        doRemove(entity);
    }

    public int[] createList(List<Entity> entityList) {
        return doCreateList(entityList);
    }

    public int[] modifyList(List<Entity> entityList) {
        return doModifyList(entityList);
    }

    public int[] removeList(List<Entity> entityList) {
        return doRemoveList(entityList);
    }

    public int callCreate(Entity entity) {
        return doCallCreate(entity);
    }

    public int callModify(Entity entity) {
        return doCallModify(entity);
    }

    public int callRemove(Entity entity) {
        return doCallRemove(entity);
    }

    // ===================================================================================
    //                                                                             Command
    //                                                                             =======
    /**
     * VERSION_NO starts at 0 when unset; with no key, the key that the database gives is set.
     */
    protected BehaviorCommand<Integer> createInsertEntityCommand(final Entity entity) {
        final DBMeta dbmeta = getDBMeta();
        final String primaryKey = dbmeta.getPrimaryKeyDbName();
        final boolean generatedKey = !dbmeta.hasPrimaryKeyValue(entity);
        if (dbmeta.getValue(entity, dbmeta.getVersionNoDbName()) == null) {
            dbmeta.setValue(entity, dbmeta.getVersionNoDbName(), 0);
        }
        List<String> columns = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        for (String column : dbmeta.getColumnDbNames()) {
            if (!generatedKey || !column.equals(primaryKey)) {
                columns.add(column);
                values.add(dbmeta.getValue(entity, column));
            }
        }
        String sql = "INSERT INTO " + dbmeta.getTableDbName() + " (" + String.join(", ", columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        return new SqlCommand<Integer>(sql, values) {
            protected PreparedStatement prepare(Connection conn, String sql) throws SQLException {
                return conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            }

            protected Integer handle(PreparedStatement ps) throws SQLException {
                int count = ps.executeUpdate();
                if (generatedKey) {
                    ResultSet rs = ps.getGeneratedKeys();
                    rs.next();
                    dbmeta.setValue(entity, primaryKey, rs, 1);
                }
                return count;
            }
        };
    }

    protected BehaviorCommand<Integer> createUpdateEntityCommand(Entity entity) {
        return createUpdateCommand(entity, createPrimaryKeyClause(entity, true), true);
    }

    protected BehaviorCommand<Integer> createUpdateNonstrictEntityCommand(Entity entity) {
        return createUpdateCommand(entity, createPrimaryKeyClause(entity, false), false);
    }

    protected BehaviorCommand<Integer> createDeleteEntityCommand(Entity entity) {
        return createDeleteCommand(createPrimaryKeyClause(entity, true));
    }

    protected BehaviorCommand<Integer> createDeleteNonstrictEntityCommand(Entity entity) {
        return createDeleteCommand(createPrimaryKeyClause(entity, false));
    }

    protected BehaviorCommand<Integer> createQueryUpdateEntityCBCommand(Entity entity, ConditionBean cb) {
        return createUpdateCommand(entity, cb.getSqlClause(), false);
    }

    protected BehaviorCommand<Integer> createQueryDeleteCBCommand(ConditionBean cb) {
        return createDeleteCommand(cb.getSqlClause());
    }

    private SqlClause createPrimaryKeyClause(Entity entity, boolean strict) {
        DBMeta dbmeta = getDBMeta();
        SqlClause clause = new SqlClause();
        clause.registerEqual(dbmeta.getPrimaryKeyDbName(), dbmeta.getValue(entity, dbmeta.getPrimaryKeyDbName()));
        if (strict) {
            clause.registerEqual(dbmeta.getVersionNoDbName(), dbmeta.getValue(entity, dbmeta.getVersionNoDbName()));
        }
        return clause;
    }

    /**
     * Set the modified columns (key and version no aside) and raise the version no of the clause's
     * rows; when strict, the entity's version no goes up with its row.
     */
    private BehaviorCommand<Integer> createUpdateCommand(final Entity entity, SqlClause clause,
            final boolean strict) {
        final DBMeta dbmeta = getDBMeta();
        final String versionNo = dbmeta.getVersionNoDbName();
        StringBuilder sql = new StringBuilder("UPDATE ").append(dbmeta.getTableDbName()).append(" SET ");
        List<Object> values = new ArrayList<Object>();
        for (String column : dbmeta.getColumnDbNames()) {
            if (!column.equals(dbmeta.getPrimaryKeyDbName()) && !column.equals(versionNo)
                    && entity.getModifiedPropertyNames().contains(dbmeta.toPropertyName(column))) {
                sql.append(column).append(" = ?, ");
                values.add(dbmeta.getValue(entity, column));
            }
        }
        sql.append(versionNo).append(" = ").append(versionNo).append(" + 1").append(clause.getWhereClause());
        values.addAll(clause.getBindValues());
        return new SqlCommand<Integer>(sql.toString(), values) {
            protected Integer handle(PreparedStatement ps) throws SQLException {
                int count = ps.executeUpdate();
                if (strict && count > 0) {
                    dbmeta.setValue(entity, versionNo, (Integer) dbmeta.getValue(entity, versionNo) + 1);
                }
                return count;
            }
        };
    }

    private BehaviorCommand<Integer> createDeleteCommand(SqlClause clause) {
        String sql = "DELETE FROM " + getDBMeta().getTableDbName() + clause.getWhereClause();
        return new SqlCommand<Integer>(sql, clause.getBindValues()) {
            protected Integer handle(PreparedStatement ps) throws SQLException {
                return ps.executeUpdate();
            }
        };
    }

    protected BehaviorCommand<int[]> createBatchInsertEntityCommand(List<? extends Entity> entityList) {
        List<BehaviorCommand<Integer>> commands = new ArrayList<BehaviorCommand<Integer>>();
        for (Entity entity : entityList) {
            commands.add(createInsertEntityCommand(entity));
        }
        return createBatchCommand(commands);
    }

    protected BehaviorCommand<int[]> createBatchUpdateEntityCommand(List<? extends Entity> entityList) {
        List<BehaviorCommand<Integer>> commands = new ArrayList<BehaviorCommand<Integer>>();
        for (Entity entity : entityList) {
            commands.add(createUpdateEntityCommand(entity));
        }
        return createBatchCommand(commands);
    }

    protected BehaviorCommand<int[]> createBatchUpdateNonstrictEntityCommand(List<? extends Entity> entityList) {
        List<BehaviorCommand<Integer>> commands = new ArrayList<BehaviorCommand<Integer>>();
        for (Entity entity : entityList) {
            commands.add(createUpdateNonstrictEntityCommand(entity));
        }
        return createBatchCommand(commands);
    }

    protected BehaviorCommand<int[]> createBatchDeleteEntityCommand(List<? extends Entity> entityList) {
        List<BehaviorCommand<Integer>> commands = new ArrayList<BehaviorCommand<Integer>>();
        for (Entity entity : entityList) {
            commands.add(createDeleteEntityCommand(entity));
        }
        return createBatchCommand(commands);
    }

    protected BehaviorCommand<int[]> createBatchDeleteNonstrictEntityCommand(List<? extends Entity> entityList) {
        List<BehaviorCommand<Integer>> commands = new ArrayList<BehaviorCommand<Integer>>();
        for (Entity entity : entityList) {
            commands.add(createDeleteNonstrictEntityCommand(entity));
        }
        return createBatchCommand(commands);
    }

    /**
     * Run the commands in one connection, the counts in order.
     */
    private BehaviorCommand<int[]> createBatchCommand(final List<BehaviorCommand<Integer>> commands) {
        // Each command runs as its own statement on the shared connection, one after another,
        // unlike DBFlute, which sends a JDBC batch.
        return new BehaviorCommand<int[]>() {
            public int[] execute(Connection conn) {
                int[] counts = new int[commands.size()];
                for (int i = 0; i < counts.length; i++) {
                    counts[i] = commands.get(i).execute(conn);
                }
                return counts;
            }
        };
    }

    // ===================================================================================
    //                                                                              Helper
    //                                                                              ======
    protected static interface InternalUpdateCallback<ENTITY extends Entity> {
        int callbackDelegateUpdate(ENTITY entity);
    }

    protected static interface InternalUpdateNonstrictCallback<ENTITY extends Entity> {
        int callbackDelegateUpdateNonstrict(ENTITY entity);
    }

    protected static interface InternalDeleteCallback<ENTITY extends Entity> {
        int callbackDelegateDelete(ENTITY entity);
    }

    protected static interface InternalDeleteNonstrictCallback<ENTITY extends Entity> {
        int callbackDelegateDeleteNonstrict(ENTITY entity);
    }

    protected static interface InternalDeleteNonstrictIgnoreDeletedCallback<ENTITY extends Entity>
            extends InternalDeleteNonstrictCallback<ENTITY> {
    }

    protected static interface InternalInsertOrUpdateCallback<ENTITY extends Entity, CB extends ConditionBean> {
        void callbackInsert(ENTITY entity);

        void callbackUpdate(ENTITY entity);

        CB callbackNewMyConditionBean();

        int callbackSelectCount(CB cb);
    }

    protected static interface InternalInsertOrUpdateNonstrictCallback<ENTITY extends Entity> {
        void callbackInsert(ENTITY entity);

        void callbackUpdateNonstrict(ENTITY entity);
    }

    protected <ENTITY extends Entity> void helpUpdateInternally(ENTITY entity,
            InternalUpdateCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        if (!hasVersionNoValue(entity) && !hasUpdateDateValue(entity)) {
            throw new OptimisticLockColumnValueNullException("No version no: " + entity);
        }
        if (callback.callbackDelegateUpdate(entity) == 0) {
            throw new EntityAlreadyUpdatedException("Updated or deleted by another: " + entity);
        }
    }

    protected <ENTITY extends Entity> void helpUpdateNonstrictInternally(ENTITY entity,
            InternalUpdateNonstrictCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        if (callback.callbackDelegateUpdateNonstrict(entity) == 0) {
            throw new EntityAlreadyDeletedException("No row: " + entity);
        }
    }

    protected <ENTITY extends Entity> void helpDeleteInternally(ENTITY entity,
            InternalDeleteCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        if (callback.callbackDelegateDelete(entity) == 0) {
            throw new EntityAlreadyUpdatedException("Updated or deleted by another: " + entity);
        }
    }

    protected <ENTITY extends Entity> void helpDeleteNonstrictInternally(ENTITY entity,
            InternalDeleteNonstrictCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        if (callback.callbackDelegateDeleteNonstrict(entity) == 0) {
            throw new EntityAlreadyDeletedException("No row: " + entity);
        }
    }

    protected <ENTITY extends Entity> void helpDeleteNonstrictIgnoreDeletedInternally(ENTITY entity,
            InternalDeleteNonstrictIgnoreDeletedCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        callback.callbackDelegateDeleteNonstrict(entity);
    }

    /**
     * Insert an entity with no key, else update it; when that finds no row and no row has the key,
     * insert it.
     */
    protected <ENTITY extends Entity, CB extends ConditionBean> void helpInsertOrUpdateInternally(ENTITY entity,
            InternalInsertOrUpdateCallback<ENTITY, CB> callback) {
        assertEntityNotNull(entity);
        if (!getDBMeta().hasPrimaryKeyValue(entity)) {
            callback.callbackInsert(entity);
            return;
        }
        try {
            callback.callbackUpdate(entity);
        } catch (RuntimeException e) {
            if (!(e instanceof EntityAlreadyUpdatedException || e instanceof OptimisticLockColumnValueNullException)) {
                throw e;
            }
            CB cb = callback.callbackNewMyConditionBean();
            cb.acceptPrimaryKeyMapString(getDBMeta().extractPrimaryKeyMapString(entity));
            if (callback.callbackSelectCount(cb) != 0) {
                throw e;
            }
            callback.callbackInsert(entity);
        }
    }

    protected <ENTITY extends Entity> void helpInsertOrUpdateInternally(ENTITY entity,
            InternalInsertOrUpdateNonstrictCallback<ENTITY> callback) {
        assertEntityNotNull(entity);
        if (!getDBMeta().hasPrimaryKeyValue(entity)) {
            callback.callbackInsert(entity);
            return;
        }
        try {
            callback.callbackUpdateNonstrict(entity);
        } catch (EntityAlreadyDeletedException e) {
            callback.callbackInsert(entity);
        }
    }

    /**
     * @return Whether the entity is written; a subclass returns false to veto.
     */
    protected boolean processBeforeInsert(Entity entity) {
        return true;
    }

    protected boolean processBeforeUpdate(Entity entity) {
        return true;
    }

    protected boolean processBeforeDelete(Entity entity) {
        return true;
    }

    protected <ENTITY extends Entity> List<ENTITY> helpFilterBeforeInsertInternally(List<ENTITY> entityList) {
        List<ENTITY> filteredList = new ArrayList<ENTITY>();
        for (ENTITY entity : entityList) {
            if (processBeforeInsert(entity)) {
                filteredList.add(entity);
            }
        }
        return filteredList;
    }

    protected <ENTITY extends Entity> List<ENTITY> helpFilterBeforeUpdateInternally(List<ENTITY> entityList) {
        List<ENTITY> filteredList = new ArrayList<ENTITY>();
        for (ENTITY entity : entityList) {
            if (processBeforeUpdate(entity)) {
                filteredList.add(entity);
            }
        }
        return filteredList;
    }

    protected <ENTITY extends Entity> List<ENTITY> helpFilterBeforeDeleteInternally(List<ENTITY> entityList) {
        List<ENTITY> filteredList = new ArrayList<ENTITY>();
        for (ENTITY entity : entityList) {
            if (processBeforeDelete(entity)) {
                filteredList.add(entity);
            }
        }
        return filteredList;
    }

    /**
     * Hooks of an update for a subclass: the stand-in knows of no common columns.
     */
    protected void setupCommonColumnOfUpdateIfNeeds(Entity entity) {
    }

    protected void filterEntityOfUpdate(Entity entity) {
    }

    protected void assertEntityOfUpdate(Entity entity) {
    }
}
