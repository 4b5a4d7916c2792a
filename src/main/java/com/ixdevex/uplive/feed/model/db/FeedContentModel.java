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
