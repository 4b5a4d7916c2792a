/*
 * Serializable holder for an announcement's text, a url and a separate text for that url; every
 * field is a String stored without checks, and each stays null until set.
 */
package com.ixdevex.uplive.model.db;

/**
 * System announcement: the fields its callers read and set.
 */
public class SystemAnnouncement implements java.io.Serializable {
    private String content;
    /**
     * Kept apart from urlContent, so the link and its label can be set independently.
     */
    private String url;
    private String urlContent;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlContent() {
        return urlContent;
    }
}
