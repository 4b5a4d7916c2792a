package unnamed;

/** The app's hashing under the name the youth-mode requests use (see Md5Utils). */
public class EncryptUtils {
    /** Lower-case hex MD5 of the text, as Md5Utils gives it. */
    public static String md5(String text) {
        return Md5Utils.md5(text);
    }
}
