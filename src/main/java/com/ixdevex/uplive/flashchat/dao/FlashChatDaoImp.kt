/*
 * Implements the flash chat calls by building each protobuf request and handing it, with its URL
 * and expected reply type, to one private send helper. send maps the ResultResponse.Result in its
 * callback: a non-success code becomes null, a call with no reply type gets the Result itself, and
 * otherwise the packed data is unpacked when it holds that type. The mapped value goes to success
 * and network errors go to error.
 */
package com.ixdevex.uplive.flashchat.dao

import android.content.Context
import com.google.protobuf.Message
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.FlashChatConfigGet
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.UserFastMatchDelete
import com.ixdevex.uplive.proto.UserMatchingCancel
import com.ixdevex.uplive.proto.UserMatchingGet

/** FlashChatDao over the app's API: each reply's data unpacked, null when the code is no success. */
class FlashChatDaoImp(private val context: Context) : FlashChatDao {

    override fun getUserMatchingGet(lbs: String, success: (UserMatchingGet.Response?) -> Unit, error: (Any?) -> Unit) {
        send(UserMatchingGet.Request.newBuilder().setLbs(lbs).build(), APIConfigs.userMatchingGetUrl(), UserMatchingGet.Response::class.java, success, error)
    }

    override fun getUserMatchingCancel(success: (Any?) -> Unit, error: (Any?) -> Unit) {
        // No reply type, so success receives the whole Result on a success code and null
        // otherwise; the explicit Message type argument is needed because null gives no class to
        // infer T from.
        send<Message>(UserMatchingCancel.Request.newBuilder().build(), APIConfigs.userMatchingCancelUrl(), null, success, error)
    }

    override fun deleteFastMatch(uids: MutableList<Long>?, success: (Any?) -> Unit, error: (Any?) -> Unit) {
        // A null list is sent as an empty uid list.
        send<Message>(UserFastMatchDelete.Request.newBuilder().addAllUids(uids ?: emptyList()).build(), APIConfigs.userFastMatchDeleteUrl(), null, success, error)
    }

    override fun getFlashChatConfig(success: (FlashChatConfigGet.Response?) -> Unit, error: (Any?) -> Unit) {
        send(FlashChatConfigGet.Request.newBuilder().build(), APIConfigs.flashChatConfigUrl(), FlashChatConfigGet.Response::class.java, success, error)
    }

    /**
     * Sends the request; the listener gets the reply's data as [type] (the result itself when no
     * type is read), or null when the server answered with another code.
     */
    private fun <T : Message> send(request: Message, url: String, type: Class<T>?, success: (T?) -> Unit, error: (Any?) -> Unit) {
        ApiRequests.request<T?>(context, request, url, NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
            when {
                // The code check runs first, so a failed call never reaches unpacking; missing
                // data or data packing a different type yields null rather than an unpack
                // exception.
                result.code != ResultResponse.Code.SC_SUCCESS -> null
                type == null -> result
                result.hasData() && result.data.`is`(type) -> result.data.unpack(type)
                else -> null
            }
        }, NetCallbacks.ResponseListener { response -> success(response) }, NetCallbacks.ErrorCallback { e -> error(e) })
    }
}
