/*
 * A toolbar page that shows the youth mode introduction. The toolbar gets its own background
 * colour, and the app name is formatted into the intro text. The confirm button opens youth mode
 * setup with argument 1 and then closes the host screen.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R

class YouthModeIntroPage(
    manager: LiveManager,
    inflater: LayoutInflater,
    container: ViewGroup?
) : ToolbarBaseFragment(manager, inflater, container) {

    override fun getTitleResId(): Int {
        return 0
    }

    override fun getContentLayoutId(): Int {
        return R.layout.youth_mode_intro
    }

    override fun initViews() {
        super.initViews()
        // Uses mToolbar with a null check, so the colour is simply not applied when there is no
        // toolbar.
        mToolbar?.setBackgroundColor(host.getColor(R.color.youth_mode_intro_top_bg))
        rootView.findViewById<TextView>(ResIds.id.introContent).setText(
            SafeStringFormatter.format(host.getString(R.string.youth_mode_intro_content3), host.getString(R.string.app_name))
        )
        rootView.findViewById<TextView>(ResIds.id.introConfirm).setOnClickListener {
            IntentUtil.startYouthModeSetup(host.context, 1)
            // Finishing right after starting setup closes the host screen, so going back from
            // setup does not return to this intro.
            host.context.finish()
        }
    }
}
