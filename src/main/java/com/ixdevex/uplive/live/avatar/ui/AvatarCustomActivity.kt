/*
 * Activity shell for the avatar customization screen. AvatarCustomManager builds the view, and its
 * dc receives finish, destroy, pause and resume after the base class handles each. The status bar
 * is used, shown transparent, with no padding view.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarCustomManager

class AvatarCustomActivity : BaseUpActivity() {

	/**
	 * Assigned in onCreate before setContentView; every forwarded callback reads it.
	 */
	private lateinit var manager: AvatarCustomManager

	override fun finish() {
		super.finish()
		manager.dc.onFinish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		manager = AvatarCustomManager(this)
		setContentView(manager.dc.view)
	}

	override fun onDestroy() {
		super.onDestroy()
		manager.dc.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		manager.dc.onPause()
	}

	override fun onResume() {
		super.onResume()
		manager.dc.onResume()
	}

	override fun getStatusBarColor(): Int {
		return ContextCompat.getColor(this, R.color.transparent)
	}

	override fun getPaddingView(): View? = null

	override fun useStatusBar(): Boolean = true

}
