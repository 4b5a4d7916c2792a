package unnamed;

/** A mic button press sent to the room (BaseLiveManager msg 4082, LiveEngine.requestMicButton). */
public class MicButtonRequest {
}
