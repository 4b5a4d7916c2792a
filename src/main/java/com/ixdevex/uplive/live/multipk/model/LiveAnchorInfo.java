/*
 * A mutable holder for one seat. Its only behaviour is updateVideoViewChanged, which moves
 * videoView back under seatView. Each flag has two getters, isX and getX, that return the same
 * field.
 */
package com.ixdevex.uplive.live.multipk.model;

import android.view.View;
import android.view.ViewGroup;

/** A host or guest on a video seat: seat index, who, their room, their video view and whether video and mic are on. */
public class LiveAnchorInfo {
    private int index;
    private long uid;
    private String userName;
    private String avatar;
    private long roomId;
    private View videoView;
    /**
     * Video and mic count as on until something sets them off.
     */
    private boolean videoFlag = true;
    private boolean voiceFlag = true;
    /** The seat that shows this anchor's video. */
    private ViewGroup seatView;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public boolean isVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }

    public boolean isVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(boolean voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    /**
     * Returns the same value as isVideoFlag.
     */
    public boolean getVideoFlag() {
        return videoFlag;
    }

    public boolean getVoiceFlag() {
        return voiceFlag;
    }

    public ViewGroup getSeatView() {
        return seatView;
    }

    public void setSeatView(ViewGroup seatView) {
        this.seatView = seatView;
    }

    /** Puts the video view back into its seat after another window (the float window) borrowed it. */
    public void updateVideoViewChanged() {
        // Nothing is done when either view is missing or the video already sits in its seat, so
        // repeated calls never add it twice.
        if (videoView == null || seatView == null || videoView.getParent() == seatView) {
            return;
        }
        // Android lets a view have only one parent, so it has to be detached from its current
        // parent before addView, or addView throws.
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // Index 0 puts the video beneath the seat's other children, since it is drawn first, and
        // the layout params make it fill the seat.
        seatView.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
