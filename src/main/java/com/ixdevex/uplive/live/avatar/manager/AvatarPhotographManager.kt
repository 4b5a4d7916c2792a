/*
 * Hosts the avatar photograph page: it inflates AvatarPhotographDC, sets it as the main DC and
 * ignores all messages.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.avatar.ui.AvatarPhotographDC
import unnamed.PageManager

class AvatarPhotographManager(activity: BaseActivity) : PageManager(activity) {
    private val avatarPhotographDC: AvatarPhotographDC

    init {
        val inflate = LayoutInflater.from(activity)
        avatarPhotographDC = AvatarPhotographDC(this, inflate, null)
        setMainDC(avatarPhotographDC)
    }

    override fun getDC(): AvatarPhotographDC {
        return avatarPhotographDC
    }

    override fun handleMessage(msg: Message) {

    }

    /**
     * Back presses go straight to the DC, and whatever it returns is returned to the caller.
     */
    fun onBackPressed() = avatarPhotographDC.onBackPressed()
}
