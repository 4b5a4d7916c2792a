/*
 * Stand-in for the SenseTime avatar camera renderer (front camera preview drawn into a GLSurfaceView
 * with face detection by the native SDK). Neither the camera nor the SDK runs here: it keeps its
 * settings and running state and reports no face frames to its listener.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.TimeUnit;

public class AvatarCameraRender {
    private final Context context;
    private final GLSurfaceView surfaceView;
    private final int maxFaceCount;
    private final int previewWidth;
    private final int previewHeight;
    private long detectTimeoutMs;
    private int gender;
    private boolean running;
    private FaceDetectListener listener;

    public AvatarCameraRender(Context context, GLSurfaceView surfaceView, int maxFaceCount, int previewWidth, int previewHeight) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.maxFaceCount = maxFaceCount;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        detectTimeoutMs = unit.toMillis(timeout);
    }

    public void setListener(FaceDetectListener listener) {
        this.listener = listener;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void release() {
        running = false;
        listener = null;
    }

    public boolean isRunning() {
        return running;
    }
}
