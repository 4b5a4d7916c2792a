package unnamed;

/**
 * Which stream SDK a room's liveType uses. The numbering, shared with the room API stand-in:
 * 0-9 Zego (push/pull through its own servers), 10-19 Agora (11 its fast live), 20-29 TRTC
 * (21 its fast live), 30-39 avatar streams (31 with video), 60-69 plain CDN pull (61 the default
 * when a room gives none). The SDK type codes sent with stream parameters: 1 Zego, 2 Agora, 3 TRTC,
 * 4 CDN; fast-live variants add 10.
 */
public final class SdkParamsUtil {
    private SdkParamsUtil() {
    }

    public static boolean isZego(int liveType) {
        return liveType >= 0 && liveType <= 9;
    }

    public static boolean isAgora(int liveType) {
        return liveType >= 10 && liveType <= 19;
    }

    public static boolean isTrtc(int liveType) {
        return liveType >= 20 && liveType <= 29;
    }

    public static boolean isAgoraFastLive(int liveType) {
        return liveType == 11;
    }

    public static boolean isTrtcFastLive(int liveType) {
        return liveType == 21;
    }

    public static boolean supportsFastLive(int liveType) {
        return isAgoraFastLive(liveType) || isTrtcFastLive(liveType);
    }

    public static boolean isAvatarStreamType(int liveType) {
        return liveType >= 30 && liveType <= 39;
    }

    /** An avatar stream that carries the camera video too. */
    public static boolean isVideoStreamType(int liveType) {
        return liveType == 31;
    }

    public static boolean isPullStreamType(int liveType) {
        return liveType >= 60 && liveType <= 69;
    }

    public static boolean isCdnStreamType(int liveType) {
        return isPullStreamType(liveType);
    }

    /** The monitor's three stream families: A Zego, B Agora/TRTC (real-time), C CDN pull. */
    public static boolean isLiveTypeA(int liveType) {
        return isZego(liveType);
    }

    public static boolean isLiveTypeB(int liveType) {
        return isAgora(liveType) || isTrtc(liveType);
    }

    public static boolean isLiveTypeC(int liveType) {
        return isPullStreamType(liveType);
    }

    /** Real-time (RTC) types need the seat parameters of their SDK. */
    public static boolean isSpecialLiveType(int liveType) {
        return isAgora(liveType) || isTrtc(liveType);
    }

    public static boolean isOtherSpecialLiveType(int liveType) {
        return isAvatarStreamType(liveType);
    }

    public static int getSdkType(int liveType) {
        if (isAgora(liveType)) return getAgoraSdkType(liveType);
        if (isTrtc(liveType)) return getTrtcSdkType(liveType);
        if (isPullStreamType(liveType)) return 4;
        return 1;
    }

    public static int getAgoraSdkType(int liveType) {
        return isAgoraFastLive(liveType) ? 12 : 2;
    }

    public static int getTrtcSdkType(int liveType) {
        return isTrtcFastLive(liveType) ? 13 : 3;
    }
}
