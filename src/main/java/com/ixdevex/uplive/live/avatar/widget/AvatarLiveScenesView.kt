/*
 * Hosts the Unity avatar scene for a multi-host live room and connects it to the native avatar
 * bridge. The view implements the bridge's callback interfaces itself. When a consumer listener is
 * stored, the view registers itself with the bridge and then forwards each callback to that
 * listener. Click, camera-gesture and animation callbacks are re-posted to BackgroundExecutor,
 * while live-info and face-count callbacks are forwarded on the calling thread. The stored fields
 * outlive registerListener/unregisterListener, so detaching and re-attaching restores exactly the
 * registrations that were active. A non-null texture processor turns on per-frame camera
 * callbacks, which receive each rendered texture.
 */
package com.ixdevex.uplive.live.avatar.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixdevex.pplive.stream.TextureProcessor
import com.ixdevex.uplive.utils.download.CacheManager
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.unity3d.player.UnityPlayer
import unnamed.BackgroundExecutor
import unnamed.DebugConfig
import unnamed.Logger

/**
 *  Avatar直播间的Unity场景呈现View
 */
class AvatarLiveScenesView : AvatarScenesView,
    View.OnTouchListener, UpAvatarBridge.AvatarLiveListener,
    UpAvatarBridge.LiveControlListener, UpAvatarBridge.MainCameraFrameRenderCallback, UpAvatarBridge.DetectedFaceCountListener,
    UpAvatarBridge.AnimationPlayListener,
    UpAvatarBridge.HostLiveInfoUpdateListener {
    //Avatar信息更新回调接口
    private var liveDataUpdateListener: UpAvatarBridge.AvatarLiveListener? = null
    /**
     * Receives avatar clicks and camera rotate, pan and zoom events, always delivered through
     * BackgroundExecutor.
     */
    private var avatarLiveControlListener: UpAvatarBridge.LiveControlListener? = null
    /**
     * Besides receiving data, whether this is non-null also decides whether Unity is asked to send
     * union messages.
     */
    private var allHostLiveInfoUpdateListener: UpAvatarBridge.HostLiveInfoUpdateListener? = null
    //数字人动画播放回调接口
    private var animationPlayListener: UpAvatarBridge.AnimationPlayListener? = null
    /**
     * Receives the detected face count synchronously, on whatever thread the bridge calls from.
     */
    private var faceCountCheckListener: UpAvatarBridge.DetectedFaceCountListener? = null
    /**
     * While non-null, frame-render callbacks are enabled and every main-camera frame texture is
     * handed to it.
     */
    private var mTextureProcessor: TextureProcessor? = null

    /**
     * Instantiates a new AvatarLiveScenesView.
     * @param context the context
     */
    constructor(context: Context) : super(context) {
        setLogTag("AvatarLiveScenesView")
    }

    /**
     * Instantiates a new AvatarLiveScenesView.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLogTag("AvatarLiveScenesView")
    }

    /**
     * Instantiates a new AvatarLiveScenesView.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setLogTag("AvatarLiveScenesView")
    }

    /**
     * 加入直播间的连线
     * @param isJoinLive true 表示加入连线 反之取消连线
     */
    fun joinOrDetachLive(isJoinLive: Boolean) {
        // Calls JoinLive or DetachLive on the AvatarMultiHostLiveShow object; the argument carries
        // nothing either way.
        UnityPlayer.UnitySendMessage(
            "AvatarMultiHostLiveShow",
            if (isJoinLive) "JoinLive" else "DetachLive",
            ""
        )
    }

    /**
     * true switches the scene camera to the "Upper" framing, false to "Body".
     */
    fun setAvatarZoomAction(isEnlarge: Boolean) {
        UnityPlayer.UnitySendMessage(
            "AvatarMultiHostLiveShow",
            "CameraSwitch",
            if (isEnlarge) "Upper" else "Body"
        )
    }

    /**
     * 通知Unity侧是否启用相机帧渲染的回调
     * @param isEnable true表示需要监听回调事件 否则不需要监听
     */
    private fun setFrameCallbackEnable(isEnable: Boolean) {
        // Both the native callback target and the Unity-side flag are switched together, so Unity
        // never signals frames with no target set, or keeps a target it no longer drives;
        // Boolean.toString gives Unity "true" or "false".
        if (isEnable) {
            UpAvatarBridge.nativeSetMainCameraFrameRenderCallback(this)
        } else {
            UpAvatarBridge.nativeSetMainCameraFrameRenderCallback(null)
        }
        //通知Unity侧进行设置
        UnityPlayer.UnitySendMessage(
            "NativeBridge"
            , "SetFrameCallbackEnable", isEnable.toString()
        )
    }

    /**
     * 通知Unity侧是否聚合消息发送
     */
    private fun setUnionMessageSend(isUnionMsgSend: Boolean) {
        // Only called from setAllHostLiveInfoUpdateListener, so the flag follows whether that
        // listener is set.
        Logger.d(logTag, "setUnionMessageSend--> $isUnionMsgSend")
        //联合消息
        UnityPlayer.UnitySendMessage(
            "AvatarMultiHostLiveShow",
            "SetUnionMessageSend", isUnionMsgSend.toString()
        )
    }

    /**
     * Forwarded synchronously on the bridge's thread, unlike click and animation events; the
     * payload size is logged only in debug builds.
     */
    override fun OnAllHostLiveInfoUpdate(data: ByteArray) {
        if (DebugConfig.isDebug())Logger.d(logTag, "OnAllHostLiveInfoUpdate--> dataSize = " + data.size)
        allHostLiveInfoUpdateListener?.OnAllHostLiveInfoUpdate(data)
    }

    override fun OnAnimationPlayed(animationKey: String, isSucceeded: Boolean, index: Int) {
        Logger.d(
            logTag,
            "OnAnimationPlayed--> animationKey = $animationKey ,isSucceeded = $isSucceeded ,index = $index"
        )
        // Inside run the listener is the innermost receiver, so the posted OnAnimationPlayed calls
        // the listener and not this view. The listener is captured now, so a task already posted
        // still reaches it after it is replaced.
        animationPlayListener?.run {
            BackgroundExecutor.getInstance().post {
                OnAnimationPlayed(
                    animationKey,
                    isSucceeded,
                    index
                )
            }
        }
    }

    override fun OnAvatarClicked(index: Int) {
        Logger.d(logTag, "OnAvatarClicked--> index = $index")
        // Same receiver rule as above: OnAvatarClicked inside the lambda resolves to the listener,
        // which avoids recursing into this method.
        avatarLiveControlListener?.run {
            BackgroundExecutor.getInstance().post {
                OnAvatarClicked(index)
            }
        }
    }

    override fun OnAvatarRotate() {
        if (DebugConfig.isDebug())Logger.d(logTag, "OnAvatarRotate----> Avatar场景的镜头被旋转")
        avatarLiveControlListener?.run {
            BackgroundExecutor.getInstance().post {
                OnAvatarRotate()
            }
        }
    }

    override fun OnCameraPan() {
        if (DebugConfig.isDebug())Logger.d(logTag, "OnCameraPan----> Avatar场景的镜头被平移")
        avatarLiveControlListener?.run {
            BackgroundExecutor.getInstance().post {
                OnCameraPan()
            }
        }
    }

    override fun OnCameraZoom() {
        if (DebugConfig.isDebug())Logger.d(logTag, "OnCameraZoom----> Avatar场景的镜头被缩放")
        avatarLiveControlListener?.run {
            BackgroundExecutor.getInstance().post {
                OnCameraZoom()
            }
        }
    }

    override fun OnDetectedFaceCountUpdate(count: Int) {
        if (DebugConfig.isDebug())Logger.d(logTag, "OnDetectedFaceCountUpdate--> $count")
        // Delivered synchronously, with no thread hop.
        faceCountCheckListener?.OnDetectedFaceCountUpdate(count)
    }

    override fun onAvatarLiveInfoUpdate(data: ByteArray) {
        if (DebugConfig.isDebug())Logger.d(logTag, "onAvatarLiveInfoUpdate--> " + data.size)
        liveDataUpdateListener?.onAvatarLiveInfoUpdate(data)
    }

    override fun onMainCameraFrameRender(textureId: Int, width: Int, height: Int) {
        // mUnityPlayer may be null before attach or after removal; in that case the frame is
        // skipped.
        val eglContext = mUnityPlayer?.eglContext
        if (DebugConfig.isDebug())Logger.d(
            logTag,
            "onMainCameraFrameRender--> textureId = $textureId ,width = $width ,height = $height ,eglContext = $eglContext ,mTextureProcessor = $mTextureProcessor"
        )
        // Frames arriving while either piece is missing are dropped silently. The safe call
        // re-reads the mutable field because a smart cast is not possible on a var.
        if (eglContext != null && mTextureProcessor != null) {
            mTextureProcessor?.processTexture(
                eglContext
                , textureId
                , width
                , height
            )
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Only when a processor is set does this clear it, which also disables the native and
        // Unity frame callbacks.
        mTextureProcessor?.run {
            setTextureProcessor(null)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only DOWN and UP are logged, which keeps MOVE events from flooding the log. A null event
        // matches neither action and goes straight to injectEvent.
        if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_UP) {
            Logger.d(logTag, "onTouchEvent = $event")
        }
        // Whatever injectEvent returns is reported as whether the touch was consumed.
        return injectEvent(event)
    }

    /**
     * Unity界面已经解绑的回调，请在此做一些资源释放的动作
     */
    override fun onUnityPlayerRemoved() {
        super.onUnityPlayerRemoved()
        // Runs after the superclass unbinding, so downloads resume only once the Unity view is
        // gone.
        CacheManager.resumeAllDownload()
    }

    fun playAvatarAnimation(userKey: String, animKey: String) {
        // A null or empty key sends nothing. userKey is used as the Unity object name that
        // receives PlayAnimation.
        if (TextUtils.isEmpty(userKey) || TextUtils.isEmpty(animKey)) return
        UnityPlayer.UnitySendMessage(userKey, "PlayAnimation", animKey)
    }

    /**
     * Re-registers this view only for listeners still stored. For example, if only the face-count
     * listener was set before detach, only that callback comes back. The union-message flag is not
     * re-sent here.
     */
    override fun registerListener() {
        super.registerListener()
        liveDataUpdateListener?.run {
            UpAvatarBridge.nativeSetAvatarLiveInfoUpdateListener(this@AvatarLiveScenesView)
        }
        faceCountCheckListener?.run {
            UpAvatarBridge.nativeSetDetectedFaceCountListener(this@AvatarLiveScenesView)
        }
        animationPlayListener?.run {
            UpAvatarBridge.nativeSetAnimationPlayCallback(this@AvatarLiveScenesView)
        }
        avatarLiveControlListener?.run {
            UpAvatarBridge.nativeSetLiveControlListener(this@AvatarLiveScenesView)
        }
        allHostLiveInfoUpdateListener?.run {
            UpAvatarBridge.nativeRegisterAllHostLiveInfoUpdateCallback(this@AvatarLiveScenesView)
        }
        mTextureProcessor?.run {
            setFrameCallbackEnable(true)
        }
    }

    /**
     * Storing, union sending and registration change together: a listener gives true plus
     * registration, and null gives false plus unregistration.
     */
    fun setAllHostLiveInfoUpdateListener(allHostLiveInfoUpdateListener: UpAvatarBridge.HostLiveInfoUpdateListener?) {
        this.allHostLiveInfoUpdateListener = allHostLiveInfoUpdateListener
        allHostLiveInfoUpdateListener?.run {
            setUnionMessageSend(true)
            UpAvatarBridge.nativeRegisterAllHostLiveInfoUpdateCallback(this@AvatarLiveScenesView)
        } ?: run {
            setUnionMessageSend(false)
            UpAvatarBridge.nativeRegisterAllHostLiveInfoUpdateCallback(null)
        }
    }

    /**
     * The stored field is what registerListener and unregisterListener consult later, so it must
     * be set even when registration happens here.
     */
    fun setAvatarLiveDataUpdateCallback(liveDataUpdateCallBack: UpAvatarBridge.AvatarLiveListener?) {
        liveDataUpdateListener = liveDataUpdateCallBack
        liveDataUpdateCallBack?.run {
            UpAvatarBridge.nativeSetAvatarLiveInfoUpdateListener(this@AvatarLiveScenesView)
        } ?: run {
            UpAvatarBridge.nativeSetAvatarLiveInfoUpdateListener(null)
        }
    }

    /**
     * The native call takes the data first and the host slot index second, the reverse of this
     * method's parameters.
     */
    fun setAvatarMultiLiveShowData(index: Int, avatarData: ByteArray) {
        Logger.d(
            logTag,
            "setAvatarMultiLiveShowData--> index = $index ,avatarData = " + avatarData.size
        )
        // The payload is passed through unchanged; only its size is logged.
        UpAvatarBridge.nativeSetHostAvatarCustomizationData(avatarData, index)
    }

    /**
     * Passing null both forgets the listener and clears the native animation callback.
     */
    fun setOnAnimationPlayListener(animationPlayListener: UpAvatarBridge.AnimationPlayListener?) {
        this.animationPlayListener = animationPlayListener
        animationPlayListener?.run {
            UpAvatarBridge.nativeSetAnimationPlayCallback(this@AvatarLiveScenesView)
        } ?: run {
            UpAvatarBridge.nativeSetAnimationPlayCallback(null)
        }
    }

    /**
     * Passing null both forgets the listener and clears the native face-count callback.
     */
    fun setOnAvatarFaceCountCheckListener(faceCountCheckListener: UpAvatarBridge.DetectedFaceCountListener?) {
        this.faceCountCheckListener = faceCountCheckListener
        faceCountCheckListener?.run {
            UpAvatarBridge.nativeSetDetectedFaceCountListener(this@AvatarLiveScenesView)
        } ?: run {
            UpAvatarBridge.nativeSetDetectedFaceCountListener(null)
        }
    }

    /**
     * Passing null both forgets the listener and clears the native live-control callback.
     */
    fun setOnAvatarLiveControlListener(avatarLiveControlListener: UpAvatarBridge.LiveControlListener?) {
        this.avatarLiveControlListener = avatarLiveControlListener
        avatarLiveControlListener?.run {
            UpAvatarBridge.nativeSetLiveControlListener(this@AvatarLiveScenesView)
        } ?: run {
            UpAvatarBridge.nativeSetLiveControlListener(null)
        }
    }

    /**
     * Frame callbacks switch on immediately, even while detached; registerListener enables them
     * again after re-attach as long as the processor is kept.
     */
    fun setTextureProcessor(textureProcessor: TextureProcessor?) {
        mTextureProcessor = textureProcessor
        Logger.d(logTag, "setTextureProcessor = $textureProcessor")
        if (textureProcessor == null) {
            setFrameCallbackEnable(false)
        } else {
            setFrameCallbackEnable(true)
        }
    }

    /**
     * Clears native registrations but keeps the fields, so a later registerListener can restore
     * them. The union-message flag in Unity stays as last set.
     */
    override fun unregisterListener() {
        super.unregisterListener()
        liveDataUpdateListener?.run {
            UpAvatarBridge.nativeSetAvatarLiveInfoUpdateListener(null)
        }
        faceCountCheckListener?.run {
            UpAvatarBridge.nativeSetDetectedFaceCountListener(null)
        }
        animationPlayListener?.run {
            UpAvatarBridge.nativeSetAnimationPlayCallback(null)
        }
        avatarLiveControlListener?.run {
            UpAvatarBridge.nativeSetLiveControlListener(null)
        }
        allHostLiveInfoUpdateListener?.run {
            UpAvatarBridge.nativeRegisterAllHostLiveInfoUpdateCallback(null)
        }
        mTextureProcessor?.run {
            setFrameCallbackEnable(false)
        }
    }
}
