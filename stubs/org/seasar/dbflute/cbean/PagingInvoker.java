// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The invoker of a paging select: the count first, then the page's rows when there are any.
 * @param <ENTITY> The type of entity.
 */
public class PagingInvoker<ENTITY> {
    private final String _tableDbName;

    public PagingInvoker(String tableDbName) {
        _tableDbName = tableDbName;
    }

    public PagingResultBean<ENTITY> invokePaging(PagingHandler<ENTITY> handler) {
        PagingBean pagingBean = handler.getPagingBean();
        if (!pagingBean.isPaging()) {
            List<ENTITY> selectedList = handler.paging();
            return new PagingResultBean<ENTITY>(_tableDbName, selectedList, selectedList.size(),
                    selectedList.size(), 1);
        }
        int allRecordCount = handler.count();
        List<ENTITY> selectedList = allRecordCount > 0 ? handler.paging() : new ArrayList<ENTITY>();
        return new PagingResultBean<ENTITY>(_tableDbName, selectedList, allRecordCount,
                pagingBean.getFetchSize(), pagingBean.getFetchPageNumber());
    }
}
