package com.ixdevex.uplive.chat.chat.listeners

/** Id of the voice message that is playing (one at a time across the chat list); null when none. */
var ANIM_KEY: Long? = null

/** Result of fetching a voice message's audio file. */
open class AudioCallBackHelper {
    open fun onSuccess(filePath: String) {}

    open fun onFail() {}
}
