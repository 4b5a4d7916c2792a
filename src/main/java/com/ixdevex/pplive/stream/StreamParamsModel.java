/*
 * Holds the publish settings as plain fields behind getters and setters, with defaults for audio,
 * video and the conference picture. Two parallel static tables list the portrait sizes. The
 * conference size is either set explicitly or worked out at 3:4 from the conference resolution.
 */
package com.ixdevex.pplive.stream;

import java.util.List;

/**
 * How to publish: user, room and live type, audio (sample rate, channels, bitrate), video
 * (resolution, bitrate, fps, encoder, dynamic bitrate), the conference picture, the CDN url and
 * the room options (beauty, voice, translation languages).
 */
public class StreamParamsModel {
    /** Portrait video resolutions (width x height), smallest first. */
    public static final int[] VIDEO_WIDTHS = {180, 240, 270, 360, 540, 720, 1080};
    /**
     * Matches VIDEO_WIDTHS index by index, with seven entries each; index 4 gives 540 x 960. The
     * first two widths, 180 and 240, share the height 320.
     */
    public static final int[] VIDEO_HEIGHTS = {320, 320, 480, 640, 960, 1280, 1920};

    private long uid;
    private long anchorUid;
    private int liveType;
    private int roomType;
    /**
     * The audio defaults are 44100 Hz and a single channel.
     */
    private int audioSampleRate = 44100;
    private int audioChannelCount = 1;
    private int audioBitRate = StreamConstants.AUDIO_BIT_RATE;
    /**
     * The default 540 is the width at index 4 of VIDEO_WIDTHS.
     */
    private int resolution = 540;
    /**
     * The default is 1200 * 1000 = 1,200,000, the same scale as the conference default of 400 *
     * 1000.
     */
    private int videoBitRate = 1200 * 1000;
    private int videoFPS = 15;
    private boolean hardwareEncode = true;
    private boolean useDymanicBitrate = true;
    private int conferenceVideoBitRate = 400 * 1000;
    /**
     * With no explicit conference size, the default 240 gives a 240 x 320 conference picture.
     */
    private int conferenceVideoResolution = 240;
    private String cdnUrl;
    private boolean openBeautity;
    private boolean voiceFlag;
    /**
     * Null until set. The setter and getter store and return the same list object.
     */
    private List<String> targetLanguages;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getAnchorUid() { return anchorUid; }
    public void setAnchorUid(long anchorUid) { this.anchorUid = anchorUid; }
    public int getLiveType() { return liveType; }
    public void setLiveType(int liveType) { this.liveType = liveType; }
    public int getRoomType() { return roomType; }
    public void setRoomType(int roomType) { this.roomType = roomType; }
    public int getAudioSampleRate() { return audioSampleRate; }
    public void setAudioSampleRate(int audioSampleRate) { this.audioSampleRate = audioSampleRate; }
    public int getAudioChannelCount() { return audioChannelCount; }
    public void setAudioChannelCount(int audioChannelCount) { this.audioChannelCount = audioChannelCount; }
    public int getAudioBitRate() { return audioBitRate; }
    public void setAudioBitRate(int audioBitRate) { this.audioBitRate = audioBitRate; }
    public int getResolution() { return resolution; }
    public void setResolution(int resolution) { this.resolution = resolution; }
    public int getVideoBitRate() { return videoBitRate; }
    public void setVideoBitRate(int videoBitRate) { this.videoBitRate = videoBitRate; }
    public int getVideoFPS() { return videoFPS; }
    public void setVideoFPS(int videoFPS) { this.videoFPS = videoFPS; }
    public boolean isHardwareEncode() { return hardwareEncode; }
    public void setHardwareEncode(boolean hardwareEncode) { this.hardwareEncode = hardwareEncode; }
    public boolean isUseDymanicBitrate() { return useDymanicBitrate; }
    public void setUseDymanicBitrate(boolean useDymanicBitrate) { this.useDymanicBitrate = useDymanicBitrate; }
    public int getConferenceVideoBitRate() { return conferenceVideoBitRate; }
    public void setConferenceVideoBitRate(int conferenceVideoBitRate) { this.conferenceVideoBitRate = conferenceVideoBitRate; }
    public void setConferenceVideoResolution(int resolution) { this.conferenceVideoResolution = resolution; }
    /** The conference picture is 3:4 at the conference resolution (its width). */
    /** A size set with setConferenceWidth/Height, else from the conference resolution. */
    public int getConferenceWidth() { return conferenceWidth > 0 ? conferenceWidth : conferenceVideoResolution; }
    /**
     * Each side falls back on its own: setting only the conference width to 360 still gives a
     * height of 240 * 4 / 3 = 320. Integer division truncates, so a resolution of 100 gives a
     * height of 133.
     */
    public int getConferenceHeight() { return conferenceHeight > 0 ? conferenceHeight : conferenceVideoResolution * 4 / 3; }
    public String getCdnUrl() { return cdnUrl; }
    public void setCdnUrl(String cdnUrl) { this.cdnUrl = cdnUrl; }
    public boolean isOpenBeautity() { return openBeautity; }
    public void setOpenBeautity(boolean openBeautity) { this.openBeautity = openBeautity; }
    public boolean isVoiceFlag() { return voiceFlag; }
    public void setVoiceFlag(boolean voiceFlag) { this.voiceFlag = voiceFlag; }
    public List<String> getTargetLanguages() { return targetLanguages; }
    public void setTargetLanguages(List<String> targetLanguages) { this.targetLanguages = targetLanguages; }

    /**
     * Zero until set, and separate from resolution: StreamObject.updateVideoResolution changes
     * resolution but not these.
     */
    private int width;
    private int height;
    /**
     * Zero means not set and lets the getters fall back to the conference resolution. A negative
     * value falls back as well.
     */
    private int conferenceWidth;
    private int conferenceHeight;
    private String videoUid;
    private boolean anchorSeatControl;
    /**
     * The PK size and bitrate are zero until set.
     */
    private int pkWidth;
    private int pkHeight;
    private int pkVideoBitRate;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public void setConferenceWidth(int conferenceWidth) { this.conferenceWidth = conferenceWidth; }
    public void setConferenceHeight(int conferenceHeight) { this.conferenceHeight = conferenceHeight; }
    public String getVideoUid() { return videoUid; }
    public void setVideoUid(String videoUid) { this.videoUid = videoUid; }
    public boolean isAnchorSeatControl() { return anchorSeatControl; }
    public void setAnchorSeatControl(boolean anchorSeatControl) { this.anchorSeatControl = anchorSeatControl; }
    public int getPkWidth() { return pkWidth; }
    public void setPkWidth(int pkWidth) { this.pkWidth = pkWidth; }
    public int getPkHeight() { return pkHeight; }
    public void setPkHeight(int pkHeight) { this.pkHeight = pkHeight; }
    public int getPkVideoBitRate() { return pkVideoBitRate; }
    public void setPkVideoBitRate(int pkVideoBitRate) { this.pkVideoBitRate = pkVideoBitRate; }
}
