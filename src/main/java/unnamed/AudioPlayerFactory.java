/*
 * Singleton factory whose createPlayer ignores the format and returns a new MediaAudioPlayer on
 * each call. Each player holds at most one MediaPlayer and one callback at a time; startPlay,
 * completion, errors and failed setup all end in stopPlay, which releases the MediaPlayer and
 * calls onStop.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ixdevex.utils.voice.RecorderAudioFormat;

/**
 * Makes the players for recorded voice messages. Every format the recorder writes (AMR, AAC, WAV)
 * is played by the platform MediaPlayer; a new start stops the sound playing before it.
 */
public final class AudioPlayerFactory {
    private static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    private AudioPlayerFactory() {
    }

    public static AudioPlayerFactory getInstance() {
        return INSTANCE;
    }

    public AudioPlayer createPlayer(RecorderAudioFormat format) {
        return new MediaAudioPlayer();
    }

    private static final class MediaAudioPlayer implements AudioPlayer {
        private MediaPlayer player;
        private PlayCallback callback;

        @Override
        public void startPlay(String path, PlayCallback callback) {
            // Ends any earlier sound first, so the old callback hears onStop before the new one is
            // stored.
            stopPlay();
            this.callback = callback;
            MediaPlayer mp = new MediaPlayer();
            player = mp;
            try {
                mp.setDataSource(path);
                mp.setOnCompletionListener(m -> stopPlay());
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                mp.setOnErrorListener((m, what, extra) -> {
                    stopPlay();
                    return true;
                });
                mp.prepare();
                mp.start();
                if (callback != null) {
                    callback.onStart();
                }
            } catch (Exception e) {
                // A bad path or a prepare failure still calls onStop, though onStart never ran.
                Logger.error(e);
                stopPlay();
            }
        }

        @Override
        public void stopPlay() {
            // Fields are cleared before release, so a second stopPlay, such as one from a
            // listener, finds nothing and onStop fires once.
            MediaPlayer mp = player;
            PlayCallback cb = callback;
            player = null;
            callback = null;
            if (mp != null) {
                try {
                    mp.stop();
                } catch (IllegalStateException ignored) {
                    // not started yet
                }
                mp.release();
            }
            if (cb != null) {
                cb.onStop();
            }
        }

        @Override
        public boolean isPlaying() {
            return player != null;
        }
    }
}
