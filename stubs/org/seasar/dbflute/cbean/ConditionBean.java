// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import org.seasar.dbflute.cbean.sqlclause.SqlClause;

/**
 * The condition bean of a table: its conditions, in its SQL clause, and its paging.
 */
public abstract class ConditionBean implements PagingBean {
    private final SqlClause _sqlClause = new SqlClause();
    private boolean _paging;
    private int _fetchSize;
    private int _fetchPageNumber = 1;

    public SqlClause getSqlClause() {
        return _sqlClause;
    }

    /**
     * @param primaryKeyMapString The key as the DB meta extracts it, e.g. 'ID=3'. (NotNull)
     */
    public void acceptPrimaryKeyMapString(String primaryKeyMapString) {
        int equal = primaryKeyMapString.indexOf('=');
        _sqlClause.registerEqual(primaryKeyMapString.substring(0, equal), primaryKeyMapString.substring(equal + 1));
    }

    /**
     * A scalar select makes its own select clause, so the stand-in has nothing to set up.
     */
    public void xsetupForScalarSelect() {
    }

    /**
     * This stub takes any page size, while DBFlute throws when the page size is not positive.
     */
    public void paging(int pageSize, int pageNumber) {
        _paging = true;
        _fetchSize = pageSize;
        _fetchPageNumber = pageNumber;
    }

    public boolean isPaging() {
        return _paging;
    }

    public int getFetchSize() {
        return _fetchSize;
    }

    public int getFetchPageNumber() {
        return _fetchPageNumber;
    }
}
