// Stand-in for the Zego stream SDK (not rebuilt here): ZegoVideoCaptureDevice.
package com.zego.zegoavkit2;

import android.view.View;

public abstract class ZegoVideoCaptureDevice {
    /** The SDK side that receives captured frames. */
    public interface Client {
        void destroy();

        void onTextureCaptured(int textureId, int width, int height, double referenceTimeMs);
    }

    protected abstract void allocateAndStart(Client client);
    protected abstract void stopAndDeAllocate();
    protected abstract int startCapture();
    protected abstract int stopCapture();
    protected abstract int startPreview();
    protected abstract int stopPreview();
    protected abstract int supportBufferType();
    protected abstract int setFrameRate(int framerate);
    protected abstract int setResolution(int width, int height);
    protected abstract int setFrontCam(int bFront);
    protected abstract int setView(View view);
    protected abstract int setViewMode(int nMode);
    protected abstract int setViewRotation(int nRotation);
    protected abstract int setCaptureRotation(int nRotation);
    protected abstract int setPowerlineFreq(int nFreq);
    protected abstract int enableTorch(boolean bEnable);
    protected abstract int takeSnapshot();
}
