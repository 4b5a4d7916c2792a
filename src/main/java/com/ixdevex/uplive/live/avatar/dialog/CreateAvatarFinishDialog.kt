/*
 * Shows a bottom sheet that previews a generated avatar image and lets the user either adopt that
 * avatar or close the sheet. show() builds the sheet and calls initView(), which sizes the layout
 * and wires both buttons. Adopting pushes the generated data to the native avatar bridge, then
 * waits for the scenes view to report back through a callback. On success the page either finishes
 * at once or goes through saveAvatar(), which saves a merged model and opens the next customize
 * screen. The callback field is shared with the dismiss listener, which clears it here and on the
 * scenes view.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.SparseArray
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.util.putAll

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.dao.AvatarDao
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl
import com.ixdevex.uplive.live.avatar.model.CreateAvatarResultModel
import com.ixdevex.uplive.live.avatar.model.ResetPresetFaceEvent
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarDC
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.unity3d.player.UnityPlayer

import java.io.File

import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.AvatarDataUpdateCallback
import unnamed.BackgroundExecutor
import unnamed.EventBus
import unnamed.GuideStateStore
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

/**
 * fromPage picks the exit route after a successful adopt: 7 finishes directly, 3 and 4 open the
 * customize screen with type 2, and any other value restores the guide state. fromPage is also
 * reported as key1 and position as key3, and selectGender becomes the saved avatar's sex.
 */
class CreateAvatarFinishDialog(
    val manager: PageManager,
    private val createAvatarDC: CreateAvatarDC,
    private val selectGender: Int,
    private val avatarResultModel: CreateAvatarResultModel,
    private val fromPage: Int,
    private val position: Int
) {
    /**
     * Null until show() passes its activity check; every use is null-safe, so a dismiss before
     * show() does nothing.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    private var contentLayout: LinearLayoutCompat? = null
    private var avatarSd: PPImageView? = null
    private var userAvatar: TextView? = null
    private var changeAvatar: TextView? = null
    private var userAvatarTips: TextView? = null

    private var avatarDao: AvatarDao = AvatarDaoImpl(manager.context)
    /**
     * Replaced on each adopt click and cleared by the dismiss listener, so only the latest click's
     * callback stays registered.
     */
    private var avatarDataUpdateListener: AvatarDataUpdateCallback? = null

    private fun initView(view: View) {
        try {
            contentLayout = view.findViewById(R.id.contentLayout)
            val layoutParams = contentLayout?.layoutParams
            layoutParams?.width = ListUtils.getScreenWidth(manager.context)
            // Width is the full screen width and height is 613/778 of the screen height,
            // multiplied before dividing so integer math drops only the remainder: a 1556 px
            // screen gives 1556 * 613 / 778 = 1226.
            layoutParams?.height = ListUtils.getScreenHeight(manager.context) * 613 / 778
            contentLayout?.layoutParams = layoutParams

            avatarSd = view.findViewById(R.id.avatarSd)
            userAvatar = view.findViewById(R.id.userAvatar)
            userAvatar?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    // With empty avatarData the click does nothing: no statistics, no native call
                    // and no fetch.
                    if (avatarResultModel.avatarData.isNotEmpty()) {
                        uploadStatics()
                        // The data goes to the native bridge first; the fetch below then asks the
                        // scenes view to confirm it through the listener assigned just before.
                        UpAvatarBridge.nativeSetUserAvatarCustomizationData(avatarResultModel.avatarData)
                        avatarDataUpdateListener = object : AvatarDataUpdateCallback {
                            override fun onAvatarDataUpdate(isSuccess: Boolean) {
                                // Loading is dismissed whatever the result; on failure the sheet
                                // stays open and nothing else happens.
                                manager.dismissLoading()
                                Logger.debug("UnityAvatar", "选择使用生成的avatar结果： isSuccess---> $isSuccess")
                                if (isSuccess) {
                                    // fromPage 7 skips saveAvatar() entirely and only posts
                                    // ResetPresetFaceEvent before closing.
                                    if (fromPage == 7) {
                                        EventBus.post(ResetPresetFaceEvent())
                                        bottomSheetDialog?.dismiss()
                                        manager.context.finish()
                                    } else {
                                        saveAvatar()
                                    }
                                }
                            }
                        }
                        // If avatarScenesView is null no fetch is made, so the callback never
                        // runs.
                        createAvatarDC.getAvatarScenesView()?.fetchCustomizationData(avatarDataUpdateListener)
                    }
                }
            })
            changeAvatar = view.findViewById(R.id.changeAvatar)
            changeAvatar?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    // Dismissing also runs the dismiss listener set in show(), which clears any
                    // pending callback.
                    bottomSheetDialog?.dismiss()
                }
            })

            // The preview is loaded from the local file path in the result model.
            avatarSd?.setImageURI(Uri.fromFile(File(avatarResultModel.path)))

            userAvatarTips = view.findViewById(R.id.userAvatarTips)
            // Deferred with post so it runs after layout, when the tips view has a real measured
            // height.
            userAvatarTips?.post(Runnable {
                val maxHeight: Int =
                    ListUtils.getScreenHeight(manager.context) * 613 / 778
                val originHeight = PixelUtils.dip2px(manager.context, 490f)
                val tipsHeight = userAvatarTips!!.height
                // Shrinks the preview only when it would overflow, e.g. at density 2 with
                // maxHeight 1226 and tips 300: 980 + 300 > 1226, so each side becomes 1226 - 300 -
                // 478 = 448.
                if (originHeight + tipsHeight > maxHeight) {
                    //调整imageview的宽高
                    val layoutParams: ViewGroup.LayoutParams? = avatarSd?.layoutParams
                    // Width and height get the same value, so the preview stays square.
                    layoutParams?.width =
                        maxHeight - userAvatarTips!!.height - PixelUtils.dip2px(
                            manager.context,
                            239f
                        )
                    layoutParams?.height =
                        maxHeight - userAvatarTips!!.height - PixelUtils.dip2px(
                            manager.context,
                            239f
                        )
                    avatarSd?.setLayoutParams(layoutParams)
                }
            })

        } catch (e: Exception) {
            // Any setup error is logged and swallowed; show() still attaches whatever was wired
            // before it.
            Logger.error(e)
        }
    }

    //使用生成的虚拟形象
    fun saveAvatar() {
        try {
            // Loading is shown before the data check, so both the empty branch and the failure
            // callback must dismiss it.
            manager.showloading()
            Logger.debug("UnityAvatar", "使用生成的虚拟形象  avatarData size = ${avatarResultModel.avatarData.size}")
            // The stored model supplies height and props; inside the apply block below, this name
            // still means the stored model, because the new val is not in scope until its
            // initializer ends.
            val userAvatarModel = AvatarDataManager.getInstance().userAvatarModel
            val avatarData = avatarResultModel.avatarData
            if (avatarData.isNotEmpty()) {
                val userAvatarModel = UserAvatarModel().apply {
                    avatarHeight = userAvatarModel.avatarHeight
                    this.avatarData = avatarResultModel.avatarData
                    avatarSex = selectGender

                    if (userAvatarModel.propsItemModels != null){
                        // Props are copied into a new SparseArray so the stored model's array is
                        // untouched; the entry keyed 27 is removed only from the copy.
                        val tempModels = SparseArray<AvatarPropsItemModel>()
                        tempModels.putAll(userAvatarModel.propsItemModels!!)
                        if(tempModels.indexOfKey(27)>=0){
                            tempModels.remove(27)
                            Logger.debug("UnityAvatar", "使用生成的avatar后，删除之前保存的预置脸型")
                        }
                        this.propsItemModels = tempModels
                    }else{
                        // With no stored props the new model gets an empty array rather than null.
                        this.propsItemModels = SparseArray()
                    }
                }
                Logger.debug("UnityAvatar", "使用生成的虚拟形象  avatarModel= $userAvatarModel")
                // Success needs a non-null response whose code is SC_SUCCESS; any other response
                // in this callback dismisses loading and shows save_failed.
                avatarDao.saveAvatarInfo(userAvatarModel,
                    { t ->
                        if (t != null && t.code == ResultResponse.Code.SC_SUCCESS) {
                            // Pages 3 and 4 open the customize screen with type 2; any other page
                            // first sends SetEditPhase None to the Unity object, then reopens with
                            // the guide state.
                            when (fromPage) {
                                3 -> {
                                    AvatarCustomizeLauncher.openWithType(manager.context, 2)
                                }
                                4 -> {
                                    AvatarCustomizeLauncher.openWithType(manager.context, 2)
                                }
                                else -> {
                                    UnityPlayer.UnitySendMessage("FaceCustomizeManager", "SetEditPhase", "None")
                                    // This position is the stored guide state, not the
                                    // constructor's position.
                                    val position = GuideStateStore.getState()
                                    AvatarCustomizeLauncher.openWithState(manager.context, position)
                                }
                            }
                            // After navigating, loading is cleared, the sheet is dismissed (which
                            // runs the listener cleanup) and the current activity finishes.
                            manager.dismissLoading()
                            bottomSheetDialog?.dismiss()
                            manager.context.finish()
                        } else {
                            manager.dismissLoading()
                            manager.showToastShort(R.string.save_failed)
                        }
                    },
                    { hr ->
                        BackgroundExecutor.getInstance().execute {
                            manager.dismissLoading()
                            manager.showToastShort(R.string.save_failed)
                        }
                    }
                )
            } else {
                // Empty generated data never reaches the dao; the user just sees save_failed.
                manager.dismissLoading()
                manager.showToastShort(R.string.save_failed)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun uploadStatics() {
        val userAvatarModel = AvatarDataManager.getInstance().userAvatarModel
        // key2 is 1 only when a stored model exists with hasBeenSetAvatar set; a missing model or
        // an unset flag both give 2.
        val key2 = if (userAvatarModel != null) {
            if (userAvatarModel.hasBeenSetAvatar)
                1
            else
                2
        } else
            2
        ClientStatisticsReporter.saveStatistics(
            ClientStatisticsModel()
                .buildEventId("avatar_camera_complete")
                .buildKey1(fromPage)
                .buildKey2(key2)
                .buildKey3(position)
        )
    }

    fun show() {
        try {
            // Returns early for a finishing or destroyed activity, leaving bottomSheetDialog null.
            if (manager.context.isFinishing || manager.context.isDestroyed) {
                return
            }
            val view = View.inflate(manager.context, R.layout.dialog_create_avatar_finish_layout, null)
            bottomSheetDialog = BottomSheetDialog(manager.getContext(), R.style.BottomSheetDialog)
            // initView runs on the inflated view before it is attached, so findViewById resolves
            // against the layout itself.
            initView(view)
            bottomSheetDialog?.setContentView(view)
            // The sheet container exists only after setContentView; forcing STATE_EXPANDED opens
            // it at full height instead of the peek height.
            val bottomSheet: FrameLayout? = bottomSheetDialog?.delegate?.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            bottomSheetDialog?.window?.setDimAmount(0.3f)
            bottomSheetDialog?.window?.setWindowAnimations(R.style.popup_window_animation)
            bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            bottomSheetDialog?.setOnDismissListener {
                // Runs only when an adopt click has set a listener; it clears both this field and
                // the scenes view's registration.
                avatarDataUpdateListener?.apply {
                    avatarDataUpdateListener = null
                    createAvatarDC.getAvatarScenesView()?.setAvatarDataUpdateListener(null)
                }
            }
            bottomSheetDialog?.show()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
