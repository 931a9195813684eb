package jp.sf.fess.db.exentity;

import jp.sf.fess.db.bsentity.BsWebAuthentication;

/**
 * The entity of WEB_AUTHENTICATION.
 */
public class WebAuthentication extends BsWebAuthentication {
}
