/*
 * Hosts the avatar customization page by inflating AvatarCustomDC and making it the main DC;
 * handleMessage is empty, so every message sent to this manager is dropped.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.avatar.ui.AvatarCustomDC
import unnamed.PageManager

class AvatarCustomManager(activity: BaseActivity) : PageManager(activity) {
    private val avatarCustomDC: AvatarCustomDC

    init {
        val inflate = LayoutInflater.from(activity)
        avatarCustomDC = AvatarCustomDC(this, inflate, null)
        setMainDC(avatarCustomDC)
    }

    override fun getDC(): AvatarCustomDC {
        return avatarCustomDC
    }

    override fun handleMessage(msg: Message) {

    }

}
