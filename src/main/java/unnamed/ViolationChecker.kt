package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.SensitiveViolationReport.ViolationInfo

/** Asks the server whether a text breaks the sensitive-word rules; the listener gets the violation info or null. */
interface ViolationChecker {
    fun checkWord(word: String, listener: ResponseCallbacks.DataCallback<ViolationInfo>)

    fun requestViolationReport(word: String, listener: ResponseCallbacks.DataCallback<ViolationInfo>) = checkWord(word, listener)
}
