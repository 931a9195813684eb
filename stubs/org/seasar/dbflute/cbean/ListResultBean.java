// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list of the selected entities of a table.
 * @param <ENTITY> The type of entity.
 */
public class ListResultBean<ENTITY> extends ArrayList<ENTITY> {
    private static final long serialVersionUID = 1L;
    private final String _tableDbName;

    public ListResultBean(String tableDbName, Collection<ENTITY> selectedList) {
        super(selectedList);
        _tableDbName = tableDbName;
    }

    public String getTableDbName() {
        return _tableDbName;
    }
}
