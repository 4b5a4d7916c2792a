/*
 * Hosts one settings fragment whose view and message handling come from an
 * InteractionSettingsManager. The manager builds its InteractionSettingPage in init, and the
 * fragment returns that page's view. Messages whose what is 13 are merged into the stored profile
 * settings JSON, and the result is sent through ProfileSetEngine.
 */
package com.ixdevex.uplive.chat.interact.settings

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.settings.engine.ProfileSetEngine
import unnamed.LiveManager
import unnamed.UserPreferences

/** The interaction messages settings screen (the interaction list's menu). */
class InteractionSettingsActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = SettingsFragment()

    class SettingsFragment : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val settings = InteractionSettingsManager(this, inflater, container)
            manager = settings
            return settings.mainDC.view
        }
    }

    /** Saves the page's switch: message 13 carries whether interaction messages are received (1/0). */
    class InteractionSettingsManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
        LiveManager(fragment, inflater, container) {

        private val engine = ProfileSetEngine(this)

        init {
            // This must run at construction, because onCreateView reads settings.mainDC.view right
            // after building the manager.
            mainDC = InteractionSettingPage(this, inflater, container)
        }

        override fun handleMessage(msg: Message) {
            if (msg.what != 13) return
            // Only this field changes; the other stored settings are sent back as they are.
            val stored = UserPreferences.getProfileModel()?.setting
            // A null or empty stored string starts from a new ProfileSettingsModel with its
            // default field values.
            val settings = if (TextUtils.isEmpty(stored)) ProfileSettingsModel() else Gson().fromJson(stored, ProfileSettingsModel::class.java)
            // msg.obj must be a boxed Int; null or any other type throws here before a request is
            // built.
            settings.interactMsgChat = msg.obj as Int
            engine.setProfile(ProfileSet.Request.newBuilder().setSetting(Gson().toJson(settings)).build(), 1001)
        }
    }
}
