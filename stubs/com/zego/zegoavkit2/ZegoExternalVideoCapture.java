// Stand-in for the Zego stream SDK (not rebuilt here): ZegoExternalVideoCapture.
package com.zego.zegoavkit2;

public final class ZegoExternalVideoCapture {
    private static ZegoVideoCaptureFactory factory;

    /** Keeps the factory; the stand-in room asks it for no device (no media engine here). */
    public static boolean setVideoCaptureFactory(ZegoVideoCaptureFactory captureFactory, int channelIndex) {
        factory = captureFactory;
        return true;
    }
}
