package unnamed;

/** Told how far the stream engine's audio mixing (background music) has played. */
public interface AudioMixerListener {
    void onProgress(long position, long duration);
}
