// Stand-in for the Zego stream SDK (not rebuilt here): IZegoAudioRecordCallback2.
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int sampleRate, int numberOfChannels, int bitDepth, int type);
}
