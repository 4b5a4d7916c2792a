package unnamed

import com.ixdevex.uplive.live.base.LiveRoomBase

/**
 * Each check returns a fixed result whatever its input.
 */
class MessageFilter(private val liveDC: LiveRoomBase) {


    fun checkJson(json: String?): Boolean {
        return true
    }

    fun isBlocked(): Boolean {
        return false
    }

    fun checkMessage(msgModel: ChatMessage): Boolean {
        return true
    }
}
