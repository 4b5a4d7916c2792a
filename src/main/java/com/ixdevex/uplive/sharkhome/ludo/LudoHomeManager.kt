/*
 * Relays one message to a callback: a Message whose what is 10015 invokes getProfileSuccess, and
 * every other message is ignored.
 */
package com.ixdevex.uplive.sharkhome.ludo

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import unnamed.Logger
import unnamed.PageManager

class LudoHomeManager(f: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?) :
    PageManager(f, inflater, container) {

    /**
     * Set by the owner beforehand; while it is null, the message is only logged.
     */
    var getProfileSuccess: (() -> Unit)? = null

    override fun getDC(): unnamed.BaseItemHolder? {
        return null
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            10015 -> {
                Logger.d("LudoHomePage", "get pro file success")
                getProfileSuccess?.invoke()
            }
        }
    }
}
