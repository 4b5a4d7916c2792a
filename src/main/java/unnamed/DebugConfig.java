package unnamed;

/**
 * Build switches. DEBUG follows the build type (set by the start from the application's debuggable
 * flag); the look and feature switches are those of this app's build (Ludo, Google Play), where
 * every other flavor's switch is off.
 */
public final class DebugConfig {
    /** Read by Kotlin callers as a property, same as isEnabled(). */
    public static boolean isEnabled = AppConfig.DEBUG;
    public static final boolean GOOGLE_PLAY = true;

    private DebugConfig() {
    }

    public static void setDebug(boolean debug) {
        isEnabled = debug;
        Logger.setEnabled(debug);
    }

    public static boolean isDebug() {
        return isEnabled;
    }

    public static boolean isDebuggable() {
        return isEnabled;
    }

    public static boolean isDebugMode() {
        return isEnabled;
    }

    public static boolean isTestEnv() {
        return isEnabled;
    }

    public static boolean isEnabled() {
        return isEnabled;
    }

    public static boolean isOnline() {
        return !isEnabled;
    }

    public static boolean isGooglePlayBuild() {
        return GOOGLE_PLAY;
    }

    /** Voice app: off in this build. */
    public static boolean isVoiceFlavor() {
        return false;
    }

    /** Music app: off in this build. */
    public static boolean isMusicFlavor() {
        return false;
    }

    /** Taiwan build: off in this build. */
    public static boolean isTaiwanFlavor() {
        return false;
    }

    /** Haya build: off in this build. */
    public static boolean isHayaFlavor() {
        return false;
    }

    /** Pro build: off in this build. */
    public static boolean isProFlavor() {
        return false;
    }

    /** Light-theme build: off in this build. */
    public static boolean isLightThemeFlavor() {
        return false;
    }

    /** Haya look: off in this build. */
    public static boolean isHayaStyle() {
        return false;
    }

    /** White list text: off in this build. */
    public static boolean isWhiteText() {
        return false;
    }

    /** Fan list mode: off in this build. */
    public static boolean isFanMode() {
        return false;
    }

    /** Distance in nearby rows: off in this build. */
    public static boolean isShowDistanceView() {
        return false;
    }

    /** Round login buttons: off in this build. */
    public static boolean isCircleLoginButton() {
        return false;
    }

    /** Second main login row: off in this build. */
    public static boolean showSecondMainLogin() {
        return false;
    }

    /** Light login buttons: off in this build. */
    public static boolean isLightLoginButton() {
        return false;
    }

    /** Compact login page: off in this build. */
    public static boolean isCompactLogin() {
        return false;
    }

    /** Mirror API domain: off in this build. */
    public static boolean useMirrorDomain() {
        return false;
    }

    /** Camera permission skipped: off in this build. */
    public static boolean isCameraSkipped() {
        return false;
    }

    /** Camera disabled: off in this build. */
    public static boolean isCameraDisabled() {
        return false;
    }

    /** Gift sending disabled: off in this build. */
    public static boolean isSendGiftDisabled() {
        return false;
    }

}
