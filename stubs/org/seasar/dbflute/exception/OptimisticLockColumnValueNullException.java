// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.exception;

public class OptimisticLockColumnValueNullException extends RuntimeException {

    public OptimisticLockColumnValueNullException(String message) {
        super(message);
    }
}
