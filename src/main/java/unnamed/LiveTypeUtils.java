package unnamed;

import com.ixdevex.pplive.stream.zego.ZegoStreamObject;

/**
 * Which stream engine class serves a room's live type. Rooms whose types map to the same class can
 * switch streams without rebuilding the stream controller. The app builds one engine
 * (StreamFactory makes a ZegoStreamObject), so every live type is served by it.
 */
public final class LiveTypeUtils {
    private LiveTypeUtils() {
    }

    public static Class<?> getStreamClass(int liveType) {
        return ZegoStreamObject.class;
    }
}
