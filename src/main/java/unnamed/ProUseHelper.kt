package unnamed

import android.app.AlertDialog
import com.aig.ludoup.R

/**
 * After a backpack prop is used: keeps the diamond balance the server answers, and tells the user
 * that the prop now works.
 */
class ProUseHelper(private val manager: LiveManager) {

    fun <T> handleUseResult(result: T) {
        val response = (result as? PackUseResponse)?.getUseResponse()
        if (response != null && response.hasResult() && response.result.diamond > 0) {
            UserSession.setDiamond(response.result.diamond)
        }
        AlertDialog.Builder(manager.getContext())
            .setTitle(R.string.pack_pop_title)
            .setMessage(R.string.pack_pop_hint)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
