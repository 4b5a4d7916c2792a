package com.ixdevex.uplive.feed.model.db;

import java.io.Serializable;

/**
 * How a post is shared: its page url, title, text and image.
 */
public class FeedShareModel implements Serializable {

    private String shareUrl;
    private String title;
    private String description;
    private String shareImageUrl;
    /** The page url shared to Facebook (others get shareUrl). */
    private String facebookShareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getDesc() {
        return description;
    }

    public String getFacebookShareUrl() {
        return facebookShareUrl;
    }

    /** The post's share card: page url, title and text. */
    public void set(String shareUrl, String title, String description) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
    }
}
