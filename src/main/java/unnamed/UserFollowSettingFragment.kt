/*
 * Handles message 10014 by merging a new auto-reply status into the stored profile settings and
 * sending them. The settings JSON in UserPreferences is parsed with Gson, or a default
 * ProfileSettingsModel is made when it is empty. Its userFollowReplay is then set, and the whole
 * model goes into a ProfileSet request passed to ProfileSetEngine with 14. The two init blocks run
 * in declaration order: the AutoResponseFragment becomes the main DC first, then the engine is
 * created.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.settings.engine.ProfileSetEngine
import com.google.gson.Gson

class UserFollowSettingFragment(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {

    init {
        setMainDC(AutoResponseFragment(this, inflater, container))
    }

    /**
     * The initializer sets null, then the second init block assigns the engine, because
     * initializers and init blocks run top to bottom.
     */
    private var settingEngine: ProfileSetEngine? = null

    init {
        settingEngine = ProfileSetEngine(this)
    }
    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(msg: Message) {

        when (msg.what) {
            // auto reply to new followers was switched
            10014 -> {
                try {
                    // msg.obj must be an Int. A wrong type or malformed JSON throws, is only
                    // logged, and no request is sent.
                    val status = msg.obj as Int
                    val settingsModel: ProfileSettingsModel
                    val model: ProfileSettingsModel
                    val json = UserPreferences.getProfileModel().setting

                    // Without stored JSON, a default ProfileSettingsModel carries the status.
                    settingsModel = if (!TextUtils.isEmpty(json)) {
                        model = Gson().fromJson(json, ProfileSettingsModel::class.java)
                        model.userFollowReplay = status
                        model
                    } else {
                        ProfileSettingsModel().apply { userFollowReplay = status }
                    }
                    // The whole model is serialised, so the request carries the other stored
                    // settings along with userFollowReplay.
                    val profileSetRequest =
                            ProfileSet.Request.newBuilder()
                                    .setSetting(Gson().toJson(settingsModel))
                                    .build()

                    settingEngine?.setProfile(profileSetRequest, 14)
                } catch (e: Exception) {
                    Logger.error(e)
                }

            }
        }
    }
}
