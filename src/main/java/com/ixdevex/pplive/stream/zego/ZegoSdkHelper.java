package com.ixdevex.pplive.stream.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;

/**
 * Makes the Zego room of a stream object and switches its recorded-audio callback on and off.
 */
class ZegoSdkHelper {
    private static ZegoLiveRoom room;
    private static IZegoAudioRecordCallback2 recorder;
    static int audioSampleRate;

    static ZegoLiveRoom createLiveRoom(IZegoAudioRecordCallback2 owner, int sampleRate) {
        room = new ZegoLiveRoom();
        recorder = owner;
        audioSampleRate = sampleRate;
        return room;
    }

    /** Recorded audio goes to the stream object; false when there is no room yet. */
    static boolean startAudioCallback() {
        if (room == null) return false;
        room.setZegoAudioRecordCallback(recorder);
        return true;
    }

    static boolean stopAudioCallback() {
        if (room == null) return false;
        room.setZegoAudioRecordCallback(null);
        return true;
    }
}
