/*
 * Page manager for avatar creation built from an activity: init inflates a CreateAvatarDC with no
 * container and makes it the main controller, and handleMessage ignores every message.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarDC
import unnamed.PageManager

class CreateAvatarManager(activity: BaseActivity) : PageManager(activity) {
    private val dc: CreateAvatarDC

    override fun handleMessage(msg: Message) {}

    override fun getDC(): CreateAvatarDC {
        return dc
    }

    init {
        val inflater = LayoutInflater.from(activity)
        dc = CreateAvatarDC(this, inflater, null)
        mainDC = dc
    }
}
