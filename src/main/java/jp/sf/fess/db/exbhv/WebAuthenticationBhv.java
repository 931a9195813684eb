package jp.sf.fess.db.exbhv;

import jp.sf.fess.db.bsbhv.BsWebAuthenticationBhv;

/**
 * The behavior of WEB_AUTHENTICATION. Create it and set its data source.
 */
public class WebAuthenticationBhv extends BsWebAuthenticationBhv {
}
