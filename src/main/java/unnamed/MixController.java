package unnamed;

/** The mixing side of the host's stream controller: music mixed into the published audio. */
public interface MixController {
    /** Mixes the audio file at the path into the published stream. */
    void startAudioMix(String path);
}
