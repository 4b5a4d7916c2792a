/*
 * Fetches the recharge page by sending an empty MallRechargeGamePage request to the configured URL
 * and turning the reply into a HomePageRecharge model. The converter lambda unwraps the protobuf
 * Any payload and parses its JSON string. It returns null for anything it cannot use.
 */
package com.ixdevex.uplive.sharkhome.dialog.dao.impl

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.MallRechargeGamePage
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.sharkhome.dialog.dao.RechargeGamePageDao
import unnamed.JsonUtils
import unnamed.Logger

class RechargeGamePageDaoImpl(var mContext: Context? = null) : RechargeGamePageDao {

    override fun getRechargeGamePage(listener: NetCallbacks.ResponseListener<HomePageRecharge>) {
        // No fields are set on the builder, so the request carries only default values.
        val builder = MallRechargeGamePage.Request.newBuilder()
        ApiRequests.sendRequest(
            mContext,
            builder.build(),
            APIConfigs.getRechargeGamePageUrl(),
            { responseData: Any? ->
                var gamePageResponse: HomePageRecharge? = null
                try {
                    Logger.d("HomePageRecharge", "response : $responseData ")
                    // Only a successful Result is parsed; any other response type or status code
                    // leaves the value null.
                    if (responseData is ResultResponse.Result && responseData.code == ResultResponse.Code.SC_SUCCESS) {
                        val any = responseData.data
                        // Checking the packed type first means unpack is only called when the
                        // payload really is a MallRechargeGamePage response.
                        if (any.`is`(MallRechargeGamePage.Response::class.java)) {
                            val response = any.unpack(MallRechargeGamePage.Response::class.java)
                            gamePageResponse =
                                JsonUtils.fromJson(response.data, HomePageRecharge::class.java)
                            Logger.d("HomePageRecharge", "gamePageResponse : $gamePageResponse ")

                        }
                    }


                } catch (e: Throwable) {
                    // Unpacking or JSON errors are logged and swallowed, so the lambda returns
                    // null instead of throwing.
                    Logger.d("HomePageRecharge", "get  error ")
                }
                // The lambda yields the parsed model or null; it does not call the listener
                // itself.
                return@sendRequest gamePageResponse
            }, listener, null)

    }
}
