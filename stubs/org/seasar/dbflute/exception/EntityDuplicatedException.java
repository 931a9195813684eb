// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.exception;

public class EntityDuplicatedException extends RuntimeException {

    public EntityDuplicatedException(String message) {
        super(message);
    }
}
