/*
 * Holds one WEB_AUTHENTICATION row (key, crawling-config foreign key and version no) plus an
 * optional loaded WebCrawlingConfig. Every column setter records its property name in a modified
 * set. Update commands read that set to choose which columns go into SET, and the row reader
 * clears it after filling an entity, so only later changes are written. The relation setter
 * records nothing because it is not a column.
 */
package jp.sf.fess.db.bsentity;

import java.util.LinkedHashSet;
import java.util.Set;

import jp.sf.fess.db.exentity.WebCrawlingConfig;

import org.seasar.dbflute.Entity;

/**
 * The entity of WEB_AUTHENTICATION as TABLE. Each setter of a column marks its property modified.
 */
public abstract class BsWebAuthentication implements Entity {

    // ===================================================================================
    //                                                                           Attribute
    //                                                                           =========
    private Long _id;

    private Long _webCrawlingConfigId;

    private Integer _versionNo;

    private WebCrawlingConfig _webCrawlingConfig;

    /**
     * A LinkedHashSet keeps the order in which properties were first set and ignores repeated
     * names.
     */
    private final Set<String> _modifiedProperties = new LinkedHashSet<String>();

    /**
     * Returns the live set itself, so a caller that clears it, as the row reader does, resets this
     * entity's tracking.
     */
    public Set<String> getModifiedPropertyNames() {
        return _modifiedProperties;
    }

    // ===================================================================================
    //                                                                            Accessor
    //                                                                            ========
    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        // The name is recorded even when the new value equals the old one or is null.
        _modifiedProperties.add("id");
        _id = id;
    }

    public Long getWebCrawlingConfigId() {
        return _webCrawlingConfigId;
    }

    public void setWebCrawlingConfigId(Long webCrawlingConfigId) {
        _modifiedProperties.add("webCrawlingConfigId");
        _webCrawlingConfigId = webCrawlingConfigId;
    }

    public Integer getVersionNo() {
        return _versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        _modifiedProperties.add("versionNo");
        _versionNo = versionNo;
    }

    /**
     * @return The foreign entity of WEB_CRAWLING_CONFIG_ID, not a column. (NullAllowed)
     */
    public WebCrawlingConfig getWebCrawlingConfig() {
        return _webCrawlingConfig;
    }

    public void setWebCrawlingConfig(WebCrawlingConfig webCrawlingConfig) {
        _webCrawlingConfig = webCrawlingConfig;
    }

    public String toString() {
        // The tests compare this exact format, for example {1, 4, 0} for key 1, config 4 and
        // version 0, so changing it breaks their asserts.
        return "WebAuthentication:{" + _id + ", " + _webCrawlingConfigId + ", " + _versionNo + "}";
    }
}
