/*
 * Wraps one friend, followed-user or group entry together with its list kind and position. Each
 * constructor fills only one of the three payload fields. getSelectedStatus reads the selection
 * flag from whichever payload is set.
 */
package com.ixdevex.uplive.webview.model

import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.model.user.FollowUserModel

open class ManorModel {
    var userInfo: UserInfo? = null
    var type: ManorModelType? = null
    var position: Int? = null
    var groupInfo: GroupInfo? = null
    var followUserModel: FollowUserModel? = null

    constructor(userInfo: UserInfo? = null, type: ManorModelType, position: Int) {
        this.userInfo = userInfo
        this.type = type
        this.position = position
    }

    constructor(groupInfo: GroupInfo? = null, type: ManorModelType, position: Int) {
        this.groupInfo = groupInfo
        this.type = type
        this.position = position
    }

    constructor(followUserModel: FollowUserModel? = null, type: ManorModelType, position: Int) {
        this.followUserModel = followUserModel
        this.type = type
        this.position = position
    }

    /**
     * Checks the payloads in the order userInfo, followUserModel, groupInfo, so the first non-null
     * one answers. If none is set, the result is false.
     */
    fun getSelectedStatus(): Boolean? {
        return if (userInfo != null) {
            userInfo!!.isSelectedStatus
        } else if (followUserModel != null) {
            followUserModel!!.isSelectedStatus
        } else if (groupInfo != null) {
            groupInfo!!.isSelectedStatus
        } else {
            false
        }

    }

    enum class ManorModelType {
        FRIEND,
        ATTENTION,
        FANS,
        GROUP_CHAT
    }
}
