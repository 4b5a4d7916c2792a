/*
 * Callback base with empty default bodies, so subclasses override only the playback,
 * download-failure or debug events they need.
 */
package com.ixdevex.uplive.live.gpt

import com.ixdevex.uplive.live.model.LiveMsgModel

open class LiveGptListener {
    open fun onDebugMessage(message: String) {
    }

    open fun onAudioPlayStart(msgModel: LiveMsgModel, duration: Int) {
    }
    open fun onAudioPlayEnd(msgModel: LiveMsgModel) {
    }

    open fun onAudioDownFailed(msgModel: LiveMsgModel) {

    }
}
