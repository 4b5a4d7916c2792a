package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ReportAdd
import com.ixdevex.uplive.proto.ResultResponse

/** Sends a report (ReportAdd); the listener gets the server's result code. */
interface ReportAdApi {
    fun sendReportAdd(request: ReportAdd.Request, listener: ResponseCallbacks.DataCallback<ResultResponse.Code>, errorListener: ResponseCallbacks.ErrorCallback)
}
