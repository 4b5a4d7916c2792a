/*
 * Maps the stream manager's calls onto abstract hooks that an engine subclass implements, and
 * records room state in protected fields before each hook so the engine can read it. Join, re-auth
 * and reset store the given SdkParams in sdkParams first. The PK calls also set pk, multiPk, pkUid
 * and pkSdkParams. The conferenceUsers list turns a user id into a stream id for per-user volume
 * and mute. Token refresh writes the new token into the current params and then re-authenticates
 * with them. The setters keep listeners and processors in fields for the subclass to use.
 */
package com.ixdevex.pplive.stream;

import android.content.Context;
import android.media.AudioManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.pplive.stream.conference.SdkParams;
import com.ixdevex.pplive.stream.conference.StreamInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AudioFrameAvailableListener;
import unnamed.AudioMixListener;
import unnamed.ConferenceCallback;
import unnamed.ConferenceInitListener;
import unnamed.DebugInfoListener;
import unnamed.NetWorkStatusListener;
import unnamed.StreamStateListener;
import unnamed.TextureViewCreatorListener;
import unnamed.TokenRefreshListener;
import unnamed.VideoFrameAvailableListener;

/**
 * A live stream engine as the room's stream manager drives it: publish, play remote streams,
 * join a co-host conference or a PK, mute and volume, and the listeners the room gives it. The
 * engine (a subclass) does the SDK work in the abstract methods; this class keeps the room state
 * and maps the manager's calls onto them.
 */
public abstract class StreamObject extends AbstractStreamObject {
    /**
     * A static field, so it is one flag shared by every engine instance in the process.
     */
    public static boolean debugLog;

    /**
     * Changed only by joinConference with non-null params, and read by isCdnMode.
     */
    public boolean cdnEnabled;
    protected Context context;
    protected StreamParamsModel streamParams;
    protected SdkParams sdkParams;
    protected SdkParams pkSdkParams;
    protected long pkUid;
    protected boolean pk, multiPk, pkAudience, anchorSeatControl, playerMuted, audioMode;
    protected String cdnUrl;
    protected int volumeType;
    protected int logStreamCount;
    protected String logStreamTag;
    /**
     * Never null: it starts empty and setConferenceUsers replaces it with a copy or a new empty
     * list.
     */
    protected List<StreamInfoModel> conferenceUsers = new ArrayList<>();
    protected ConferenceCallback conferenceCallback;
    /** Hears the publish start/stop and stream errors (StreamFactory hands the room's callback). */
    protected unnamed.PlayerStateListener streamCallback;
    protected AudioProcessor audioProcessor;
    protected TextureProcessor textureProcessor;
    protected AudioFrameAvailableListener audioFrameAvailableListener;
    protected AudioMixListener audioMixListener;
    protected ConferenceInitListener conferenceInitListener;
    protected DebugInfoListener debugInfoListener;
    protected NetWorkStatusListener netWorkStatusListener;
    protected StreamStateListener streamStateListener;
    protected TextureViewCreatorListener textureViewCreatorListener;
    protected TokenRefreshListener tokenRefreshListener;
    protected VideoFrameAvailableListener videoFrameAvailableListener;

    // The engine's work.
    public abstract void initStream();

    public abstract void stopStream();

    public abstract boolean isStreaming();

    public abstract boolean isConference();

    public abstract void startConferencePublish();

    public abstract boolean stopConference();

    public abstract void kickOutUserFromConference(int uid);

    public abstract Set<Integer> getConferenceUids();

    public abstract void mute(boolean mute);

    public abstract void setPlayVolume(int volume);

    public abstract void setPlayVolume(int volume, String streamId);

    public abstract View playRemoteStream(int uid, String streamId, String url);

    public abstract boolean updatePlayView(String streamId, TextureView view);

    public abstract boolean updatePlayViewByUid(int uid, TextureView view);

    /** Plays the stream; a view from the TextureViewProvider, if any, shows it. */
    @Override
    public View createRemoteView(int uid, String streamId, String httpFlvUrl) {
        // The engine starts playing first. A provided view then shows the stream only if the
        // engine accepts it through updatePlayView; otherwise the engine's own view is returned.
        View view = playRemoteStream(uid, streamId, httpFlvUrl);
        TextureView provided = textureViewProvider != null ? textureViewProvider.provide(String.valueOf(uid), streamId) : null;
        if (provided != null && updatePlayView(streamId, provided)) {
            return provided;
        }
        return view;
    }

    @Override
    public void bindRemoteView(int uid, View view) {
        // A view that is not a TextureView reaches the engine as null.
        updatePlayViewByUid(uid, view instanceof TextureView ? (TextureView) view : null);
    }

    /** Keeps the parameters of the stream (uid, room, cdn url); engines apply them on top. */
    public void setStreamParams(StreamParamsModel model) {
        // Only stores the model. updateVideoResolution calls this again with the same object, so a
        // subclass that overrides it can re-apply the changed values.
        streamParams = model;
    }

    public abstract void setVideoProcessor(VideoProcessor processor);

    public abstract void enableAudioCallback(boolean enable);

    public abstract void startAudioMixer(String url);

    public abstract int getStreamFailTimes();

    public abstract int getAudioBitrate();

    public abstract int getVideoBitrate();

    public abstract CharSequence getStreamInfoText();

    public abstract void setStreamLogListener(StreamLogListener listener);

    /** The host page went to the background; engines pause capture/playback on top. */
    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void onDestroy();

    /** Joins the conference or PK room these parameters name. */
    protected abstract void onJoinConference(SdkParams params);

    protected abstract void onReAuthConference(SdkParams params);

    protected abstract void onResetConferenceParams(SdkParams params);

    /** The engine's name (for reports). */
    public abstract String getSdkSteamName();

    /** Logged in to the room of that channel. */
    public abstract boolean isSdkLogin(String channelName);

    // What the stream manager calls.
    public void startStreaming() {
        initStream();
    }

    public void stopStreaming() {
        stopStream();
    }

    public void joinConference(SdkParams params) {
        sdkParams = params;
        // Null params keep the previous cdn flag but still go to onJoinConference.
        if (params != null) cdnEnabled = params.isCdnMode();
        onJoinConference(params);
    }

    public void reAuthConference(SdkParams params) {
        sdkParams = params;
        onReAuthConference(params);
    }

    public void resetConferenceParams(SdkParams params) {
        sdkParams = params;
        onResetConferenceParams(params);
    }

    public void updateSdkParams(SdkParams params) {
        resetConferenceParams(params);
    }

    public boolean getIsConferenceStarted() {
        return isConference();
    }

    public Set<Integer> getConferenceUsers() {
        return getConferenceUids();
    }

    public void setConferenceUsers(List<StreamInfoModel> users) {
        // The list is copied, so later changes to the caller's list do not reach it. A null list
        // becomes empty, so wasSpeaker and streamOf can loop without null checks.
        conferenceUsers = users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /** Whether this user is one of the conference's speakers. */
    public boolean wasSpeaker() {
        // The own uid is compared as decimal text, so uid 1001 matches userID "1001". Without
        // stream params, self is null and no entry matches, so the result is false.
        String self = streamParams == null ? null : String.valueOf(streamParams.getUid());
        for (StreamInfoModel user : conferenceUsers) {
            if (user.userID != null && user.userID.equals(self)) return true;
        }
        return false;
    }

    public int currentRetryCount() {
        return getStreamFailTimes();
    }

    public StreamParamsModel getStreamParams() {
        return streamParams;
    }

    public int getTransportAudioBitrate() {
        return getAudioBitrate();
    }

    public int getTransportVideoBitrate() {
        return getVideoBitrate();
    }

    public boolean isCdnMode() {
        return cdnEnabled;
    }

    public boolean isPking() {
        return pk;
    }

    public boolean isMultiPking() {
        return multiPk;
    }

    public void startPK(SdkParams params, long uid) {
        // The PK fields are set before joinConference, so onJoinConference already sees isPking()
        // as true. The params become both pkSdkParams and sdkParams.
        pk = true;
        pkUid = uid;
        pkSdkParams = params;
        joinConference(params);
    }

    public void updatePK(SdkParams params, long uid) {
        // Leaves the pk flag as it is and only swaps the opponent and params through the reset
        // hook.
        pkUid = uid;
        pkSdkParams = params;
        resetConferenceParams(params);
    }

    public void stopPK() {
        // The PK state is cleared before stopConference, and that call's boolean result is not
        // used.
        pk = false;
        pkUid = 0;
        pkSdkParams = null;
        stopConference();
    }

    public void startMultiPK(SdkParams params) {
        multiPk = true;
        pkSdkParams = params;
        joinConference(params);
    }

    public void stopMultiPK(SdkParams params) {
        multiPk = false;
        pkSdkParams = null;
        stopConference();
    }

    public View playRemoteStream(int uid, String streamId, String url, boolean fastLive, String fastPlayUrl) {
        // The fast-live url is used only when fastLive is true and the url is non-null and
        // non-empty. For example, fastLive true with fastPlayUrl "" plays url.
        return playRemoteStream(uid, streamId, fastLive && fastPlayUrl != null && !fastPlayUrl.isEmpty() ? fastPlayUrl : url);
    }

    /** The view that now shows uid's stream (the one given), or null when it could not be set. */
    public View updatePlayView(int uid, View view) {
        // Returns the given view only when it is a TextureView and the engine accepted it. Any
        // other type gives null without calling the engine.
        return view instanceof TextureView && updatePlayViewByUid(uid, (TextureView) view) ? view : null;
    }

    public boolean updatePlayView(String streamId, View view) {
        return view instanceof TextureView && updatePlayView(streamId, (TextureView) view);
    }

    private String streamOf(long uid) {
        // A linear scan that returns the first entry whose userID equals the uid's decimal text.
        // An unknown uid gives null.
        for (StreamInfoModel user : conferenceUsers) {
            if (String.valueOf(uid).equals(user.userID)) return user.streamID;
        }
        return null;
    }

    public void setPlayVolume(int volume, long uid) {
        String streamId = streamOf(uid);
        // A uid missing from conferenceUsers changes no volume.
        if (streamId != null) setPlayVolume(volume, streamId);
    }

    public void muteRemoteAudio(long uid, boolean mute) {
        // Muting sets the volume to 0 and unmuting sets it to 100, not to any earlier level.
        setPlayVolume(mute ? 0 : 100, uid);
    }

    /** The same by the user id as text (the conference callers' form). */
    public void muteRemoteAudio(String userId, boolean mute) {
        // A null id is ignored. A non-numeric id makes Long.parseLong throw NumberFormatException.
        if (userId != null) muteRemoteAudio(Long.parseLong(userId), mute);
    }

    public void setPkUidMute(long uid, boolean mute) {
        muteRemoteAudio(uid, mute);
    }

    public void setPlayerMute(boolean mute) {
        playerMuted = mute;
        // Uses the engine's all-streams volume, so the whole player goes to 0 or 100.
        setPlayVolume(mute ? 0 : 100);
    }

    public void startAudioMix(String path) {
        startAudioMixer(path);
    }

    public void audioMode(boolean audioOnly) {
        // Only records the flag; nothing else in this class reads it.
        audioMode = audioOnly;
    }

    public void setAudioRoute(boolean speaker) {
        // Does nothing until setContext has been called.
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.setSpeakerphoneOn(speaker);
    }

    public void setCdnUrl(String url) {
        cdnUrl = url;
        // The url is kept in cdnUrl in any case and is also written into streamParams when they
        // exist.
        if (streamParams != null) streamParams.setCdnUrl(url);
    }

    /** Takes a new room token and logs in again with it. */
    public void setNewToken(String token, long keepTime) {
        // Zego params take both the token and the keep time, which is cast to int. Agora params
        // take only the token. Other params keep their fields but are still re-authenticated.
        if (sdkParams instanceof com.ixdevex.pplive.stream.conference.ZegoParams) {
            ((com.ixdevex.pplive.stream.conference.ZegoParams) sdkParams).setToken(token);
            ((com.ixdevex.pplive.stream.conference.ZegoParams) sdkParams).setKeepTimeValue((int) keepTime);
        } else if (sdkParams instanceof com.ixdevex.pplive.stream.conference.SdkAgoraParams) {
            ((com.ixdevex.pplive.stream.conference.SdkAgoraParams) sdkParams).setToken(token);
        }
        // With no params joined, the token is dropped and no re-auth happens.
        if (sdkParams != null) reAuthConference(sdkParams);
    }

    public void updateVideoResolution(int width, int height, int bitrate, int fps) {
        if (streamParams == null) return;
        // The short side becomes the resolution, so 720 x 1280 stores 720. The width and height
        // fields of the model are not set here.
        streamParams.setResolution(Math.min(width, height));
        streamParams.setVideoBitRate(bitrate);
        streamParams.setVideoFPS(fps);
        setStreamParams(streamParams);
    }

    /** Shows the engine's stream info in the container (debug builds). */
    public void openDebugInfo(ViewGroup container) {
        if (container == null) return;
        // The text is a snapshot taken at call time and is not refreshed afterwards. The
        // container's other children are removed.
        TextView text = new TextView(container.getContext());
        text.setText(getStreamInfoText());
        container.removeAllViews();
        container.addView(text);
    }

    public void setContext(Context context) { this.context = context; }
    public void setPKAudience(boolean audience) { pkAudience = audience; }
    public void setAnchorSeatControl(boolean control) { anchorSeatControl = control; }
    public void setVolumeType(int type) { volumeType = type; }
    public void setLogStreamCount(int count, String tag) { logStreamCount = count; logStreamTag = tag; }
    public void setSteamStateListener(StreamLogListener listener) { setStreamLogListener(listener); }

    public void setConferenceListener(ConferenceCallback callback) {
        conferenceCallback = callback;
        // The callback also becomes the inherited conferenceListener, but only when it implements
        // ConferenceListener. Otherwise that field keeps its earlier value.
        if (callback instanceof unnamed.ConferenceListener) conferenceListener = (unnamed.ConferenceListener) callback;
    }

    public void setAudioProcessor(AudioProcessor processor) { audioProcessor = processor; }
    public void setTextureProcessor(TextureProcessor processor) { textureProcessor = processor; }
    public void setStreamCallback(unnamed.PlayerStateListener callback) { streamCallback = callback; }
    public void setAudioFrameAvailableListener(AudioFrameAvailableListener l) { audioFrameAvailableListener = l; }
    public void setAudioMixListener(AudioMixListener l) { audioMixListener = l; }
    public void setConferenceInitListener(ConferenceInitListener l) { conferenceInitListener = l; }
    public void setDebugInfoListener(DebugInfoListener l) { debugInfoListener = l; }
    public void setNetWorkStatusListener(NetWorkStatusListener l) { netWorkStatusListener = l; }
    public void setStreamStateChangeListener(StreamStateListener l) { streamStateListener = l; }
    public void setTextureViewCreatorListener(TextureViewCreatorListener l) { textureViewCreatorListener = l; }
    public void setTokenRefreshListener(TokenRefreshListener l) { tokenRefreshListener = l; }
    public void setVideoFrameAvailableListener(VideoFrameAvailableListener l) { videoFrameAvailableListener = l; }
}
