package com.ixdevex.pplive.stream;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.pplive.stream.conference.ZegoParams;

import java.util.Set;

import unnamed.AudioController;
import unnamed.ChatListener;
import unnamed.ConferenceListener;
import unnamed.ConferenceStateCallback;
import unnamed.Logger;
import unnamed.PlayerStateListener;
import unnamed.ProgressListener;
import unnamed.UrlProcessor;
import unnamed.ZegoStreamCallback;

/**
 * The host room's stream (LiveShowDc): one object over the engine's StreamObject that is at once
 * the room's conference (ZegoStreamCallback), its audio and its mix controller. It publishes, joins
 * the room channel with the ZegoParams, starts and stops PK, and tells the host the state of its
 * conference link (ConferenceStateCallback).
 */
public class StreamController implements ZegoStreamCallback, AudioController {
    /** The role the host gives its conference: it publishes as the room's anchor. */
    public static final int ROLE_ANCHOR = 100;

    private final StreamObject stream;
    private ConferenceStateCallback stateListener;
    private PlayerStateListener debugListener;
    private UrlProcessor urlProcessor;
    private ZegoParams params;
    private TextView debugView;
    private int role;
    private int direction;
    private boolean joined;
    private boolean running;
    /** The engine's SDK room is made (StreamObject.startStreaming); resume, join and publish need it. */
    private boolean started;
    private boolean paused;
    private boolean active = true;

    public StreamController(StreamObject stream) {
        this.stream = stream;
        final ConferenceListener host = stream.conferenceListener;
        // The engine's conference events still reach the room; the link state goes to the host too.
        stream.setConferenceListener(new ConferenceListener() {
            @Override public void onAuthError() { if (host != null) host.onAuthError(); failed(); }
            @Override public void onConferenceJoinError() { if (host != null) host.onConferenceJoinError(); failed(); }
            @Override public void onConferenceJoinSuccess() { if (host != null) host.onConferenceJoinSuccess(); succeeded(); }
            @Override public void onConferencePublishFailed() { if (host != null) host.onConferencePublishFailed(); failed(); }
            @Override public void onJoinSuccess() { if (host != null) host.onJoinSuccess(); succeeded(); }
            @Override public void onJoinError() { if (host != null) host.onJoinError(); failed(); }
            @Override public void onPublishFailed() { if (host != null) host.onPublishFailed(); failed(); }
            @Override public void onDisconnected() {
                if (host != null) host.onDisconnected();
                if (stateListener != null) stateListener.onUnstable();
            }
            @Override public void onUserJoin(int uid, View contentView) { if (host != null) host.onUserJoin(uid, contentView); }
            @Override public void onRemoteUserJoin(int uid, View contentView) { if (host != null) host.onRemoteUserJoin(uid, contentView); }
            @Override public void onUserLeave(int uid) { if (host != null) host.onUserLeave(uid); }
            @Override public int getConferenceUserIndex(int uid) { return host != null ? host.getConferenceUserIndex(uid) : 0; }
            @Override public int onConferenceUserIndex(int uid) { return host != null ? host.onConferenceUserIndex(uid) : 0; }
            @Override public void onKickedByHost() { if (host != null) host.onKickedByHost(); }
            @Override public void onEndJoinLive() { if (host != null) host.onEndJoinLive(); }
            @Override public void onRelease() { if (host != null) host.onRelease(); }
        });
    }

    private void succeeded() {
        if (stateListener != null) stateListener.onSuccess();
    }

    private void failed() {
        if (stateListener != null) stateListener.onError();
    }

    public StreamObject getStream() {
        return stream;
    }

    // ---- publishing

    public void setStreamParams(StreamParamsModel model) {
        stream.setStreamParams(model);
    }

    /** The address to publish to, rewritten by the url processor first. */
    public void setPushUrl(String url) {
        stream.setCdnUrl(urlProcessor != null && url != null ? urlProcessor.process(url) : url);
    }

    /**
     * Publishes; with no channel joined yet the host is told the conference is ready to join. While
     * publishing already, it publishes again (to the push url set since, see setPushUrl).
     */
    public void startPublish() {
        if (running && started) {
            stream.startConferencePublish();
        }
        running = true;
        start();
        if (!joined && stateListener != null) {
            stateListener.onConferenceReady();
        }
    }

    public void stopStream() {
        running = false;
        stream.stopStream();
    }

    /** Publishes again with the current parameters (after new stream params or an engine release). */
    public void refresh() {
        if (params != null) {
            stream.resetConferenceParams(params);
        }
        if (running && !paused) {
            stream.stopStreaming();
            stream.startStreaming();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            onPause();
        } else {
            onResume();
        }
    }

    /** The host's microphone on or off (its voice switch); before the engine is made only the state is kept. */
    public void setMicOn(boolean on) {
        if (started) {
            stream.mute(on);
        } else if (stream instanceof BaseStreamObject) {
            ((BaseStreamObject) stream).muted = !on;
        }
    }

    public void onPause() {
        if (started) {
            stream.onPause();
        }
    }

    public void onResume() {
        start();
        stream.onResume();
    }

    /** Makes the engine's SDK room once, before the first call that needs it. */
    private void start() {
        if (!started) {
            started = true;
            stream.startStreaming();
        }
    }

    public void onDestroy() {
        running = false;
        joined = false;
        stream.onDestroy();
    }

    /** The microphone is off. */
    public boolean isMuted() {
        return stream instanceof BaseStreamObject && ((BaseStreamObject) stream).muted;
    }

    /** The camera preview whose frames are published (a VideoProcessor); null drops it. */
    public void setPreviewView(View view) {
        stream.setVideoProcessor(view instanceof VideoProcessor ? (VideoProcessor) view : null);
    }

    // ---- the room channel (conference)

    public void joinChannel(ZegoParams zegoParams) {
        start();
        params = zegoParams;
        joined = true;
        stream.joinConference(zegoParams);
    }

    public void renewParams(ZegoParams zegoParams) {
        start();
        params = zegoParams;
        stream.resetConferenceParams(zegoParams);
    }

    public void reAuth(ZegoParams zegoParams) {
        params = zegoParams;
        stream.reAuthConference(zegoParams);
    }

    public void setRole(int role) {
        this.role = role;
        if (stream instanceof BaseStreamObject) {
            ((BaseStreamObject) stream).setAnchor(role == ROLE_ANCHOR);
        }
    }

    /** Ends a co-host's link (kicks the user out of the conference). */
    public void removeUser(int uid) {
        stream.kickOutUserFromConference(uid);
    }

    // ---- PK

    public void startPk(ZegoParams pkParams, long pkUid) {
        stream.startPK(pkParams, pkUid);
    }

    public void updatePk(ZegoParams pkParams, long pkUid) {
        stream.updatePK(pkParams, pkUid);
    }

    public void stopPk() {
        stream.stopPK();
    }

    // ---- listeners

    public void setStateListener(ConferenceStateCallback listener) {
        stateListener = listener;
    }

    /** Co-hosts' media state changes (video/audio on or off). */
    public void setUserListener(ChatListener listener) {
        setChatListener(listener);
    }

    /** The sound level of each user. */
    public void setVolumeListener(final ProgressListener listener) {
        stream.setVolumeDetectListener(listener == null ? null : listener::onProgress);
    }

    public void setUrlProcessor(final UrlProcessor processor) {
        urlProcessor = processor;
        stream.setPlayUrlConvertListener(processor == null ? null : processor::process);
    }

    public void setLogger(StreamLogListener logger) {
        stream.setStreamLogListener(logger);
    }

    /** Debug builds: the room whose mute state the debug text shows. */
    public void setDebugListener(PlayerStateListener listener) {
        debugListener = listener;
    }

    /** Debug builds: the engine's stream info is shown in the container. */
    public void setDebugContainer(ViewGroup container) {
        stream.openDebugInfo(container);
        debugView = container != null && container.getChildCount() > 0 && container.getChildAt(0) instanceof TextView
                ? (TextView) container.getChildAt(0) : null;
        stream.setDebugInfoListener(info -> {
            if (debugView != null) {
                boolean muted = debugListener != null && debugListener.isStreamMuted();
                debugView.setText(muted ? info + "\nmuted" : info);
            }
        });
    }

    // ---- AudioController

    @Override
    public void setAudioListener(final AudioListener listener) {
        stream.setAudioProcessor(listener == null ? null : (data, length) -> {
            StreamParamsModel model = stream.getStreamParams();
            listener.onAudioFrame(data, 0, length, System.nanoTime() / 1000,
                    model != null ? model.getAudioSampleRate() : 44100, false);
        });
    }

    @Override
    public void startAudioMix(String path) {
        stream.startAudioMix(path);
    }

    // ---- ZegoStreamCallback (the room's conference as LiveRoomBase drives it)

    @Override
    public boolean bindStreamView(String streamId, TextureView view) {
        return stream.updatePlayView(streamId, view);
    }

    @Override
    public void applyParams(ZegoParams zegoParams) {
        joinChannel(zegoParams);
    }

    @Override
    public void updateParams(ZegoParams zegoParams) {
        renewParams(zegoParams);
    }

    @Override
    public void reset() {
        joined = false;
        stream.stopConference();
    }

    @Override
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** In the background the stream pauses. */
    @Override
    public void setBack(boolean back) {
        setPaused(back);
    }

    @Override
    public void setUserRole(int userRole) {
        setRole(userRole);
    }

    /** Takes the parameters without joining. */
    @Override
    public void initParams(@NonNull ZegoParams zegoParams) {
        params = zegoParams;
        stream.updateSdkParams(zegoParams);
    }

    @Override
    public Set<Integer> getIds() {
        return stream.getConferenceUsers();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /** Turns the own microphone on (active) or off. */
    @Override
    public void setActive(boolean active) {
        this.active = active;
        stream.mute(active);
    }

    @Override
    public void onStreamEvent(StreamEvent event) {
        Logger.d("StreamController", "onStreamEvent " + (event != null ? event.type + " " + event.message : null));
    }

    @Override
    public void setChatListener(ChatListener callback) {
        if (stream instanceof BaseStreamObject) {
            ((BaseStreamObject) stream).setChatListener(callback);
        }
    }

    @Override
    public boolean isReady() {
        return joined && stream.getIsConferenceStarted();
    }

    @Override
    public View createStreamView(int viewFlag, String model, String streamUrl) {
        return stream.createRemoteView(viewFlag, model, streamUrl);
    }

    /** Sets a stream's play volume (0 silent, 100 full). */
    @Override
    public void handleStream(int type, String streamID) {
        stream.setPlayVolume(type, streamID);
    }

    @Override
    public boolean bindLineView(int lineType, TextureView view) {
        return stream.updatePlayViewByUid(lineType, view);
    }

    @Override
    public void enableAudioCallback(boolean enable) {
        stream.enableAudioCallback(enable);
    }
}
