/*
 * Fetches the recharge home page and turns the reply into a HomePageRecharge. An empty protobuf
 * request is sent to the mall recharge URL. The parser lambda checks the result code, unpacks the
 * payload as a MallRechargeGamePage.Response and parses its data field as JSON.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.MallRechargeGamePage
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.json.JsonUtils

class RechargeHomeLoader(var mContext: Context? = null) : RechargeRequester {


    override fun requestHomePageRecharge(listener: ResponseCallbacks.DataCallback<HomePageRecharge>) {
        HttpClientHelper.sendMessage(mContext, MallRechargeGamePage.Request.newBuilder().build(), APIConfigs.getMallRechargeGamePageUrl(), ResponseCallbacks.ResultParser<ResultResponse.Result> { it -> //<editor-fold desc="response">
            var result: HomePageRecharge? = null
            try {
                Logger.d("HomePageRecharge","response : $it ")
                // Any other code, a payload of another type, or a thrown error leaves result null,
                // and the lambda returns null.
                if (it is ResultResponse.Result && it.code == ResultResponse.Code.SC_SUCCESS) {
                    val data = it.data
                    if (data.`is`(MallRechargeGamePage.Response::class.java)) {
                        val gamePageResponse = data.unpack(MallRechargeGamePage.Response::class.java)
                        // The response carries its content as a JSON string, so a second parse
                        // step is needed after unpacking.
                        result = JsonUtils.fromJson(gamePageResponse.data, HomePageRecharge::class.java) as HomePageRecharge?
                        Logger.d("HomePageRecharge","gamePageResponse : $result ")
                    }
                }
            } catch (e: Throwable) {
                Logger.d("HomePageRecharge","get  error ")
            }
            //</editor-fold>
            result
        }, listener, null)
    }
}
