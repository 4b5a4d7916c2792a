/*
 * Runs the report page's two network steps. uploadImage sends the picked picture through Uploader
 * and posts progress and the url, and report builds a ReportAdd request with the url the page
 * passes in and maps the result code to a message. Every outcome reaches the page through sendWhat
 * or sendWhatObj with the message codes below. The shared cancelled flag is set by cancel and
 * never cleared, so once set it silences all later callbacks for this presenter's life.
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ReportAdd
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.Uploader

/** The report page's requests: uploads the picked picture, then sends the report; answers go to the page as messages. */
class ReportPresenter(manager: LiveManager) : MessageSender(manager), Uploader.UploadCallback {
    companion object {
        const val uploadProgressMsg = 2001
        const val uploadResultMsg = 2002
        const val netErrorMsg = 2003
        const val reportSuccessMsg = 2004
        const val reportFailureMsg = 2005
        const val countLimitMsg = 2006
    }

    private val context = manager.context
    private val api: ReportAdApi = ReportAdRequestSender().also { it.context = context }
    private var uploader: Uploader? = null
    private var cancelled = false

    /** Uploads the picture (its content uri); posts the percent done, then the picture's url. */
    fun uploadImage(image: String) {
        // Only one upload runs at a time, so a new picture cancels the one still in flight.
        uploader?.cancel()
        val params = hashMapOf<String, Any>("module" to "report", "uid" to "${UserSession.getUserId()}", "desc" to "upload report")
        uploader = Uploader.create(context.applicationContext, Uploader.UploadType.IMAGE, image, params, this).also {
            // The max > 0 guard avoids a division by zero. For example, cur 512 of max 2048 posts
            // 25.
            it.setProgressListener { cur, max -> if (max > 0) sendWhatObj(uploadProgressMsg, cur * 100 / max) }
        }
    }

    override fun onUploadFinished(path: String?, type: Uploader.UploadType?, result: UploadResponse?) {
        if (cancelled) return
        // A missing data object or url, or a parse exception, yields null, which is reported as a
        // net error rather than posted as a blank url.
        val url = try {
            result?.getJsonObject("data")?.getString("url")
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
        if (TextUtils.isEmpty(url)) sendWhat(netErrorMsg) else sendWhatObj(uploadResultMsg, url)
    }

    fun report(targetId: Long, reason: String, description: String, imageUrl: String) {
        val request = ReportAdd.Request.newBuilder()
            .setTUid(targetId)
            .setReason(reason)
            .setContent(description)
            .setImage(imageUrl)
            .build()
        api.sendReportAdd(request, ResponseCallbacks.DataCallback { code ->
            if (cancelled) return@DataCallback
            when (code) {
                ResultResponse.Code.SC_SUCCESS -> sendWhat(reportSuccessMsg)
                ResultResponse.Code.SC_REPORT_COUNT_LIMIT -> sendWhat(countLimitMsg)
                // A null code is treated like a network failure, not as a rejected report.
                null -> sendWhat(netErrorMsg)
                else -> sendWhat(reportFailureMsg)
            }
        }, ResponseCallbacks.ErrorCallback { if (!cancelled) sendWhat(netErrorMsg) })
    }

    /** Drops what is still running; later answers are not posted. */
    fun cancel() {
        cancelled = true
        uploader?.cancel()
    }
}
