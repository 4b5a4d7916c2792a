/*
 * Record of one video id and a time value, with an optional boxed row id; built through the
 * three-argument constructor or the setters.
 */
package com.ixdevex.uplive.model.db;

/**
 * A video whose follow hint was shown.
 */
public class VideoAttentionHint {
    private Long id;
    private long videoId;
    /**
     * A plain long with no unit enforced here; 0 until set by the constructor or setTime.
     */
    private long time;

    public VideoAttentionHint() {
    }

    public VideoAttentionHint(Long id, long videoId, long time) {
        this.id = id;
        this.videoId = videoId;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
