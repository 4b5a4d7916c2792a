/*
 * Specializes an AvatarScenesView for avatar customization. Each constructor takes the scenes info
 * from AvatarDataManager and marks it TYPE_AVATAR_CUSTOMIZE. The view sits between UpAvatarBridge
 * and app listeners: it registers itself with the bridge for each callback type, then logs each
 * callback and forwards it to the stored app listener, mostly through BackgroundExecutor.
 * registerListener and unregisterListener only touch the bridge slots whose app listener is set,
 * so the deferred setters must be called before registerListener. Commands to the avatar scene go
 * out as UnityPlayer.UnitySendMessage calls to named Unity objects.
 */
package com.ixdevex.uplive.live.avatar.widget

import android.content.Context
import android.util.AttributeSet
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.solrilix.upavatarnativebridge.UpAvatarBridge.AvatarGenerateListener
import com.solrilix.upavatarnativebridge.UpAvatarBridge.AvatarItemUsedListener
import com.solrilix.upavatarnativebridge.UpAvatarBridge.ExpressionUnavailableListener
import com.solrilix.upavatarnativebridge.UpAvatarBridge.FaceEditListener
import com.solrilix.upavatarnativebridge.UpAvatarBridge.OnUserAvatarCustomizationSavedListener
import com.solrilix.upavatarnativebridge.UpAvatarBridge.ScreenCaptureListener
import com.unity3d.model.UnityScenesType
import com.unity3d.player.UnityPlayer
import unnamed.AvatarDataManager
import unnamed.AvatarDataUpdateCallback
import unnamed.BackgroundExecutor
import unnamed.Logger

/**
 * The class implements every bridge listener itself, so only this view is ever handed to
 * UpAvatarBridge. The fields below hold the app listeners it forwards to.
 */
class AvatarCustomizeScenesView: AvatarScenesView,
        FaceEditListener,
        AvatarGenerateListener,
        ScreenCaptureListener,
        AvatarItemUsedListener,
        ExpressionUnavailableListener,
        OnUserAvatarCustomizationSavedListener
{

    // Each field is both the forwarding target and the flag that decides whether
    // register/unregisterListener change the matching bridge slot. A null field leaves that slot
    // alone.
    private var avatarFaceEditListener: FaceEditListener? = null//人脸,身体编辑,变化监听
    private var avatarGenerateListener: AvatarGenerateListener? = null//avatar模型生成监听
    private var screenCaptureListener: ScreenCaptureListener? = null//截图监听
    private var avatarItemChangedListener: AvatarItemUsedListener? = null//道具装箱 卸箱 使用/卸下  监听
    private var expressionUnavailableListener: ExpressionUnavailableListener? = null//Avatar表情可用性变化监听
    private var avatarCustomizeSavedListener: OnUserAvatarCustomizationSavedListener? = null//Avatar编辑保存监听

    // All three constructors repeat the same setup, so a change to the log tag or scene type must
    // be made in each one.
    constructor(context: Context) : super(context) {
        logTag = "AvatarCustomizeScenesView"
        mScenesInfo = AvatarDataManager.getInstance().getScenesInfo().apply {
            scenesType = UnityScenesType.TYPE_AVATAR_CUSTOMIZE
        }
        Logger.d(logTag, "init---------->")
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        logTag = "AvatarCustomizeScenesView"
        mScenesInfo = AvatarDataManager.getInstance().getScenesInfo().apply {
            scenesType = UnityScenesType.TYPE_AVATAR_CUSTOMIZE
        }
        Logger.d(logTag, "init---------->")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        logTag = "AvatarCustomizeScenesView"
        mScenesInfo = AvatarDataManager.getInstance().getScenesInfo().apply {
            scenesType = UnityScenesType.TYPE_AVATAR_CUSTOMIZE
        }
        Logger.d(logTag, "init---------->")
    }

    // Clears only the bridge slots whose app listener is non-null. The fields themselves are kept,
    // so a later registerListener restores the same wiring.
    override fun unregisterListener() {
        super.unregisterListener()
        if (avatarFaceEditListener != null) {
            UpAvatarBridge.setFaceEditListener(null)
        }
        if (avatarGenerateListener != null) {
            UpAvatarBridge.nativeSetAvatarGenerateListener(null)
        }
        if (screenCaptureListener != null) {
            UpAvatarBridge.setOnScreenCaptureSavedListener(null)
        }
        if (avatarItemChangedListener != null) {
            UpAvatarBridge.nativeSetAvatarItemUsedCallback(null)
        }
        if (expressionUnavailableListener != null) {
            UpAvatarBridge.nativeSetExpressionUnavailableListener(null)
        }
        if (avatarCustomizeSavedListener != null) {
            UpAvatarBridge.setOnUserAvatarCustomizationSavedListener(null)
        }
    }

    // Passes this to the bridge rather than the stored listener, so every callback goes through
    // the logging and executor hand-off below.
    override fun registerListener() {
        super.registerListener()
        if (avatarFaceEditListener != null) {
            UpAvatarBridge.setFaceEditListener(this)
        }
        if (avatarGenerateListener != null) {
            UpAvatarBridge.nativeSetAvatarGenerateListener(this)
        }
        if (screenCaptureListener != null) {
            UpAvatarBridge.setOnScreenCaptureSavedListener(this)
        }
        if (avatarItemChangedListener != null) {
            UpAvatarBridge.nativeSetAvatarItemUsedCallback(this)
        }
        if (expressionUnavailableListener != null) {
            UpAvatarBridge.nativeSetExpressionUnavailableListener(this)
        }
        if (avatarCustomizeSavedListener != null) {
            UpAvatarBridge.setOnUserAvatarCustomizationSavedListener(this)
        }
    }

    /**
     * 请求Avatar数据
     */
    fun fetchCustomizationData(avatarDataUpdateListener: AvatarDataUpdateCallback?) {
        // Stores the callback in the inherited avatarDataUpdateListener field before sending the
        // request, which carries an empty argument.
        this.avatarDataUpdateListener = avatarDataUpdateListener
        UnityPlayer.UnitySendMessage("NativeBridge", "FetchCustomizationData", "")
    }

    /**
     * 设置Avatar编辑保存监听
     */
    fun setOnAvatarCustomizeSavedListener(savedListener: OnUserAvatarCustomizationSavedListener?) {
        // Unlike the face-edit, generate, capture and expression setters, this setter and
        // setOnAvatarItemChangedListener update the bridge at once. A non-null listener registers
        // this view, and null clears the slot.
        avatarCustomizeSavedListener = savedListener
        if (savedListener != null) {
            UpAvatarBridge.setOnUserAvatarCustomizationSavedListener(this)
        } else {
            UpAvatarBridge.setOnUserAvatarCustomizationSavedListener(null)
        }
    }

    /**
     * 设置道具装箱 卸箱 使用/卸下  监听
     */
    fun setOnAvatarItemChangedListener(avatarItemChangedListener: AvatarItemUsedListener?) {
        this.avatarItemChangedListener = avatarItemChangedListener
        if (avatarItemChangedListener != null) {
            UpAvatarBridge.nativeSetAvatarItemUsedCallback(this)
        } else {
            UpAvatarBridge.nativeSetAvatarItemUsedCallback(null)
        }
    }

    /**
     * 设置人脸和身体编辑,变化监听
     */
    fun setOnAvatarFaceEditListener(avatarFaceEditListener: FaceEditListener?) {
        // Only stores the listener. The bridge slot is set on the next registerListener call.
        this.avatarFaceEditListener = avatarFaceEditListener
    }

    /**
     * avatar模型生成监听
     */
    fun setOnAvatarGenerateListener(avatarGenerateListener: AvatarGenerateListener?) {
        // Deferred like the face-edit setter, so it only reaches the bridge through
        // registerListener.
        this.avatarGenerateListener = avatarGenerateListener
    }

    /**
     * 设置Avatar表情可用性变化监听
     */
    fun setOnExpressionUnavailableListener(listener: ExpressionUnavailableListener?) {
        // Also deferred, so it takes effect at the next registerListener.
        expressionUnavailableListener = listener
    }

    /**
     * 设置截图监听
     */
    fun setOnScreenCaptureListener(screenCaptureListener: ScreenCaptureListener?) {
        this.screenCaptureListener = screenCaptureListener
    }

    fun saveAvatarCustomization(savedListener: OnUserAvatarCustomizationSavedListener?) {
        // The saved listener is installed before the save message goes out, so the
        // onUserAvatarCustomizationSaved reply has a target. Passing null clears the slot, and the
        // reply is then not forwarded.
        setOnAvatarCustomizeSavedListener(savedListener)
        UnityPlayer.UnitySendMessage("NativeBridge", "SaveUserAvatarCustomization", "")
    }

    override fun OnAvatarItemUsed(itemKey: String, isSucceeded: Boolean) {
        Logger.d(logTag,"OnAvatarItemUsed--> itemKey = $itemKey ,isSucceeded = $isSucceeded")
        // apply makes the app listener the receiver, so the unqualified call inside the lambda
        // goes to that listener instead of recursing into this override. The same pattern is used
        // in every forward below.
        avatarItemChangedListener?.apply{
            // Delivery is handed to BackgroundExecutor instead of running on the calling thread,
            // so listeners must not assume which thread they run on.
            BackgroundExecutor.getInstance().execute{
                OnAvatarItemUsed(itemKey, isSucceeded)
            }
        }
    }

    override fun OnAvatarItemStripped(itemKey: String, isSucceeded: Boolean) {
        Logger.d(logTag,"OnAvatarItemStripped--> itemKey = $itemKey ,isSucceeded = $isSucceeded")
        avatarItemChangedListener?.apply{
            BackgroundExecutor.getInstance().execute{
                OnAvatarItemStripped(itemKey, isSucceeded)
            }
        }
    }

    override fun OnScreenCaptured(path: String) {
        Logger.d(logTag,"OnScreenCaptured--> path = $path" )
        screenCaptureListener?.apply {
            BackgroundExecutor.getInstance().execute {
                OnScreenCaptured(path)
            }
        }
    }

    override fun OnRedoCountUpdate(count: Int) {
        Logger.d(logTag, "OnRedoCountUpdate--> count = $count")
        avatarFaceEditListener?.apply {
            BackgroundExecutor.getInstance().execute {
                OnRedoCountUpdate(count)
            }
        }
    }

    override fun OnUndoCountUpdate(count: Int) {
        Logger.d(logTag, "OnUndoCountUpdate--> count = $count")
        avatarFaceEditListener?.apply {
            BackgroundExecutor.getInstance().execute {
                OnUndoCountUpdate(count)
            }
        }
    }

    override fun OnAvatarGenerate(data: ByteArray, path: String) {
        // Only the byte count is logged, not the data.
        Logger.d(logTag, "OnAvatarGenerate--> dataSize = ${data.size} ,path = $path")
        avatarGenerateListener?.apply {
            BackgroundExecutor.getInstance().execute{
                OnAvatarGenerate(data, path)
            }
        }
    }

    override fun OnExpressionUnavailable() {
        Logger.d(logTag, "OnExpressionUnavailable---->")
        // Unlike the other forwards, this one calls the listener directly on the thread that
        // delivered the bridge callback.
        expressionUnavailableListener?.apply {
            OnExpressionUnavailable()
        }
    }

    override fun onUserAvatarCustomizationSaved(gender: Int) {
        Logger.d(logTag, "onUserAvatarCustomizationSaved--> gender = $gender")
        avatarCustomizeSavedListener?.apply{
            BackgroundExecutor.getInstance().execute{
                // gender is passed through unchanged, as the same Int the bridge delivered.
                onUserAvatarCustomizationSaved(gender)
            }
        }
    }

    // The public form sends editType as the method name on FaceCustomizeManager with an empty
    // argument. The private overload is shared by the End, Side and Phase helpers, which fix the
    // method name and pass their value as the argument.
    fun setFaceCustomizeEditFace(editType: String) {
        setFaceCustomizeEditFace(editType, "")
    }

    private fun setFaceCustomizeEditFace(editType: String, action: String) {
        UnityPlayer.UnitySendMessage("FaceCustomizeManager", editType, action)
    }

    fun setAvatarBackground(propsItemKey: String) {
        // Sends the item key as the argument of SetAvatarScene on AvatarSceneItemManager.
        UnityPlayer.UnitySendMessage("AvatarSceneItemManager", "SetAvatarScene", propsItemKey)
    }

    fun setFaceCustomizeEndEditFace(action: String) {
        setFaceCustomizeEditFace("EndEditFace", action)
    }

    // For example, setFaceCustomizeEditSide(s) sends "SetEditSide" to FaceCustomizeManager with s
    // as the argument.
    fun setFaceCustomizeEditSide(editSide: String) {
        setFaceCustomizeEditFace("SetEditSide", editSide)
    }

    fun setFaceCustomizeEditPhase(editPhase: String) {
        setFaceCustomizeEditFace("SetEditPhase", editPhase)
    }

}
