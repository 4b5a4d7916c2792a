/*
 * Receives the asynchronous reply of an external-IP lookup and hands an optional listener either
 * the response body decoded as text or null. Null is passed on a network failure, a non-success
 * HTTP status, a missing body or any exception thrown while reading, so callers must treat null as
 * "address unknown".
 */
package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ExternalIpCallback(private val listener: ResponseCallbacks.DataCallback<String>?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.d("StreamLogImpl", "statistics.getExternalIP.onFailure=" + e)
        listener?.onData(null)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                val bts = response.body()?.bytes()
                if (bts != null) {
                    val resp = bts.toString(AppCharsets.DEFAULT)
                    Logger.d("StreamLogImpl", "statistics.getExternalIP=" + resp)
                    listener?.onData(resp)
                } else {
                    listener?.onData(null)
                }
            } else {
                // Unsuccessful responses are never read, so the body is closed here to release the
                // connection; on success bytes() reads the body and closes it.
                response.body()?.close()
                listener?.onData(null)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            listener?.onData(null)
        }
    }
}
