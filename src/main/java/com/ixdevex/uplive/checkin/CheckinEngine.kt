package com.ixdevex.uplive.checkin

import com.ixdevex.uplive.checkin.data.SignInDataEngine
import unnamed.LiveManager
import unnamed.MessageSender

/** The check-in requests of CheckinController: the page arrives as 1, a check-in result as 3, a network error as 5. */
class CheckinEngine(manager: LiveManager) : MessageSender(manager) {
    private val dataEngine = SignInDataEngine(manager.context)

    fun requestCheckinInfo() {
        dataEngine.getSignInInfo({ if (it != null) sendWhatObj(1, it) else sendWhat(5) }, { sendWhat(5) })
    }

    fun requestCheckin() {
        dataEngine.doSignIn({ if (it != null) sendWhatObj(3, it) else sendWhat(5) }, { sendWhat(5) })
    }
}
