// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute;

import java.util.Set;

/**
 * The entity of a table.
 */
public interface Entity {

    /**
     * @return The live set of the names of the properties set since the entity was read. (NotNull)
     */
    Set<String> getModifiedPropertyNames();
}
