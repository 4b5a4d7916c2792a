/*
 * Sends a report-ad request over HTTP to the URL given by APIConfigs. The nested mapper is handed
 * to HttpClientHelper as the parser for the server's result message.
 */
package unnamed

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ReportAdd
import com.ixdevex.uplive.proto.ResultResponse

class ReportAdRequestSender : ContextHolder(), ReportAdApi {
    override fun sendReportAdd(
        request: ReportAdd.Request,
        listener: ResponseCallbacks.DataCallback<ResultResponse.Code>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        // The context comes from ContextHolder, and both callbacks are passed straight through
        // unchanged.
        HttpClientHelper.sendMessage(context, request, APIConfigs.reportAddUrl(), ReportResultMapper(), listener, errorListener)
    }

    // Maps the server's result message to its result code.
    class ReportResultMapper : ResponseCallbacks.ResultParser<ResultResponse.Result> {
        override fun parseResult(result: ResultResponse.Result?): Any? {
            return try {
                // A null result yields null instead of throwing.
                result?.code
            } catch (e: Exception) {
                // Any exception is printed and the parsed value becomes null.
                e.printStackTrace()
                null
            }
        }
    }
}
