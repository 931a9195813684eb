package jp.sf.fess.db.cbean;

import org.seasar.dbflute.cbean.ConditionBean;

/**
 * The condition bean of WEB_AUTHENTICATION.
 */
public class WebAuthenticationCB extends ConditionBean {
}
