package unnamed;

/**
 * Whether real-name authentication goes through face verification (the face-verify SDK, which
 * this build does not carry: see FaceVerifyHelper) instead of the plain name/ID submission. Off
 * until a config turns it on.
 */
public class AuthUtil {
    private static boolean faceVerifyEnabled;

    public static boolean isFaceVerifyEnabled() {
        return faceVerifyEnabled;
    }

    public static void setFaceVerifyEnabled(boolean enabled) {
        faceVerifyEnabled = enabled;
    }
}
