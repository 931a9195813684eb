package jp.sf.fess.db.bsbhv;

import java.util.List;

import jp.sf.fess.db.allcommon.DBCurrent;
import jp.sf.fess.db.allcommon.DBFluteConfig;
import jp.sf.fess.db.bsentity.dbmeta.WebAuthenticationDbm;
import jp.sf.fess.db.cbean.WebAuthenticationCB;
import jp.sf.fess.db.exentity.WebAuthentication;
import jp.sf.fess.db.exentity.WebCrawlingConfig;

import org.seasar.dbflute.DBDef;
import org.seasar.dbflute.Entity;
import org.seasar.dbflute.bhv.AbstractBehaviorWritable;
import org.seasar.dbflute.cbean.ConditionBean;
import org.seasar.dbflute.cbean.EntityRowHandler;
import org.seasar.dbflute.cbean.ListResultBean;
import org.seasar.dbflute.cbean.PagingBean;
import org.seasar.dbflute.cbean.PagingHandler;
import org.seasar.dbflute.cbean.PagingInvoker;
import org.seasar.dbflute.cbean.PagingResultBean;
import org.seasar.dbflute.cbean.ResultBeanBuilder;
import org.seasar.dbflute.dbmeta.DBMeta;
import org.seasar.dbflute.jdbc.StatementConfig;

/**
 * Behavior of WEB_AUTHENTICATION as TABLE. <br />
 * 
 * <pre>
 * [version-no]
 *     VERSION_NO
 * 
 * [foreign-property]
 *     webCrawlingConfig
 * </pre>
 */
public abstract class BsWebAuthenticationBhv extends
        AbstractBehaviorWritable {

    // ===================================================================================
    //                                                                             DB Meta
    //                                                                             =======
    public String getTableDbName() {
        // This literal must match the table the DB meta describes. It also names the result beans
        // built in the select methods.
        return "WEB_AUTHENTICATION";
    }

    public DBMeta getDBMeta() {
        // Both meta accessors return the same shared instance. The typed one only narrows the
        // return type.
        return WebAuthenticationDbm.getInstance();
    }

    public WebAuthenticationDbm getMyDBMeta() {
        return WebAuthenticationDbm.getInstance();
    }

    // ===================================================================================
    //                                                                      New Instance
    //                                                                      ============
    public Entity newEntity() {
        return newMyEntity();
    }

    public ConditionBean newConditionBean() {
        return newMyConditionBean();
    }

    public WebAuthentication newMyEntity() {
        return new WebAuthentication();
    }

    public WebAuthenticationCB newMyConditionBean() {
        return new WebAuthenticationCB();
    }

    // ===================================================================================
    //                                                                     Current DB Dependency
    //                                                                     =====================
    protected DBDef getCurrentDBDef() {
        // The DB definition is read from DBCurrent on every call rather than held in a field.
        return DBCurrent.getInstance().currentDBDef();
    }

    // ===================================================================================
    //                                                                     Statement Config
    //                                                                     ================
    protected StatementConfig getDefaultStatementConfig() {
        // The default statement config is likewise fetched from the global DBFluteConfig each time
        // it is needed.
        return DBFluteConfig.getInstance().getDefaultStatementConfig();
    }

    // ===================================================================================
    //                                                                              Count
    //                                                                              =====
    /**
     * Select the count by the condition-bean.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The selected count.
     */
    public int selectCount(WebAuthenticationCB cb) {
        // A null bean is rejected before any command is created.
        assertCBNotNull(cb);
        return delegateSelectCount(cb);
    }

    // ===================================================================================
    //                                                                       Cursor Select
    //                                                                       =============
    /**
     * Select the cursor by the condition-bean.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @param entityRowHandler The handler of entity row of WebAuthentication. (NotNull)
     */
    public void selectCursor(WebAuthenticationCB cb, EntityRowHandler<WebAuthentication> entityRowHandler) {
        assertCBNotNull(cb);
        // The handler is checked up front, so a null handler fails before the query runs.
        assertObjectNotNull("entityRowHandler<WebAuthentication>", entityRowHandler);
        delegateSelectCursor(cb, entityRowHandler);
    }

    // ===================================================================================
    //                                                                       Entity Select
    //                                                                       =============
    /**
     * Select the entity by the condition-bean.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The selected entity.
     */
    public WebAuthentication selectEntity(final WebAuthenticationCB cb) {
        // The helper decides how zero or several rows are handled. This callback only supplies the
        // list query, and it reuses selectList so the same null check and result building apply.
        return helpSelectEntityInternally(
                cb,
                new InternalSelectEntityCallback<WebAuthentication, WebAuthenticationCB>() {
                    public List<WebAuthentication> callbackSelectList(WebAuthenticationCB cb) {
                        return selectList(cb);
                    }
                });
    }

    /**
     * Select the entity by the condition-bean with deleted check.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The selected entity.
     */
    public WebAuthentication selectEntityWithDeletedCheck(
            final WebAuthenticationCB cb) {
        // This is the same shape as selectEntity, but the deleted-check helper receives the list
        // instead.
        return helpSelectEntityWithDeletedCheckInternally(
                cb,
                new InternalSelectEntityWithDeletedCheckCallback<WebAuthentication, WebAuthenticationCB>() {
                    public List<WebAuthentication> callbackSelectList(WebAuthenticationCB cb) {
                        return selectList(cb);
                    }
                });
    }

    /**
     * Select the entity by the primary-key value with deleted check.
     * @param id The value of the primary key.
     * @return The selected entity.
     */
    public WebAuthentication selectByPKValueWithDeletedCheck(Long id) {
        // This entity is built only to hold the key. The DB meta turns it into a primary-key map
        // string, and the condition bean then takes that string as its whole condition.
        WebAuthentication webAuthentication = new WebAuthentication();
        webAuthentication.setId(id);
        WebAuthenticationCB cb = newMyConditionBean();
        cb.acceptPrimaryKeyMapString(getDBMeta().extractPrimaryKeyMapString(
                webAuthentication));
        // Going through the deleted-check select means a key that matches no row is handled by
        // that helper instead of yielding a plain null.
        return selectEntityWithDeletedCheck(cb);
    }

    // ===================================================================================
    //                                                                         List Select
    //                                                                         ===========
    /**
     * Select the list by the condition-bean.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The result bean of selected list of WebAuthentication.
     */
    public ListResultBean<WebAuthentication> selectList(WebAuthenticationCB cb) {
        assertCBNotNull(cb);
        // The raw rows are wrapped in a list result bean tied to the table name and to cb.
        return new ResultBeanBuilder<WebAuthentication>(getTableDbName()).buildListResultBean(cb, delegateSelectList(cb));
    }

    // ===================================================================================
    //                                                                         Page Select
    //                                                                         ===========
    /**
     * Select the page as result bean.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The result bean of selected entity as paging page.
     */
    public PagingResultBean<WebAuthentication> selectPage(
            final WebAuthenticationCB cb) {
        assertCBNotNull(cb);
        // The count and the page query both run against the same cb. The handler also returns cb
        // as the paging bean, so the paging settings on cb drive both calls.
        PagingHandler<WebAuthentication> handler = new PagingHandler<WebAuthentication>() {
            public PagingBean getPagingBean() {
                return cb;
            }

            public int count() {
                return selectCount(cb);
            }

            public List<WebAuthentication> paging() {
                return selectList(cb);
            }
        };
        // The invoker decides whether and when count and paging are called. This method only
        // supplies the callbacks.
        return new PagingInvoker<WebAuthentication>(getTableDbName()).invokePaging(handler);
    }

    // ===================================================================================
    //                                                                       Scalar Select
    //                                                                       =============
    /**
     * Select the scalar value derived by a function.
     * @param <RESULT> The type of SELECT column.
     * @param resultType The result type you want to select. e.g. BigDecimal.class (NotNull)
     * @return The function to select the scalar value. (NotNull)
     */
    public <RESULT> SLFunction<WebAuthenticationCB, RESULT> scalarSelect(
            Class<RESULT> resultType) {
        // Scalar selects always start from a new condition bean, never a caller's bean. Setup
        // state from earlier queries therefore cannot leak into them.
        WebAuthenticationCB cb = newMyConditionBean();
        cb.xsetupForScalarSelect();
        // The select index is disabled on this bean's SQL clause before it is handed to the
        // function object.
        cb.getSqlClause().disableSelectIndex();
        return new SLFunction<WebAuthenticationCB, RESULT>(this, cb,
                resultType);
    }

    // ===================================================================================
    //                                                                       Pull out Relation
    //                                                                       ===============
    /**
     * Pull out the list of foreign table 'WebCrawlingConfig'.
     * @param webAuthenticationList The list of webAuthentication. (NotNull, EmptyAllowed)
     * @return The list of foreign table.
     */
    public List<WebCrawlingConfig> pulloutWebCrawlingConfig(
            List<WebAuthentication> webAuthenticationList) {
        // The foreign entity is read from each element through getWebCrawlingConfig. The helper
        // builds the result from those values, and an empty input list is allowed.
        return helpPulloutInternally(
                webAuthenticationList,
                new InternalPulloutCallback<WebAuthentication, WebCrawlingConfig>() {
                    public WebCrawlingConfig callbackGetForeignEntity(WebAuthentication entity) {
                        return entity.getWebCrawlingConfig();
                    }
                });
    }

    // ===================================================================================
    //                                                                         Entity Update
    //                                                                         =============
    /**
     * Insert the entity.
     * @param webAuthentication The entity of insert target. (NotNull)
     */
    public void insert(WebAuthentication webAuthentication) {
        // The null check runs before delegation, so a null entity never reaches
        // processBeforeInsert.
        assertEntityNotNull(webAuthentication);
        delegateInsert(webAuthentication);
    }

    /**
     * Insert the entity. (only for Framework)
     * @param webAuthentication The entity of insert target. (NotNull)
     */
    protected void doCreate(Entity webAuthentication) {
        // The framework entry points cast and forward to the public typed methods, so the null
        // checks and callbacks there apply to framework calls as well.
        insert((WebAuthentication) webAuthentication);
    }

    /**
     * Update the entity modified-only.
     * @param webAuthentication The entity of update target. (NotNull) {PrimaryKeyNotNull, ModifiedOnly}
     */
    public void update(final WebAuthentication webAuthentication) {
        helpUpdateInternally(
                webAuthentication,
                new InternalUpdateCallback<WebAuthentication>() {
                    // Strict update goes through delegateUpdate, so the before-update veto applies
                    // here too.
                    public int callbackDelegateUpdate(WebAuthentication entity) {
                        return delegateUpdate(entity);
                    }
                });
    }

    /**
     * Update the entity. (only for Framework)
     * @param entity The entity of update target. (NotNull) {PrimaryKeyNotNull, ModifiedOnly}
     */
    protected void doModify(Entity entity) {
        update((WebAuthentication) entity);
    }

    /**
     * Update the entity non-strictly modified-only.
     * @param webAuthentication The entity of update target. (NotNull) {PrimaryKeyNotNull, ModifiedOnly}
     */
    public void updateNonstrict(final WebAuthentication webAuthentication) {
        helpUpdateNonstrictInternally(
                webAuthentication,
                new InternalUpdateNonstrictCallback<WebAuthentication>() {
                    public int callbackDelegateUpdateNonstrict(
                            WebAuthentication entity) {
                        return delegateUpdateNonstrict(entity);
                    }
                });
    }

    /**
     * Update the entity non-strictly. (only for Framework)
     * @param entity The entity of update target. (NotNull) {PrimaryKeyNotNull, ModifiedOnly}
     */
    protected void doModifyNonstrict(Entity entity) {
        updateNonstrict((WebAuthentication) entity);
    }

    // ===================================================================================
    //                                                                       Insert or Update
    //                                                                       ================
    /**
     * Insert or update the entity.
     * @param webAuthentication The entity of insert or update target. (NotNull) 
     */
    public void insertOrUpdate(final WebAuthentication webAuthentication) {
        // The helper chooses between insert and update. It gets a fresh condition bean and
        // selectCount for that purpose, and routes the writes back through the public insert and
        // update methods.
        helpInsertOrUpdateInternally(webAuthentication,
                new InternalInsertOrUpdateCallback<WebAuthentication, WebAuthenticationCB>() {
                    public void callbackInsert(WebAuthentication entity) {
                        insert(entity);
                    }

                    public void callbackUpdate(WebAuthentication entity) {
                        update(entity);
                    }

                    public WebAuthenticationCB callbackNewMyConditionBean() {
                        return newMyConditionBean();
                    }

                    public int callbackSelectCount(WebAuthenticationCB cb) {
                        return selectCount(cb);
                    }
                });
    }

    /**
     * Insert or update the entity. (only for Framework)
     * @param webAuthentication The entity of insert or update target. (NotNull)
     */
    protected void doCreateOrUpdate(Entity webAuthentication) {
        insertOrUpdate((WebAuthentication) webAuthentication);
    }

    /**
     * Insert or update the entity non-strictly.
     * @param webAuthentication The entity of insert or update target. (NotNull) 
     */
    public void insertOrUpdateNonstrict(
            final WebAuthentication webAuthentication) {
        // The non-strict variant supplies no condition-bean or count callback. Its choice between
        // insert and updateNonstrict is left entirely to the helper.
        helpInsertOrUpdateInternally(webAuthentication,
                new InternalInsertOrUpdateNonstrictCallback<WebAuthentication>() {
                    public void callbackInsert(WebAuthentication entity) {
                        insert(entity);
                    }

                    public void callbackUpdateNonstrict(WebAuthentication entity) {
                        updateNonstrict(entity);
                    }
                });
    }

    /**
     * Insert or update the entity non-strictly. (only for Framework)
     * @param entity The entity of insert or update target. (NotNull)
     */
    protected void doCreateOrUpdateNonstrict(Entity entity) {
        insertOrUpdateNonstrict((WebAuthentication) entity);
    }

    // ===================================================================================
    //                                                                         Entity Delete
    //                                                                         =============
    /**
     * Delete the entity.
     * @param webAuthentication The entity of delete target. (NotNull) {PrimaryKeyNotNull}
     */
    public void delete(final WebAuthentication webAuthentication) {
        helpDeleteInternally(webAuthentication,
                new InternalDeleteCallback<WebAuthentication>() {
                    public int callbackDelegateDelete(WebAuthentication entity) {
                        return delegateDelete(entity);
                    }
                });
    }

    /**
     * Delete the entity. (only for Framework)
     * @param webAuthentication The entity of delete target. (NotNull) {PrimaryKeyNotNull}
     */
    protected void doRemove(Entity webAuthentication) {
        delete((WebAuthentication) webAuthentication);
    }

    /**
     * Delete the entity non-strictly.
     * @param webAuthentication The entity of delete target. (NotNull) {PrimaryKeyNotNull}
     */
    public void deleteNonstrict(final WebAuthentication webAuthentication) {
        helpDeleteNonstrictInternally(webAuthentication,
                new InternalDeleteNonstrictCallback<WebAuthentication>() {
                    public int callbackDelegateDeleteNonstrict(
                            WebAuthentication entity) {
                        return delegateDeleteNonstrict(entity);
                    }
                });
    }

    /**
     * Delete the entity non-strictly ignoring deleted.
     * @param webAuthentication The entity of delete target. (NotNull) {PrimaryKeyNotNull}
     */
    public void deleteNonstrictIgnoreDeleted(
            final WebAuthentication webAuthentication) {
        // This uses the same delegateDeleteNonstrict as deleteNonstrict. Any difference in how
        // already-deleted rows are treated lies only in the helper and its callback type.
        helpDeleteNonstrictIgnoreDeletedInternally(webAuthentication,
                new InternalDeleteNonstrictIgnoreDeletedCallback<WebAuthentication>() {
                    public int callbackDelegateDeleteNonstrict(
                            WebAuthentication entity) {
                        return delegateDeleteNonstrict(entity);
                    }
                });
    }

    // ===================================================================================
    //                                                                         Batch Update
    //                                                                         ============
    /**
     * Batch-insert the entity list.
     * @param webAuthenticationList The list of the entity. (NotNull)
     * @return The int array of updated count.
     */
    public int[] batchInsert(List<WebAuthentication> webAuthenticationList) {
        // Only the list itself is checked for null here. An empty list is accepted and yields an
        // empty array.
        assertObjectNotNull("webAuthenticationList", webAuthenticationList);
        return delegateInsertList(webAuthenticationList);
    }

    /**
     * Batch-update the entity list.
     * @param webAuthenticationList The list of the entity. (NotNull)
     * @return The int array of updated count.
     */
    public int[] batchUpdate(List<WebAuthentication> webAuthenticationList) {
        assertObjectNotNull("webAuthenticationList", webAuthenticationList);
        return delegateUpdateList(webAuthenticationList);
    }

    /**
     * Batch-update the entity list non-strictly.
     * @param webAuthenticationList The list of the entity. (NotNull)
     * @return The int array of updated count.
     */
    public int[] batchUpdateNonstrict(
            List<WebAuthentication> webAuthenticationList) {
        assertObjectNotNull("webAuthenticationList", webAuthenticationList);
        return delegateUpdateListNonstrict(webAuthenticationList);
    }

    // ===================================================================================
    //                                                                        Batch Delete
    //                                                                        ============
    /**
     * Batch-delete the entity list.
     * @param webAuthenticationList The list of the entity. (NotNull)
     * @return The int array of deleted count.
     */
    public int[] batchDelete(List<WebAuthentication> webAuthenticationList) {
        assertObjectNotNull("webAuthenticationList", webAuthenticationList);
        return delegateDeleteList(webAuthenticationList);
    }

    /**
     * Batch-delete the entity list non-strictly.
     * @param webAuthenticationList The list of the entity. (NotNull)
     * @return The int array of deleted count.
     */
    public int[] batchDeleteNonstrict(
            List<WebAuthentication> webAuthenticationList) {
        assertObjectNotNull("webAuthenticationList", webAuthenticationList);
        return delegateDeleteListNonstrict(webAuthenticationList);
    }

    // ===================================================================================
    //                                                                        Query Update
    //                                                                        ============
    /**
     * Update the several entities by query.
     * @param webAuthentication The entity of update specified columns. (NotNull)
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The updated count.
     */
    public int queryUpdate(WebAuthentication webAuthentication,
            WebAuthenticationCB cb) {
        assertObjectNotNull("webAuthentication", webAuthentication);
        assertCBNotNull(cb);
        // The order matters here. Common columns are set first, then the entity is filtered, and
        // only then asserted, so the assertion sees the entity in the form that will be written.
        setupCommonColumnOfUpdateIfNeeds(webAuthentication);
        filterEntityOfUpdate(webAuthentication);
        assertEntityOfUpdate(webAuthentication);
        // The command's Integer result is unboxed into the updated-row count.
        return invoke(createQueryUpdateEntityCBCommand(
                webAuthentication, cb));
    }

    // ===================================================================================
    //                                                                        Query Delete
    //                                                                        ============
    /**
     * Delete the several entities by query.
     * @param cb The condition-bean of WebAuthentication. (NotNull)
     * @return The deleted count.
     */
    public int queryDelete(WebAuthenticationCB cb) {
        assertCBNotNull(cb);
        // The number of rows deleted comes back as the command's Integer result.
        return invoke(createQueryDeleteCBCommand(cb));
    }

    // ===================================================================================
    //                                                                         Count Select
    //                                                                         ============
    protected int delegateSelectCount(WebAuthenticationCB cb) {
        return invoke(createSelectCountCBCommand(cb));
    }

    // ===================================================================================
    //                                                                        Cursor Select
    //                                                                        =============
    protected void delegateSelectCursor(WebAuthenticationCB cb,
            EntityRowHandler<WebAuthentication> entityRowHandler) {
        // The entity class is passed so that each row can be mapped to WebAuthentication before it
        // reaches the handler.
        invoke(createSelectCursorCBCommand(cb, entityRowHandler,
                WebAuthentication.class));
    }

    // ===================================================================================
    //                                                                          Load Called
    //                                                                          ===========
    protected int doCallReadCount(ConditionBean cb) {
        // This is the untyped count entry point. The cast fails at once if the bean is not a
        // WebAuthenticationCB.
        return delegateSelectCount((WebAuthenticationCB) cb);
    }

    protected List<WebAuthentication> delegateSelectList(WebAuthenticationCB cb) {
        // The list is typed by the WebAuthentication class passed in with the command.
        return invoke(createSelectListCBCommand(cb, WebAuthentication.class));
    }

    protected List<Entity> doCallReadList(ConditionBean cb) {
        // This raw cast lets the typed list be returned as List<Entity> without copying it.
        return (List) delegateSelectList((WebAuthenticationCB) cb);
    }

    // ===================================================================================
    //                                                                          Update Called
    //                                                                          =============
    protected int delegateInsert(WebAuthentication e) {
        // The before-insert hook can veto the write. When it returns false, no insert command is
        // built or invoked.
        if (!processBeforeInsert(e)) {
            // A vetoed insert still reports one affected row, so callers cannot tell it apart from
            // a real insert by the count.
            return 1;
        }
        return invoke(createInsertEntityCommand(e));
    }

    protected int doCallCreate(Entity entity) {
        return delegateInsert(downcast(entity));
    }

    protected int delegateUpdate(WebAuthentication e) {
        // A vetoed update returns 1 without running SQL, the same convention as delegateInsert.
        if (!processBeforeUpdate(e)) {
            return 1;
        }
        return invoke(createUpdateEntityCommand(e));
    }

    protected int doCallModify(Entity entity) {
        return delegateUpdate(downcast(entity));
    }

    protected int delegateUpdateNonstrict(WebAuthentication e) {
        // The non-strict update shares processBeforeUpdate with the strict path. Only the command
        // it builds differs.
        if (!processBeforeUpdate(e)) {
            return 1;
        }
        return invoke(createUpdateNonstrictEntityCommand(e));
    }

    protected int delegateDelete(WebAuthentication e) {
        // A vetoed delete reports one row deleted without touching the table.
        if (!processBeforeDelete(e)) {
            return 1;
        }
        return invoke(createDeleteEntityCommand(e));
    }

    protected int doCallRemove(Entity entity) {
        return delegateDelete(downcast(entity));
    }

    protected int delegateDeleteNonstrict(WebAuthentication e) {
        if (!processBeforeDelete(e)) {
            return 1;
        }
        return invoke(createDeleteNonstrictEntityCommand(e));
    }

    protected int[] delegateInsertList(List<WebAuthentication> ls) {
        // An empty list returns an empty count array without building a batch command or calling
        // the before-insert filter. The same empty-list rule applies to every batch delegate
        // below.
        if (ls.isEmpty()) {
            return new int[] {};
        }
        // The list passes through the before-insert filter before the batch command is built. The
        // returned array comes from that command, not from the caller's list.
        return invoke(createBatchInsertEntityCommand(helpFilterBeforeInsertInternally(ls)));
    }

    protected int[] doCreateList(List<Entity> ls) {
        // This cast to a raw List is unchecked, so every element must already be a
        // WebAuthentication. A wrong element type only surfaces when the batch code reads it.
        return delegateInsertList((List) ls);
    }

    protected int[] delegateUpdateList(List<WebAuthentication> ls) {
        if (ls.isEmpty()) {
            return new int[] {};
        }
        // The strict and non-strict batch updates share helpFilterBeforeUpdateInternally and
        // differ only in the command they create.
        return invoke(createBatchUpdateEntityCommand(helpFilterBeforeUpdateInternally(ls)));
    }

    protected int[] doModifyList(List<Entity> ls) {
        return delegateUpdateList((List) ls);
    }

    protected int[] delegateUpdateListNonstrict(List<WebAuthentication> ls) {
        if (ls.isEmpty()) {
            return new int[] {};
        }
        return invoke(createBatchUpdateNonstrictEntityCommand(helpFilterBeforeUpdateInternally(ls)));
    }

    protected int[] delegateDeleteList(List<WebAuthentication> ls) {
        if (ls.isEmpty()) {
            return new int[] {};
        }
        // The strict and non-strict batch deletes share helpFilterBeforeDeleteInternally and
        // differ only in the command they create.
        return invoke(createBatchDeleteEntityCommand(helpFilterBeforeDeleteInternally(ls)));
    }

    protected int[] doRemoveList(List<Entity> ls) {
        return delegateDeleteList((List) ls);
    }

    protected int[] delegateDeleteListNonstrict(List<WebAuthentication> ls) {
        if (ls.isEmpty()) {
            return new int[] {};
        }
        return invoke(createBatchDeleteNonstrictEntityCommand(helpFilterBeforeDeleteInternally(ls)));
    }

    // ===================================================================================
    //                                                                          Helper Method
    //                                                                          =============
    protected boolean hasVersionNoValue(Entity entity) {
        // This is true exactly when the entity carries a version number. The downcast runs first,
        // so an entity that is not a WebAuthentication fails here rather than reporting false.
        return downcast(entity).getVersionNo() != null;
    }

    /**
     * This always reports no update-date value, whatever entity is passed.
     */
    protected boolean hasUpdateDateValue(Entity entity) {
        return false;
    }

    protected WebAuthentication downcast(Entity entity) {
        // Every typed delegate funnels its Entity argument through this single checked conversion.
        return helpDowncastInternally(entity, WebAuthentication.class);
    }
}
