/*
 * Gives page controllers a shared layout with a toolbar and a content frame for subclasses to
 * fill. The constructor inflates the base layout. initViews then either sets up the toolbar, with
 * a back handler and an optional title, or hides it. Finally it inflates the subclass content
 * layout into the frame.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar

abstract class ToolbarBaseFragment : PageDisplayController {

    protected var mToolbar: UpToolBar? = null

    constructor(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : super(manager, inflater, container) {
        // Subclass fields are not yet initialized while this constructor runs; the base holds
        // the inflater before inflateLayout.
        inflateLayout(R.layout.youth_mode_base, inflater, container)
    }

    override fun initViews() {
        if (showToolbar()) {
            mToolbar = UpToolBar(view, activity, true).also { it.setOnBackClickListener { onBackClick(this) } }
            // A title id of zero or less means no title is set.
            if (getTitleResId() > 0) {
                mToolbar?.setTitle(getTitleResId())
            }
        } else {
            view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).visibility = View.GONE
        }
        if (getContentLayoutId() > 0) {
            // Inflating with a null root drops the layout root's own layout parameters, so the
            // frame applies its defaults.
            val rootView = inflater.inflate(getContentLayoutId(), null)
            view.findViewById<FrameLayout>(R.id.content_container).addView(rootView)

        }
    }

    open fun showToolbar():Boolean{
        return true
    }

    abstract fun getContentLayoutId(): Int

    abstract fun getTitleResId(): Int


    /**
     * The keyboard is hidden before going back so it does not stay open over the previous page.
     */
    private fun onBackClick(hz: ToolbarBaseFragment) {
        KeyboardUtil.hideKeyboard(hz.activity)
        hz.activity.onBackPressed()
    }

}
