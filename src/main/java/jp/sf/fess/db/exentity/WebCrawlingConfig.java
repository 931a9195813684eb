/*
 * Bare holder of a crawling config's key, returned as an authentication's foreign entity.
 */
package jp.sf.fess.db.exentity;

/**
 * The web crawling config that WEB_CRAWLING_CONFIG_ID points at, by its key.
 */
public class WebCrawlingConfig {
    private Long _id;

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }
}
