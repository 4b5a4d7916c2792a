// Stand-in for the Zego stream SDK (not rebuilt here): ZegoError.
package com.zego.zegoavkit2.error;

public final class ZegoError {
    /** Media server network errors (the SDK's 10xx range; see the publish state codes 7 and 10). */
    public static boolean isMediaServerNetWorkError(int error) {
        return error == 7 || error == 10 || (error >= 1000 && error < 1100);
    }
}
