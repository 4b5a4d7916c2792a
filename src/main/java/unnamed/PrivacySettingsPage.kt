/*
 * Shows the privacy settings page: a location-privacy switch, a location-visibility switch, a
 * Facebook-friends switch and a cancel-account entry. initViews sets each switch from the stored
 * profile settings and then attaches listeners. Each listener sends the new state to the host or
 * manager under its own message code. Whether the user is restricted decides which of the
 * cancel-account and Facebook rows are shown.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.settings.ui.CancelAccountActivity
import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent

class PrivacySettingsPage(manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) :
    PageDisplayController(manager, inflater, group) {
    private var privacyLocationSwitch: SwitchCompat? = null
    private var locationSwitch: SwitchCompat? = null
    private var fbSwitch: SwitchCompat? = null
    private var cancelAccountLayout: LinearLayout? = null

    init {
        inflateLayout(R.layout.privacy_settings, inflater, group)
    }

    /**
     * An empty or null settings string gives a default model instead of parsing.
     */
    private fun loadProfileSettings(): ProfileSettingsModel {
        var settings: ProfileSettingsModel
        val settingsJson: String? = UserPreferences.getProfileModel().getSetting()
        if (!TextUtils.isEmpty(settingsJson)) {
            settings = Gson().fromJson(settingsJson, ProfileSettingsModel::class.java)
        } else {
            settings = ProfileSettingsModel()
        }
        return settings
    }

    /**
     * If the switch was on, this also fires its listener, so the host gets message 10049 with 0.
     */
    fun clearFbSwitch() {
        fbSwitch?.setChecked(false)
    }

    override fun initViews() {
        UpToolBar(rootView, host.context).setTitle(R.string.privacy_settings)
        cancelAccountLayout = rootView.findViewById(R.id.clCancelAccount)
        // Cancel-account is offered only to users who are not restricted, while the Facebook row
        // below is shown only to restricted ones.
        if (!UserPreferences.isRestricted()) {
            cancelAccountLayout?.let {
                it.setVisibility(View.VISIBLE)
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            cancelAccountLayout?.setOnClickListener(
                View.OnClickListener { v: View? ->
                    VdsAgent.lambdaOnClick(v)
                    ActivityLauncher.launch(
                        host.context,
                        CancelAccountActivity::class.java
                    )
                })
        }
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle3)
        val title = host.getString(R.string.add_friends_fb_title)
        // The Facebook title is a format string that takes the app name.
        tvTitle.setText(SafeStringFormatter.format(title, host.getString(R.string.app_name)))
        privacyLocationSwitch = rootView.findViewById(R.id.privacyLocationSwitch)
        locationSwitch = rootView.findViewById(R.id.locationSwitch)
        fbSwitch = rootView.findViewById(R.id.scFb)
        if (UserPreferences.isRestricted()) {
            val v: View = rootView.findViewById<View>(R.id.clFb)
            v.setVisibility(View.VISIBLE)
            VdsAgent.onSetViewVisibility(v, View.VISIBLE)
        }
        // With no profile or settings, every stored value counts as 0. The privacy and Facebook
        // switches then start off and the location switch starts on.
        val profileModel: ProfileModel? = UserPreferences.getProfileModel()
        val profileSettingsModel: ProfileSettingsModel? =
            if (profileModel == null) null else profileModel.getProfileSettingsModel()
        privacyLocationSwitch?.setChecked(
            (if (profileSettingsModel == null) 0 else profileSettingsModel.getPositionSwitch()) == 1
        )
        // This switch is inverted: it is checked when the stored value is 0, and the listener
        // below sends 1 when it is unchecked, so the stored meaning and the switch stay opposite.
        locationSwitch?.setChecked(
            (if (profileSettingsModel == null) 0 else profileSettingsModel.getLocationShowSwitch()) == 0
        )
        fbSwitch?.setChecked(
            (if (profileSettingsModel == null) 0 else profileSettingsModel.getThirdFriendShowFB()) == 1
        )
        // Each listener first reports the change to VdsAgent, then forwards the state.
        privacyLocationSwitch
            ?.setOnCheckedChangeListener(
                CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                    VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked)
                    host
                        .sendMessage(
                            host
                                .obtainMessage(10014, (if (isChecked) 1 else 0), 0)
                        )
                })
        locationSwitch?.setOnCheckedChangeListener(
            { buttonView: CompoundButton?, isChecked: Boolean ->
                VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked)
                // Unlike the other two switches, this one goes through sendMsgToManager.
                sendMsgToManager(10055, (if (!isChecked) 1 else 0))
            }
        )
        fbSwitch?.setOnCheckedChangeListener(
            { buttonView: CompoundButton?, isChecked: Boolean ->
                VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked)
                host
                    .sendMessage(
                        host.obtainMessage(
                            10049, (if (isChecked) 1 else 0)
                        )
                    )
            })
    }

    override fun onDetach() {
        super.onDetach()
    }
}
