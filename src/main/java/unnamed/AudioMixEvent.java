package unnamed;


public class AudioMixEvent {
    /** The path of the audio the host mixes into its stream. */
    public String mixData;
}
