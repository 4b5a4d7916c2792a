/*
 * Places the float window. The top offset is the status-bar height plus the tendp dimension. The
 * layout params wrap the width and pin the view bottom-end, with a sixty_four_dp bottom margin.
 */
package unnamed

import android.view.Gravity
import android.widget.FrameLayout

import com.aig.ludoup.R

class FloatLayoutHelper(private val manager: LiveManager) {

    fun getTopOffset(): Int {
        return CollectionUtils2.getStatusBarHeight(manager.context) + manager.getDimenForPixSize(R.dimen.tendp)
    }

    fun applyLayoutParams(params: FrameLayout.LayoutParams) {
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT
        params.bottomMargin = manager.getDimenForPixSize(R.dimen.sixty_four_dp)
        params.gravity = Gravity.BOTTOM or Gravity.END
    }
}
