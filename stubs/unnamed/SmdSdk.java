// Stand-in for the device-risk SDK (SMD) the app starts after consent (AppInitializer): it is not
// rebuilt here; init only records that it was asked to start, with the organization and channel.
package unnamed;

import android.content.Context;

public final class SmdSdk {
    private static volatile boolean initialized;
    private static String organization;
    private static String channel;

    private SmdSdk() {
    }

    public static void init(Context context, String organization, String channel) {
        SmdSdk.organization = organization;
        SmdSdk.channel = channel;
        initialized = true;
    }
}
