/*
 * Puts the shared Unity player into this view and loads an avatar scene described by mScenesInfo.
 * For another user, the scene loads directly. For the current user, a cached avatar model is used,
 * or one is fetched or gender-switched through a lazily created AvatarDaoImpl and saved to
 * AvatarDataManager before loading. Native avatar callbacks reach AvatarDataUpdateCallback on
 * BackgroundExecutor. Listeners are attached and detached in registerListener and
 * unregisterListener. Removing the Unity player drops the DAO and cancels requests tagged with
 * logTag.
 */
package com.ixdevex.uplive.live.avatar.widget

import android.content.Context
import android.util.AttributeSet
import com.ixdevex.uplive.live.avatar.callback.OnAvatarDataChangedListener
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl
import com.ixdevex.uplive.net.ApiRequests
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.unity3d.model.UnityAvatarScenesInfo
import com.unity3d.view.UnityScenesView
import unnamed.AvatarDataManager
import unnamed.AvatarDataUpdateCallback
import unnamed.AvatarDressUpCallbacks
import unnamed.BackgroundExecutor
import unnamed.Logger
import unnamed.RequestManager
import unnamed.UserInfoUtils

/**
 * 显示Unity虚拟形象场景的View
 */
open class AvatarScenesView : UnityScenesView, UpAvatarBridge.AvatarLoadListener, OnAvatarDataChangedListener {

    constructor(context: Context) : super(context) {
        // logTag also serves as the request tag for the DAO and for cancellation in
        // onUnityPlayerRemoved.
        logTag = "AvatarScenesView"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        logTag = "AvatarScenesView"
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        logTag = "AvatarScenesView"
    }

    /**
     * 虚拟形象数据更新监听器
     */
    @JvmField
    protected var avatarDataUpdateListener: AvatarDataUpdateCallback? = null

    /**
     * Registers or clears this view with the native bridge at once, in addition to doing so in
     * registerListener.
     */
    fun setAvatarDataUpdateListener(avatarDataUpdateListener: AvatarDataUpdateCallback?) {
        this.avatarDataUpdateListener = avatarDataUpdateListener
        if (avatarDataUpdateListener != null) {
            UpAvatarBridge.nativeSetAvatarLoadListener(this)
        } else {
            UpAvatarBridge.nativeSetAvatarLoadListener(null)
        }
    }

    /**
     * Used directly during own-avatar loading, and passed to mScenesLoadManager only in
     * registerListener.
     */
    private var avatarLoadListener: AvatarDressUpCallbacks? = null
    private var mAvatarDao: AvatarDaoImpl? = null
    /**
     * Created on first use and set back to null in onUnityPlayerRemoved, so a later load gets a
     * fresh DAO.
     */
    private fun getAvatarDao(): AvatarDaoImpl? {
        if (mAvatarDao == null) {
            mAvatarDao = AvatarDaoImpl(context, logTag)
        }
        return mAvatarDao
    }

    /**
     * There are three paths. A cached model whose gender matches, or whose gender was already
     * checked, loads at once. A mismatched, unchecked model is switched to the user's gender
     * first. With no cached model, the avatar info is fetched. Async results are always saved, but
     * the scene loads only if the Unity player is still attached.
     */
    private fun loadOwnAvatarScenes(mScenesInfo: UnityAvatarScenesInfo) {
        val avatarModel = AvatarDataManager.getInstance().getAvatarModel()
        if (avatarModel != null) {
            val avatarSex = avatarModel.getAvatarSex()
            val userGender = UserInfoUtils.getUserGender()
            val hasCheckedAvatarGender = AvatarDataManager.hasCheckedAvatarGender
            Logger.d(
                logTag,
                "loadOwnAvatarScenes--> avatarGender = ${avatarSex} ," +
                        "userGender = ${userGender} ," +
                        "isHasCheckedAvatarGender = ${hasCheckedAvatarGender}"
            )
            //虚拟形象性别与用户性别不一致且尚未校验过时，先切换虚拟形象性别再加载
            if (avatarSex != userGender
                && !hasCheckedAvatarGender
            ) {
                // Signals the wait before the async gender switch starts.
                avatarLoadListener?.onLoadPrepare()
                getAvatarDao()?.switchAvatarGender(UserInfoUtils.getUserGender()) {
                    Logger.d(logTag, "switchAvatarGender it = ${it} ,hasAddUnityPlayer = ${hasAddUnityPlayer}")
                    if (it != null) {
                        // Marked as checked so later loads skip the switch, even when the genders
                        // still differ.
                        AvatarDataManager.hasCheckedAvatarGender = true
                        AvatarDataManager.getInstance().saveAvatarModel(it)
                        mScenesInfo.setAvatarData(it.getAvatarData())
                        // The callback can arrive after the player was removed; in that case the
                        // model is kept but no scene is loaded.
                        if (hasAddUnityPlayer) {
                            avatarLoadListener?.onAvatarModelLoaded(it)
                            mScenesLoadManager?.loadUnityAvatarScenes(mScenesInfo)
                        }
                    } else if (hasAddUnityPlayer) {
                        // A failed switch or fetch is reported only while the player is attached.
                        avatarLoadListener?.onLoadFinish(false)
                    }
                }
            } else {
                avatarLoadListener?.onAvatarModelLoaded(avatarModel)
                mScenesLoadManager?.loadUnityAvatarScenes(mScenesInfo)
            }
        } else {
            Logger.d(logTag, "loadOwnAvatarScenes--> avatarModel = null")
            avatarLoadListener?.onLoadPrepare()
            getAvatarDao()?.getAvatarInfo(mScenesInfo.getUserId()) {
                Logger.d(logTag, "getAvatarInfo it = ${it} ,hasAddUnityPlayer = ${hasAddUnityPlayer}")
                if (it != null) {
                    //当请求回来的avatarInfo信息没有问题，可以使用这个字段判断AvatarGender
                    AvatarDataManager.hasCheckedAvatarGender = it.getHasBeenSetAvatar()
                    AvatarDataManager.getInstance().saveAvatarModel(it)
                    mScenesInfo.setAvatarData(it.getAvatarData())
                    if (hasAddUnityPlayer) {
                        avatarLoadListener?.onAvatarModelLoaded(it)
                        mScenesLoadManager?.loadUnityAvatarScenes(mScenesInfo)
                    }
                } else if (hasAddUnityPlayer) {
                    avatarLoadListener?.onLoadFinish(false)
                }
            }
        }
    }

    /**
     * The player comes from the manager, which creates it if needed, and is then reused for this
     * view.
     */
    /** Forgets the avatar scene, so a later resume loads nothing until a scene is set again. */
    fun unloadUnityScenes() {
        mScenesInfo = null
    }

    override fun loadUnityScenes() {
        mScenesLoadManager?.let {
            if (mUnityPlayer == null) {
                if (it.unityPlayer == null) {
                    it.initUnityPlayer()
                }
                mUnityPlayer = it.unityPlayer
            }
            val unityPlayer = mUnityPlayer
            val scenesInfo = mScenesInfo
            if (unityPlayer != null && scenesInfo is UnityAvatarScenesInfo) {
                unityPlayer.resetParamsIfNeed()
                // The player is detached from any earlier parent before it is added here, and
                // index 0 places it behind this view's other children.
                unityPlayer.detachFromParentView()
                addView(unityPlayer, 0)
                // Only the current user's own scene goes through the model and gender checks;
                // others load with the data already in scenesInfo.
                if (scenesInfo.getUserId() == UserInfoUtils.getUserId()) {
                    loadOwnAvatarScenes(scenesInfo)
                } else {
                    it.loadUnityAvatarScenes(scenesInfo)
                }
            }
        }
    }

    override fun OnAvatarLoaded(isSucceeded: Boolean, index: Int) {
        Logger.d(logTag, "OnAvatarLoaded--> isSuccess = $isSucceeded ,index = $index")
        avatarDataUpdateListener?.apply {
            // Listener calls run on BackgroundExecutor, not on the thread that delivered the
            // native callback.
            BackgroundExecutor.getInstance().execute {
                onAvatarLoaded(isSucceeded, index)
            }
        }
    }

    override fun onAvatarCustomizationDataUpdate(isSucceeded: Boolean) {
        Logger.d(logTag, "onAvatarCustomizationDataUpdate--> isSuccess = $isSucceeded")
        avatarDataUpdateListener?.apply {
            BackgroundExecutor.getInstance().execute {
                onAvatarDataUpdate(isSucceeded)
            }
        }
    }

    override fun onAvatarDataChanged(avatarData: ByteArray) {
        if (mScenesInfo is UnityAvatarScenesInfo) {
            val info = mScenesInfo as UnityAvatarScenesInfo
            Logger.d(
                logTag,
                "onAvatarDataChanged--> userId = ${info.getUserId()} ,avatarData = ${avatarData.size}"
            )
            // Only non-empty data for the current user's own scene is stored, so the next load
            // uses the latest data. An empty array is ignored.
            if (avatarData.isNotEmpty() && info.getUserId() == UserInfoUtils.getUserId()) {
                info.setAvatarData(avatarData)
            }
        } else {
            Logger.d(logTag, "onAvatarDataChanged--> mScenesInfo = null")
        }
    }

    override fun onUnityPlayerRemoved() {
        super.onUnityPlayerRemoved()
        // Cancels requests on both request layers under logTag. Nothing is cancelled if no DAO was
        // ever created.
        if (mAvatarDao != null) {
            mAvatarDao = null
            ApiRequests.cancelByTag(logTag)
            RequestManager.getInstance().cancel(logTag)
        }
    }

    override fun registerListener() {
        super.registerListener()
        avatarLoadListener?.let { mScenesLoadManager?.setOnAvatarLoadListener(it) }
        if (avatarDataUpdateListener != null) {
            UpAvatarBridge.nativeSetAvatarLoadListener(this)
        }
    }

    override fun unregisterListener() {
        super.unregisterListener()
        // Each listener is cleared only if it was set, mirroring registerListener.
        if (avatarLoadListener != null) {
            mScenesLoadManager?.setOnAvatarLoadListener(null)
        }
        if (avatarDataUpdateListener != null) {
            UpAvatarBridge.nativeSetAvatarLoadListener(null)
        }
    }

    fun setOnAvatarLoadListener(avatarLoadListener: AvatarDressUpCallbacks?) {
        this.avatarLoadListener = avatarLoadListener
    }

    fun showCurScenesFrame() {
        showOrHideCurScenesFrame(true)
    }
}
