package unnamed;

/** The sound level of a user in the room, as the stream SDK measures it (it reports it as progress). */
public interface VolumeDetectListener {
    void onVolumeDetect(int uid, float volume);

    default void onProgress(int uid, float level) {
        onVolumeDetect(uid, level);
    }
}
