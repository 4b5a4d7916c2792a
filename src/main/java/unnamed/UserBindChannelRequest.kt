/*
 * Requests the user's bind-channel configuration. An empty request is posted through
 * HttpClientHelper to the configured URL, together with a parser plus the caller's listener and
 * errorListener. The parser turns the raw result into a UserBindChannelConfig.Response, or null.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.UserBindChannelConfig

class UserBindChannelRequest(context: Context) : ContextHolder(context), PhoneBindPresenter {

    override fun requestUserBindChannel(
        listener: ResponseCallbacks.DataCallback<UserBindChannelConfig.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        // The request is built with no fields set.
        val req = UserBindChannelConfig.Request.newBuilder().build()
        HttpClientHelper.sendMessage(context, req, APIConfigs.userBindChannelConfigUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result ->
            try {
                // The data is unpacked only on success with the expected type; otherwise the parser
                // yields null. Any exception is logged, and the parser then yields null.
                if (result?.code == ResultResponse.Code.SC_SUCCESS &&
                    result.data.`is`(UserBindChannelConfig.Response::class.java)) {
                    result.data.unpack(UserBindChannelConfig.Response::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }, listener, errorListener)
    }

}
