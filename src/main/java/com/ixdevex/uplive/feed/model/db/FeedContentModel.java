package com.ixdevex.uplive.feed.model.db;

import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

import java.io.Serializable;
import java.util.List;

/**
 * What the publish page starts from (the "feedPublish" extra) and a post's content: text, media
 * (resourceUrls), cover, dynamic type, topic, the page it came from (from), the recorder's cover
 * frames (existedCoverDirs), and whether publishing clears the screens above the list
 * (needClearTop).
 */
public class FeedContentModel implements Serializable {

    private String text;
    private String coverUrl;
    private List<String> resourceUrls;
    /** The size of the post's picture or video as "width x height" (e.g. "720x1280"); empty when unknown. */
    private String resourceDesp;
    private int dynamicType;
    private DynamicTopicOuterClass.DynamicTopic topic;
    private int from;
    private boolean needClearTop;
    private String[] existedCoverDirs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getResourceDesp() {
        return resourceDesp;
    }

    public void setResourceDesp(String resourceDesp) {
        this.resourceDesp = resourceDesp;
    }

    /**
     * Puts the width and height from resourceDesp into size[0] and size[1] (any non-digit between
     * them separates the two); both stay untouched when it holds no two positive numbers.
     */
    public void getResourceDespSize(int[] size) {
        if (resourceDesp == null || size == null || size.length < 2) {
            return;
        }
        String[] parts = resourceDesp.trim().split("[^0-9]+");
        if (parts.length >= 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            try {
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);
                if (width > 0 && height > 0) {
                    size[0] = width;
                    size[1] = height;
                }
            } catch (NumberFormatException ignored) {
                // too large to be a size: left untouched
            }
        }
    }

    public List<String> getResourceUrls() {
        return resourceUrls;
    }

    public void setResourceUrls(List<String> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public DynamicTopicOuterClass.DynamicTopic getTopic() {
        return topic;
    }

    public void setTopic(DynamicTopicOuterClass.DynamicTopic topic) {
        this.topic = topic;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isNeedClearTop() {
        return needClearTop;
    }

    public void setNeedClearTop(boolean needClearTop) {
        this.needClearTop = needClearTop;
    }

    public String[] getExistedCoverDirs() {
        return existedCoverDirs;
    }

    public void setExistedCoverDirs(String[] existedCoverDirs) {
        this.existedCoverDirs = existedCoverDirs;
    }
}
