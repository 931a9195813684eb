// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * The settings of the statements that a behavior runs. Only those that are set are applied.
 */
public class StatementConfig {
    private Integer _queryTimeout;
    private Integer _fetchSize;
    private Integer _maxRows;

    public StatementConfig queryTimeout(int queryTimeout) {
        _queryTimeout = queryTimeout;
        return this;
    }

    public StatementConfig fetchSize(int fetchSize) {
        _fetchSize = fetchSize;
        return this;
    }

    public StatementConfig maxRows(int maxRows) {
        _maxRows = maxRows;
        return this;
    }

    public void configure(Statement statement) throws SQLException {
        if (_queryTimeout != null) {
            statement.setQueryTimeout(_queryTimeout);
        }
        if (_fetchSize != null) {
            statement.setFetchSize(_fetchSize);
        }
        if (_maxRows != null) {
            statement.setMaxRows(_maxRows);
        }
    }
}
