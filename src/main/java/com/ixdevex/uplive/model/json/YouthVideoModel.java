/*
 * Describes one video of the youth-mode list: its id, title, cover and video URLs, and a duration.
 */
package com.ixdevex.uplive.model.json;

/**
 * A video of the youth-mode list (JSON).
 */
public class YouthVideoModel {
    private long id;
    private String title;
    private String coverUrl;
    /**
     * Both URLs are stored as plain strings and are never checked or parsed here; each is null
     * until set.
     */
    private String videoUrl;
    /**
     * A long with no unit fixed here; 0 when unset.
     */
    private long duration;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
