/*
 * Sends a ReportAppEvent request to the configured report URL through HttpClientHelper. The parsed
 * Result is reduced to its code before the listener receives it, so callers see only the outcome
 * code and not the full result.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ReportAppEvent
import com.ixdevex.uplive.proto.ResultResponse

class AppEventHttpReporter(context: Context?) : ContextHolder(context), AppEventReporter {
    companion object {
        /**
         * A missing Result gives null instead of a code, so the parser never throws on an empty
         * reply.
         */
        private fun extractResultCode(result: ResultResponse.Result?): Any? {
            return result?.code
        }
    }

    override fun reportAppEvent(
        request: ReportAppEvent.Request,
        listener: ResponseCallbacks.DataCallback<ResultResponse.Code>
    ) {
        HttpClientHelper.sendMessage(
            context,
            request,
            APIConfigs.getReportAppEventUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> extractResultCode(result) },
            listener,
            null
        )
    }
}
