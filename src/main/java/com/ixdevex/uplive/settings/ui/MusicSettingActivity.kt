/*
 * Shows two switches for background and dynamic music, starts them from the values stored in
 * UserSession, and writes each toggle straight back to UserSession, passing the change to
 * GrowingIO's VdsAgent first. There is no save step, so the stored setting changes the moment a
 * switch flips.
 */
package com.ixdevex.uplive.settings.ui

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.UserSession

class MusicSettingActivity : BaseUpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_setting)
        val upToolBar = UpToolBar(findViewById(R.id.llToolBar), this)
        upToolBar.setTitle(R.string.volume_setting)
        upToolBar.setupNavigation()
        val backgroundMusicSwitch = findViewById<SwitchCompat>(R.id.background_music)
        val dynamicMusicSwitch = findViewById<SwitchCompat>(R.id.dynamic_music)

        // The states are set before the listeners are attached, so loading them does not call the
        // handlers and neither writes back nor reports an event.
        backgroundMusicSwitch.isChecked = UserSession.isBackgroundMusic()
        dynamicMusicSwitch.isChecked = UserSession.isDynamicMusic()

        backgroundMusicSwitch.setOnCheckedChangeListener { button, isChecked -> onBackgroundMusicCheckedChanged(button, isChecked) }
        dynamicMusicSwitch.setOnCheckedChangeListener { button, isChecked -> onDynamicMusicCheckedChanged(button, isChecked)}
    }

    private fun onBackgroundMusicCheckedChanged(button: CompoundButton, isChecked: Boolean){
        // Reports the toggle to GrowingIO before the setting is saved.
        VdsAgent.lambdaOnCheckedChangedCompoundButton(button, isChecked)
        UserSession.setBackgroundMusic(isChecked)
    }

    private fun onDynamicMusicCheckedChanged(button: CompoundButton, isChecked: Boolean){
        VdsAgent.lambdaOnCheckedChangedCompoundButton(button, isChecked)
        UserSession.setDynamicMusic(isChecked)
    }
}
