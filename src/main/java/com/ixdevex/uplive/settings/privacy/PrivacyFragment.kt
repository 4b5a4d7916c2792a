package com.ixdevex.uplive.settings.privacy

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.settings.engine.ProfileSetEngine
import unnamed.LiveManager
import unnamed.PrivacySettingsPage
import unnamed.UserPreferences

/** The privacy settings page (PrivacySettingsPage); its switches are saved into the profile's settings. */
class PrivacyFragment : BaseUpFragment() {

    /** Gets the answer to the location permission that turning location on asked for (PrivacyActivity forwards it). */
    var permissionListener: PermissionListener? = null

    interface PermissionListener {
        fun onGranted()
        fun onDenied()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val privacy = PrivacyManager(this, inflater, container)
        page = privacy
        return privacy.mainDC.view
    }

    /** 10014 position switch (arg1), 10055 location hidden (arg1), 10049 show to Facebook friends (obj, an Int). */
    inner class PrivacyManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
        LiveManager(fragment, inflater, container) {

        private val engine = ProfileSetEngine(this)

        init {
            mainDC = PrivacySettingsPage(this, inflater, container)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10014 -> if (msg.arg1 == 1 && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Location is shared only once the permission is given.
                    permissionListener = object : PermissionListener {
                        override fun onGranted() = save { it.setPositionSwitch(1) }
                        override fun onDenied() {}
                    }
                    context.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 10014)
                } else {
                    save { it.setPositionSwitch(msg.arg1) }
                }
                10055 -> save { it.setLocationShowSwitch(msg.arg1) }
                10049 -> save { it.setThirdFriendShowFB(msg.obj as Int) }
            }
        }

        /** Changes one field; the other stored settings are sent back as they are. */
        private fun save(change: (ProfileSettingsModel) -> Unit) {
            val stored = UserPreferences.getProfileModel()?.setting
            val settings = if (TextUtils.isEmpty(stored)) ProfileSettingsModel() else Gson().fromJson(stored, ProfileSettingsModel::class.java)
            change(settings)
            engine.setProfile(ProfileSet.Request.newBuilder().setSetting(Gson().toJson(settings)).build(), 1001)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PrivacyFragment()
    }
}
