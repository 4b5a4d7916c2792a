/*
 * Shows an add-friends page whose Facebook row is either a switch for granting friend-list
 * permission or an arrow that opens a Facebook friends screen. Which one is shown comes from the
 * profile's JSON setting string, parsed again on every refresh; refreshFbViews runs at setup and
 * again from onActivityResult. Turning the switch on starts a Facebook login with read
 * permissions. The result comes back through the GraphRequestCallback methods, which uncheck the
 * switch on cancel or error and swap in the arrow on completion.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.aig.ludoup.R
import com.ixdevex.ppthird.facebook.FacebookHelper
import com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookActivity
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.utils.PPThirdUtils
import com.facebook.FacebookException
import com.facebook.GraphResponse
import com.google.gson.Gson

class AddFriendsView(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container), FacebookHelper.GraphRequestCallback {
    var toolbar: UpToolBar? = null
    private var facebookSwitch: SwitchCompat? = null
    private var arrowView: View? = null

    init {
        inflateLayout(R.layout.add_friends, inflater, container)
        initViews()
    }


    /**
     * Reads the stored setting on every call instead of caching it, so each caller sees the latest
     * saved value. An empty or null string falls back to a default ProfileSettingsModel.
     */
    private fun loadProfileSettings(): ProfileSettingsModel {
        val settiing = UserPreferences.getProfileModel().setting
        val profileSettingsModel = if (!TextUtils.isEmpty(settiing)) {
            Gson().fromJson(settiing, ProfileSettingsModel::class.java)
        } else {
            ProfileSettingsModel()
        }
        return profileSettingsModel
    }

    private fun refreshFbViews() {
        val profileSettingsModel = loadProfileSettings()

        // A value of 1 means Facebook friends are already enabled. Any other value shows the
        // switch and forces it off; unchecking fires the listener, but the listener acts only on
        // true, so no login starts.
        if (profileSettingsModel.thirdFriendShowFB == 1) {
            facebookSwitch?.visibility = View.GONE
            arrowView?.visibility = View.VISIBLE
        } else {
            facebookSwitch?.visibility = View.VISIBLE
            facebookSwitch?.isChecked = false
            arrowView?.visibility = View.GONE
        }
        Logger.debug("initData profileSettingsModel $profileSettingsModel")

    }

    /**
     * Re-reads the stored setting when the host passes back a result, so the row matches whatever
     * the Facebook friends screen saved.
     */
    fun onActivityResult() {
        Logger.d("addFriends", "onActivityResult")
        refreshFbViews()
    }

    override fun initViews() {
        toolbar = UpToolBar(rootView, manager.context)
        toolbar?.setTitle(R.string.add_friends)
        toolbar?.showBackButton()
        rootView.findViewById<TextView>(R.id.tvTitle1).text = SafeStringFormatter.format(manager.getString(R.string.add_friends_fb_title), manager.getString(R.string.app_name))
        arrowView = rootView.findViewById(R.id.ivArrow)
        facebookSwitch = rootView.findViewById(R.id.scFb)
        rootView.findViewById<View>(R.id.clFb).visibility = View.VISIBLE
        // The row opens the friends screen only when the setting is 1; otherwise the switch is the
        // only active control.
        rootView.findViewById<View>(R.id.clFb).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                if (loadProfileSettings().thirdFriendShowFB == 1) {
                    manager.context.startActivityForResult(Intent(manager.context, AddFriendsFacebookActivity::class.java), 100)
                }
            }
        })
        // Only the off-to-on change starts a login; the callbacks below undo the check if
        // permission is not granted.
        facebookSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PPThirdUtils.getFacebookInstance().loginWithReadPermissions(manager.context, this, "public_profile", "user_friends")
            }
        }
        // Runs after both listeners are attached, so the first forced uncheck goes through the
        // listener, which ignores it.
        refreshFbViews()
    }

    override fun onCancel() {
        showToast(R.string.permission_cancel)
        facebookSwitch?.isChecked = false
    }

    override fun onError(exception: FacebookException?) {
        facebookSwitch?.isChecked = false
        showToast(R.string.permission_error)
    }

    /**
     * Changes the views directly without writing the setting. A later refreshFbViews shows the
     * switch again unless the stored setting then reads 1.
     */
    override fun onCompleted(response: GraphResponse?) {
        showToast(R.string.permission_success)
        facebookSwitch?.visibility = View.GONE
        arrowView?.visibility = View.VISIBLE
        manager.sendMessage(manager.obtainMessage(10049, 1))

    }

    fun release() {

    }

}
