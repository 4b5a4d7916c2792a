package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.proto.MallMountInfo;

/** The files a mount's entry effect needs cached: the effect itself and, when it has one, its sound. */
public final class MountResourceUtils {
    private MountResourceUtils() {
    }

    public static String getMainResourceUrl(MallMountInfo.MountInfo mountInfo) {
        return MountResourceUtil.getAnimationUrl(mountInfo);
    }

    public static String getSecondResourceUrl(MallMountInfo.MountInfo mountInfo) {
        return MountResourceUtil.getSoundUrl(mountInfo);
    }

    /** True when the effect comes without a sound file. */
    public static boolean hasSingleResource(MallMountInfo.MountInfo mountInfo) {
        return TextUtils.isEmpty(MountResourceUtil.getSoundUrl(mountInfo));
    }
}
