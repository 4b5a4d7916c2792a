/*
 * Holds a co-host's video and voice switches as int flags and reads each one as a boolean.
 */
package com.ixdevex.uplive.model.json;

/**
 * A co-host's video and voice switches (1 on).
 */
public class VideoVoiceSwitch {
    private int videoFlag;
    private int voiceFlag;

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public int getVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(int voiceFlag) {
        this.voiceFlag = voiceFlag;
    }


    /**
     * True only when the flag is exactly 1; 0, 2 or any other value reads as off. isVoice follows
     * the same rule.
     */
    public boolean isVideo() {
        return videoFlag == 1;
    }

    public boolean isVoice() {
        return voiceFlag == 1;
    }
}
