/*
 * Stand-in for the avatar head-tracking camera (camera preview into a SurfaceTexture, face detection
 * by the native SDK driving the avatar's head). No camera or SDK runs here: it keeps its settings
 * and running state and reports no face frames to its listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

public class AvatarHeadManualCamera {
    private final Context context;
    private final SurfaceTexture surfaceTexture;
    private final int cameraFacing;
    private final int previewWidth;
    private final int previewHeight;
    private long detectIntervalMs;
    private boolean running;
    private FaceDetectListener faceDetectListener;

    public AvatarHeadManualCamera(Context context, SurfaceTexture surfaceTexture, int cameraFacing, int previewWidth, int previewHeight) {
        this.context = context;
        this.surfaceTexture = surfaceTexture;
        this.cameraFacing = cameraFacing;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.running = true;
    }

    /** How often a frame is checked for a face. */
    public void setDetectInterval(long interval, TimeUnit unit) {
        detectIntervalMs = unit.toMillis(interval);
    }

    public void setInterval(long interval, TimeUnit unit) {
        setDetectInterval(interval, unit);
    }

    public void setTimeout(long interval, TimeUnit unit) {
        setDetectInterval(interval, unit);
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        this.faceDetectListener = listener;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void release() {
        running = false;
        faceDetectListener = null;
    }

    public boolean isRunning() {
        return running;
    }
}
