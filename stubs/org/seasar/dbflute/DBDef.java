// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute;

/**
 * The database definitions, each with the paging clause of its SQL.
 */
public enum DBDef {
    /**
     * Only H2 here; DBFlute's DBDef defines many databases.
     */
    H2(" LIMIT ? OFFSET ?");

    private final String _pagingClause;

    private DBDef(String pagingClause) {
        _pagingClause = pagingClause;
    }

    /**
     * @return The clause that pages a select, binding the page size and then the offset.
     */
    public String pagingClause() {
        return _pagingClause;
    }
}
