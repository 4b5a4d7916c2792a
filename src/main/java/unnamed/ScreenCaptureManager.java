package unnamed;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.ixdevex.uplive.live.capture.ScreenCapture;

/** Keeps the one screen recorder of the live room, made on first use and dropped on release. */
public class ScreenCaptureManager {
    private static ScreenCapture capture;
    private final Context context;

    private ScreenCaptureManager(Context context) {
        this.context = context;
    }

    public static ScreenCaptureManager getInstance(Context context) {
        return new ScreenCaptureManager(context.getApplicationContext());
    }

    /** Hands the screen-recording grant to the recorder. */
    public void setMediaProjection(MediaProjection mediaProjection) {
        getCapture(context).setMediaProjection(mediaProjection);
    }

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
