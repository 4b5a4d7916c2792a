/*
 * Runs the face customization screen on top of an AvatarCustomizeScenesView. On construction it
 * inflates the layout, reads the part type from the launching intent, and opens a front-facing
 * face edit session in the matching edit phase. The undo, redo and reset buttons send command
 * strings to the scene view. The view reports undo and redo counts back, and those counts enable
 * or disable the buttons. Load callbacks drive a progress overlay, and on finish the session ends
 * with "Apply" only if OK was pressed, otherwise with "Cancel".
 */
package com.ixdevex.uplive.live.avatar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.solrilix.upavatarnativebridge.UpAvatarBridge

import unnamed.AvatarDataManager
import unnamed.AvatarDressUpCallbacks
import unnamed.LintSuppress
import unnamed.PageManager
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Registers itself on the scene view both as the avatar load listener and as the face edit
 * listener, so the count and load callbacks below arrive from that view.
 */
class AvatarCustomDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container), AvatarDressUpCallbacks, UpAvatarBridge.FaceEditListener {
    companion object {
        private const val CUSTOM_TYPE_NOSE = 1
        private const val CUSTOM_TYPE_MOUTH = 2
        private const val CUSTOM_TYPE_EYE = 3
        private const val CUSTOM_TYPE_EYEBROW = 18
        private const val CUSTOM_TYPE_FACE = 23
    }

    /**
     * Stays 0 unless the intent carries the extra; 0 matches no constant, so no edit phase is set.
     */
    private var customType = 0 //自定义类型，区分头像，还是鼻子，还是嘴巴
    /**
     * Read in onFinish to choose between ending the edit with "Apply" or with "Cancel".
     */
    private var isCustomSuccess = false //记录自定义是否成功

    /**
     * Last counts reported by the scene view, kept so each count callback can decide the reset
     * button from both stacks.
     */
    private var undoCount = 0
    private var redoCount = 0

    init {
        setView(R.layout.activity_avatar_custom, inflater, container)
        initViews()
    }

    /**
     * Reset stays enabled while either stack has entries: with a redo count of 0 and a stored undo
     * count of 2 it is enabled, and only when both are 0 is it disabled.
     */
    override fun OnRedoCountUpdate(count: Int) {
        view.findViewById<TextView>(R.id.avatarCustomRecoverBtn)?.isEnabled = count > 0
        redoCount = count
        view.findViewById<TextView>(R.id.avatarCustomResetBtn)?.isEnabled = !(count <= 0 && undoCount <= 0)
    }

    override fun OnUndoCountUpdate(count: Int) {
        view.findViewById<TextView>(R.id.avatarCustomRevokeBtn)?.isEnabled = count > 0
        // Stored so that the next OnRedoCountUpdate judges the reset button against the current
        // undo count.
        undoCount = count
        view.findViewById<TextView>(R.id.avatarCustomResetBtn)?.isEnabled = !(count <= 0 && redoCount <= 0)
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        //获取上个页面传过来的数据
        manager.context.intent?.let {
            // The extra is read only when present, so a missing key leaves the default of 0 in
            // place.
            if (it.hasExtra("customType")) {
                customType = it.getIntExtra("customType", 0)
            }
        }
        view.findViewById<TextView>(R.id.avatarCustomResetBtn).setOnClickListener(object : SafeClickListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                // Asks the scene view to revert all face edits of the current session.
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditFace("RevertFaceEdit")
            }
        })
        view.findViewById<TextView>(R.id.avatarCustomRecoverBtn).setOnClickListener(object: SafeClickListener(){
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // 人脸编辑 重做
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditFace("RedoFaceEdit")
            }
        })
        
        view.findViewById<TextView>(R.id.avatarCustomRevokeBtn).setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // 人脸编辑 撤销
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditFace("UndoFaceEdit")
            }
        })
        
        view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).let {
            it.setOnAvatarLoadListener(this)

            //设置人脸编辑监听接口
            it.setOnAvatarFaceEditListener(this)

            //设置能否区分当前场景造型编辑区域
            it.setCanShowCurScenesFrame(true)

            //添加触摸监听
            it.setOnScenesTouchListener { _, event ->
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).injectEvent(event)
            }

            it.setFaceCustomizeEditSide("Front") // 正脸
            // Opens the edit session that onFinish later closes; the side is set first so the
            // session starts on the front face.
            it.setFaceCustomizeEditFace("StartEditFace")

            // Example: a customType of 18 selects "Eyebrow", while 0 or any unknown value yields
            // an empty string.
            val editPhase = when (customType) {
                CUSTOM_TYPE_NOSE -> "Nose"
                CUSTOM_TYPE_MOUTH -> "Mouth"
                CUSTOM_TYPE_EYE -> "Eye"
                CUSTOM_TYPE_EYEBROW -> "Eyebrow"
                CUSTOM_TYPE_FACE -> "Face"
                else -> ""
            }

            // With an empty phase the phase call is skipped entirely.
            if (editPhase.isNotBlank()) {
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditPhase(editPhase) // 人脸编辑阶段
            }

        }

        view.findViewById<ImageView>(R.id.avatarCustomBackIv).setOnClickListener {
            manager.context.onBackPressed()
        }


        /**
         * 点击OK，退出当前页面
         */
        view.findViewById<TextView>(R.id.avatarCustomOkTv).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // Set before navigating back so the finish path sees it and ends the edit with
                // "Apply".
                isCustomSuccess = true
                // When previewManager is null the customized flag is not recorded anywhere.
                AvatarDataManager.getInstance().previewManager?.setAvatarHasCustomized(isCustomSuccess)
                manager.context.onBackPressed()
            }
        })

        /**
         * 头像正脸和侧脸切换，默认展示正脸
         */
        view.findViewById<RadioGroup>(R.id.avatarCustomRg).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.avatarCustomHeadRb) {
                //正脸
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditSide("Front")
            } else if (checkedId == R.id.avatarCustomProfileRb) {
                //侧脸
                view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditSide("Side")
            }
        }
    }


    /**
     * Ends the edit session, then switches the phase back to "DressupUpper", so the scene is left
     * in dress-up mode after leaving.
     */
    override fun onFinish() {
        super.onFinish()
        view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).showCurScenesFrame()
        if (isCustomSuccess) {
            view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEndEditFace("Apply")
        } else {
            view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEndEditFace("Cancel")
        }
        //重置当前是上装编辑模式
        view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).setFaceCustomizeEditPhase("DressupUpper")
    }

    override fun onLoadProgress(progress: Float) {
        // The progress value is scaled and then truncated, for example 0.375 becomes 37, which
        // feeds both the bar and the "37%" text.
        val pro = (progress * 100).toInt()
        view.findViewById<ProgressBar>(R.id.avatarLoadPb).progress = pro
        view.findViewById<TextView>(R.id.avatarLoadedTv).text = StringUtils.format(getString(R.string.load_avatar_progress_tips), "${pro}%")
    }

    override fun onLoadStart() {
        view.findViewById<ConstraintLayout>(R.id.avatarLoadingView).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.avatarLoadedTv).text = StringUtils.format(getString(R.string.load_avatar_progress_tips), "0%")
    }

    /**
     * On failure the loading overlay stays visible.
     */
    override fun onLoadFinish(isSuccess: Boolean) {
        if (isSuccess) {
            view.findViewById<ConstraintLayout>(R.id.avatarLoadingView).visibility = View.GONE
        }
    }

    /**
     * Forwards pause and resume to the scene view so its rendering follows the page lifecycle.
     */
    override fun onPause() {
        super.onPause()
        view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).onPause()
    }

    override fun onResume() {
        super.onResume()
        view.findViewById<AvatarCustomizeScenesView>(R.id.customAvatarScenesView).onResume()
    }

    /**
     * Gives callers the root LinearLayout of the inflated layout.
     */
    override fun getRootView(): View {
        return view.findViewById<LinearLayout>(R.id.avatarCustomRootView)
    }
}
