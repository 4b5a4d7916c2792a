package com.ixdevex.uplive.model.db;

import android.view.View;

/**
 * One recorded take: its video, cover and duration, and (while recording) the take's segment view
 * in the record progress bar, which is not stored.
 */
public class RecordFileModel implements java.io.Serializable {
    public long duration;
    public transient View indicator;
    public String videoPath;
    public String coverPath;

    public RecordFileModel() {
    }

    public RecordFileModel(String videoPath, String coverPath, long duration, View indicator) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.duration = duration;
        this.indicator = indicator;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public View getIndicator() {
        return indicator;
    }

    public void setIndicator(View indicator) {
        this.indicator = indicator;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
