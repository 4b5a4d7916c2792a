/*
 * Shows a full-screen preview of the avatar scene with a close button. Every method finds the same
 * scene view by id and forwards to it: frame display, touch events, the "None" edit phase and
 * pause/resume. Closing goes through onBackPressed, which records RESULT_CANCELED.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView

import unnamed.LintSuppress

class AvatarPreviewActivity : BaseUpActivity() {
    override fun getPaddingView(): View? {
        return null
    }

    override fun finish() {
        super.finish()
        // After finishing, the scene view is told to show its current frame again, as the photo
        // screen does in onFinish.
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).showCurScenesFrame()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel result is set after super.onBackPressed, whether the back came from the
        // system or the close button.
        setResult(RESULT_CANCELED)
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avatar_preview_layout)
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).setCanShowCurScenesFrame(true)
        // Touches go to injectEvent, and its return value tells the view whether the event was
        // consumed.
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).setOnScenesTouchListener { _, event ->
            return@setOnScenesTouchListener findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).injectEvent(event)
        }
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).setFaceCustomizeEditPhase("None")
        findViewById<ImageView>(R.id.previewAvatarCloseBtn).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<AvatarCustomizeScenesView>(R.id.previewAvatarScenesView).onPause()
    }

    override fun useStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }
}
