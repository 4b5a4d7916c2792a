/*
 * openCamera first releases any open camera, then opens the first camera with the requested
 * facing. setPreviewSize, getParameters and startPreview call the open camera directly, so they
 * need a successful openCamera before them. getOptimalPreviewSize chooses the preview size,
 * setPreviewSize applies it and records the size the driver accepted, and releaseCamera clears
 * that state.
 */
package com.solrilix.ppcamerarecord.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

import unnamed.Logger;

/** Opens one camera (front or back), sizes its preview and streams it into a SurfaceTexture. */
public class CameraManager {
    private Camera camera;
    private Camera.Size previewSize;

    public Camera getCamera() {
        return camera;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean isOpened() {
        return camera != null;
    }

    /** Opens the camera of the facing (CameraInfo.CAMERA_FACING_BACK or _FRONT), closing the open one. */
    public void openCamera(int facing) {
        releaseCamera();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // Only the first camera with a matching facing is tried. If no camera matches, or
            // opening it throws, the failure is only logged and camera stays null, which isOpened
            // reports.
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    Logger.e(e);
                }
                return;
            }
        }
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public List<Camera.Size> getSupportedPreviewSizes() {
        return camera == null ? null : camera.getParameters().getSupportedPreviewSizes();
    }

    /** The supported size whose aspect and area come closest to width x height, or null without sizes. */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double targetRatio = (double) width / height;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Aspect mismatch is weighted 10 times, plus the relative area difference. For a
            // 1280x720 target, 1280x720 scores 0, 1920x1080 scores 1.25 and 640x480 scores about
            // 4.44 + 0.67 = 5.11.
            double score = Math.abs((double) size.width / size.height - targetRatio) * 10
                    + Math.abs(size.width * size.height - width * height) / (double) (width * height);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    public void setPreviewSize(int width, int height) {
        Camera.Parameters params = camera.getParameters();
        params.setPreviewSize(width, height);
        List<String> focusModes = params.getSupportedFocusModes();
        // Continuous video focus is set only if the camera lists it; otherwise the focus mode
        // stays as it was.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(params);
        // The size is read back after setParameters, so previewSize holds what the camera applied.
        previewSize = camera.getParameters().getPreviewSize();
    }

    public Camera.Size getPreviewSize() {
        // If setPreviewSize has not run since the camera opened, the size is read from the camera.
        return previewSize != null ? previewSize : camera.getParameters().getPreviewSize();
    }

    /** Starts the preview into the texture; the callback, when given, gets each preview frame. */
    public void startPreview(SurfaceTexture surfaceTexture, Camera.PreviewCallback callback) throws IOException {
        camera.setPreviewTexture(surfaceTexture);
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A flash mode the camera does not list leaves its parameters untouched.
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared before stopping, so no preview frames arrive during
            // release; previewSize is reset for the next camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewSize = null;
        }
    }
}
