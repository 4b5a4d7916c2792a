/*
 * Requests a GVP take from the server with an empty protobuf request and turns the reply into a
 * GvpTakeResult. The parser is passed to HttpClientHelper.sendMessage together with the caller's
 * callbacks; it keeps the result code, and on success unpacks the response and reads fields from
 * its gvpTemp JSON string.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.shark.gvp.GvpTake
import com.google.gson.JsonParser

class GvpTakeRequester(var mContext: Context) : BaseApi(mContext), GvpTakeApi {

    override fun requestGvpTake(listener: ResponseCallbacks.DataCallback<GvpTakeResult>, errorListener: ResponseCallbacks.ErrorCallback?) {
        val reqModel = GvpTake.Request.newBuilder().build()
        HttpClientHelper.sendMessage(mContext, reqModel, APIConfigs.gvpReceiveUrl(), {
            response -> parseGvpTakeResponse(response)
        }, listener, errorListener)
    }

    /**
     * Returns null when the response is not a ResultResponse.Result; any exception while parsing
     * is logged and the result built so far is returned.
     */
    private fun parseGvpTakeResponse(response: Any?): GvpTakeResult? {
        // Holds the result code even when the response carries no GVP data
        var gvpTakeResult: GvpTakeResult? = null
        try {
            Logger.d("GiveGVP", "gvp take net response")
            if (response is ResultResponse.Result) {
                gvpTakeResult = GvpTakeResult(response.code)
                if (response.code == ResultResponse.Code.SC_SUCCESS) {
                    val any = response.data
                    // The Any payload is unpacked only when it holds a GvpTake.Response; otherwise
                    // the result keeps just its code.
                    if (any.`is`(GvpTake.Response::class.java)) {
                        val takeResponse = any.unpack(GvpTake.Response::class.java)
                        val gvpJson = JsonParser.parseString(takeResponse.gvpTemp)
                        if (gvpJson.isJsonObject) {
                            val jsonObject = gvpJson.asJsonObject
                            // Each field is set only when its key is present, so missing keys
                            // leave that setter uncalled; a value of the wrong JSON type throws
                            // and is caught below.
                            if (jsonObject.has("type")) {
                                gvpTakeResult.setType(jsonObject["type"].asInt)
                            }
                            if (jsonObject.has("temp")) {
                                gvpTakeResult.setTemp(jsonObject["temp"].asBoolean)
                            }
                            if (jsonObject.has("createTime")) {
                                gvpTakeResult.setCreateTime(jsonObject["createTime"].asLong)
                            }
                            if (jsonObject.has("validTime")) {
                                gvpTakeResult.setValidTime(jsonObject["validTime"].asLong)
                            }
                        }
                        Logger.d("GiveGVP", "gvp take net response : $gvpTakeResult")
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.d("GiveGVP", "gvp take error $e")
        }

        return gvpTakeResult
    }
}
