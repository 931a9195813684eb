// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import java.util.List;

/**
 * The builder of the result beans of a table.
 * @param <ENTITY> The type of entity.
 */
public class ResultBeanBuilder<ENTITY> {
    private final String _tableDbName;

    public ResultBeanBuilder(String tableDbName) {
        _tableDbName = tableDbName;
    }

    /**
     * The condition bean is ignored in this stub, while DBFlute also copies its order-by clause
     * onto the result bean.
     */
    public ListResultBean<ENTITY> buildListResultBean(ConditionBean cb, List<ENTITY> selectedList) {
        return new ListResultBean<ENTITY>(_tableDbName, selectedList);
    }
}
