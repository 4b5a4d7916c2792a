package unnamed;

/**
 * The audio side of the host's stream controller: mixing, and the captured audio handed to the
 * room (the speech translation input).
 */
public interface AudioController extends MixController {
    /** Hears the captured audio frames (LiveRoomBase.onAudioFrame). */
    interface AudioListener {
        void onAudioFrame(byte[] data, int offset, int size, long timestamp, int sampleRate, boolean isEof);
    }

    /** The listener of the captured audio; null stops handing it on. */
    void setAudioListener(AudioListener listener);
}
