package unnamed

import com.ixdevex.uplive.proto.BaseUserInfoOuterClass.BaseUserInfo

/**
 * The follow tab's recommended users by uid (online and offline), whether the row is shown, and
 * the followed and recommended anchors that the recommend push picks from.
 */
class RecommendUserProvider(
    val isShow: Boolean,
    private val online: HashMap<Long, BaseUserInfo>?,
    private val offline: HashMap<Long, BaseUserInfo>?,
    private val focusAnchors: HashMap<Long, BaseUserInfo>?,
    private val recommendAnchors: HashMap<Long, BaseUserInfo>?
) {
    fun onlineUsers(): HashMap<Long, BaseUserInfo>? = online

    fun offlineUsers(): HashMap<Long, BaseUserInfo>? = offline

    fun getFocusAnchors(): HashMap<Long, BaseUserInfo>? = focusAnchors

    fun getRecommendAnchors(): HashMap<Long, BaseUserInfo>? = recommendAnchors
}
