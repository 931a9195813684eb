// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import java.util.Collection;

/**
 * The entities of one page, with the count of all the rows.
 * @param <ENTITY> The type of entity.
 */
public class PagingResultBean<ENTITY> extends ListResultBean<ENTITY> {
    private static final long serialVersionUID = 1L;
    private final int _allRecordCount;
    private final int _pageSize;
    private final int _currentPageNumber;

    public PagingResultBean(String tableDbName, Collection<ENTITY> selectedList, int allRecordCount,
            int pageSize, int currentPageNumber) {
        super(tableDbName, selectedList);
        _allRecordCount = allRecordCount;
        _pageSize = pageSize;
        _currentPageNumber = currentPageNumber;
    }

    public int getAllRecordCount() {
        return _allRecordCount;
    }

    public int getPageSize() {
        return _pageSize;
    }

    public int getCurrentPageNumber() {
        return _currentPageNumber;
    }

    public int getAllPageCount() {
        return _pageSize > 0 ? (_allRecordCount + _pageSize - 1) / _pageSize : 0;
    }
}
