package unnamed;

/** Which room kinds this app build plays: video rooms only when it is not in voice-only mode. */
public class LiveTypeSupport {

    public static boolean isVideoSupported() {
        return !ConfigManager.isVoiceOnlyMode();
    }
}
