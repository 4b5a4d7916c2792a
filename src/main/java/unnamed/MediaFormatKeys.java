/*
 * String constants for Android MediaFormat MIME types and keys for profile, level, codec-specific
 * data and rotation; the private constructor throws, so no instance can be made, even through
 * reflection.
 */
package unnamed;

/**
 * The type Media format keys.
 */
public class MediaFormatKeys {

    public static final String MIME_AVC = "video/avc";
    public static final String MIME_VP8 = "video/x-vnd.on2.vp8";
    public static final String MIME_3GPP = "video/3gpp";
    public static final String MIME_AAC = "audio/mp4a-latm";

    public static final String KEY_PROFILE = "profile";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_CSD_0 = "csd-0";
    public static final String KEY_CSD_1 = "csd-1";
    public static final String KEY_ROTATION_DEGREES = "rotation-degrees";

    private MediaFormatKeys() {
        throw new RuntimeException();
    }
}
