package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app build the chat-room socket reports on connect (ConnectParams.setBuildId). */
public final class BuildIdUtils {
    private BuildIdUtils() {
    }

    /** The installed version code as text, "" when the package can't be read. */
    public static String getBuildId(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            return "";
        }
    }
}
