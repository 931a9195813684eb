// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.bhv.core;

import java.sql.Connection;

/**
 * One command of a behavior, run on a connection.
 * @param <RESULT> The type of the result.
 */
public interface BehaviorCommand<RESULT> {

    RESULT execute(Connection conn);
}
