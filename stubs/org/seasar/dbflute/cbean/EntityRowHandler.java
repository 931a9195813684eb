// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.cbean;

/**
 * The handler of each entity that a cursor select reads.
 * @param <ENTITY> The type of entity.
 */
public interface EntityRowHandler<ENTITY> {

    void handle(ENTITY entity);
}
