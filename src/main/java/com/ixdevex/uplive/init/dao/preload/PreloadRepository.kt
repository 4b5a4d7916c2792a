/*
 * Sends a ClientStartUpPushConfig request and passes the unpacked response to the given callback.
 * The same callback object also fills the error slot.
 */
package com.ixdevex.uplive.init.dao.preload

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.BaseCallback
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ClientStartUpPushConfig
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.StartUpConfigRepository

/** Asks for the start-up push config (texts of the follow and recommend pushes). */
class PreloadRepository(private val context: Context) : StartUpConfigRepository {
    override fun getStartUpPushConfig(request: ClientStartUpPushConfig.Request, callback: BaseCallback<ClientStartUpPushConfig.Response>) {
        // The safe cast leaves data null when callback is not a DataCallback. The parsed response
        // is then dropped, and only errors reach callback.
        @Suppress("UNCHECKED_CAST")
        val data = callback as? BaseCallback.DataCallback<ClientStartUpPushConfig.Response>
        HttpClientHelper.sendMessage(context, request, APIConfigs.clientStartupPushConfigUrl(), ResponseCallbacks.ResultParser<Any> { result ->
            val r = result as ResultResponse.Result
            // Returns the response only for a success code with a payload of the expected type;
            // otherwise it returns null, which is passed on as null.
            if (r.code == ResultResponse.Code.SC_SUCCESS && r.data.`is`(ClientStartUpPushConfig.Response::class.java))
                r.data.unpack(ClientStartUpPushConfig.Response::class.java) else null
        }, ResponseCallbacks.DataCallback<Any?> { data?.onData(it as ClientStartUpPushConfig.Response?) }, callback)
    }
}
