package unnamed;

import android.content.Context;

import com.ixdevex.uplive.live.capture.ScreenCapture;

/** Keeps the one screen recorder of the live room, made on first use and dropped on release. */
public class ScreenCaptureManager {
    private static ScreenCapture capture;

    public static synchronized ScreenCapture getCapture(Context context) {
        if (capture == null) {
            capture = new ScreenCapture(context.getApplicationContext());
        }
        return capture;
    }

    public static synchronized void release() {
        if (capture != null) {
            capture.release();
            capture = null;
        }
    }
}
