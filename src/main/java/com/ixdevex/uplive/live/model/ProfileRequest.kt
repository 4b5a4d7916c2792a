/*
 * Carries the options for opening a user's profile: which uid or openId to show, where the request
 * came from, and whether to show a pop, a loading indicator or the previous audience pop. The
 * secondary constructors delegate to the primary one with openId left empty and then overwrite the
 * display flags.
 */
package com.ixdevex.uplive.live.model

import android.view.View
import com.ixdevex.garuda.chatroom.proto.Constant

/**
 * 从哪入口进入个人资料
 */
class ProfileRequest
constructor(var uid: Long = 0, var openId: kotlin.String = "") {

    var userInfo: Constant.UserInfo? = null

    // Nullable. Only the two FROM_TYPE constants make hideSoftKeyBoard true; any other value, or
    // null, leaves it false.
    var fromType: kotlin.Int? = 0
    var isFirstRequestAuthor: kotlin.Boolean = false
    //是否需要显示pop
    var showProfilePop: kotlin.Boolean = true
    //是否需要显示进度条
    var showLoading: kotlin.Boolean = true
    //是否在聊天室中显示
    var isInChatRoom: kotlin.Boolean = true

    // 由 fromType 决定，设置的值不会被读取
    var hideSoftKeyBoard: kotlin.Boolean = false
        get() = (fromType == FROM_TYPE_MSG_CLICK || fromType == FROM_TYPE_PK_VIDEO)

    //返回的时候继续展示上一页
    var showAudiencePopAfterPopDismiss: kotlin.Boolean = false
    var attachedView: View? = null

    constructor(uid: kotlin.Long, showProfilePop: kotlin.Boolean, showLoading: kotlin.Boolean) : this(uid) {
        this.showProfilePop = showProfilePop
        this.showLoading = showLoading
    }

    constructor(uid: kotlin.Long, showProfilePop: kotlin.Boolean, showLoading: kotlin.Boolean, showAudiencePopAfterPopDismiss: kotlin.Boolean) : this(uid) {
        this.showProfilePop = showProfilePop
        this.showLoading = showLoading
        this.showAudiencePopAfterPopDismiss = showAudiencePopAfterPopDismiss
    }

    companion object {
        const val FROM_TYPE_MSG_CLICK: Int = 1
        const val FROM_TYPE_PK_VIDEO = 2
    }

    // Reads hideSoftKeyBoard through its getter, so the logged value follows fromType, e.g.
    // fromType 2 prints true.
    override fun toString(): String {
        return ("uid " + uid + " openId " + openId + " showProfilePop " + showProfilePop + " showLoading " + showLoading
            + " showAudiencePopAfterPopDismiss " + showAudiencePopAfterPopDismiss + " isInChatRoom " + isInChatRoom + " ,fromType = "+fromType + " ,hideSoftKeyBoard = " +hideSoftKeyBoard)
    }
}
