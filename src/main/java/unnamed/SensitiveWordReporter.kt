/*
 * Sends one word to the sensitive-violation endpoint and hands the caller's listener the
 * ViolationInfo the server returns for it. The parser turns the reply into that info or null. A
 * failed request is answered by posting listener.onData(null) through a main-looper handler.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.SensitiveViolationReport
import com.ixdevex.uplive.proto.SensitiveViolationReport.ViolationInfo

class SensitiveWordReporter(val mContext: Context) : ViolationChecker {

    /**
     * Bound to the main looper so the error path below runs listener.onData on the main thread.
     */
    private val handler = MainThreadHandler(Looper.getMainLooper())

    override fun checkWord(word: String, listener: ResponseCallbacks.DataCallback<ViolationInfo>) {
        HttpClientHelper.sendMessage<ViolationInfo, ResultResponse.Result>(mContext,
            SensitiveViolationReport.Request.newBuilder().setWord(word).build(),
            APIConfigs.sensitiveViolationReportUrl(),
            ResponseCallbacks.ResultParser {
                // Yields info only when the code is SC_SUCCESS, a payload is present, it packs a
                // SensitiveViolationReport.Response and that response has info. Every other case,
                // including a thrown exception, yields null.
                try {
                    if (it.code == ResultResponse.Code.SC_SUCCESS
                        && it.hasData()
                        && it.data.`is`(SensitiveViolationReport.Response::class.java)
                    ) {
                        val response = it.data.unpack(SensitiveViolationReport.Response::class.java)
                        if (response.hasInfo()) {
                            return@ResultParser response.info
                        }
                    }
                    null
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            },
            listener,
            ResponseCallbacks.ErrorCallback {
                // deliver an empty result on the main thread when the request fails
                handler.post {
                    listener.onData(null)
                }
            }
        )
    }

    /**
     * Adds nothing to Handler; it just runs posted work on the looper it is given.
     */
    class MainThreadHandler(looper: Looper) : Handler(looper)
}
