/*
 * Carries the content of one share as a mutable bean. Callers fill the text, link, picture and
 * in-app card fields through setters, then pass the object on with a callback that two accessor
 * pairs both reach. fromH5 is a public field, set directly rather than through an accessor.
 */
package com.ixdevex.uplive.live.model;

import unnamed.ShareCallback;

/** What a share sends: title, text, link and picture, and for an in-app (IM) share its card type, jump type and body; the callback hears how the share went. */
public class LiveShareResponse {
    private String title;
    private String desc;
    private String content;
    private String url;
    private String shareUrl;
    private String imageUrl;
    /**
     * shareType and gotoType stay 0 until set, so a share that never sets them carries 0 for both.
     */
    private int shareType;
    private int gotoType;
    private String bizBody;
    /**
     * This one field backs both getShareCallback/setShareCallback and
     * getShareListener/setShareListener, so a set through either pair replaces what both getters
     * return.
     */
    private ShareCallback shareCallback;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    public String getBizBody() {
        return bizBody;
    }

    public void setBizBody(String bizBody) {
        this.bizBody = bizBody;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /** 1 when an H5 page asked for the share. */
    public int fromH5;

    public ShareCallback getShareListener() {
        return shareCallback;
    }

    public void setShareListener(ShareCallback shareListener) {
        this.shareCallback = shareListener;
    }

    @Override
    public String toString() {
        // Prefers shareUrl, then url, and returns an empty string only when both are null. For
        // example, with shareUrl null and url set, the url is printed. An empty shareUrl still
        // wins, because only null is skipped.
        return shareUrl != null ? shareUrl : url != null ? url : "";
    }
}
