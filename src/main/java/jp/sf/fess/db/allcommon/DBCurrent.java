/*
 * Singleton that always reports H2 as the current database definition.
 */
package jp.sf.fess.db.allcommon;

import org.seasar.dbflute.DBDef;

/**
 * The current database of the project, H2.
 */
public class DBCurrent {
    private static final DBCurrent _instance = new DBCurrent();

    public static DBCurrent getInstance() {
        return _instance;
    }

    public DBDef currentDBDef() {
        return DBDef.H2;
    }
}
