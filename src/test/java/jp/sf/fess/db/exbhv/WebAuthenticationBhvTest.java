/*
 * JUnit tests of WebAuthenticationBhv, each against its own in-memory H2 database built from
 * schema.sql, so generated keys start at 1 in every test. They cover reads, paging, scalar
 * functions, pull-out, the shared default statement config, and strict and nonstrict writes with
 * their exceptions. Most checks compare the toString of all rows. Strict writes match both key and
 * VERSION_NO, while nonstrict ones match the key only, which explains most of the expected counts
 * and exceptions.
 */
package jp.sf.fess.db.exbhv;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.sf.fess.db.allcommon.DBFluteConfig;
import jp.sf.fess.db.cbean.WebAuthenticationCB;
import jp.sf.fess.db.exentity.WebAuthentication;
import jp.sf.fess.db.exentity.WebCrawlingConfig;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;
import org.seasar.dbflute.Entity;
import org.seasar.dbflute.bhv.AbstractBehaviorReadable.SLFunction;
import org.seasar.dbflute.cbean.EntityRowHandler;
import org.seasar.dbflute.cbean.ListResultBean;
import org.seasar.dbflute.cbean.PagingResultBean;
import org.seasar.dbflute.exception.EntityAlreadyDeletedException;
import org.seasar.dbflute.exception.EntityAlreadyUpdatedException;
import org.seasar.dbflute.exception.EntityDuplicatedException;
import org.seasar.dbflute.exception.OptimisticLockColumnValueNullException;
import org.seasar.dbflute.jdbc.StatementConfig;

public class WebAuthenticationBhvTest {
    /**
     * Static, so each setUp builds a new database name; reusing a name would reuse the kept-alive
     * database and its rows.
     */
    private static int _databaseCount;
    /**
     * One data source per test instance; prepare hands it to every behavior a test builds, so
     * rows() sees what any of them wrote.
     */
    private final JdbcDataSource _dataSource = new JdbcDataSource();
    private WebAuthenticationBhv _bhv;

    @Before
    public void setUp() {
        // DB_CLOSE_DELAY=-1 keeps the database while no connection is open, which is needed
        // because each command closes its connection.
        _dataSource.setURL("jdbc:h2:mem:test" + ++_databaseCount
                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        _bhv = prepare(new WebAuthenticationBhv());
    }

    private WebAuthenticationBhv prepare(WebAuthenticationBhv bhv) {
        bhv.setDataSource(_dataSource);
        return bhv;
    }

    private WebAuthentication insert(Long configId) {
        WebAuthentication entity = new WebAuthentication();
        entity.setWebCrawlingConfigId(configId);
        _bhv.insert(entity);
        return entity;
    }

    /**
     * Builds a bean matching one key through the primary-key map string, for example ID=2.
     */
    private WebAuthenticationCB cbOf(Long id) {
        WebAuthenticationCB cb = new WebAuthenticationCB();
        cb.acceptPrimaryKeyMapString("ID=" + id);
        return cb;
    }

    /**
     * All rows in key order, because the select orders by ID.
     */
    private String rows() {
        return _bhv.selectList(new WebAuthenticationCB()).toString();
    }

    @Test
    public void test_selectCount_readCount() {
        insert(1L);
        insert(2L);
        // Two rows in all, and readCount finds exactly one with key 2.
        assertEquals(2, _bhv.selectCount(new WebAuthenticationCB()));
        assertEquals(1, _bhv.readCount(cbOf(2L)));
    }

    @Test
    public void test_selectCursor() {
        insert(7L);
        final List<Entity> handled = new ArrayList<Entity>();
        _bhv.selectCursor(new WebAuthenticationCB(), new EntityRowHandler<WebAuthentication>() {
            public void handle(WebAuthentication entity) {
                handled.add(entity);
            }
        });
        // Generated key 1, config 7, and version no 0 set at insert.
        assertEquals("[WebAuthentication:{1, 7, 0}]", handled.toString());
        // With no data source and a null handler, the call must fail with
        // IllegalArgumentException, so the argument check has to come before the data source is
        // used.
        _bhv.setDataSource(null);
        try {
            _bhv.selectCursor(new WebAuthenticationCB(), null);
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void test_selectEntity() {
        insert(5L);
        insert(5L);
        // An absent key gives null, not an exception.
        assertNull(_bhv.selectEntity(cbOf(9L)));
        // An entity read from the database starts with an empty modified set.
        assertTrue(_bhv.selectEntity(cbOf(2L)).getModifiedPropertyNames().isEmpty());
        try {
            // The empty bean matches both rows, which is an EntityDuplicatedException.
            _bhv.selectEntity(new WebAuthenticationCB());
            fail();
        } catch (EntityDuplicatedException e) {
        }
    }

    @Test(expected = EntityAlreadyDeletedException.class)
    public void test_selectWithDeletedCheck() {
        insert(3L);
        assertNotNull(_bhv.selectEntityWithDeletedCheck(cbOf(1L)));
        assertNotNull(_bhv.selectByPKValueWithDeletedCheck(1L));
        // Key 9 is absent, so this throws the EntityAlreadyDeletedException that the test expects;
        // the asserts above must pass first.
        _bhv.selectByPKValueWithDeletedCheck(9L);
    }

    @Test
    public void test_selectList_readList() {
        WebAuthentication entity = new WebAuthentication();
        // An explicit key 9 is inserted as given; the next generated key is still 1, and rows()
        // lists key 1 before key 9 because rows are ordered by key.
        entity.setId(9L);
        _bhv.insert(entity);
        insert(1L);
        // The explicit entity has no config, so it prints as {9, null, 0}.
        assertEquals("[WebAuthentication:{1, 1, 0}, " + entity + "]", rows());
        assertEquals("[" + entity + "]", _bhv.readList(cbOf(9L)).toString());
    }

    @Test
    public void test_selectPage() {
        for (long i = 1; i <= 5; i++) {
            insert(i);
        }
        WebAuthenticationCB cb = new WebAuthenticationCB();
        // Page size 2, page 3: the offset is 4, so of 5 rows only key 5 remains; 5 rows at size 2
        // make 3 pages.
        cb.paging(2, 3);
        PagingResultBean<WebAuthentication> page = _bhv.selectPage(cb);
        assertEquals("[WebAuthentication:{5, 5, 0}] 5 2 3 3", page + " " + page.getAllRecordCount() + " " + page.getPageSize() + " "
                + page.getCurrentPageNumber() + " " + page.getAllPageCount());
        // Without paging, the page result still reports all 5 rows.
        assertEquals(5, _bhv.selectPage(new WebAuthenticationCB()).getAllRecordCount());
    }

    @Test
    public void test_selectPage_noRowRunsNoPageQuery() {
        // The overridden selectList fails the test if it is called: with no row, the page must
        // come back empty after the count alone.
        WebAuthenticationBhv bhv = prepare(new WebAuthenticationBhv() {
            public ListResultBean<WebAuthentication> selectList(WebAuthenticationCB cb) {
                throw new AssertionError();
            }
        });
        WebAuthenticationCB cb = new WebAuthenticationCB();
        cb.paging(2, 1);
        assertTrue(bhv.selectPage(cb).isEmpty());
    }

    @Test
    public void test_scalarSelect() {
        insert(1L);
        // The row with config 2 is updated nonstrict twice, once through the inserted entity and
        // once through a freshly read one, so its VERSION_NO reaches 2 while key 1 stays at 0.
        _bhv.updateNonstrict(insert(2L));
        _bhv.updateNonstrict(_bhv.selectEntity(cbOf(2L)));
        SLFunction<WebAuthenticationCB, Long> function = _bhv.scalarSelect(Long.class);
        // Count 2, max version 2, min version 0, and config sum 1 + 2 = 3.
        assertEquals("2 2 0 3", function.count() + " " + function.max("VERSION_NO") + " "
                + function.min("VERSION_NO") + " " + function.sum("WEB_CRAWLING_CONFIG_ID"));
        // With the Double result type, AVG reads as (1 + 2) / 2 = 1.5.
        assertEquals(1.5, _bhv.scalarSelect(Double.class).avg("WEB_CRAWLING_CONFIG_ID"), 0);
    }

    @Test
    public void test_pulloutWebCrawlingConfig() {
        WebCrawlingConfig config = new WebCrawlingConfig();
        WebAuthentication first = new WebAuthentication();
        first.setWebCrawlingConfig(config);
        // first appears twice and the middle entity has no config, so the pull-out yields the
        // single config once.
        List<WebAuthentication> list = Arrays.asList(first, new WebAuthentication(), first);
        assertEquals(Arrays.asList(config), _bhv.pulloutWebCrawlingConfig(list));
    }

    @Test
    public void test_defaultStatementConfig() {
        insert(1L);
        insert(2L);
        // maxRows(1) caps every select made through the shared config; the finally block resets it
        // so other tests see no limit.
        DBFluteConfig.getInstance().setDefaultStatementConfig(new StatementConfig().maxRows(1));
        try {
            assertEquals(1, _bhv.selectList(new WebAuthenticationCB()).size());
        } finally {
            DBFluteConfig.getInstance().setDefaultStatementConfig(null);
        }
    }

    @Test
    public void test_insert() {
        // The insert writes the generated key 1 and version 0 back into the same entity.
        assertEquals("WebAuthentication:{1, 4, 0}", insert(4L).toString());
        assertEquals("[WebAuthentication:{1, 4, 0}]", rows());
    }

    @Test
    public void test_update() {
        insert(4L);
        // A fresh entity with only the key and version 0 set: the update writes no other column,
        // so config stays 4, and VERSION_NO goes to 1 in both the row and the entity.
        WebAuthentication entity = new WebAuthentication();
        entity.setId(1L);
        entity.setVersionNo(0);
        _bhv.update(entity);
        assertEquals("[WebAuthentication:{1, 4, 1}]", rows());
        assertEquals(Integer.valueOf(1), entity.getVersionNo());
        // A stale version 0 no longer matches the row's 1, so no row is updated and
        // EntityAlreadyUpdatedException follows.
        entity.setVersionNo(0);
        try {
            _bhv.update(entity);
            fail();
        } catch (EntityAlreadyUpdatedException e) {
        }
        // A null version no is refused before any SQL runs.
        entity.setVersionNo(null);
        try {
            _bhv.update(entity);
            fail();
        } catch (OptimisticLockColumnValueNullException e) {
        }
    }

    @Test(expected = EntityAlreadyDeletedException.class)
    public void test_updateNonstrict() {
        WebAuthentication entity = insert(4L);
        // The nonstrict update ignores the stale version 7 and matches on the key only; it writes
        // config 8 and raises the row to version 1.
        entity.setVersionNo(7);
        entity.setWebCrawlingConfigId(8L);
        _bhv.updateNonstrict(entity);
        assertEquals("[WebAuthentication:{1, 8, 1}]", rows());
        // No row has key 9, so the nonstrict update throws the EntityAlreadyDeletedException this
        // test expects.
        entity.setId(9L);
        _bhv.updateNonstrict(entity);
    }

    @Test
    public void test_insertOrUpdate() {
        WebAuthentication entity = new WebAuthentication();
        // With no key, the first call inserts key 1 at version 0; the second sees the key and
        // strictly updates the row to version 1.
        _bhv.insertOrUpdate(entity);
        _bhv.insertOrUpdate(entity);
        WebAuthentication missing = new WebAuthentication();
        missing.setId(5L);
        // Key 5 with a null version: the strict update refuses, no row has key 5, so the entity is
        // inserted at version 0; the nonstrict call then updates it to 1, and key 6 is missing, so
        // it is inserted at 0.
        _bhv.insertOrUpdate(missing);
        _bhv.insertOrUpdateNonstrict(missing);
        missing.setId(6L);
        _bhv.insertOrUpdateNonstrict(missing);
        assertEquals("[WebAuthentication:{1, null, 1}, WebAuthentication:{5, null, 1}, "
                + "WebAuthentication:{6, null, 0}]", rows());
        // Row 1 is at version 1, but the entity still holds 0 because nonstrict updates leave the
        // entity's number alone; the count finds the row, so the EntityAlreadyUpdatedException is
        // rethrown.
        missing.setId(1L);
        try {
            _bhv.insertOrUpdate(missing);
            fail();
        } catch (EntityAlreadyUpdatedException e) {
        }
    }

    @Test
    public void test_delete() {
        WebAuthentication entity = insert(1L);
        // Version 3 does not match the row's 0, so the strict delete removes nothing and throws.
        entity.setVersionNo(3);
        try {
            _bhv.delete(entity);
            fail();
        } catch (EntityAlreadyUpdatedException e) {
        }
        // The nonstrict delete matches the key alone and removes the row; the ignore-deleted form
        // then finds nothing and stays quiet, while plain nonstrict throws.
        _bhv.deleteNonstrict(entity);
        _bhv.deleteNonstrictIgnoreDeleted(entity);
        try {
            _bhv.deleteNonstrict(entity);
            fail();
        } catch (EntityAlreadyDeletedException e) {
        }
        // A just-inserted entity carries the row's version 0, so the strict delete succeeds.
        _bhv.delete(insert(2L));
        assertEquals("[]", rows());
    }

    @Test
    public void test_batch() {
        List<WebAuthentication> entities = Arrays.asList(new WebAuthentication(), new WebAuthentication());
        // Keys 1 and 2 are inserted at version 0; an empty list gives an empty count array.
        assertArrayEquals(new int[] { 1, 1 }, _bhv.batchInsert(entities));
        assertEquals(0, _bhv.batchInsert(new ArrayList<WebAuthentication>()).length);
        // Version 5 no longer matches row 2's 0, so the strict batch counts 0 for it without
        // throwing, and it raises row 1 and its entity to 1.
        entities.get(1).setVersionNo(5);
        assertArrayEquals(new int[] { 1, 0 }, _bhv.batchUpdate(entities));
        // The nonstrict batch ignores versions, so the rows go to 2 and 1 while the entities keep
        // 1 and 5.
        assertArrayEquals(new int[] { 1, 1 }, _bhv.batchUpdateNonstrict(entities));
        // The entity versions (1 and 5) now lag the rows (2 and 1), so the strict batch deletes
        // nothing.
        assertArrayEquals(new int[] { 0, 0 }, _bhv.batchDelete(entities));
        assertArrayEquals(new int[] { 1, 1 }, _bhv.batchDeleteNonstrict(entities));
        assertEquals("[]", rows());
    }

    @Test
    public void test_queryUpdate_queryDelete() {
        insert(1L);
        insert(2L);
        WebAuthentication values = new WebAuthentication();
        values.setWebCrawlingConfigId(9L);
        // Only the config was set on values, so only that column is written to the key-2 row,
        // which also gets VERSION_NO 1.
        assertEquals(1, _bhv.queryUpdate(values, cbOf(2L)));
        assertEquals("[WebAuthentication:{1, 1, 0}, WebAuthentication:{2, 9, 1}]", rows());
        assertEquals(1, _bhv.queryDelete(cbOf(2L)));
        // The empty bean deletes every remaining row, which is just key 1.
        assertEquals(1, _bhv.queryDelete(new WebAuthenticationCB()));
    }

    @Test
    public void test_frameworkEntryPoints() {
        WebAuthentication entity = new WebAuthentication();
        // One entity is created and strictly updated three times, so the row and the entity reach
        // version 3; the nonstrict update then moves only the row to 4, as the select of key 1
        // shows.
        _bhv.create(entity);
        _bhv.modify(entity);
        _bhv.createOrModify(entity);
        assertEquals(1, _bhv.callModify(entity));
        _bhv.modifyNonstrict(entity);
        // The new entities take keys 2, 3 and 4; the list entity is then updated to version 1, so
        // removeList's strict delete matches it.
        _bhv.createOrModifyNonstrict(new WebAuthentication());
        assertEquals(1, _bhv.callCreate(new WebAuthentication()));
        List<Entity> created = Arrays.<Entity> asList(new WebAuthentication());
        assertArrayEquals(new int[] { 1 }, _bhv.createList(created));
        assertArrayEquals(new int[] { 1 }, _bhv.modifyList(created));
        assertEquals("WebAuthentication:{1, null, 4}", _bhv.selectEntity(cbOf(1L)).toString());
        // Deleting through freshly read entities carries the rows' current versions, so the strict
        // deletes match; only key 3 is left.
        _bhv.remove(_bhv.selectEntity(cbOf(1L)));
        assertArrayEquals(new int[] { 1 }, _bhv.removeList(created));
        assertEquals(1, _bhv.callRemove(_bhv.selectEntity(cbOf(2L))));
        assertEquals("[WebAuthentication:{3, null, 0}]", rows());
        try {
            // An Entity that is not a WebAuthentication is refused with IllegalArgumentException,
            // and the message must name WebAuthentication.
            _bhv.callCreate(new Entity() {
                public java.util.Set<String> getModifiedPropertyNames() {
                    return null;
                }
            });
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains(WebAuthentication.class.getName()));
        }
    }

    @Test
    public void test_vetoedInsertReportsOneRow() {
        WebAuthenticationBhv bhv = prepare(new WebAuthenticationBhv() {
            // Every insert is vetoed: callCreate still reports 1 without writing, and the batch
            // filters the entity out, giving an empty array; rows() reads through _bhv on the same
            // data source and finds nothing.
            protected boolean processBeforeInsert(Entity entity) {
                return false;
            }
        });
        assertEquals(1, bhv.callCreate(new WebAuthentication()));
        assertEquals(0, bhv.batchInsert(Arrays.asList(new WebAuthentication())).length);
        assertEquals("[]", rows());
    }
}
