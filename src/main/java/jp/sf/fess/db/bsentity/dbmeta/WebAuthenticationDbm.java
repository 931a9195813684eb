/*
 * Eager singleton describing WEB_AUTHENTICATION; the behavior commands build their SQL from its
 * table, key, version-no and column names.
 */
package jp.sf.fess.db.bsentity.dbmeta;

import org.seasar.dbflute.dbmeta.DBMeta;

/**
 * The DB meta of WEB_AUTHENTICATION: the key ID, the version no VERSION_NO.
 */
public class WebAuthenticationDbm extends DBMeta {
    private static final WebAuthenticationDbm _instance = new WebAuthenticationDbm();

    private WebAuthenticationDbm() {
        super("WEB_AUTHENTICATION", "ID", "VERSION_NO", "ID", "WEB_CRAWLING_CONFIG_ID", "VERSION_NO");
    }

    public static WebAuthenticationDbm getInstance() {
        return _instance;
    }
}
