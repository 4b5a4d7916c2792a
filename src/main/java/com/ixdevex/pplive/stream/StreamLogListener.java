package com.ixdevex.pplive.stream;

import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/**
 * Receives the stream life-cycle events (login, publish, play) with their quality samples, and
 * says how often the SDK should sample quality.
 */
public interface StreamLogListener {
    enum StreamLog {
        LOGIN_START, LOGIN_SUCCESS, LOGIN_FAIL,
        PUBLISH_START, PUBLISH_SUCCESS, PUBLISH_FAIL, PUBLISH_ING, PUBLISH_END,
        PLAY_START, PLAY_SUCCESS, PLAY_FAIL, PLAY_FIRST_FRAME, PLAY_ING, PLAY_END
    }

    /** The quality sample of a publish or play event. */
    class StreamQuality {
        public ZegoPlayStreamQuality playQuality;
        public ZegoPublishStreamQuality publishQuality;
    }

    class QualityInfo extends StreamQuality {
    }

    /** A play sample from a player other than the SDK. */
    class StreamLogData extends StreamQuality {
        public ZegoPlayStreamQuality getQuality() {
            return playQuality;
        }

        public void setQuality(ZegoPlayStreamQuality quality) {
            playQuality = quality;
        }
    }

    /** Play statistics of a player: its pull type and one entry per pulled stream (by uid). */
    class StreamLogModel {
        public int pull_stream_type;
        public HashMap<Long, Object> pullStreamModelList = new HashMap<>();
    }

    void onStreamEvent(StreamLog state, ZegoParams params, int level, long time, String streamId,
                       String streamUrl, String message, StreamQuality quality);

    /** Seconds between play quality samples (0: the SDK default). */
    default int getPlayQualityMonitorCycle() {
        return getPlayInterval();
    }

    default int getPublishQualityMonitorCycle() {
        return getPublishInterval();
    }

    /** How often the engine reports play / publish quality, in seconds (0: the SDK default). */
    default int getPlayInterval() {
        return 0;
    }

    default int getPublishInterval() {
        return 0;
    }
}
