/*
 * Shows the auto-response settings page. The layout is inflated at construction, and initView then
 * sets the toolbar title, looks up the views and sets the switch from the stored profile setting.
 * Turning the switch sends message 10014 with 1 or 0 through the shared handler, and tapping the
 * focus row opens the edit screen. The switch is set before its listener is attached, so the
 * starting state is not reported back.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.profile.autoresponse.AutoResponseModifyActivity
import com.growingio.android.sdk.autoburry.VdsAgent

class AutoResponseFragment(manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) :
    PageDisplayController(manager, inflater, group) {

    /**
     * Both views stay null until initView finds them, which is why every use goes through a safe
     * call.
     */
    private var autoResponseSwitch: SwitchCompat? = null
    private var focusView: View? = null

    init {
        setContentView(R.layout.profile_auto_response, inflater, group)
    }

    override fun initView() {
        UpToolBar(rootView, handler.context).setTitleRes(R.string.auto_response)

        autoResponseSwitch = rootView.findViewById(R.id.autoResponseSwitch)
        focusView = rootView.findViewById(R.id.layoutFocusAutoResponse)
        focusView?.setOnClickListener(this)
        
        refreshSwitchState()

        autoResponseSwitch?.setOnCheckedChangeListener { button, checked ->
            VdsAgent.lambdaOnCheckedChangedCompoundButton(button, checked)
            // Reports the new switch state (1 on, 0 off) to the manager
            handler.sendMessage(handler.obtainMessage(10014, if (checked) 1 else 0))
        }
    }

    /**
     * A missing settings model turns the switch off, and only a userFollowReplay of 1 turns it on.
     * Any exception while reading the session is logged and leaves the switch as it was.
     */
    private fun refreshSwitchState() {
        try {
            val profileSettingsModel = UserSession.getProfileModel().profileSettingsModel
            if (profileSettingsModel != null) {
                autoResponseSwitch?.isChecked = (profileSettingsModel.userFollowReplay == 1)
            } else {
                autoResponseSwitch?.isChecked = false
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onViewClick(view: View?) {
        super.onViewClick(view)
        when(view?.id) {
            R.id.layoutFocusAutoResponse -> {
                ActivityLauncher.start(handler.context, AutoResponseModifyActivity::class.java)
            }
        }
    }
}
