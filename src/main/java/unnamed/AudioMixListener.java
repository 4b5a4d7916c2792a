package unnamed;

/** Fills the audio that the stream engine mixes into the published stream. */
public interface AudioMixListener {
    void onAudioMix(byte[] data, int size);
}
