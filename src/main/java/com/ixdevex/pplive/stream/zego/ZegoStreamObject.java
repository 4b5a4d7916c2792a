/*
 * Drives one live-room session through the ZEGO LiveRoom SDK. It logs into a room, publishes the
 * local stream from externally captured video textures, plays remote streams, and passes state to
 * the conference, chat, sound-level and log listeners inherited from BaseStreamObject. initStream
 * must run first: it creates the shared static liveRoom, registers the four anonymous SDK
 * callbacks and starts a one-second timer that reports sound levels. joinConference logs in and
 * starts publishing without waiting for the login result. The login callback then fills streamList
 * and streamMap through initZegoStreams, handleStreamAdded and handleStreamDeleted, while
 * streamInfo holds the local audio and video state that is published as JSON extra info.
 */
package com.ixdevex.pplive.stream.zego;

import android.os.Build;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.pplive.stream.BaseStreamObject;
import com.ixdevex.pplive.stream.StreamLogListener;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.VideoProcessor;
import com.ixdevex.pplive.stream.conference.StreamInfoModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.google.gson.Gson;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AudioMixerListener;
import unnamed.ChatListener;
import unnamed.DebugTrace;
import unnamed.FpsCounter;
import unnamed.Logger;
import unnamed.PlayStreamRecord;
import unnamed.StreamDetail;

/**
 * Also serves as the SDK's recorded-audio callback, registered in initZegoSdk, so recorded buffers
 * arrive in onAudioRecordCallback.
 */
public class ZegoStreamObject extends BaseStreamObject implements IZegoAudioRecordCallback2 {
    public static final String TAG = "SharkZegoStreamObject";
    public static final int VOLUME_INTERVAL_MS = 1000;
    /**
     * Shared by every instance. Each initZegoSdk call replaces it, and every method calls into
     * whichever room was created last. It is null until initStream runs, which getStreamInfoText,
     * setStreamLogListener and setPlayerMute check for.
     */
    public static ZegoLiveRoom liveRoom;
    /**
     * Indexed by publish state code in handlePublishFailed: codes 0 through 10 map to the entry at
     * the same index, so the array must keep exactly eleven entries in code order. Codes outside
     * that range are logged without a message.
     */
    public static final String[] PUBLISH_ERROR_MESSAGES = new String[]{
            "0\t直播成功",
            "1 无",
            "2 无",
            "3\t直播遇到严重错误。stateCode = 1/2/3 基本不会出现",
            "4\t创建直播流失败。请确认 userId，userName 是否为空",
            "5 无",
            "6\t流不存在。请检查：1.AppID 是否相同，要保证一致。2.是否同时开启测试环境或同时在正式环境下",
            "7\t媒体服务器连接失败。请检查：1.推流端是否正常推流。2.正式环境和测试环境是否设置都是同一个。3.网络是否正常",
            "8\tDNS 解析失败。请检查网络是否正常",
            "9\t未 loginRoom 就直接 play/publish。请确认推流前已 loginRoom",
            "10\t逻辑服务器网络错误（网络断开约 3 分钟时会返回该错误）。请检查网络是否正常"
    };
    /**
     * Set by ZegoCaptureDevice.allocateAndStart and destroyed and cleared by stopAndDeAllocate
     * under this object's monitor. While it is non-null, onTextureProcessed hands each processed
     * texture to it.
     */
    public ZegoVideoCaptureDevice.Client captureClient;
    /**
     * Created in initZegoSdk, so startPublishing, which writes frame rate, bitrate and resolution
     * into it, needs initStream to have run first.
     */
    private ZegoAvConfig avConfig;
    /**
     * Numeric user IDs of users whose streams handleStreamAdded accepted. handleStreamDeleted
     * removes them, and getConferenceUids returns this same set rather than a copy.
     */
    private final Set<Integer> userIds;
    /**
     * Remote streams being tracked, matched by streamID. SDK callbacks and public methods change
     * it, and the volume timer copies it on each tick. handleStreamAdded never adds this client's
     * own stream (singleStreamId).
     */
    public final List<ZegoStreamInfo> streamList;
    /**
     * One PlayStreamRecord per stream ID, added through handleStreamAdded or playRemoteStream.
     * startPlayStream and stopPlayStream flip its playing flag, stopping a stream keeps the
     * record, and onDestroy clears the whole map.
     */
    public final HashMap<String, PlayStreamRecord> streamMap;
    /**
     * Last publish quality reported by the SDK. getStreamInfoText, getAudioBitrate and
     * getVideoBitrate read it, and onPublishQualityUpdate compares new reports against it so that
     * it logs only changes of quality level.
     */
    private final ZegoPublishStreamQuality publishQuality;
    /**
     * Local media state, serialized to JSON by generateStreamExtraInfo and sent as the published
     * stream's extra info. A state of 1 means on; httpFlvPlayUrl is filled by joinConference.
     */
    public final StreamInfoModel streamInfo;
    private Timer volumeTimer;
    /**
     * Consecutive publish failures: handlePublishFailed adds one and handlePublishSuccess resets
     * it to zero. Example: three failed attempts and then a success give 1, 2, 3, then 0.
     */
    private int streamFailTimes;
    private boolean playerMuted;
    /**
     * Minimum milliseconds between routine log lines in the volume task, the audio callback and
     * the texture callback. It is static, so setLogStreamTimeSpan changes it for every instance.
     */
    private static int logTimeSpan = 20000;
    /**
     * Forced-log counters. While a counter is positive, its path logs even inside the time span.
     * setLogStreamCount sets all three; allocateAndStart sets them to 10 and stopAndDeAllocate
     * sets them to 0.
     */
    private static int textureLogCount = 0;
    private static int audioLogCount = 0;
    private static int volumeLogCount = 0;
    /**
     * Time of the last logged line for the texture, audio and volume paths respectively, compared
     * against logTimeSpan.
     */
    private long textureLogTime = 0;
    private long audioLogTime = 0;
    private long lastVolumeTime = 0;
    /**
     * CDN target stored by startPublishing. It is carried in publish log events, and also in play
     * quality events.
     */
    private String publishUrl;
    private long publishStartTime = 0;
    /**
     * Start time of each play attempt, keyed by stream ID. startPlayStream and playRemoteStream
     * write it, and onPlayStateUpdate consumes it to compute how long the attempt took.
     */
    private HashMap<String, Long> playStartTimes;
    public ZegoParams zegoParams;
    /**
     * Stream ID used for publishing. Once set, it survives reAuthConference and
     * resetConferenceParams, which fill it only when empty, while joinConference overwrites it
     * with any non-empty ID.
     */
    private String singleStreamId;
    /**
     * True from a successful publish state update until stopPublishing or a failure. isStreaming
     * returns it, and the play paths use it to choose between CDN and SDK playback.
     */
    private boolean publishing;
    /**
     * Set before the asynchronous login call, so a second joinConference while login is pending
     * does not log in again. Cleared on login failure, on disconnect and in leaveRoom.
     */
    private boolean loggedIn;
    private StreamLogListener logListener;
    /**
     * Room-level events from the SDK. Kick-out, temporary break, reconnect and disconnect become
     * listener calls and base-class hooks, and extra-info updates are parsed into media state for
     * the chat listener.
     */
    private IZegoRoomCallback roomCallback = new IZegoRoomCallback() {
        @Override
        public void onKickOut(int i, String s, String s1) {
            Logger.d("SharkZegoStreamObject", "onKickOut i " + i + " s " + s + " s1" + s1);
            // Runs under the outer object's monitor, which onTextureProcessed and
            // ZegoCaptureDevice.stopAndDeAllocate also take, so these listener calls never overlap
            // a texture hand-off.
            synchronized (ZegoStreamObject.this) {
                Logger.d("SharkZegoStreamObject", "onKickOut() called with: i = [" + i + "], s = [" + s + "]");
                if (ZegoStreamObject.this.conferenceListener != null) {
                    ZegoStreamObject.this.conferenceListener.onEndJoinLive();
                    // Reports the local user itself as leaving, using the uid from streamParams.
                    ZegoStreamObject.this.conferenceListener.onUserLeave((int) ZegoStreamObject.this.streamParams.getUid());
                }

            }
        }

        @Override
        public void onReconnect(int i, String s) {
            Logger.d("SharkZegoStreamObject", "onReconnect() called with: i = [" + i + "], s = [" + s + "]");
            ZegoStreamObject.this.onReconnected();
        }

        @Override
        public void onTempBroken(int i, String s) {
            Logger.d("SharkZegoStreamObject", "onTempBroken() called with: i = [" + i + "], s = [" + s + "]");
            ZegoStreamObject.this.onConnectionBroken();
        }

        @Override
        public void onDisconnect(int i, String s) {
            Logger.d("SharkZegoStreamObject", "onDisconnect() called with: i = [" + i + "], s = [" + s + "]");
            ZegoStreamObject.this.onConnectionBroken();
            // loggedIn must be false before enterConference, or joinConference would skip the
            // login-and-publish step. The stored zegoParams are reused for the new login; if they
            // are null, joinConference only logs.
            ZegoStreamObject.this.loggedIn = false;
            if (ZegoStreamObject.this.conferenceListener != null) {
                ZegoStreamObject.this.conferenceListener.onDisconnected();
            }

            ZegoStreamObject.this.enterConference(ZegoStreamObject.this.zegoParams);
        }

        @Override
        public void onStreamUpdated(int i, ZegoStreamInfo[] zegoStreamInfos, String s) {
            // Stream add and remove notices are only logged here, and streamList is not changed.
            Logger.d("SharkZegoStreamObject", "onStreamUpdated() called with: i = [" + i + "], zegoStreamInfos = " + DebugTrace.arrayToString(zegoStreamInfos) + ", roomID = [" + s + "], isAuthor=" + ZegoStreamObject.this.anchor + ",isPk=" + ZegoStreamObject.this.pk + "， pkUid=" + ZegoStreamObject.this.pkUid + ",isPKAudience=" + ZegoStreamObject.this.pkAudience + "，mListStreamOfRoom.size=" + ZegoStreamObject.this.streamList.size());
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            Logger.d("SharkZegoStreamObject", "onStreamExtraInfoUpdated() called with: \n\tzegoStreamInfos=" + DebugTrace.arrayToString(zegoStreamInfos) + "\n\ts=" + s);
            Gson gson = new Gson();

            // For each updated stream, the first listed stream whose ID starts with the updated ID
            // takes its extra info, so a listed ID with a suffix still matches. Example: an update
            // for 'abc' matches a listed 'abc?x=1'.
            for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                for (ZegoStreamInfo sourceStreamInfo : ZegoStreamObject.this.streamList) {
                    if (sourceStreamInfo.streamID.startsWith(zegoStreamInfo.streamID)) {
                        sourceStreamInfo.extraInfo = zegoStreamInfo.extraInfo;
                        break;
                    }
                }

                // When a chat listener is set, malformed JSON, empty extra info (Gson then returns
                // null) or a non-numeric userID raises an exception that is logged, so one bad
                // entry does not stop the loop.
                try {
                    StreamInfoModel infoModel = gson.fromJson(zegoStreamInfo.extraInfo, StreamInfoModel.class);
                    if (ZegoStreamObject.this.chatListener != null) {
                        ChatListener listener = ZegoStreamObject.this.chatListener;
                        int uid = Integer.parseInt(zegoStreamInfo.userID);
                        // A state of 1 means on; any other value counts as off.
                        boolean videoOpen = infoModel.videoState == 1;
                        boolean audioOpen = infoModel.audioState == 1;
                        listener.onUserMediaStateChanged(uid, videoOpen, audioOpen);
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }

        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            Logger.d("SharkZegoStreamObject", "onRecvCustomCommand() called with: s = [" + s + "], s1 = [" + s1 + "], s2 = [" + s2 + "], s3 = [" + s3 + "]");
        }

        @Override
        public void onNetworkQuality(String s, int i, int i1) {
            Logger.d("SharkZegoStreamObject", "onRecvCustomCommand() called with: s = [" + s + "], i = [" + i + "], i1 = [" + i1 + "]");
        }

        @Override
        public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {
            Logger.d("SharkZegoStreamObject", "onRoomInfoUpdated() zegoRoomInfo= [" + zegoRoomInfo + "], s = [" + s + "]");
        }
    };
    /**
     * Publish events. State changes close the timing started in startPublishing and route to
     * handlePublishSuccess or handlePublishFailed, quality updates refresh publishQuality, and
     * join-live requests are answered at once.
     */
    private IZegoLivePublisherCallback publisherCallback = new IZegoLivePublisherCallback() {
        @Override
        public void onPublishStateUpdate(int stateCode, String s, HashMap<String, Object> hashMap) {
            // publishStartTime is set in startPublishing. Example: a start at 10,000 ms and an
            // update at 10,850 ms report 850 ms in the log event.
            long duration = System.currentTimeMillis() - ZegoStreamObject.this.publishStartTime;
            if (stateCode == 0) {
                Logger.d("SharkZegoStreamObject", "onPublishStateUpdate.推流成功,耗时=" + duration);
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PUBLISH_SUCCESS, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), duration, s, ZegoStreamObject.this.publishUrl, String.valueOf(stateCode), null);
                ZegoStreamObject.this.handlePublishSuccess(s, hashMap);
            } else {
                Logger.d("SharkZegoStreamObject", "onPublishStateUpdate.推流失败,耗时=" + duration + "，stateCode=" + stateCode);
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PUBLISH_FAIL, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), duration, s, ZegoStreamObject.this.publishUrl, String.valueOf(stateCode), null);
                ZegoStreamObject.this.handlePublishFailed(stateCode, s);
            }

            // Reset so that the next publish measures from its own start.
            ZegoStreamObject.this.publishStartTime = 0;
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {
        }

        @Override
        public void onCaptureVideoFirstFrame() {
        }

        @Override
        public void onCaptureAudioFirstFrame() {
        }

        @Override
        public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoStreamQuality) {
            // Compares against the previous snapshot before it is overwritten below, so the
            // detailed block is logged only when the quality level changes (for example from 0 to
            // 2), not on every update.
            if (ZegoStreamObject.this.publishQuality.quality != zegoStreamQuality.quality) {
                StringBuilder builder = new StringBuilder();
                builder.append("QualityChange [\n");
                builder.append("quality: ").append(zegoStreamQuality.quality).append("(0(best)-3(worst))\n");
                builder.append("pktLostRate: ").append(zegoStreamQuality.pktLostRate).append("\n");
                builder.append("videoBitrate: ").append(zegoStreamQuality.vkbps).append("\n");
                builder.append("audioBitrate: ").append(zegoStreamQuality.akbps).append("\n");
                builder.append("videoFPS: ").append(zegoStreamQuality.vnetFps).append("\n");
                builder.append("rtt: ").append(zegoStreamQuality.rtt).append("\n");
                builder.append("]");
                Logger.d("SharkZegoStreamObject", s + builder.toString());
            }

            ZegoStreamObject.this.publishQuality.quality = zegoStreamQuality.quality;
            ZegoStreamObject.this.publishQuality.akbps = zegoStreamQuality.akbps;
            ZegoStreamObject.this.publishQuality.vnetFps = zegoStreamQuality.vnetFps;
            ZegoStreamObject.this.publishQuality.vkbps = zegoStreamQuality.vkbps;
            ZegoStreamObject.this.publishQuality.pktLostRate = zegoStreamQuality.pktLostRate;
            ZegoStreamObject.this.publishQuality.rtt = zegoStreamQuality.rtt;
            // Each quality update becomes a PUBLISH_ING log event, tagged with the resolved stream
            // ID, whenever a log listener is set.
            if (ZegoStreamObject.this.logListener != null) {
                StreamLogListener.QualityInfo logInfo = new StreamLogListener.QualityInfo();
                logInfo.publishQuality = zegoStreamQuality;
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PUBLISH_ING, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), 0L, ZegoStreamObject.this.resolveStreamId(), ZegoStreamObject.this.publishUrl, null, logInfo);
            }

        }

        @Override
        public void onJoinLiveRequest(int seq, String s, String s1, String s2) {
            // Every join-live request is passed to handleJoinLiveRequest2, which accepts it
            // without asking any listener.
            ZegoStreamObject.this.handleJoinLiveRequest2(seq, s, s1, s2);
        }
    };
    /**
     * Relay-to-CDN state changes are only logged, one line per relay entry.
     */
    private IZegoLivePublisherExCallback publisherExCallback = new IZegoLivePublisherExCallback() {
        @Override
        public void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infoArray, String s) {
            Logger.d("SharkZegoStreamObject", "onRelayCDNStateUpdate");

            for (ZegoStreamRelayCDNInfo info : infoArray) {
                Logger.d("SharkZegoStreamObject", "onRelayCDNStateUpdate state=" + info.state + ",detail" + info.detail + ",url=" + info.rtmpURL + ",time=" + info.stateTime);
            }

        }
    };
    /**
     * Play events. End-join-live commands stop publishing, quality updates become PLAY_ING log
     * events, and play failures restart the affected listed stream.
     */
    private IZegoLivePlayerCallback playerCallback = new IZegoLivePlayerCallback() {
        @Override
        public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
            ZegoStreamObject.this.handleEndJoinLive(fromUserID, fromUserName, roomID);
        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {
        }

        @Override
        public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoStreamQuality) {
            // Quality is logged on every call, and the PLAY_ING event carries this client's
            // publishUrl rather than the played stream's URL.
            Logger.d("SharkZegoStreamObject", "s=" + s + ",zegoStreamQuality=" + zegoStreamQuality);
            if (ZegoStreamObject.this.logListener != null && zegoStreamQuality != null) {
                StreamLogListener.QualityInfo logInfo = new StreamLogListener.QualityInfo();
                logInfo.playQuality = zegoStreamQuality;
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PLAY_ING, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), 0L, s, ZegoStreamObject.this.publishUrl, null, logInfo);
            }

        }

        @Override
        public void onPlayStateUpdate(int stateCode, String s) {
            // Stays 0 when no start time was recorded for this stream, for example when an earlier
            // update already consumed it.
            long usedTime = 0L;

            try {
                if (ZegoStreamObject.this.playStartTimes.containsKey(s)) {
                    usedTime = System.currentTimeMillis() - ZegoStreamObject.this.playStartTimes.get(s);
                    // Removing the entry means only the first state update after each start
                    // carries a duration.
                    ZegoStreamObject.this.playStartTimes.remove(s);
                }
            } catch (Exception e) {
                Logger.e(e);
            }

            Logger.d("SharkZegoStreamObject", "onPlayStateUpdate.errCode=" + stateCode + "，" + ZegoError.isMediaServerNetWorkError(stateCode) + ",usedTime=" + usedTime + "\n\t" + s);
            if (stateCode != 0) {
                // The log names CDN when this client neither publishes nor is anchor, the same
                // case in which startPlayStream passes an FLV URL, and names ZEGO otherwise.
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PLAY_FAIL, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), usedTime, s, !ZegoStreamObject.this.publishing && !ZegoStreamObject.this.anchor ? "CDN" : "ZEGO", String.valueOf(stateCode), null);

                // On failure, every listed stream with this ID is stopped and started again.
                // needsPlayRetry is true here because info itself comes from streamList, so the
                // restart always follows.
                for (ZegoStreamInfo info : ZegoStreamObject.this.streamList) {
                    if (info.streamID.equals(s)) {
                        String url = null;

                        try {
                            // The FLV URL and media state are re-read from the stream's current
                            // extra info, so the retry uses the latest published URL. Empty extra
                            // info leaves url null, so without a converter startPlayStream plays
                            // through the SDK alone.
                            if (!TextUtils.isEmpty(info.extraInfo)) {
                                Gson gson = new Gson();
                                StreamInfoModel infoModel = gson.fromJson(info.extraInfo, StreamInfoModel.class);
                                url = infoModel.httpFlvPlayUrl;
                                if (ZegoStreamObject.this.chatListener != null) {
                                    ChatListener listener = ZegoStreamObject.this.chatListener;
                                    int uid = Integer.parseInt(info.userID);
                                    boolean videoOpen = infoModel.videoState == 1;
                                    boolean audioOpen = infoModel.audioState == 1;
                                    listener.onUserMediaStateChanged(uid, videoOpen, audioOpen);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }

                        ZegoStreamObject.this.stopPlayStream(s);
                        boolean needPlay = ZegoStreamObject.this.needsPlayRetry(info);
                        Logger.d("SharkZegoStreamObject", "是否需要重试播放流" + needPlay);
                        if (needPlay) {
                            Logger.d("SharkZegoStreamObject", "onPlayStateUpdate.重试播放流" + info.streamID + ",url=" + url);
                            ZegoStreamObject.this.startPlayStream(info.userID, s, url, info);
                        }
                    }
                }
            } else {
                ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PLAY_SUCCESS, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), usedTime, s, !ZegoStreamObject.this.publishing && !ZegoStreamObject.this.anchor ? "CDN" : "ZEGO", String.valueOf(stateCode), null);
            }

        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String s, String s1, String s2) {
        }
    };
    private boolean conferenceRunning;
    private boolean clientStopped;
    private TimerTask volumeTask;

    /**
     * Linear scan that reports whether any element has a non-null streamID equal to info.streamID.
     * Elements with a null ID never match, and an empty collection gives false.
     */
    private boolean containsStream(ZegoStreamInfo info, Collection<ZegoStreamInfo> collection) {
        Iterator<ZegoStreamInfo> it = collection.iterator();

        String streamId;
        do {
            if (!it.hasNext()) {
                return false;
            }

            ZegoStreamInfo streamInfo = it.next();
            streamId = streamInfo.streamID;
        } while (streamId == null || !streamId.equals(info.streamID));

        return true;
    }

    /**
     * Same scan as containsStream, over streamList with a raw ID. A null or absent ID gives false.
     */
    private boolean hasStream(String targetStreamId) {
        Iterator<ZegoStreamInfo> it = this.streamList.iterator();

        String streamId;
        do {
            if (!it.hasNext()) {
                return false;
            }

            ZegoStreamInfo streamInfo = it.next();
            streamId = streamInfo.streamID;
        } while (streamId == null || !streamId.equals(targetStreamId));

        return true;
    }

    /**
     * Tears down the room session: state flags first, then a leave notice for every tracked uid,
     * then playback, the uid set and publishing, and finally the SDK logout.
     */
    private void leaveRoom() {
        Logger.d("SharkZegoStreamObject", "logout room");
        this.loggedIn = false;
        this.conferenceRunning = false;
        if (this.conferenceListener != null) {
            // Leave notices must go out before userIds.clear below, which would otherwise leave
            // this loop nothing to walk.
            for (Integer uid : this.userIds) {
                this.conferenceListener.onUserLeave(uid);
            }
        }

        Iterator<ZegoStreamInfo> it = this.streamList.iterator();

        ZegoStreamInfo streamInfo;
        if (it.hasNext()) {
            streamInfo = it.next();
            this.streamList.remove(streamInfo);
            this.stopPlayStream(streamInfo.streamID);
        }

        this.userIds.clear();
        this.stopPublishing();
        liveRoom.logoutRoom();
    }

    @Override
    public void setLogStreamCount(int count, String tag) {
        super.setLogStreamCount(count, tag);
        textureLogCount = count;
        audioLogCount = count;
        volumeLogCount = count;
        Logger.d("SharkZegoStreamObject", "setLogStreamCount=" + count + " tag=" + tag);
        DebugTrace.flush();
    }

    /**
     * Static, so it changes the log span for every instance at once.
     */
    public static void setLogStreamTimeSpan(int spanTime, String tag) {
        logTimeSpan = spanTime;
        Logger.d("SharkZegoStreamObject", "setLogStreamTimeSp logStreamTimeSp " + spanTime + " tag " + tag);
        DebugTrace.flush();
    }

    /**
     * Only builds the collections and the volume task. The SDK, the timer and avConfig come later
     * in initStream, which also schedules this task.
     */
    public ZegoStreamObject() {
        this.userIds = new HashSet<>();
        this.streamList = new ArrayList<>();
        this.streamMap = new HashMap<>();
        this.publishQuality = new ZegoPublishStreamQuality();
        this.streamInfo = new StreamInfoModel();
        this.streamFailTimes = 0;
        this.playerMuted = false;
        this.playStartTimes = new HashMap<>();
        this.conferenceRunning = false;
        this.clientStopped = false;
        // Runs on the timer thread every second once initStream schedules it. It reports each
        // listed stream's sound level and, while publishing, the capture level to
        // soundLevelListener, keyed by uid.
        this.volumeTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Copying the list into an array lets the loop walk a fixed snapshot; streams
                    // that callbacks add or remove during a tick are picked up on the next tick.
                    int count = ZegoStreamObject.this.streamList.size();
                    ZegoStreamInfo[] zegoStreamInfos = new ZegoStreamInfo[count];
                    ZegoStreamObject.this.streamList.toArray(zegoStreamInfos);
                    // Log when the time span has passed, or while forced log counts remain
                    boolean log = System.currentTimeMillis() - ZegoStreamObject.this.lastVolumeTime > (long) ZegoStreamObject.logTimeSpan;
                    // Example with the default 20,000 ms span and volumeLogCount set to 10 by
                    // allocateAndStart: each tick inside the span logs and uses up one count, so
                    // about the next ten ticks log, after which logging falls back to once per
                    // span.
                    if (!log && ZegoStreamObject.volumeLogCount > 0) {
                        --ZegoStreamObject.volumeLogCount;
                        log = true;
                    }

                    if (log) {
                        ZegoStreamObject.this.lastVolumeTime = System.currentTimeMillis();
                    }

                    for (int i = 0; i < count; ++i) {
                        ZegoStreamInfo info = zegoStreamInfos[i];
                        if (info != null) {
                            float soundLevel = ZegoStreamObject.liveRoom.getSoundLevelOfStream(info.streamID);
                            if (log) {
                                Logger.d("SharkZegoStreamObject", info.userID + "的流" + info.streamID + "的音量大小是：" + soundLevel);
                            }

                            if (ZegoStreamObject.this.soundLevelListener != null) {
                                // A non-numeric userID or a listener exception is caught here, so
                                // one stream cannot skip the rest or the capture level below.
                                try {
                                    ZegoStreamObject.this.soundLevelListener.onProgress(Integer.parseInt(info.userID), soundLevel);
                                } catch (Exception e) {
                                    Logger.d("SharkZegoStreamObject", "音量回调出错，不能影响推流");
                                }
                            }
                        }
                    }

                    if (ZegoStreamObject.this.isStreaming()) {
                        if (log) {
                            Logger.d("SharkZegoStreamObject", "推流" + ZegoStreamObject.this.streamParams.getUid() + "的音量大小是：" + ZegoStreamObject.liveRoom.getCaptureSoundLevel() + ",count=" + ZegoStreamObject.volumeLogCount);
                        }

                        if (ZegoStreamObject.this.soundLevelListener != null) {
                            ZegoStreamObject.this.soundLevelListener.onProgress((int) ZegoStreamObject.this.streamParams.getUid(), ZegoStreamObject.liveRoom.getCaptureSoundLevel());
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }

            }
        };
    }

    @Override
    public void reAuthConference(ZegoParams zegoParams) {
        Logger.d("SharkZegoStreamObject", "reAuthConference.isLoggedIn=" + this.loggedIn + ",singleStreamId=" + this.singleStreamId + "，newZegoParams=" + zegoParams + ",oldZegoParams=" + this.zegoParams);
        if (this.loggedIn) {
            this.zegoParams = zegoParams;
            if (TextUtils.isEmpty(this.singleStreamId)) {
                this.singleStreamId = zegoParams.getStreamId();
            }
        }

    }

    @Override
    public void resetConferenceParams(ZegoParams zegoParams) {
        Logger.d("SharkZegoStreamObject", "start.step.resetConferenceParams.isLoggedIn=" + this.loggedIn + ",singleStreamId=" + this.singleStreamId + "，newZegoParams=" + zegoParams + ",oldZegoParams=" + this.zegoParams);
        if (this.loggedIn) {
            this.zegoParams = zegoParams;
            if (TextUtils.isEmpty(this.singleStreamId)) {
                this.singleStreamId = zegoParams.getStreamId();
            }
        } else {
            this.enterConference(zegoParams);
        }

    }

    @Override
    public void enterConference(@NonNull ZegoParams zegoParams) {
        this.joinConference(zegoParams, true);
    }

    /**
     * isOldParams controls whether the params become zegoParams; startConferencePublish passes
     * pkParams with false, so a PK join does not replace them. Nothing happens after destroy or
     * with null params.
     */
    public void joinConference(@NonNull ZegoParams zegoParams, boolean isOldParams) {
        Logger.d("SharkZegoStreamObject", "joinConference.isDestroyed=" + this.destroyed + ",isLoggedIn " + this.loggedIn + "\n\tsingleStreamId=" + this.singleStreamId + "\n\tzegoParams=" + zegoParams + "\n\tsaveAsParams=" + isOldParams);
        if (!this.destroyed) {
            if (zegoParams == null) {
                Logger.d("SharkZegoStreamObject", "出错了,joinConference.zegoParams为空，saveAsParams=" + isOldParams);
            } else {
                if (isOldParams) {
                    this.zegoParams = zegoParams;
                }

                // An empty stream ID keeps the previous singleStreamId.
                if (!TextUtils.isEmpty(zegoParams.getStreamId())) {
                    this.singleStreamId = zegoParams.getStreamId();
                }

                // Stored in streamInfo so that the published extra info carries this client's FLV
                // play URL.
                this.streamInfo.httpFlvPlayUrl = zegoParams.getHttpFlvPlayUrl();
                // Login and publishing run in parallel. Only the first call while logged out
                // starts them, and loggedIn is set before the callback, so repeated calls skip
                // this block.
                if (!this.loggedIn) {
                    this.loggedIn = true;
                    Logger.i("登录房间与推流并行");
                    Logger.d("SharkZegoStreamObject", "并行.loginRoom roomid = " + zegoParams.getRoomId());
                    this.reportLog(StreamLogListener.StreamLog.LOGIN_START, zegoParams, this.getPublishStateCode(), 0L, this.resolveStreamId(), this.publishUrl, null, null);
                    final long startLoginTime = System.currentTimeMillis();
                    // Role 1 is used for the anchor and 2 for everyone else. The completion
                    // callback ignores results after destroy; on success it loads the room's
                    // streams, and on failure it clears loggedIn so a later join can try again.
                    boolean loginRoom = liveRoom.loginRoom(String.valueOf(zegoParams.getRoomId()), !this.anchor ? 2 : 1, new IZegoLoginCompletionCallback() {
                        @Override
                        public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            if (!ZegoStreamObject.this.destroyed) {
                                if (errorCode == 0) {
                                    ZegoStreamObject.this.loggedIn = true;
                                    ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.LOGIN_SUCCESS, zegoParams, ZegoStreamObject.this.getPublishStateCode(), System.currentTimeMillis() - startLoginTime, ZegoStreamObject.this.resolveStreamId(), ZegoStreamObject.this.publishUrl, String.valueOf(errorCode), null);
                                    Logger.d("SharkZegoStreamObject", "并行.Zego：加入直播房间成功 耗时" + (System.currentTimeMillis() - startLoginTime) + "ms isAnchor " + ZegoStreamObject.this.anchor);
                                    ZegoStreamObject.this.initZegoStreams(zegoStreamInfos);
                                } else {
                                    ZegoStreamObject.this.loggedIn = false;
                                    ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.LOGIN_FAIL, zegoParams, ZegoStreamObject.this.getPublishStateCode(), System.currentTimeMillis() - startLoginTime, ZegoStreamObject.this.resolveStreamId(), ZegoStreamObject.this.publishUrl, String.valueOf(errorCode), null);
                                    Logger.d("SharkZegoStreamObject", "并行.Zego：加入直播房间失败. errorcode = " + errorCode);
                                }

                            }
                        }
                    });
                    // A false return is only logged: loggedIn stays true and publishing still
                    // starts.
                    if (!loginRoom) {
                        Logger.d("SharkZegoStreamObject", "并行.Login zego room failed!");
                    }

                    // Publishing starts right away rather than after login completion.
                    this.startPublishing();
                }
            }
        }
    }

    /**
     * True when any remote stream is tracked, in PK mode, when the base class reports an active
     * conference, or for any non-anchor. An anchor with no streams and none of those flags gives
     * false.
     */
    private boolean isConference2() {
        return !this.streamList.isEmpty() || this.pk || this.isConferenceActive() || !this.anchor;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("SharkZegoStreamObject", "onPause()");
        liveRoom.enableMic(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("SharkZegoStreamObject", "onResume().isMute=" + this.muted);
        liveRoom.enableMic(!this.muted);
    }

    @Override
    public int getStreamFailTimes() {
        return this.streamFailTimes;
    }

    @Override
    public boolean updatePlayView(String streamId, TextureView textureView) {
        if (!this.hasStream(streamId)) {
            return false;
        } else {
            Logger.d("SharkZegoStreamObject", "updatePlayView.streamId=" + streamId);
            liveRoom.updatePlayView(streamId, textureView);
            return true;
        }
    }

    @Override
    public boolean updatePlayViewByUid(int uid, TextureView textureView) {
        String streamId = "";

        for (ZegoStreamInfo streamInfo : this.streamList) {
            if (streamInfo.userID != null && streamInfo.userID.equals(String.valueOf(uid))) {
                streamId = streamInfo.streamID;
                break;
            }
        }

        Logger.d("SharkZegoStreamObject", "updatePlayView.streamId=" + streamId + ",uid=" + uid);
        return this.updatePlayView(streamId, textureView);
    }

    @Override
    public CharSequence getStreamInfoText() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SDK: Zego\n");
        if (liveRoom != null) {
            stringBuffer.append("Quality: ").append(this.publishQuality.quality).append("(0(best)-3(worst))\n");
            stringBuffer.append("Video FPS: ").append(this.publishQuality.vnetFps).append("\n");
            stringBuffer.append("Video bitrate: ").append(this.publishQuality.vkbps).append("\n");
            stringBuffer.append("Audio bitrate: ").append(this.publishQuality.akbps).append("\n");
            stringBuffer.append("Pkt lost rate: ").append(this.publishQuality.pktLostRate).append("\n");
            stringBuffer.append("Rtt ms: ").append(this.publishQuality.rtt).append("\n");
            stringBuffer.append("Brand: ").append(Build.BRAND).append("\n");
            stringBuffer.append("Model: ").append(Build.MODEL).append("\n");
            if (this.preview != null) {
                stringBuffer.append("Preview FPS: ").append(this.preview.getFps()).append("\n");
            }
        }

        return stringBuffer;
    }

    @Override
    public Set<Integer> getConferenceUids() {
        return this.userIds;
    }

    @Override
    public void setStreamLogListener(StreamLogListener logListener) {
        this.logListener = logListener;
        if (this.logListener != null && liveRoom != null) {
            if (this.logListener.getPlayQualityMonitorCycle() > 0) {
                Logger.d("SharkZegoStreamObject", "setPlayQualityMonitorCycle=" + this.logListener.getPlayQualityMonitorCycle());
                ZegoLiveRoom.setPlayQualityMonitorCycle(this.logListener.getPlayQualityMonitorCycle());
            }

            if (this.logListener.getPublishQualityMonitorCycle() > 0) {
                Logger.d("SharkZegoStreamObject", "setPublishQualityMonitorCycle=" + this.logListener.getPublishQualityMonitorCycle());
                ZegoLiveRoom.setPublishQualityMonitorCycle(this.logListener.getPublishQualityMonitorCycle());
            }
        }

    }

    /**
     * Sets playback volume to 0 or 100 through the one-argument setPlayVolume and remembers the
     * choice, which playRemoteStream reapplies after starting a stream. With no liveRoom, only the
     * flag changes.
     */
    public void setPlayerMute(boolean mute) {
        this.playerMuted = mute;
        if (mute) {
            if (liveRoom == null) {
                Logger.d("SharkZegoStreamObject", "setPlayerMute.mZegoLiveRoom is null.isPlayerMute=" + this.playerMuted);
            } else {
                Logger.d("SharkZegoStreamObject", "setPlayerMute.0.isPlayerMute=" + this.playerMuted);
                liveRoom.setPlayVolume(0);
            }
        } else if (liveRoom == null) {
            Logger.d("SharkZegoStreamObject", "setPlayerMute.mZegoLiveRoom is null.isPlayerMute=" + this.playerMuted);
        } else {
            Logger.d("SharkZegoStreamObject", "setPlayerMute.100.isPlayerMute=" + this.playerMuted);
            liveRoom.setPlayVolume(100);
        }

    }

    /**
     * Single funnel for log events. It reads the listener once into a local, so onDestroy clearing
     * the field cannot slip in between the check and the call.
     */
    private void reportLog(StreamLogListener.StreamLog logType, ZegoParams zegoParams, int publishStateCode, long usedTime, String streamId, String url, String errCode, StreamLogListener.QualityInfo logInfo) {
        StreamLogListener listener = this.logListener;
        if (listener != null) {
            listener.onStreamEvent(logType, zegoParams, publishStateCode, usedTime, streamId, url, errCode, logInfo);
        }

    }

    /**
     * Needs avConfig from initStream and streamParams from setStreamParams. Applies frame rate,
     * conference bitrate and resolution, points the publish at the CDN URL if one is set, splits
     * any parameters off the stream ID and starts the SDK publish; the result arrives later in
     * onPublishStateUpdate.
     */
    public void startPublishing() {
        if (TextUtils.isEmpty(this.resolveStreamId())) {
            Logger.d("SharkZegoStreamObject", "handlestartStreaming StreamId == null !");
        } else {
            liveRoom.enableTrafficControl(3, true);
            // The mic follows streamInfo.audioState, which setStreamParams sets to 1 and mute
            // changes.
            liveRoom.enableMic(this.streamInfo.audioState == 1);
            this.avConfig.setVideoFPS(this.streamParams.getVideoFPS());
            this.avConfig.setVideoBitrate(this.streamParams.getConferenceVideoBitRate());
            this.avConfig.setVideoEncodeResolution(this.streamParams.getConferenceWidth(), this.streamParams.getConferenceHeight());
            liveRoom.setAVConfig(this.avConfig);
            StringBuilder builder = new StringBuilder();
            builder.append("码率 = ");
            builder.append(this.avConfig.getVideoBitrate());
            builder.append("分辨率 = ");
            builder.append(this.avConfig.getVideoEncodeResolutionWidth());
            builder.append("x");
            builder.append(this.avConfig.getVideoEncodeResolutionHeight());
            builder.append("FPS = ");
            builder.append(this.avConfig.getVideoFPS());
            builder.append(",isConference()=" + this.isConference2());
            String singleStream = this.singleStreamId;
            builder.append("\n\tsingleStreamId=" + singleStream);
            if (this.getStreamParams() == null) {
                builder.append(",cdnUrl=null");
            } else {
                builder.append(",cdnUrl=" + this.getStreamParams().getCdnUrl());
            }

            Logger.d("SharkZegoStreamObject", builder.toString());
            String streamId = singleStream;
            String url = this.getStreamParams().getCdnUrl();
            // With a CDN URL, the SDK is given that URL as a custom publish target and the URL is
            // kept for log events. An empty URL leaves publishUrl unchanged.
            if (!TextUtils.isEmpty(url)) {
                this.publishUrl = url;
                Logger.d("SharkZegoStreamObject", "setPublishConfig：" + url);
                Map<String, Object> config = new HashMap<>();
                config.put("publishCustomTarget", url);
                liveRoom.setPublishConfig(config);
            }

            // Splits an ID that carries parameters. Example: 'live42?token=ab' publishes as stream
            // 'live42' with params 'token=ab'; an ID without '?' passes null params.
            String[] parts = streamId.split("\\?");
            String param;
            if (parts.length > 1) {
                param = parts[1];
                Logger.d("SharkZegoStreamObject", "startPublishing2=" + parts[0] + ",params=" + parts[1]);
            } else {
                Logger.d("SharkZegoStreamObject", "startPublishing2=" + parts[0]);
                param = null;
            }

            // The extra info sent here is the current streamInfo JSON, so the stream carries the
            // media state and FLV URL from its start.
            boolean startPublishing = liveRoom.startPublishing2(parts[0], "", 2, this.generateStreamExtraInfo(), param, 0);
            Logger.d("SharkZegoStreamObject", "startPublishing returns " + startPublishing);
            // Timestamp taken after the call; onPublishStateUpdate reads it to compute the publish
            // duration.
            this.publishStartTime = System.currentTimeMillis();
            this.reportLog(StreamLogListener.StreamLog.PUBLISH_START, this.zegoParams, this.getPublishStateCode(), 0L, streamId, this.publishUrl, null, null);
        }

    }

    /**
     * Logs PUBLISH_END before stopping, with the resolved stream ID. It runs even when nothing was
     * publishing, always clears publishing, and tells streamCallback when one is set.
     */
    public void stopPublishing() {
        this.reportLog(StreamLogListener.StreamLog.PUBLISH_END, this.zegoParams, this.getPublishStateCode(), 0L, this.resolveStreamId(), this.publishUrl, null, null);
        Logger.d("SharkZegoStreamObject", "Zego : stop publishing(" + this.resolveStreamId() + ")");
        liveRoom.stopPublishing();
        this.publishing = false;
        if (this.streamCallback != null) {
            this.streamCallback.onPublishStop();
        }
    }

    /**
     * Ignores empty IDs. Stops SDK playback and marks the record as not playing, but leaves the
     * streamList and streamMap entries in place; removing them is the caller's job.
     */
    public void stopPlayStream(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            Logger.d("SharkZegoStreamObject", "Zego: stop play stream(" + streamId + ")");
            liveRoom.stopPlayingStream(streamId);
            if (this.streamMap.containsKey(streamId)) {
                this.streamMap.get(streamId).playing = false;
            }

            this.reportLog(StreamLogListener.StreamLog.PLAY_END, this.zegoParams, this.getPublishStateCode(), 0L, streamId, null, null, null);
        }
    }

    /**
     * An end-join-live command stops this client's publishing but keeps the room login, then
     * notifies the conference listener.
     */
    public void handleEndJoinLive(String fromUserID, String fromUserName, String roomID) {
        Logger.d("SharkZegoStreamObject", "handleEndJoinLiveCommand, from userId=" + fromUserID + ", from userName=" + fromUserName + ",oomId=" + roomID);
        this.stopPublishing();
        if (this.conferenceListener != null) {
            this.conferenceListener.onEndJoinLive();
        }

    }

    /**
     * Answers each request immediately with result 0, without consulting any listener.
     */
    private void handleJoinLiveRequest2(int seq, String fromUserID, String fromUserName, String roomID) {
        Logger.d("SharkZegoStreamObject", "handleJoinLiveRequest() called with: seq = [" + seq + "], fromUserID = [" + fromUserID + "], fromUserName = [" + fromUserName + "], roomID = [" + roomID + "]");
        liveRoom.respondJoinLiveReq(seq, 0);
    }

    /**
     * Bumps the failure count, clears publishing and reports to streamCallback. It then calls
     * publishResultCallback when getPublishStateCode returns 4, and the publish listener
     * otherwise.
     */
    private void handlePublishFailed(int stateCode, String streamId) {
        this.streamFailTimes++;
        this.publishing = false;
        if (this.streamCallback != null) {
            this.streamCallback.onStreamError(new IllegalStateException("publish failed: " + stateCode));
        }
        if (stateCode <= 10 && stateCode >= 0) {
            Logger.d("SharkZegoStreamObject", "Zego publish failed: streamID=" + streamId + ",stateCode=" + stateCode + ",streamFailTimes=" + this.streamFailTimes + "," + PUBLISH_ERROR_MESSAGES[stateCode]);
        } else {
            Logger.d("SharkZegoStreamObject", "Zego publish failed: streamID=" + streamId + ",stateCode=" + stateCode + ",streamFailTimes=" + this.streamFailTimes);
        }

        if (this.getPublishStateCode() == 4) {
            if (this.publishResultCallback != null) {
                this.publishResultCallback.onError();
            }
        } else if (this.getPublishListener() != null) {
            this.getPublishListener().onPublishFailed();
        }
    }

    /**
     * Resets the failure count, marks publishing, sends the current extra info, restarts any
     * listed stream whose ID equals the published one, and for an anchor in conference tells
     * publishResultCallback.
     */
    private void handlePublishSuccess(String streamId, HashMap<String, Object> hashMap) {
        Logger.d("SharkZegoStreamObject", "Zego publish successfully\n\tinfo=" + hashMap);
        this.streamFailTimes = 0;
        this.publishing = true;
        if (this.streamCallback != null) {
            this.streamCallback.onPublishStart();
        }
        liveRoom.updateStreamExtraInfo(this.generateStreamExtraInfo());

        for (ZegoStreamInfo info : this.streamList) {
            if (!info.streamID.equals(streamId)) {
                continue;
            }

            // Stops before starting again, the same pairing the play-failure retry in
            // onPlayStateUpdate uses.
            this.stopPlayStream(info.streamID);
            Logger.d("SharkZegoStreamObject", info.userName + ": added stream(" + info.streamID + ")");
            String url = null;

            try {
                url = new Gson().fromJson(info.extraInfo, StreamInfoModel.class).httpFlvPlayUrl;
            } catch (Exception e) {
                Logger.e(e);
            }

            Logger.d("SharkZegoStreamObject", "handlePublishSucc.开始播放流" + info.streamID + ",url=" + url);
            this.startPlayStream(info.userID, info.streamID, url, info);
        }

        if (this.anchor && this.isConference2()) {
            if (this.publishResultCallback != null) {
                this.publishResultCallback.onSuccess();
            }
        }
    }

    /**
     * Accepts new room streams. In PK mode, any user other than pkUid is kicked out instead of
     * added, and accepted uids join userIds. The own stream is skipped; every other accepted
     * stream reports its media state to the chat listener, is listed (or stopped if already
     * listed) and is then started.
     */
    private void handleStreamAdded(@NonNull ZegoStreamInfo[] zegoStreamInfos, String roomId) {
        if (this.destroyed) {
            return;
        }

        List<ZegoStreamInfo> addedList = new ArrayList<>();

        for (ZegoStreamInfo info : zegoStreamInfos) {
            try {
                Integer uid = Integer.valueOf(info.userID);
                // Example: in PK mode with pkUid 7, streams from uids 7 and 9 arrive; uid 9 is
                // removed through kickOutUserFromConference and only uid 7 is kept.
                if (this.pk && uid.intValue() != this.pkUid) {
                    this.kickOutUserFromConference(uid);
                } else {
                    this.userIds.add(uid);
                    addedList.add(info);
                }
            } catch (Exception e) {
                // streams with a non-numeric user id are skipped
            }
        }

        if (addedList.size() > 0) {
            Gson gson = new Gson();

            for (ZegoStreamInfo info : addedList) {
                // The stream this client publishes is not played back, although its uid was still
                // added to userIds above.
                if (info.streamID.equals(this.singleStreamId)) {
                    continue;
                }

                String url = null;

                try {
                    if (!TextUtils.isEmpty(info.extraInfo)) {
                        StreamInfoModel infoModel = gson.fromJson(info.extraInfo, StreamInfoModel.class);
                        url = infoModel.httpFlvPlayUrl;
                        if (this.chatListener != null) {
                            this.chatListener.onUserMediaStateChanged(Integer.parseInt(info.userID), infoModel.videoState == 1, infoModel.audioState == 1);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }

                // needsPlayRetry is true when the ID is already listed. In that case the old
                // playback is stopped and restarted below without a second list entry; otherwise
                // the stream is listed with a not-playing record first.
                if (!this.needsPlayRetry(info)) {
                    Logger.d("SharkZegoStreamObject", "mListStreamOfRoom: 添加流" + info.streamID);
                    this.streamList.add(info);
                    this.streamMap.put(info.streamID, new PlayStreamRecord(false, info.streamID, info.userID, url, info));
                } else {
                    this.stopPlayStream(info.streamID);
                }

                Logger.d("SharkZegoStreamObject", info.userName + ": added stream(" + info.streamID + ")");
                Logger.d("SharkZegoStreamObject", "handleStreamAdded.开始播放流" + info.streamID + ",url=" + url);
                this.startPlayStream(info.userID, info.streamID, url, info);
            }
        }
    }

    /**
     * Removes the uids, reports each leave, drops the first listed entry with the same ID and
     * stops its playback. It returns false in every case, and streamMap entries are kept, only
     * marked as not playing.
     */
    private boolean handleStreamDeleted(@NonNull ZegoStreamInfo[] zegoStreamInfos, String roomId) {
        for (ZegoStreamInfo info : zegoStreamInfos) {
            Logger.d("SharkZegoStreamObject", "handleStreamDeleted.uid=" + info.userID + ",streamID=" + info.streamID + ",extraInfo=" + info.extraInfo);

            try {
                this.userIds.remove(Integer.valueOf(info.userID));
            } catch (Exception e) {
                // streams with a non-numeric user id are not in the uid set
            }
        }

        if (zegoStreamInfos.length > 0) {
            for (ZegoStreamInfo info : zegoStreamInfos) {
                Logger.d("SharkZegoStreamObject", info.userName + ": deleted stream(" + info.streamID + ")");
                this.handleUserLeave(info);

                for (ZegoStreamInfo item : this.streamList) {
                    if (info.streamID.equals(item.streamID)) {
                        // The break right after the removal ends the iteration before the iterator
                        // is used again, so no ConcurrentModificationException arises.
                        this.streamList.remove(item);
                        break;
                    }
                }

                this.stopPlayStream(info.streamID);
            }
        }

        return false;
    }

    @Override
    public void initStream() {
        Logger.i("zegoRoom.version=" + ZegoLiveRoom.version() + ",version2=" + ZegoLiveRoom.version2());
        this.initZegoSdk(this.streamParams);
        this.volumeTimer = new Timer("ZegoVolumeDetectTimer");
        this.volumeTimer.schedule(this.volumeTask, 0L, 1000L);
        FpsCounter.getInstance().reset();
    }

    /**
     * User ID and name come from the uid; for example, uid 42 gives ID '42' and name 'user_42'. A
     * capture factory bound to this object is registered, so video is fed from onTextureProcessed;
     * then the shared room is created and every callback is attached, including this object for
     * recorded audio.
     */
    private void initZegoSdk(StreamParamsModel streamParams) {
        Logger.d("SharkZegoStreamObject", "initZegoSDK streamParams=" + streamParams);
        ZegoLiveRoom.setUser("" + streamParams.getUid(), "user_" + streamParams.getUid());
        boolean success = ZegoExternalVideoCapture.setVideoCaptureFactory(new ZegoCaptureFactory(this), 0);
        if (!success) {
            Logger.d("SharkZegoStreamObject", "setVideoCaptureFactory failed");
        }

        liveRoom = ZegoSdkHelper.createLiveRoom(this, streamParams.getAudioSampleRate());
        // avConfig is first built here; startPublishing later overwrites its frame rate, bitrate
        // and resolution.
        this.avConfig = new ZegoAvConfig(3);
        liveRoom.enableRateControl(streamParams.isUseDymanicBitrate());
        liveRoom.setZegoRoomCallback(this.roomCallback);
        liveRoom.setZegoLivePublisherCallback(this.publisherCallback);
        liveRoom.setZegoLivePlayerCallback(this.playerCallback);
        liveRoom.setZegoLivePublisherExCallback(this.publisherExCallback);
        liveRoom.setZegoAudioRecordCallback(this);
        Logger.d("SharkZegoStreamObject", "isHardwareEncode=" + streamParams.isHardwareEncode());
        ZegoLiveRoom.requireHardwareEncoder(streamParams.isHardwareEncode());
    }

    @Override
    public boolean isStreaming() {
        return this.publishing;
    }

    /**
     * Prefers singleStreamId and falls back to the stream ID in zegoParams, so zegoParams must be
     * set whenever singleStreamId is empty.
     */
    private String resolveStreamId() {
        if (!TextUtils.isEmpty(this.singleStreamId)) {
            return this.singleStreamId;
        }

        return this.zegoParams.getStreamId();
    }

    /**
     * Serializes streamInfo with Gson. The extra-info handlers parse the same JSON shape back into
     * StreamInfoModel for other users' streams.
     */
    public String generateStreamExtraInfo() {
        String extraInfo = new Gson().toJson(this.streamInfo);
        Logger.d("SharkZegoStreamObject", "generateStreamExtraInfo " + extraInfo);
        return extraInfo;
    }

    /**
     * A listed user is removed locally first, and only if zegoParams is set. handleStreamDeleted
     * then reports the leave; without zegoParams it is reported here directly. endJoinLive
     * is always sent, even for unlisted uids.
     */
    @Override
    public void kickOutUserFromConference(final int uid) {
        Logger.d("SharkZegoStreamObject", "kickOutUserFromConference.uid=" + uid);
        ZegoStreamInfo target = null;

        for (ZegoStreamInfo streamInfo : this.streamList) {
            if (("" + uid).equals(streamInfo.userID)) {
                target = streamInfo;
                break;
            }
        }

        if (target != null) {
            Logger.d("SharkZegoStreamObject", "从列表里直接踢出.uid=" + uid);
            ZegoStreamInfo[] streamInfos = new ZegoStreamInfo[]{target};
            if (this.zegoParams != null) {
                this.handleStreamDeleted(streamInfos, String.valueOf(this.zegoParams.getRoomId()));
            } else {
                Logger.d("SharkZegoStreamObject", "出错了，踢出" + uid);
            }

            if (this.zegoParams == null && this.conferenceListener != null) {
                this.conferenceListener.onUserLeave(uid);
            }
        }

        Logger.d("SharkZegoStreamObject", "Zego：开始踢出.uid=" + uid);
        liveRoom.endJoinLive("" + uid, new IZegoEndJoinLiveCallback() {
            @Override
            public void onEndJoinLive(int i, String s) {
                Logger.d("SharkZegoStreamObject", "Zego：踢出成功.i=" + i + ",s=" + s);
            }
        });
    }

    /**
     * A non-numeric user ID is logged, and no leave is reported for it.
     */
    private void handleUserLeave(ZegoStreamInfo streamInfoItem) {
        if (this.conferenceListener != null) {
            try {
                Logger.d("SharkZegoStreamObject", "onUserLeave.uid=" + streamInfoItem.userID);
                int uid = Integer.parseInt(streamInfoItem.userID);
                this.conferenceListener.onUserLeave(uid);
            } catch (Exception e) {
                Logger.d("SharkZegoStreamObject", "解析uid失败");
            }
        }

    }

    @Override
    public boolean stopConference() {
        Logger.d("SharkZegoStreamObject", "stopConference.isAnchor=" + this.anchor);
        this.conferenceRunning = false;
        this.stopPublishing();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("SharkZegoStreamObject", "onDestroy");

        for (ZegoStreamInfo streamInfo : this.streamList) {
            Logger.d("SharkZegoStreamObject", "stopPlay " + streamInfo.streamID);
            this.stopPlayStream(streamInfo.streamID);
        }

        this.streamList.clear();
        this.streamMap.clear();
        this.stopStream();
        Logger.d("SharkZegoStreamObject", "mZegoLiveRoom.logoutRoom()");
        liveRoom.logoutRoom();
        // Cancelling the Timer also ends the volume task, so no sound levels are reported after
        // destroy.
        if (this.volumeTimer != null) {
            this.volumeTimer.cancel();
        }

        this.logListener = null;
        this.playStartTimes.clear();
    }

    public void releaseRoomIfNotAnchor() {
        // Only non-anchors ask the conference listener to release.
        if (!this.anchor && this.conferenceListener != null) {
            this.conferenceListener.onRelease();
        }

    }

    /**
     * Called after a successful login with the room's current streams; null is treated as an empty
     * array.
     */
    private void initZegoStreams(ZegoStreamInfo[] zegoStreamInfos) {
        Logger.d("SharkZegoStreamObject", "initZegoStreams zegoParams " + this.zegoParams);
        ZegoStreamInfo[] streamInfos = zegoStreamInfos;
        if (zegoStreamInfos == null) {
            streamInfos = new ZegoStreamInfo[0];
        }

        boolean isPlayFromRoom;
        // Needs zegoParams to be set; with null params the flag is false and the list is kept.
        if (this.zegoParams != null && this.zegoParams.isPlayFromRoom()) {
            isPlayFromRoom = true;
        } else {
            isPlayFromRoom = false;
        }

        Logger.d("SharkZegoStreamObject", "initZegoStreams zegoStreamInfo.size=" + streamInfos.length + ",isPlayFromRoom=" + isPlayFromRoom + "\n\tmListStreamOfRoom.size=" + this.streamList.size() + ",currentStreamInfo=[" + this.streamInfo.videoState + "," + this.streamInfo.audioState + "]，isPK=" + this.pk + ",isAnchor=" + this.anchor);
        int count;
        // Play-from-room mode replaces the list: every tracked stream is treated as deleted, then
        // the room's streams are added and played. Example: tracked A and B with room streams A
        // and C leave A and C playing, with A restarted and B stopped.
        if (isPlayFromRoom) {
            count = this.streamList.size();
            this.handleStreamDeleted(this.streamList.toArray(new ZegoStreamInfo[count]), String.valueOf(this.zegoParams.getRoomId()));
            if (streamInfos.length > 0) {
                this.handleStreamAdded(streamInfos, String.valueOf(this.zegoParams.getRoomId()));
            }
        } else {
            // Otherwise no streams are added or removed. Each tracked stream whose userID matches
            // an incoming one takes the new extra info when it differs, and the chat listener gets
            // the new media state.
            Logger.d("SharkZegoStreamObject", "isPlayFromRoom == false 跳过流列表初始化");
            count = streamInfos.length;

            for (int index = 0; index < count; ++index) {
                ZegoStreamInfo updateInfo = streamInfos[index];

                for (ZegoStreamInfo item : this.streamList) {
                    if (TextUtils.equals(updateInfo.userID, item.userID) && !TextUtils.equals(updateInfo.extraInfo, item.extraInfo)) {
                        Logger.d("SharkZegoStreamObject", "initZegoStreams.new.uid=" + updateInfo.userID + ",extraInfo" + updateInfo.extraInfo + ",streamID=" + updateInfo.streamID + "\n\t\told.extraInfo=" + item.extraInfo + ",oldStreamID=" + item.streamID);
                        item.extraInfo = updateInfo.extraInfo;

                        try {
                            if (!TextUtils.isEmpty(updateInfo.extraInfo)) {
                                Gson gson = new Gson();
                                StreamInfoModel infoModel = gson.fromJson(updateInfo.extraInfo, StreamInfoModel.class);
                                if (infoModel != null && this.chatListener != null) {
                                    this.chatListener.onUserMediaStateChanged(Integer.parseInt(updateInfo.userID), infoModel.videoState == 1, infoModel.audioState == 1);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        }

    }

    /**
     * True when a stream with the same ID is already listed. handleStreamAdded uses it to restart
     * a stream instead of adding it.
     */
    private boolean needsPlayRetry(ZegoStreamInfo info) {
        return this.containsStream(info, this.streamList);
    }

    /**
     * Empty IDs are ignored, and the runnable runs at once on the calling thread. An FLV URL,
     * optionally rewritten by converter, is passed only when it is non-empty and the client
     * neither publishes nor is anchor; otherwise the SDK plays the stream by ID alone.
     */
    private void startPlayStream(String userId, String streamId, String url, final ZegoStreamInfo info) {
        if (!TextUtils.isEmpty(streamId)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    String callUrl = url;
                    if (ZegoStreamObject.this.converter != null) {
                        callUrl = ZegoStreamObject.this.converter.convert(url);
                    }

                    ZegoStreamExtraPlayInfo playInfo = null;
                    if (!TextUtils.isEmpty(callUrl) && !ZegoStreamObject.this.publishing && !ZegoStreamObject.this.anchor) {
                        playInfo = new ZegoStreamExtraPlayInfo();
                        playInfo.params = "";
                        playInfo.flvUrls = new String[]{callUrl};
                    }

                    Logger.d("SharkZegoStreamObject", "start play url=" + url + ", convertUrl=" + callUrl + ", isPublishing=" + ZegoStreamObject.this.publishing + ",isAnchor=" + ZegoStreamObject.this.anchor + ",playInfo=" + playInfo);
                    boolean started = ZegoStreamObject.liveRoom.startPlayingStream(streamId, null, playInfo);
                    // Streams missing from streamMap still play; only recorded streams get their
                    // playing flag set.
                    if (ZegoStreamObject.this.streamMap.containsKey(streamId)) {
                        ZegoStreamObject.this.streamMap.get(streamId).playing = true;
                    }

                    // Recorded after the call for onPlayStateUpdate's duration; a later start
                    // overwrites a still-pending earlier time.
                    ZegoStreamObject.this.playStartTimes.put(streamId, System.currentTimeMillis());
                    String logUrl;
                    if (playInfo == null) {
                        logUrl = "ZEGO";
                    } else {
                        logUrl = callUrl;
                    }

                    ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PLAY_START, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), 0L, streamId, logUrl, String.valueOf(started), null);
                    Logger.d("SharkZegoStreamObject", "start play userID=" + userId + ",streamID=" + streamId + ",returns=" + started);
                    ZegoStreamObject.liveRoom.setViewMode(1, streamId);
                }
            };
            task.run();
        }
    }

    @Override
    public boolean isConference() {
        return this.isConference2();
    }

    /**
     * Returns the fixed code 0, which is passed to every reportLog call and checked in
     * handlePublishFailed.
     */
    public int getPublishStateCode() {
        return 0;
    }

    @Override
    public StreamDetail getStreamDetail() {
        StreamDetail detail = new StreamDetail();
        detail.cdnUrl = this.streamParams.getCdnUrl();
        if (this.liveTools != null) {
            detail.deviceInfo = this.liveTools.deviceInfo;
        }

        return detail;
    }

    @Override
    public void startConferencePublish() {
        Logger.d("SharkZegoStreamObject", "startConferencePublish.isLoggedIn=" + this.loggedIn + ",isPK=" + this.pk);
        if (!this.loggedIn) {
            if (this.pk) {
                this.joinConference(this.pkParams, false);
            } else {
                this.enterConference(this.zegoParams);
            }
        } else {
            this.stopPublishing();
            this.startPublishing();
        }

    }

    @Override
    public void stopStream() {
        this.stopPublishing();
    }

    @Override
    public void onAudioFrame(byte[] bytes, int channelMode, int channelCount) {
    }

    @Override
    public void setAudioMixerListener(AudioMixerListener processListener) {
        Logger.d("SharkZegoStreamObject", "setAudioMixerListener=" + processListener);
    }

    @Override
    public void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int type) {
        int len = 0;
        if (data != null) {
            len = data.length;
        }

        this.onAudioRecordData(data, len);
        if (System.currentTimeMillis() - this.audioLogTime > (long) logTimeSpan || audioLogCount > 0) {
            this.audioLogTime = System.currentTimeMillis();
            --audioLogCount;
            Logger.d("SharkZegoStreamObject", "onAudioRecordCallback \n\tsampleRate=" + sampleRate + ",channelCount=" + channelCount + ",bitDepth=" + bitDepth + ",type=" + type + ",byteLen=" + len + ",count=" + audioLogCount);
        }

    }

    @Override
    public void startAudioMixer(String url) {
        Logger.d("SharkZegoStreamObject", "startAudioMixer." + url);
    }

    @Override
    public void onTextureProcessed(int texId, float[] mvpMat, int width, int height) {
        // Called with each processed preview texture. Logs under the span-or-count rule, then,
        // unless the capture client was stopped, hands the texture to the client with the current
        // time as its timestamp.
        boolean log = System.currentTimeMillis() - this.textureLogTime > (long) logTimeSpan || textureLogCount > 0;
        if (log) {
            --textureLogCount;
            this.textureLogTime = System.currentTimeMillis();
            Logger.d("SharkZegoStreamObject", "onTextureProcessed." + textureLogTime + ".start\n\ttexId=" + texId + ",width=" + width + ",height=" + height + ",isClientStopped=" + this.clientStopped + ",mClient=" + this.captureClient + ",fps=" + FpsCounter.getInstance().getFps());
        }

        // clientStopped is read outside the lock as a quick exit. The null check inside the lock
        // is what keeps a destroyed client from receiving a frame, because stopAndDeAllocate
        // destroys and clears it under the same monitor.
        if (!this.clientStopped) {
            DebugTrace.mark(31);
            synchronized (this) {
                DebugTrace.mark(32);
                if (this.captureClient != null) {
                    if (log) {
                        Logger.d("SharkZegoStreamObject", "onTextureProcessed." + textureLogTime + ".mClient.onTextureCaptured.start." + textureLogCount);
                    }

                    DebugTrace.mark(33);
                    this.captureClient.onTextureCaptured(texId, width, height, System.currentTimeMillis());
                    DebugTrace.mark(34);
                }
            }

            if (log) {
                Logger.d("SharkZegoStreamObject", "onTextureProcessed." + textureLogTime + ".end");
                DebugTrace.flush();
            }

        }
    }

    @Override
    public int getAudioBitrate() {
        // Truncates the last reported kbps to an int; for example, 63.8 gives 63.
        return (int) this.publishQuality.akbps;
    }

    @Override
    public int getVideoBitrate() {
        return (int) this.publishQuality.vkbps;
    }

    @Override
    public void setPlayVolume(int volume) {
        Logger.d("SharkZegoStreamObject", "setPlayVolume." + volume);
        liveRoom.setPlayVolume(volume);
    }

    @Override
    public void setPlayVolume(int volume, String streamId) {
        Logger.d("SharkZegoStreamObject", "setPlayVolume." + volume + ",streamId=" + streamId);
        liveRoom.setPlayVolume(volume, streamId);
    }

    @Override
    public void enableAudioCallback(boolean is) {
        // Starts or stops the audio callback through ZegoSdkHelper and logs its result.
        Logger.d("SharkZegoStreamObject", "enableAudioCallback=" + is + ",result=" + (is ? ZegoSdkHelper.startAudioCallback() : ZegoSdkHelper.stopAudioCallback()));
    }

    @Override
    public void mute(boolean audioState) {
        super.mute(audioState);
        Logger.d("SharkZegoStreamObject", "mute()=" + audioState);
        liveRoom.enableMic(audioState);
        this.streamInfo.audioState = audioState ? 1 : 0;
        liveRoom.updateStreamExtraInfo(this.generateStreamExtraInfo());
        if (this.chatListener != null) {
            this.chatListener.onUserMediaStateChanged((int) this.getStreamParams().getUid(), this.streamInfo.videoState == 1, audioState);
        }
    }

    @Override
    public void setStreamParams(StreamParamsModel model) {
        super.setStreamParams(model);
        Logger.d("SharkZegoStreamObject", "setStreamParams=" + model);
        this.streamInfo.audioState = 1;
        this.streamInfo.videoState = 0;
    }

    @Override
    public void setVideoProcessor(VideoProcessor processor) {
        super.setVideoProcessor(processor);
        Logger.d("SharkZegoStreamObject", "setVideoProcessor." + processor);
        if (processor != null) {
            this.preview.setTextureListener(this);
            this.streamInfo.videoState = 1;
            liveRoom.updateStreamExtraInfo(this.generateStreamExtraInfo());
            if (this.chatListener != null) {
                this.chatListener.onUserMediaStateChanged((int) this.getStreamParams().getUid(), true, this.streamInfo.audioState == 1);
            }

            liveRoom.enableCamera(true);
        } else {
            this.streamInfo.videoState = 0;
            liveRoom.updateStreamExtraInfo(this.generateStreamExtraInfo());
            if (this.chatListener != null) {
                this.chatListener.onUserMediaStateChanged((int) this.getStreamParams().getUid(), false, this.streamInfo.audioState == 1);
            }

            liveRoom.enableCamera(false);
        }
    }

    @Override
    public View playRemoteStream(int uid, String streamId, String url) {
        Logger.d("SharkZegoStreamObject", "playRemoteStream.streamId=" + streamId + "\n\tstreamUrl=" + url + "\n\tisStreamAdded=" + this.hasStream(streamId));
        if (!this.hasStream(streamId)) {
            final ZegoStreamInfo info = new ZegoStreamInfo();
            info.streamID = streamId;
            info.userID = String.valueOf(uid);
            this.streamList.add(info);
            this.streamMap.put(streamId, new PlayStreamRecord(false, streamId, info.userID, url, info));
            String callUrl = url;
            if (this.converter != null) {
                callUrl = this.converter.convert(url);
            }

            Logger.d("SharkZegoStreamObject", "start play url=" + url + ",convertUrl=" + callUrl + "，isPublishing=" + this.publishing);
            final ZegoStreamExtraPlayInfo playInfo = new ZegoStreamExtraPlayInfo();
            playInfo.params = "";
            // Unlike startPlayStream, the FLV URL is passed whatever the client's role.
            playInfo.flvUrls = new String[]{callUrl};
            this.conferenceListener.onRemoteUserJoin(uid, null);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    boolean started = ZegoStreamObject.liveRoom.startPlayingStream(streamId, null, playInfo);
                    ZegoStreamObject.this.playStartTimes.put(streamId, System.currentTimeMillis());
                    String logUrl;
                    if (playInfo == null) {
                        logUrl = "ZEGO";
                    } else {
                        logUrl = playInfo.flvUrls[0];
                    }

                    ZegoStreamObject.this.reportLog(StreamLogListener.StreamLog.PLAY_START, ZegoStreamObject.this.zegoParams, ZegoStreamObject.this.getPublishStateCode(), 0L, streamId, logUrl, String.valueOf(started), null);
                    // The player mute chosen through setPlayerMute is reapplied after each start.
                    if (ZegoStreamObject.this.playerMuted) {
                        ZegoStreamObject.liveRoom.setPlayVolume(0);
                    } else {
                        ZegoStreamObject.liveRoom.setPlayVolume(100);
                    }

                    Logger.d("SharkZegoStreamObject", "playRemoteStream.start.isPlayerMute=" + ZegoStreamObject.this.playerMuted + " streamId=" + streamId + "\n\tstreamUrl=" + url + "\n\treturns=" + started);
                }
            };
            task.run();
        } else {
            Logger.d("SharkZegoStreamObject", "updatePlayView " + url);
            liveRoom.updatePlayView(streamId, null);
        }

        return null;
    }

    @Override
    public void stopAudioMixer() {
    }

    /**
     * External capture device created by ZegoCaptureFactory. It holds the stream object weakly, so
     * it does not keep that object alive. Frames are not captured here but pushed through the
     * stored client from onTextureProcessed.
     */
    public static class ZegoCaptureDevice extends ZegoVideoCaptureDevice {
        private WeakReference<ZegoStreamObject> streamRef;

        private ZegoCaptureDevice(ZegoStreamObject zegoStreamObject) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice() called with: zegoStreamObject=" + zegoStreamObject);
            this.streamRef = new WeakReference<>(zegoStreamObject);
        }

        @Override
        public void allocateAndStart(Client client) {
            ZegoStreamObject zegoStreamObject = this.streamRef.get();
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.allocateAndStart() called with: client = [" + client + "],zegoStreamObject=" + zegoStreamObject);
            if (zegoStreamObject != null) {
                zegoStreamObject.clientStopped = false;
                zegoStreamObject.captureClient = client;
                zegoStreamObject.setLogStreamCount(10, "allocateAndStart");
            }

        }

        @Override
        public void stopAndDeAllocate() {
            ZegoStreamObject zegoStreamObject = this.streamRef.get();
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.stopAndDeAllocate() called,zegoStreamObject=" + zegoStreamObject);
            if (zegoStreamObject != null) {
                synchronized (zegoStreamObject) {
                    zegoStreamObject.clientStopped = true;
                    zegoStreamObject.setLogStreamCount(0, "stopAndDeAllocate");
                    if (zegoStreamObject.captureClient != null) {
                        zegoStreamObject.captureClient.destroy();
                        zegoStreamObject.captureClient = null;
                    }
                }
            }

        }

        @Override
        public int startPreview() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.startPreview.");
            return 0;
        }

        @Override
        public int startCapture() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.startCapture.");
            return 0;
        }

        @Override
        public int stopPreview() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.stopPreview.");
            return 0;
        }

        @Override
        public int stopCapture() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.stopCapture.");
            return 0;
        }

        @Override
        public int enableTorch(boolean enable) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.enableTorch." + enable);
            return 0;
        }

        @Override
        public int takeSnapshot() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.takeSnapshot.");
            return 0;
        }

        @Override
        public int setFrameRate(int frameRate) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setFrameRate." + frameRate);
            return 0;
        }

        @Override
        public int setResolution(int width, int height) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setResolution." + width + "," + height);
            return 0;
        }

        @Override
        public int setCaptureRotation(int rotation) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setCaptureRotation." + rotation);
            return 0;
        }

        @Override
        public int setView(View view) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setView." + view);
            return 0;
        }

        @Override
        public int setViewMode(int viewMode) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setViewMode." + viewMode);
            return 0;
        }

        @Override
        public int setViewRotation(int rotation) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setViewRotation." + rotation);
            return 0;
        }

        @Override
        public int supportBufferType() {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.supportBufferType.");
            return 8;
        }

        @Override
        public int setFrontCam(int frontCam) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setFrontCam." + frontCam);
            return 0;
        }

        @Override
        public int setPowerlineFreq(int freq) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureDevice.setPowerlineFreq." + freq);
            return 0;
        }
    }

    /**
     * Registered in initZegoSdk. Each create call builds a new device bound to the same stream
     * object, and destroy only logs.
     */
    public static class ZegoCaptureFactory extends ZegoVideoCaptureFactory {
        public WeakReference<ZegoStreamObject> streamRef;

        public ZegoCaptureFactory(ZegoStreamObject zegoStreamObject) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureFactory() called with: zegoStreamObject=" + zegoStreamObject);
            this.streamRef = new WeakReference<>(zegoStreamObject);
        }

        @Override
        public ZegoVideoCaptureDevice create(String deviceName) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureFactory.create() called with: s = [" + deviceName + "]," + String.valueOf(this.streamRef.get()));
            return new ZegoStreamObject.ZegoCaptureDevice(this.streamRef.get());
        }

        @Override
        public void destroy(ZegoVideoCaptureDevice captureDevice) {
            Logger.d("SharkZegoStreamObject", "VideoCaptureFactory.destroy." + captureDevice);
        }
    }
}
