package com.ixdevex.uplive.addfriends

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.google.gson.Gson
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.settings.engine.ProfileSetEngine
import unnamed.AddFriendsView
import unnamed.LiveManager
import unnamed.UserPreferences

/**
 * The add-friends page: AddFriendsView shows the Facebook entry. When Facebook is connected
 * (message 10049, arg1 1/0) the "show Facebook friends" setting is saved to the profile; the
 * activity hands on the friend list's result and the permission answers.
 */
class AddFriendsManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
    LiveManager(fragment, inflater, container) {

    private val view = AddFriendsView(this, inflater, container)
    private val engine = ProfileSetEngine(this)

    init {
        mainDC = view
    }

    override fun getDC(): AddFriendsView = view

    /** Back from the Facebook friend list: the entry shows the stored setting again. */
    fun handleResult() {
        view.onActivityResult()
    }

    fun onPermissionGranted() {
        view.onActivityResult()
    }

    fun onPermissionDenied() {
        showToastShort(R.string.permission_error)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            10049 -> {
                // Only this field changes; the other stored settings are sent back as they are.
                val stored = UserPreferences.getProfileModel()?.setting
                val settings = if (TextUtils.isEmpty(stored)) ProfileSettingsModel() else Gson().fromJson(stored, ProfileSettingsModel::class.java)
                settings.setThirdFriendShowFB(msg.arg1)
                engine.setProfile(ProfileSet.Request.newBuilder().setSetting(Gson().toJson(settings)).build(), 10050)
            }
            10000 -> showToastShort(R.string.net_error)
        }
    }

    override fun onDestroy() {
        view.release()
        super.onDestroy()
    }
}
