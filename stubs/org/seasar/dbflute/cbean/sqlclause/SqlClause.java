// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean.sqlclause;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a condition bean: the WHERE text with a '?' for each value. None means every row.
 */
public class SqlClause {
    private final StringBuilder _whereClause = new StringBuilder();
    private final List<Object> _bindValues = new ArrayList<Object>();

    public void registerEqual(String columnDbName, Object value) {
        _whereClause.append(_whereClause.length() == 0 ? " WHERE " : " AND ").append(columnDbName).append(" = ?");
        _bindValues.add(value);
    }

    public String getWhereClause() {
        return _whereClause.toString();
    }

    public List<Object> getBindValues() {
        return _bindValues;
    }

    /**
     * The stand-in's selects name their columns, so there is no select index to disable.
     */
    public void disableSelectIndex() {
    }
}
