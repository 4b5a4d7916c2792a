/*
 * Holds the renew timer task and last known CDN URL, and adds or removes that task on the owning
 * LiveManager; subclasses build the task and override the token hooks.
 */
package com.ixdevex.uplive.live.manager.token

import com.ixdevex.uplive.live.utils.LiveTimerManager
import unnamed.LiveManager
import unnamed.TokenRefreshListener

open class RenewTokenBaseManager(val manager: LiveManager) : TokenRefreshListener {
    var timer: LiveTimerManager.LiveTimerTask? = null
    var currentCDNUrl: String? = null


    open fun startRenewTimer() {
        timer?.run {
            manager.addTimerTask(this)
        }
    }

    open fun stopRenewTimer() {
        timer?.run {
            manager.removeTimerTask(this)
        }
    }

    open fun startAudienceRenewTimer() {

    }

    open fun startConferenceRenewTimer() {

    }

    override fun requestToken(force: Boolean) {

    }
}
