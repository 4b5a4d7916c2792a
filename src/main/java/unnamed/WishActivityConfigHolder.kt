/*
 * Holds a UserConfigInfo.WishActivityConfig in a var that callers can replace after construction.
 */
package unnamed

import com.ixdevex.uplive.proto.UserConfigInfo

/**
 * @Description 心愿活动配置信息
 */
class WishActivityConfigHolder(wishConfig: UserConfigInfo.WishActivityConfig) {
    var wishConfig: UserConfigInfo.WishActivityConfig = wishConfig
}
