package com.ixdevex.uplive.init.login.ui

import unnamed.LiveManager

/** Guest checks of list pages: true when the login picker was shown (the action runs after login). */
object LoginHelper {
    @JvmStatic
    fun checkGuestLogin(manager: LiveManager, action: () -> Unit): Boolean =
        LoginChecker.interceptForLogin(manager, Runnable { action() })
}
