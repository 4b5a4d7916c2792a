package unnamed;

/**
 * OBS push-URL constants; the request code goes with manager message 4153.
 */
public class ObsConstants {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final int REQUEST_CODE = 4153;

        private Companion() {
        }

        public int getRequestCode() {
            return REQUEST_CODE;
        }
    }
}
