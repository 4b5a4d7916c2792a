package com.ixdevex.pplive.stream;

import android.os.Build;

import com.ixdevex.pplive.stream.conference.SdkParams;
import com.ixdevex.pplive.stream.conference.ZegoParams;

import unnamed.AudioMixerListener;
import unnamed.ChatListener;
import unnamed.StreamDetail;

/**
 * Base of the Zego-room engines: the room role and state they share, the camera preview
 * (VideoProcessor) whose textures they publish, recorded audio handed to the AudioProcessor, and
 * the conference calls in terms of ZegoParams.
 */
public abstract class BaseStreamObject extends StreamObject
        implements VideoProcessor.TextureListener, AudioProcessor.AudioFrameListener {

    /** Told when a publish ends in success or error. */
    public interface PublishResultCallback {
        void onSuccess();

        void onError();
    }

    /** Told when publishing failed and was given up. */
    public interface PublishListener {
        void onPublishFailed();
    }

    /** The device the stream runs on (for stream details). */
    public static class LiveTools {
        public String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** This user hosts the room (publishes) rather than watches it. */
    protected boolean anchor;
    protected boolean muted;
    protected boolean destroyed;
    protected ZegoParams pkParams;
    protected VideoProcessor preview;
    protected ChatListener chatListener;
    protected PublishResultCallback publishResultCallback;
    protected PublishListener publishListener;
    protected final LiveTools liveTools = new LiveTools();

    public abstract void enterConference(ZegoParams params);

    public abstract void reAuthConference(ZegoParams params);

    public abstract void resetConferenceParams(ZegoParams params);

    public abstract StreamDetail getStreamDetail();

    public abstract void setAudioMixerListener(AudioMixerListener listener);

    public abstract void stopAudioMixer();

    @Override
    protected void onJoinConference(SdkParams params) {
        if (params instanceof ZegoParams) {
            if (pk || multiPk) pkParams = (ZegoParams) params;
            enterConference((ZegoParams) params);
        }
    }

    @Override
    protected void onReAuthConference(SdkParams params) {
        if (params instanceof ZegoParams) reAuthConference((ZegoParams) params);
    }

    @Override
    protected void onResetConferenceParams(SdkParams params) {
        if (params instanceof ZegoParams) resetConferenceParams((ZegoParams) params);
    }

    @Override
    public String getSdkSteamName() {
        return "zego";
    }

    @Override
    public boolean isSdkLogin(String channelName) {
        return sdkParams instanceof ZegoParams && channelName != null
                && channelName.equals(((ZegoParams) sdkParams).getChannelName()) && isConference();
    }

    /** Keeps the camera preview whose textures are published. */
    @Override
    public void setVideoProcessor(VideoProcessor processor) {
        this.preview = processor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setChatListener(ChatListener listener) {
        this.chatListener = listener;
    }

    public void setPublishResultCallback(PublishResultCallback callback) {
        this.publishResultCallback = callback;
    }

    public void setPublishListener(PublishListener listener) {
        this.publishListener = listener;
    }

    public PublishListener getPublishListener() {
        return publishListener;
    }

    /** In a co-host conference or a PK with other rooms. */
    public boolean isConferenceActive() {
        return !conferenceUsers.isEmpty() || pk || multiPk;
    }

    /** Recorded audio goes to the audio processor. */
    protected void onAudioRecordData(byte[] data, int length) {
        if (audioProcessor != null && data != null) audioProcessor.processAudio(data, length);
    }

    /** The room connection broke: the conference is told. */
    protected void onConnectionBroken() {
        if (conferenceListener != null) conferenceListener.onDisconnected();
    }

    /** The room connection is back: the conference login is renewed. */
    protected void onReconnected() {
        if (sdkParams != null) reAuthConference(sdkParams);
    }

    /** audioState: the microphone is on. */
    @Override
    public void mute(boolean audioState) {
        this.muted = !audioState;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
