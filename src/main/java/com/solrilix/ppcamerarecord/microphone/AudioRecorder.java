/*
 * Runs microphone capture on one worker thread. startRecording asks the listener to create its
 * audio processor and then starts the thread, which opens an AudioRecord and passes each chunk it
 * reads to feedAudio for as long as the volatile recording flag stays true. stopRecording clears
 * the flag, waits up to 500 ms for the thread, and then calls releaseAudio.
 */
package com.solrilix.ppcamerarecord.microphone;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import unnamed.Logger;

/** Reads 44.1 kHz mono 16-bit PCM from the microphone on its own thread and hands it to the listener. */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 44100;

    public interface AudioRecorderListener {
        void feedAudio(byte[] audio, int bytes);

        void createAudioProcessor();

        void releaseAudio();
    }

    private final AudioRecorderListener listener;
    /**
     * Volatile so the capture thread sees the write from stopRecording without a lock; record()
     * also clears it when capture fails.
     */
    private volatile boolean recording;
    private Thread thread;

    public AudioRecorder(AudioRecorderListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        // A repeated start while running returns here, so it does not create a second capture
        // thread or a second processor.
        if (recording) {
            return;
        }
        recording = true;
        // The processor is created before the thread starts, so it exists by the first feedAudio
        // call.
        listener.createAudioProcessor();
        thread = new Thread(this::record, "AudioRecorder");
        thread.start();
    }

    public void stopRecording() {
        recording = false;
        // The field is cleared before the wait, so a later startRecording builds a fresh thread.
        Thread t = thread;
        thread = null;
        if (t != null) {
            try {
                // The wait is bounded: if the thread is still blocked in read after 500 ms,
                // stopping continues without it.
                t.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // This runs on every stop, even when no capture thread was running.
        listener.releaseAudio();
    }

    private void record() {
        // A minimum smaller than 4096 bytes, or a negative error code from getMinBufferSize, gives
        // a 4096-byte buffer.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                // The same buffer is reused for every read, so the listener has to consume or copy
                // the bytes before feedAudio returns; zero and negative results are not passed on.
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    listener.feedAudio(buffer, read);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
            // Clearing the flag after a failure lets a later startRecording run again.
            recording = false;
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                audioRecord.release();
            }
        }
    }
}
