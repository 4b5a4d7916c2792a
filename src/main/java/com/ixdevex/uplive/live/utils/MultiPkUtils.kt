package com.ixdevex.uplive.live.utils

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.PageManager

/** Shared helpers of the multi-PK popups. */
object MultiPkUtils {

    /**
     * Tells the host a multi-PK request failed: a network failure when there is no code, else an
     * error, naming the other host when withName is set. Success shows nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun showToastWithCode(manager: PageManager?, code: ResultResponse.Code?, userName: String = "", withName: Boolean = false) {
        if (manager == null || code == ResultResponse.Code.SC_SUCCESS) return
        val text = manager.getString(if (code == null) R.string.net_error else R.string.conference_unkown_error)
        manager.showToastShort(if (withName && userName.isNotEmpty()) "$userName: $text" else text)
    }
}
