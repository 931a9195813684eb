/*
 * Process-wide singleton holding one mutable default statement config, null until set; a value set
 * anywhere applies to every later caller, so tests that set it reset it to null.
 */
package jp.sf.fess.db.allcommon;

import org.seasar.dbflute.jdbc.StatementConfig;

/**
 * The config of the project's behaviors: the default statement config, none by default.
 */
public class DBFluteConfig {
    private static final DBFluteConfig _instance = new DBFluteConfig();

    private StatementConfig _defaultStatementConfig;

    public static DBFluteConfig getInstance() {
        return _instance;
    }

    public StatementConfig getDefaultStatementConfig() {
        return _defaultStatementConfig;
    }

    public void setDefaultStatementConfig(StatementConfig defaultStatementConfig) {
        _defaultStatementConfig = defaultStatementConfig;
    }
}
