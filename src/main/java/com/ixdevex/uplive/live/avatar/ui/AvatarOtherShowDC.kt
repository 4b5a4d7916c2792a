/*
 * Shows another user's avatar in a Unity scenes view. The model arrives through the static
 * OTHER_USER_AVATAR_MDOEL, which must be set before initViews runs and is cleared in onDestroy.
 * The scenes view reports load start, progress and finish back to this class. This class drives
 * the loading view and its timer from those reports and reloads resources and the scene if loading
 * fails. Pause, resume and finish are forwarded to the scenes view, and a footer entry opens
 * dress-up or avatar creation for the current user.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView
import com.ixdevex.uplive.live.avatar.widget.AvatarScenesView
import com.unity3d.model.UnityAvatarScenesInfo
import com.unity3d.model.UnityScenesType
import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.AvatarDressUpCallbacks
import unnamed.GuideStateStore
import unnamed.LogUtils
import unnamed.PageManager

/**
 * 其他人的形象展示页
 */
class AvatarOtherShowDC(
    manager: PageManager, inflater: LayoutInflater,
    container: ViewGroup?
) :
    BaseDC(manager, inflater, container), AvatarDressUpCallbacks, AvatarLoadingView.AvatarLoadingCallBack {

    private var mAvatarScenesView: AvatarScenesView? = null
    private var close: ImageView? = null
    private var llEndMyAvatarLayout: LinearLayoutCompat? = null
    private var avatarLoadingView: AvatarLoadingView? = null

    init {
        setView(R.layout.activity_avatar_other_show, inflater, container)
    }

    companion object {

        /**
         * Must be set before this page initializes. When it is null, initViews looks up no scenes
         * view, so every later mAvatarScenesView call does nothing.
         */
        var OTHER_USER_AVATAR_MDOEL: UserAvatarModel? = null

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // Scene info carries the other user's id and avatar data in the others-profile scene type,
        // and it is set last, after the load and touch listeners are in place.
        OTHER_USER_AVATAR_MDOEL?.let { userAvatarModel ->
            mAvatarScenesView = view.findViewById<AvatarScenesView>(R.id.otherShowAvatarScenesView)
            val unityAvatarScenesInfo = UnityAvatarScenesInfo()
            unityAvatarScenesInfo.userId = userAvatarModel.userId
            unityAvatarScenesInfo.avatarData = userAvatarModel.avatarData
            unityAvatarScenesInfo.scenesType = UnityScenesType.TYPE_AVATAR_PROFILE_OTHERS
            mAvatarScenesView?.let {
                it.setCanShowCurScenesFrame(true)
                it.setOnAvatarLoadListener(this@AvatarOtherShowDC)
                // Every touch on the scene is passed straight into the scenes view's injectEvent.
                it.setOnScenesTouchListener { _, event ->
                    it.injectEvent(event)
                }
                it.setUnityScenesInfo(unityAvatarScenesInfo)
            }
        }
        avatarLoadingView = view.findViewById(R.id.avatarLoadingView)
        avatarLoadingView?.setCallBack(this)
        close = view.findViewById<ImageView>(R.id.close)
        close?.setOnClickListener {
            manager?.context?.onBackPressed()
        }
        llEndMyAvatarLayout = view.findViewById(R.id.llEndMyAvatarLayout)
        // Shows the current scene frame first. Dress-up opens only if the current user has a model
        // with hasBeenSetAvatar set; otherwise creation starts with argument 5, including when no
        // model exists.
        llEndMyAvatarLayout?.setOnClickListener {
            mAvatarScenesView?.showCurScenesFrame()
            val userAvatarModel = AvatarDataManager.getInstance().getUserAvatarModel()
            if (userAvatarModel != null && userAvatarModel.hasBeenSetAvatar) {
                AvatarCustomizeLauncher.startAvatarDressUp(
                    manager.context,
                    GuideStateStore.getDressUpLaunchArg()
                )
            } else {
                AvatarCustomizeLauncher.startAvatarCreate(manager.context, 5)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static model is cleared so it does not carry over to a later page, and the resource
        // timer is stopped here as well as on load finish.
        OTHER_USER_AVATAR_MDOEL = null
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
    }

    override fun onFinish() {
        super.onFinish()
        mAvatarScenesView?.showCurScenesFrame()
        mAvatarScenesView?.onRelease()
    }

    override fun onPause() {
        super.onPause()
        mAvatarScenesView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAvatarScenesView?.onResume()
    }

    override fun onBackPress() {
        manager?.context?.onBackPressed()
    }

    override fun onLoadStart() {
        avatarLoadingView?.showLoadingView()
        avatarLoadingView?.startPlayResourceTimerTask(manager)
    }

    override fun onLoadProgress(progress: Float) {
        avatarLoadingView?.updateProgress(progress)
    }

    /**
     * The timer stops on every finish. On failure, the data manager reloads resources and then
     * reloads the current Unity scene from its callback.
     */
    override fun onLoadFinish(isSuccess: Boolean) {
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
        LogUtils.log("avatar 他人形象展示页加载完成 isSuccess== $isSuccess ")
        if (!isSuccess) {
            AvatarDataManager.getInstance()
                .reloadAvatarResources(manager) { mAvatarScenesView?.reloadCurUnityScenes() }
        }
    }
}
