/*
 * Runs the report screen: ReportDC sends MSG_SURE_REPORT with the chosen reason, the description
 * and an optional image path in the message bundle, and ReportPresenter answers with progress and
 * outcome messages. With an image, the report waits until the upload returns a URL; without one,
 * it is sent at once with an empty URL. Reason and description are kept in fields because the
 * upload result arrives in a later message and needs them. Every outcome message dismisses the
 * loading dialog and shows a toast, and success also closes the activity.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.report.dc.ReportDC
import com.ixdevex.uplive.report.ui.ReportActivity

class ReportFragment: LiveManager {

    companion object {
        val MSG_SURE_REPORT = 1000   //上传并举报
    }

    //举报：选中的原因
    private var reason: String = ""

    //举报： 描述
    private var description: String = ""

    private var presenter: ReportPresenter? = null

    constructor(fragment: BaseFragment, inflater: LayoutInflater, group: ViewGroup?) : super(fragment, inflater, group){
        mainDC = ReportDC(this, inflater, group)
        presenter = ReportPresenter(this)
    }


    private fun showErrorToast(toastStrId: Int){
        dismissLoading()
        showToastShort(toastStrId)
    }

    /**
     * Falls back to 0 when the host context is not a ReportActivity.
     */
    private fun getTargetId(): Long {
        val context = getContext()
        if (context is ReportActivity) {
            return context.getTargetId()
        }

        return 0
    }

    override fun handleMessage(msg: Message){
        val k = ReportDC
        val pMsg = ReportPresenter

        when (msg.what){
            MSG_SURE_REPORT -> {
                val data = msg.data

                reason = data.getString(k.reasonKey()) ?: ""
                description = data.getString(k.descriptionKey()) ?: ""
                val image = data.getString(k.imageKey())

                // The check runs before the extra text is appended, so an extra alone does not
                // make a report valid.
                if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(description)) {
                    showToastShort(R.string.report_please_check_reason)
                } else {
                    // For example, description spam with extra x becomes spam, then a newline,
                    // then x; an empty description becomes just x.
                    val ext = getReportExtra()
                    if (!TextUtils.isEmpty(ext)) {
                        if (!TextUtils.isEmpty(description)) {
                            description += "\n" + ext
                        } else {
                            description = ext
                        }
                    }

                    if (!TextUtils.isEmpty(image)) {
                        // Starts the dialog at 0% before the first progress message replaces it.
                        showloading(buildProgressText(0))
                        presenter!!.uploadImage(image!!)
                    } else {  //直接举报
                        showloading()
                        presenter!!.report(getTargetId(), reason, description, "")
                    }
                }
            }
            pMsg.uploadProgressMsg -> { //上传图片，进度回调
                showloading(buildProgressText(msg.obj as Long))
            }
            pMsg.uploadResultMsg -> { //上传图片，处理结果
                val imgUrl = msg.obj as String
                presenter!!.report(getTargetId(), reason, description, imgUrl)
            }
            pMsg.netErrorMsg -> {
                showErrorToast(R.string.net_error)
            }
            pMsg.reportSuccessMsg -> {
                showErrorToast(R.string.profile_report_success)
                getContext().finish()
            }
            pMsg.reportFailureMsg -> {
                showErrorToast(R.string.profile_report_failure)
            }
            pMsg.countLimitMsg -> {
                showErrorToast(R.string.report_count_limit)
            }
            10000 -> {    //错误
                showErrorToast(R.string.net_error)
            }
        }
    }

    //附加到描述中的上报参数
    private fun getReportExtra(): String {
        val context = getContext()
        return if (context is ReportActivity) {
            context.getReportExtra()
        } else {
            ""
        }
    }

    //构建进度文本
    private fun buildProgressText(percentage: Long?): String {
        // A percentage of 40 gives 40% followed by a line break and the uploading string.
        return "$percentage%\n${getString(R.string.auto_response_image_uploading)}"
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun onDestroy() {
        // Cancels the presenter's work before the base class tears down.
        presenter!!.cancel()
        super.onDestroy()
    }

}
