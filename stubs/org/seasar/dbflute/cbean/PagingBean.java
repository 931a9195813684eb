// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

/**
 * The bean of the paging of a select.
 */
public interface PagingBean {

    void paging(int pageSize, int pageNumber);

    boolean isPaging();

    int getFetchSize();

    int getFetchPageNumber();
}
