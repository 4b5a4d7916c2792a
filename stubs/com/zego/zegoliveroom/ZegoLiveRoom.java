// Stand-in for the Zego stream SDK (not rebuilt here): ZegoLiveRoom keeps the room state the app sets; no media flows.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZegoLiveRoom {
    private static String userID;
    private static String userName;
    private static long playQualityCycle = 3000;
    private static long publishQualityCycle = 3000;
    private static boolean hardwareEncoder;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, View> playing = new LinkedHashMap<>();
    private final Map<String, Integer> playVolumes = new HashMap<>();
    private Map<String, Object> publishConfig = new HashMap<>();
    private String roomID;
    private String publishingStreamID;
    private String streamExtraInfo = "";
    private ZegoAvConfig avConfig;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean rateControl;
    private int playVolume = 100;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePublisherExCallback publisherExCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;

    public static String version() {
        return "stand-in";
    }

    public static String version2() {
        return "stand-in";
    }

    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return true;
    }

    public static void setPlayQualityMonitorCycle(long cycleMs) {
        playQualityCycle = cycleMs;
    }

    public static void setPublishQualityMonitorCycle(long cycleMs) {
        publishQualityCycle = cycleMs;
    }

    public static void requireHardwareEncoder(boolean required) {
        hardwareEncoder = required;
    }

    /** The stand-in room logs in at once and holds no remote streams. */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || userID == null) {
            return false;
        }
        this.roomID = roomID;
        if (callback != null) {
            handler.post(() -> callback.onLoginCompletion(0, new ZegoStreamInfo[0]));
        }
        return true;
    }

    public boolean logoutRoom() {
        roomID = null;
        publishingStreamID = null;
        playing.clear();
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePublisherExCallback(IZegoLivePublisherExCallback callback) {
        publisherExCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public void enableRateControl(boolean enable) {
        rateControl = enable;
    }

    public void enableTrafficControl(int properties, boolean enable) {
        rateControl = enable;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        avConfig = config;
        return true;
    }

    public void setPublishConfig(Map<String, Object> config) {
        publishConfig = config;
    }

    public boolean startPublishing2(String streamID, String title, int flag, String extraInfo, String params, int channelIndex) {
        if (roomID == null || streamID == null) {
            return false;
        }
        publishingStreamID = streamID;
        streamExtraInfo = extraInfo;
        return true;
    }

    public boolean stopPublishing() {
        publishingStreamID = null;
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        streamExtraInfo = extraInfo;
        return publishingStreamID != null;
    }

    public boolean startPlayingStream(String streamID, View view, ZegoStreamExtraPlayInfo info) {
        if (streamID == null) {
            return false;
        }
        playing.put(streamID, view);
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID) != null;
    }

    public boolean updatePlayView(String streamID, View view) {
        if (!playing.containsKey(streamID)) {
            return false;
        }
        playing.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return playing.containsKey(streamID);
    }

    public void setPlayVolume(int volume) {
        playVolume = volume;
    }

    public void setPlayVolume(int volume, String streamID) {
        playVolumes.put(streamID, volume);
    }

    /** No audio flows through the stand-in, so every level is silence. */
    public float getSoundLevelOfStream(String streamID) {
        return 0f;
    }

    public float getCaptureSoundLevel() {
        return 0f;
    }

    public boolean respondJoinLiveReq(int seq, int rspResult) {
        return roomID != null;
    }

    public boolean endJoinLive(String userID, IZegoEndJoinLiveCallback callback) {
        return roomID != null;
    }
}
