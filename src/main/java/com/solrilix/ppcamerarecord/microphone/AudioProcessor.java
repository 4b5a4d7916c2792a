package com.solrilix.ppcamerarecord.microphone;

/**
 * Resamples 16-bit PCM for a record speed: the output is speed x rate times shorter (a speed with
 * its inverse rate keeps the length), read by linear interpolation between samples.
 */
public class AudioProcessor {

    public interface OnAudioProcessListener {
        void onFrameOutput(byte[] audio, int bytes);
    }

    private boolean released;

    public void scalePCM(byte[] audio, float speed, float rate, OnAudioProcessListener listener) {
        if (released || audio == null || listener == null) {
            return;
        }
        int samples = audio.length / 2;
        float factor = speed * rate <= 0 ? 1f : speed * rate;
        int outSamples = (int) (samples / factor);
        if (samples == 0 || outSamples == 0) {
            return;
        }
        byte[] out = new byte[outSamples * 2];
        for (int i = 0; i < outSamples; i++) {
            float pos = i * factor;
            int index = Math.min((int) pos, samples - 1);
            int next = Math.min(index + 1, samples - 1);
            float frac = pos - index;
            int value = Math.round(sample(audio, index) * (1 - frac) + sample(audio, next) * frac);
            out[i * 2] = (byte) value;
            out[i * 2 + 1] = (byte) (value >> 8);
        }
        listener.onFrameOutput(out, out.length);
    }

    public void release() {
        released = true;
    }

    private static short sample(byte[] audio, int index) {
        return (short) ((audio[index * 2] & 0xff) | (audio[index * 2 + 1] << 8));
    }
}
