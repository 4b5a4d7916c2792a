/*
 * Fetches the check-in multi-diamond switch from the server. requestCheckinSwitch sends a message
 * to the URL from APIConfigs through HttpClientHelper, with null as the second argument. It passes
 * parseResponse as the result parser, and it passes the caller's data listener and optional error
 * listener along with it.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch
import com.ixdevex.uplive.proto.ResultResponse

class CheckinDiamondSwitchRequest(mContext: Context) : ContextHolder(mContext), CheckinSwitchApi {
    /**
     * Unpacks the result's data as CheckinMultiDiamondSwitch.Response. A null result fails at the
     * !! check. That error, and any exception from unpacking data of another type, is logged, and
     * the method then returns null.
     */
    private fun parseResponse(result: ResultResponse.Result?): Any? {
        try {
            if (result?.code == ResultResponse.Code.SC_SUCCESS) {
                result?.data?.`is`(CheckinMultiDiamondSwitch.Response::class.java)
            }
            return result!!.data.unpack(CheckinMultiDiamondSwitch.Response::class.java)
        } catch (e: Exception) {
            Logger.error(e)
        }

        return null
    }

    override fun requestCheckinSwitch(
        listener: ResponseCallbacks.DataCallback<CheckinMultiDiamondSwitch.Response>,
        errorListener: ResponseCallbacks.ErrorCallback?
    ) {
        HttpClientHelper.sendMessage(
            context,
            null,
            APIConfigs.getCheckinMultiDiamondsSwitchUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> this.parseResponse(result) },
            listener,
            errorListener,
        )
    }
}
