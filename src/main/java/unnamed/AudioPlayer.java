package unnamed;

/** Plays a recorded voice file; the callback hears when playing starts and when it stops or fails. */
public interface AudioPlayer {

    interface PlayCallback {
        void onStart();

        void onStop();
    }

    void startPlay(String path, PlayCallback callback);

    void stopPlay();

    boolean isPlaying();
}
