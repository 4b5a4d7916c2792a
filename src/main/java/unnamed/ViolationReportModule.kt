/*
 * Checks text for sensitive words and reports the outcome through MessageSender.
 * checkViolationWords masks any found words with SensitiveWordChecker and hands the content to
 * violationChecker. handleViolationInfo then forwards the returned info as
 * REQUEST_VIOLATION_INFO_SUCCESS.
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.uplive.proto.SensitiveViolationReport
import com.ixdevex.uplive.utils.SensitiveWordChecker

/**
 * @Description 敏感词举报的业务
 */
class ViolationReportModule(manager: LiveManager):MessageSender(manager){

    companion object {
        /** 检测敏感词请求码 */
        const val REQUEST_VIOLATION_INFO = 300001
        /** 检测敏感词成功码 */
        const val REQUEST_VIOLATION_INFO_SUCCESS = 300002
    }

    private val violationChecker: ViolationChecker = SensitiveWordReporter(manager.context)

    private fun handleViolationInfo(info: SensitiveViolationReport.ViolationInfo?) {
        // A null info still sends REQUEST_VIOLATION_INFO_SUCCESS, but without an object attached.
        info?.let {
            Logger.log("getViolationReport time=: ${it.time}  expireTime=: ${it.expireTime}")
            sendWhatObj(REQUEST_VIOLATION_INFO_SUCCESS, it)
        } ?: sendWhat(REQUEST_VIOLATION_INFO_SUCCESS)
    }

    /**
     * 检查敏感词
     * @param words 需要检测的文字内容
     */
    fun checkViolationWords(words: String) {
        Logger.log("getViolationReport is request== ${SensitiveWordChecker.hasViolationWords(words)}")
        // The content stays empty unless words is non-empty and contains a violation. Clean text
        // therefore sends an empty string, while flagged text sends the masked version.
        val content = if (!TextUtils.isEmpty(words) && SensitiveWordChecker.hasViolationWords(words)) {
            SensitiveWordChecker.replaceViolationWords(words)
        } else {
            ""
        }
        violationChecker.requestViolationReport(content) { info -> handleViolationInfo(info) }
    }

    /** The room's name for the 300001 step (REQUEST_VIOLATION_INFO): checks the words to send. */
    fun confirmReceive(words: String) = checkViolationWords(words)


}
