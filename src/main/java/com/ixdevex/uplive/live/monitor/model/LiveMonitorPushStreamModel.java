/*
 * Holds one publish-side sample as a flat bean of int fields, each with one getter and one setter,
 * and no derived values or checks. Whatever fills it decides the units and what the type codes
 * mean.
 */
package com.ixdevex.uplive.live.monitor.model;

/** One push (publish) sample: the sender-side statistics of the host's stream. */
public class LiveMonitorPushStreamModel {
    /**
     * sdkType and pushCdnType are codes passed through as set. A field never set reads as 0, which
     * a reader can't tell apart from a real 0.
     */
    private int sdkType;
    private int pushCdnType;
    private int sendVideoFPS;
    /**
     * sendVideoDpiW and sendVideoDpiH are stored separately, so a caller reading the sent size
     * must take both.
     */
    private int sendVideoDpiW;
    private int sendVideoDpiH;
    private int sendVideoBitrate;
    /**
     * Each Max field sits beside its current value and is set on its own. Nothing here keeps a max
     * at or above the current figure, or resets it between samples.
     */
    private int sendVideoBitrateMax;
    private int sendAudioBitrate;
    private int sendAudioBitrateMax;
    /**
     * The loss rates follow the same current-and-max pairing for video and audio, each an int
     * exactly as the caller sets it.
     */
    private int sendVideoLostRate;
    private int sendAudioLostRate;
    private int sendVideoLostRateMax;
    private int sendAudioLostRateMax;
    private int rtt;
    /**
     * captureVideoFPS and encodeVideoFPS sit beside sendVideoFPS, so the three frame rates can be
     * compared within one sample.
     */
    private int captureVideoFPS;
    private int encodeVideoFPS;

    public int getSdkType() { return sdkType; }
    public void setSdkType(int sdkType) { this.sdkType = sdkType; }
    public int getPushCdnType() { return pushCdnType; }
    public void setPushCdnType(int pushCdnType) { this.pushCdnType = pushCdnType; }
    public int getSendVideoFPS() { return sendVideoFPS; }
    public void setSendVideoFPS(int sendVideoFPS) { this.sendVideoFPS = sendVideoFPS; }
    public int getSendVideoDpiW() { return sendVideoDpiW; }
    public void setSendVideoDpiW(int sendVideoDpiW) { this.sendVideoDpiW = sendVideoDpiW; }
    public int getSendVideoDpiH() { return sendVideoDpiH; }
    public void setSendVideoDpiH(int sendVideoDpiH) { this.sendVideoDpiH = sendVideoDpiH; }
    public int getSendVideoBitrate() { return sendVideoBitrate; }
    public void setSendVideoBitrate(int sendVideoBitrate) { this.sendVideoBitrate = sendVideoBitrate; }
    public int getSendVideoBitrateMax() { return sendVideoBitrateMax; }
    public void setSendVideoBitrateMax(int sendVideoBitrateMax) { this.sendVideoBitrateMax = sendVideoBitrateMax; }
    public int getSendAudioBitrate() { return sendAudioBitrate; }
    public void setSendAudioBitrate(int sendAudioBitrate) { this.sendAudioBitrate = sendAudioBitrate; }
    public int getSendAudioBitrateMax() { return sendAudioBitrateMax; }
    public void setSendAudioBitrateMax(int sendAudioBitrateMax) { this.sendAudioBitrateMax = sendAudioBitrateMax; }
    public int getSendVideoLostRate() { return sendVideoLostRate; }
    public void setSendVideoLostRate(int sendVideoLostRate) { this.sendVideoLostRate = sendVideoLostRate; }
    public int getSendAudioLostRate() { return sendAudioLostRate; }
    public void setSendAudioLostRate(int sendAudioLostRate) { this.sendAudioLostRate = sendAudioLostRate; }
    public int getSendVideoLostRateMax() { return sendVideoLostRateMax; }
    public void setSendVideoLostRateMax(int sendVideoLostRateMax) { this.sendVideoLostRateMax = sendVideoLostRateMax; }
    public int getSendAudioLostRateMax() { return sendAudioLostRateMax; }
    public void setSendAudioLostRateMax(int sendAudioLostRateMax) { this.sendAudioLostRateMax = sendAudioLostRateMax; }
    public int getRtt() { return rtt; }
    public void setRtt(int rtt) { this.rtt = rtt; }
    public int getCaptureVideoFPS() { return captureVideoFPS; }
    public void setCaptureVideoFPS(int captureVideoFPS) { this.captureVideoFPS = captureVideoFPS; }
    public int getEncodeVideoFPS() { return encodeVideoFPS; }
    public void setEncodeVideoFPS(int encodeVideoFPS) { this.encodeVideoFPS = encodeVideoFPS; }
}
