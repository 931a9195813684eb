// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.exception;

public class EntityAlreadyUpdatedException extends RuntimeException {

    public EntityAlreadyUpdatedException(String message) {
        super(message);
    }
}
