package com.ixdevex.pplive.stream;

/**
 * Receives the recorded audio of the stream (for effects or speech recognition).
 */
public interface AudioProcessor {
    interface AudioFrameListener {
        void onAudioFrame(byte[] bytes, int channelMode, int channelCount);
    }

    void processAudio(byte[] data, int length);
}
