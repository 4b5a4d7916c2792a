package unnamed;

/** Receives the stream engine's captured audio frames. */
public interface AudioFrameAvailableListener {
    void onAudioFrame(byte[] data, int size, int sampleRate, int channels);
}
