/*
 * Holds the display data for one user shown in a live-room animation: name, avatar, receiver,
 * levels, an optional full user record and a give flag. Every constructor with arguments fills the
 * fields through init. The frame and member checks read avatarFrameInfo first or fall back to
 * userInfo.
 */
package com.ixdevex.uplive.live.model

import android.text.TextUtils
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.widget.AvatarFrameUtils
import unnamed.Logger
import unnamed.MemberUtils

class AnimationUserModel {
    var reciever: String? = null
    var userName: String? = null
    var avatar: String? = null
    var userInfo: Constant.UserInfo? = null
    var rid: Long? = 0
    var avatarFrameInfo = ""
    /**
     * 等级
     */
    var vipLevel: Int = 0
    var guardLevel: Int = 0


    var playFormTap: Boolean = false

    var isGive: Boolean = true
        private set

    /**
     * Uses avatarFrameInfo when it is non-empty, and only otherwise derives the frame from
     * userInfo; a null lookup or a null userInfo gives an empty string, so callers never get null.
     */
    fun avatarFrame(): String {
        return if (!TextUtils.isEmpty(avatarFrameInfo)) {
            AvatarFrameUtils.getAvatarFrame(avatarFrameInfo) ?: ""
        } else userInfo?.let { AvatarFrameUtils.getAvatarFrame(it.getFixedAvartarFramInfo()) } ?: ""
    }

    constructor(userName: String, avatar: String, rid: Long?, reciever: String?, vipLevel: Int) {
        init(userName, avatar, rid, reciever, vipLevel, "", null)
    }

    /**
     * Overwrites every field it takes, so it clears avatarFrameInfo or userInfo when passed an
     * empty or null value; isGive is left as it was.
     */
    fun init(userName: String?, avatar: String?, rid: Long?, reciever: String?, vipLevel: Int, avatarFrameInfo: String, userInfo: Constant.UserInfo?) {
        this.userName = userName
        this.avatar = avatar
        this.rid = rid
        this.reciever = reciever
        this.vipLevel = vipLevel
        this.avatarFrameInfo = avatarFrameInfo
        this.userInfo = userInfo
    }


    constructor(userName: String?, avatar: String?, rid: Long?, reciever: String?, vipLevel: Int, userInfo: Constant.UserInfo?) {
        init(userName, avatar, rid, reciever, vipLevel, "", userInfo)
    }

    constructor(userName: String, avatar: String, rid: Long?, reciever: String?, vipLevel: Int, avatarFrameInfo: String) {

        init(userName, avatar, rid, reciever, vipLevel, avatarFrameInfo, null)
    }

    constructor() {}

    /**
     * False when userInfo is null; otherwise true for any member type other than 0.
     */
    fun isMember(): Boolean {
        return userInfo?.let { MemberUtils.getMemberType(it.getPremiumInfo()) != 0 } ?: false
    }


    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append("username ")
        sb.append(userName)
                .append(" uid ").append(userInfo?.getUId())
                .append(" isGive ").append(isGive)
        return sb.toString()
    }

    /**
     * The only way to change isGive, which starts as true; it returns this so the call can be
     * chained after construction.
     */
    fun showGive(isGive: Boolean): AnimationUserModel {
        Logger.d("AnimationUserModel", "showGive=" + isGive)
        this.isGive = isGive
        return this
    }

}
