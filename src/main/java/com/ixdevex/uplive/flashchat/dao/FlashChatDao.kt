package com.ixdevex.uplive.flashchat.dao

import com.ixdevex.uplive.proto.FlashChatConfigGet
import com.ixdevex.uplive.proto.UserMatchingGet

/**
 * The flash chat calls to the server: matching (sends the location), cancelling it, deleting the
 * last match and the feature's config. Each reports the reply (null when the server refused) or
 * the network error.
 */
interface FlashChatDao {
    fun getUserMatchingGet(lbs: String, success: (UserMatchingGet.Response?) -> Unit, error: (Any?) -> Unit)

    fun getUserMatchingCancel(success: (Any?) -> Unit, error: (Any?) -> Unit)

    fun deleteFastMatch(uids: MutableList<Long>?, success: (Any?) -> Unit, error: (Any?) -> Unit)

    fun getFlashChatConfig(success: (FlashChatConfigGet.Response?) -> Unit, error: (Any?) -> Unit)
}
