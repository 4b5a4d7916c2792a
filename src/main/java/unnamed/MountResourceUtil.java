package unnamed;

import androidx.core.util.Pair;

import com.ixdevex.uplive.proto.MallMountInfo;

/**
 * The mount's entry-effect resources as the room plays them (MountInfoUtils does the choosing): the best
 * effect for this device, whether it is an MP4 (resource types 21-23) or a WebP (types 4-6), and the
 * effect's sound (resource type 3).
 */
public final class MountResourceUtil {
    private static final int TYPE_SOUND = 3;

    private MountResourceUtil() {
    }

    public static String getAnimationUrl(MallMountInfo.MountInfo mountInfo) {
        return MountInfoUtils.getPreferredUrl(mountInfo);
    }

    public static String getMountUrl(MallMountInfo.MountInfo mountInfo) {
        return MountInfoUtils.getPreferredUrl(mountInfo);
    }

    /** The MP4 resource types are the newer ones (21-23). */
    public static boolean isMp4(MallMountInfo.MountInfo mountInfo) {
        return mountInfo != null && MountInfoUtils.hasNewResources(mountInfo);
    }

    /** (url, md5) of the best effect; forceWebp keeps to the WebP types. */
    public static Pair<String, String> getWebpResource(MallMountInfo.MountInfo mountInfo, boolean forceWebp) {
        return MountInfoUtils.resolveResourcePair(mountInfo, forceWebp);
    }

    public static String getSoundUrl(MallMountInfo.MountInfo mountInfo) {
        if (mountInfo == null) return "";
        for (MallMountInfo.MountResourceInfo info : mountInfo.getResourcesList()) {
            if (info.getType() == TYPE_SOUND) return info.getUrl();
        }
        return "";
    }
}
