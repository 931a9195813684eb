// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import java.util.List;

/**
 * The callbacks of a paging select: the bean, the count and the page's rows.
 * @param <ENTITY> The type of entity.
 */
public interface PagingHandler<ENTITY> {

    PagingBean getPagingBean();

    int count();

    List<ENTITY> paging();
}
