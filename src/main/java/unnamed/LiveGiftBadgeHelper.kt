/*
 * Small view helpers: one dims a text view to half opacity unless it is selected, the other makes
 * a badge view visible and reports that change to the analytics agent.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent

class LiveGiftBadgeHelper(private val liveGiftHolder: LiveHouseTopHolder) {


    fun setSelectedAlpha(textView: TextView?, selected: Boolean) {
        textView?.run {
            alpha = if (selected) 1.0f else 0.5f
        }
    }

    fun showView(badgeView: View?, badgeTxtView: View?) {
        badgeView?.run {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }

}
