/*
 * Runs a WebAuthenticationBhv against a fresh in-memory H2 database and prints each step: three
 * inserts, a count, a list, one page, a strict update, a delete and a scalar max. The data source
 * must be set on the behavior before any call, because every command takes its connection from it.
 * The three inserts receive keys 1 to 3 in order, and the later lookups by key 1 and 2 depend on
 * that. Reordering the steps changes which rows those lookups find.
 */
package jp.sf.fess.db.example;

import jp.sf.fess.db.cbean.WebAuthenticationCB;
import jp.sf.fess.db.exbhv.WebAuthenticationBhv;
import jp.sf.fess.db.exentity.WebAuthentication;

import org.h2.jdbcx.JdbcDataSource;
import org.seasar.dbflute.cbean.PagingResultBean;

/**
 * Runs the behavior of WEB_AUTHENTICATION on an in-memory H2 database, printing each result.
 */
public class WebAuthenticationExample {

    public static void main(String[] args) {
        // The part of the DI container: a data source on the schema, handed to the behavior.
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, which matters
        // because each command opens and closes its own connection; INIT loads schema.sql when a
        // connection opens.
        dataSource.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        WebAuthenticationBhv bhv = new WebAuthenticationBhv();
        bhv.setDataSource(dataSource);

        for (long configId = 1; configId <= 3; configId++) {
            WebAuthentication entity = new WebAuthentication();
            entity.setWebCrawlingConfigId(configId);
            bhv.insert(entity);
            System.out.println("inserted: " + entity);
        }
        System.out.println("count: " + bhv.selectCount(new WebAuthenticationCB()));
        System.out.println("list: " + bhv.selectList(new WebAuthenticationCB()));

        WebAuthenticationCB cb = new WebAuthenticationCB();
        // Page size 2, page 2: the offset is (2 - 1) * 2 = 2, so over three rows the page holds
        // only key 3, and there are 2 pages.
        cb.paging(2, 2);
        PagingResultBean<WebAuthentication> page = bhv.selectPage(cb);
        System.out.println("page " + page.getCurrentPageNumber() + " of " + page.getAllPageCount() + ", "
                + page.getAllRecordCount() + " rows: " + page);

        // Throws instead of returning null when key 1 is gone; the version no read here is what
        // the strict update below matches on.
        WebAuthentication first = bhv.selectByPKValueWithDeletedCheck(1L);
        first.setWebCrawlingConfigId(10L);
        bhv.update(first);
        System.out.println("updated: " + first);
        System.out.println("selected by key: " + bhv.selectByPKValueWithDeletedCheck(1L));

        // The entity is read just before deleting so that it carries the row's current version no,
        // which the strict delete requires.
        bhv.delete(bhv.selectByPKValueWithDeletedCheck(2L));
        System.out.println("after delete: " + bhv.selectList(new WebAuthenticationCB()));
        // Row 1 was updated once (VERSION_NO 1) and row 3 never (0), and row 2 is gone, so this
        // prints 1.
        System.out.println("max VERSION_NO: " + bhv.scalarSelect(Integer.class).max("VERSION_NO"));
    }
}
