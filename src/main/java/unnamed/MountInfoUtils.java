/*
 * Reads MountInfo resource entries by numeric type code to supply badge, effect and animation URLs
 * with their MD5s. It also formats prices through one string template. resolveResourcePair picks
 * the 21/22/23 set when any is present, else 4/5/6. Missing tiers and the device level caps in
 * AppConfig then push the result down tier by tier. Most methods dereference mountInfo without a
 * null check, while resolveResourcePair returns ("", "") for null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileGet;

import java.util.List;

/**
 * 坐骑信息工具类。
 *
 * 包含坐骑资源URL解析、价格格式化等静态工具方法。
 */
public class MountInfoUtils {

    /**
     * 获取类型为 1 的资源 URL
     */
    public static String getBadgeUrl(MallMountInfo.MountInfo mountInfo) {
        // The first type-1 entry wins; none yields "".
        for (MallMountInfo.MountResourceInfo info : mountInfo.getResourcesList()) {
            if (info.getType() == 1) {
                return info.getUrl();
            }
        }
        return "";
    }

    /**
     * 获取原价文本
     */
    public static String getOriginalPriceText(Context context, MallMountInfo.MountInfo mountInfo) {
        // Same template as getPriceText, filled with the original price instead of the current
        // one.
        return SafeStringFormatter.format(
                context.getString(R.string.ferrari_price_template),
                mountInfo.getOriginalPrice(),
                mountInfo.getTimeUnit());
    }

    /**
     * 获取现价文本
     */
    public static String getPriceText(Context context, MallMountInfo.MountInfo mountInfo) {
        return SafeStringFormatter.format(
                context.getString(R.string.ferrari_price_template),
                mountInfo.getPrice(),
                mountInfo.getTimeUnit());
    }

    /**
     * 获取类型为 7 的资源 URL 和 MD5，URL 为空时返回 null
     */
    public static Pair<String, String> getEffectUrlAndMd5(MallMountInfo.MountInfo mountInfo) {
        String url = "";
        String md5 = "";
        // Only the first type-7 entry counts, and its MD5 is returned even when empty; callers
        // must handle null.
        for (MallMountInfo.MountResourceInfo info : mountInfo.getResourcesList()) {
            if (info.getType() == 7) {
                url = info.getUrl();
                md5 = info.getMd5();
                break;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            return new Pair<>(url, md5);
        } else {
            return null;
        }
    }

    /**
     * 获取类型为 7 的资源 URL
     */
    public static String getEffectUrl(MallMountInfo.MountInfo mountInfo) {
        for (MallMountInfo.MountResourceInfo info : mountInfo.getResourcesList()) {
            if (info.getType() == 7) {
                return info.getUrl();
            }
        }
        return "";
    }

    /**
     * 返回 {@link #getPreferredUrlAndMd5(MallMountInfo.MountInfo)} 选出的 URL。
     */
    public static String getPreferredUrl(MallMountInfo.MountInfo mountInfo) {
        // Never null, but "" when no tier resource exists.
        return getPreferredUrlAndMd5(mountInfo).first;
    }

    /**
     * 按 {@link #resolveResourcePair(MallMountInfo.MountInfo, boolean)} 的规则返回 {@code (url, md5)}。
     */
    @NonNull
    public static Pair<String, String> getPreferredUrlAndMd5(MallMountInfo.MountInfo mountInfo) {
        // Passing false lets the 21/22/23 set win whenever any such entry exists.
        return resolveResourcePair(mountInfo, false);
    }

    /**
     * 资源选择核心实现，{@code forceLegacy} 为 true 时只使用类型 4 / 5 / 6 的资源。
     * 返回最高档位的 {@code (url, md5)}；档位缺失或设备等级超过阈值时依次回退到低一档。
     */
    @NonNull
    public static Pair<String, String> resolveResourcePair(MallMountInfo.MountInfo mountInfo, boolean forceLegacy) {
        String lowUrl = "";
        if (mountInfo == null) {
            return new Pair<>("", "");
        }
        List<MallMountInfo.MountResourceInfo> resourcesList = mountInfo.getResourcesList();
        // 第一步：判断是否使用类型 21/22/23 的资源
        boolean hasNewResources = hasNewResources(mountInfo);
        // Forcing legacy ignores the newer set even when present.
        if (forceLegacy) {
            hasNewResources = false;
        }

        // 第二步：收集各档位资源
        String highUrl = "", hdUrl = "";
        String lowMd5 = "", highMd5 = "", hdMd5 = "";
        // No break, so a repeated type keeps its last entry.
        for (MallMountInfo.MountResourceInfo info : resourcesList) {
            if (hasNewResources) {
                if (info.getType() == 21) {
                    lowUrl = info.getUrl(); lowMd5 = info.getMd5();
                } else if (info.getType() == 22) {
                    highUrl = info.getUrl(); highMd5 = info.getMd5();
                } else if (info.getType() == 23) {
                    hdUrl = info.getUrl(); hdMd5 = info.getMd5();
                }
            } else {
                if (info.getType() == 4) {
                    lowUrl = info.getUrl(); lowMd5 = info.getMd5();
                } else if (info.getType() == 5) {
                    highUrl = info.getUrl(); highMd5 = info.getMd5();
                } else if (info.getType() == 6) {
                    hdUrl = info.getUrl(); hdMd5 = info.getMd5();
                }
            }
        }

        // 第三步：最低档缺失时用较高档补齐
        if (TextUtils.isEmpty(lowUrl)) {
            if (!TextUtils.isEmpty(highUrl)) {
                lowUrl = highUrl; lowMd5 = highMd5;
            } else {
                lowUrl = hdUrl; lowMd5 = hdMd5;
            }
        }

        // 第四步：设备等级超过阈值或档位缺失时回退到低一档
        if (AppConfig.deviceLevel > AppConfig.highMaxDeviceLevel || TextUtils.isEmpty(highUrl)) {
            highUrl = lowUrl; highMd5 = lowMd5;
        }
        if (AppConfig.deviceLevel > AppConfig.hdMaxDeviceLevel || TextUtils.isEmpty(hdUrl)) {
            hdUrl = highUrl; hdMd5 = highMd5;
        }

        // Only the HD slot is returned, since it now holds the best tier the device and data
        // allow.
        return new Pair<>(hdUrl, hdMd5);
    }

    /**
     * 判断 Mount 是否包含类型 21/22/23 的资源
     */
    public static boolean hasNewResources(MallMountInfo.MountInfo mountInfo) {
        // Any single 21, 22 or 23 entry switches the whole selection to the newer set.
        for (MallMountInfo.MountResourceInfo info : mountInfo.getResourcesList()) {
            if (info.getType() == 21 || info.getType() == 22 || info.getType() == 23) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求刷新当前用户的资料。
     */
    public static void refreshProfile(Context context) {
        // Fires a profile request for the stored user ID with no callbacks; nothing is returned
        // here.
        new UserRepository(context).getProfile(
            ProfileGet.Request.newBuilder()
                .setVuid(UserPreferences.getUserId())
                .build(),
            null, null);
    }

}
