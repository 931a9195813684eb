// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.exception;

public class EntityAlreadyDeletedException extends RuntimeException {

    public EntityAlreadyDeletedException(String message) {
        super(message);
    }
}
