package unnamed;

/**
 * Whether the in-room H5 game can run (H5GameHolder asks before it shows the game entrance): the
 * game and the game centre are WebViews, so a WebView implementation must be installed.
 */
public class LiveStateChecker {

    public static boolean isAvailable() {
        try {
            return android.webkit.WebView.getCurrentWebViewPackage() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
