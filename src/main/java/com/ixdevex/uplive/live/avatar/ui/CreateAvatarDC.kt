/*
 * Runs the photo-based avatar creation screen. It waits for the avatar scene view to load, asks
 * for a gender if none is known, and starts the camera once permission is granted. The first
 * frontal face frame is turned into a JSON face description and saved to the avatar data store.
 * Generated avatars come back through OnAvatarGenerate; up to CREATE_AVATAR_COUNT of them are
 * collected and shown by a success holder, while a repeating 2-second task advances its progress.
 * currentCreateStatus decides what back does, isStarCreateAvatar lets only one face frame start
 * creation per scan, and lifecycle callbacks pause, resume and release the camera renderer and
 * scene view.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.Manifest
import android.opengl.GLSurfaceView
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.graphics.Outline
import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.dialog.GiveUpCreateAvatarDialog
import com.ixdevex.uplive.live.avatar.holder.CreateAvatarSuccessHolder
import com.ixdevex.uplive.live.avatar.model.CreateAvatarResultModel
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.STMobile106Model
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.StBoyHairInfo
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.StFaceGlassesInfo
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.StFaceMustacheInfo
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.StGirlHairInfo
import com.ixdevex.uplive.live.avatar.model.json.CreateAvatarModel.StSkinInfo
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel
import com.sensetime.stmobile.model.STPoint

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import unnamed.AvatarCameraRender
import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.AvatarDressUpCallbacks
import unnamed.BackgroundExecutor
import unnamed.FaceDetectListener
import unnamed.GuideStateStore
import unnamed.JsonUtils
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Acts as the listener for scene loading, avatar generation, camera face detection and the loading
 * view, so all of these callbacks arrive on this one object and share its state fields.
 */
class CreateAvatarDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container), AvatarDressUpCallbacks, UpAvatarBridge.AvatarGenerateListener, FaceDetectListener, AvatarLoadingView.AvatarLoadingCallBack {
    /**
     * Created on the first preview start by initCameraInfo and reused afterwards. Its listener is
     * this object only while scanning and is set to null when leaving that state, so later face
     * frames are dropped. It is released and nulled in onDestroy.
     */
    private var avatarCameraRender: AvatarCameraRender? = null

    private var avatarLoadingView: AvatarLoadingView? = null

    private var avatarManLayout: FrameLayout? = null
    private var avatarWomanLayout: FrameLayout? = null

    private var backLayout: FrameLayout? = null

    /**
     * Number of 2-second progress ticks since the first result arrived. It is reset to 0 by
     * stopCreateAvatarTimerTask.
     */
    private var createAvatarCount: Int = 0
    private var createAvatarFinishLayout: LinearLayoutCompat? = null

    private var createAvatarFinishTipLayout: FrameLayout? = null

    private var createAvatarLayout: FrameLayout? = null
    private var createAvatarSuccessHolder: CreateAvatarSuccessHolder? = null
    /**
     * The self-reposting progress runnable. It is null whenever no progress timer is active.
     */
    private var createAvatarTask: Runnable? = null

    /**
     * 1 means male and 2 means female, as mapped in createAvatarJson. Null means no gender has
     * been chosen yet, and handleSTMobileFacesData ignores every frame while it is null.
     */
    private var currentGender: Int? = null

    var glSurfaceView: GLSurfaceView? = null

    /**
     * Set once any generated avatar arrives, even one that is rejected. uploadStatics reports it
     * as key3.
     */
    private var hasCreateAvatarFinish: Boolean = false

    /**
     * True only after the scene view reports a successful load. Until then, back simply finishes
     * the activity.
     */
    private var isAvatarLoadFinish: Boolean = false

    /**
     * Guard that lets only one qualifying face frame call createAvatarJson. It is cleared when the
     * preview restarts on an existing renderer or when backing out of the finished state.
     */
    private var isStarCreateAvatar: Boolean = false

    private var llPrePhotographLayout: LinearLayoutCompat? = null
    
    var mAvatarScenesView: AvatarCustomizeScenesView? = null

    private var preCreateAvatarLayout: LinearLayoutCompat? = null

    private var previewLayout: LinearLayoutCompat? = null
    private var previewTips: TextView? = null

    /**
     * Replaced in init by the intent extra "fromPage", which falls back to PAGE_FROM_MINE.
     */
    var fromPage = PAGE_FROM_CAMERA_GUIDE_DIALOG
    private var sdDefalutPreview: PPImageView? = null

    var sdScanFace: PPImageView? = null
    private var selectGenderContainerLayout: LinearLayoutCompat? = null
    private var selectGenderTips: TextView? = null
    private var selectManLayout: FrameLayout? = null
    private var selectSexLayout: LinearLayoutCompat? = null
    private var selectWomanLayout: FrameLayout? = null
    private var tvPickAvatarTips: TextView? = null
    private var tvSkip: TextView? = null

    /**
     * Results accepted by OnAvatarGenerate, capped at CREATE_AVATAR_COUNT. The whole list is
     * handed to the success holder each time it grows.
     */
    private val avatarResultList = ArrayList<CreateAvatarResultModel>()

    /**
     * One of PRE_CREATE_AVATAR, CREATEING_AVATAR or CREATE_AVATAR_FINISH; onBackPressed branches
     * on it.
     */
    private var currentCreateStatus = PRE_CREATE_AVATAR
    /**
     * Preview side in pixels, 271 dp by default. updateSurfaceViewSize overwrites it on short
     * screens, and initCameraInfo only logs it.
     */
    private var targetResolution = PixelUtils.dip2px(manager.context, 271f)

    init {
        // The layout must be inflated first because initViews looks up every view in it. fromPage
        // is read before initViews because initViews uses it to decide whether gender selection is
        // shown.
        setView(R.layout.activity_create_avatar_page, inflater, null)
        fromPage = manager.context?.intent?.getIntExtra("fromPage", PAGE_FROM_MINE) ?: PAGE_FROM_MINE
        initViews()
        Logger.debug("UnityAvatar", "页面来源fromPage： $fromPage")
        uploadStatics("avatar_camera_startpage_in", null)
    }

    /**
     * On API 23 and later, a result other than 0 (PackageManager.PERMISSION_GRANTED) leads to a
     * runtime request with request code 100 and a return without starting the preview. Only an
     * already granted permission goes straight to starCameraPreview.
     */
    private fun checkCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                val permissionsList = ArrayList<String>()
                val permissions = arrayOf(Manifest.permission.CAMERA)
                if (ContextCompat.checkSelfPermission(manager.context, Manifest.permission.CAMERA) != 0) {
                    permissionsList.add(permissions[0])
                }
                if (permissionsList.size > 0) {
                    ActivityCompat.requestPermissions(manager.context, arrayOf(Manifest.permission.CAMERA), 100)
                } else {
                    starCameraPreview()
                    return
                }
                return
            }
            // Below API 23 the permission is checked through the package manager. When it is
            // missing, an alert naming the app is shown instead of the preview.
            if (manager.getContext().getPackageManager().checkPermission(Manifest.permission.CAMERA, manager.context.getPackageName()) != 0) {
                val manager2 = manager
                manager2.showAlert(StringUtils.format(manager2.getString(R.string.permission_camera), manager.getString(R.string.app_name)))
                return
            }
            starCameraPreview()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Builds a CreateAvatarModel from the face points and the detector's attributes, serializes it
     * to JSON and saves it in the background. Nothing happens while currentGender is null. Gender
     * 1 writes "Male" plus boy hair type, 2 writes "Female" plus the four girl hair fields, and
     * any other value writes no gender or hair. Skin comes from the first face, and mustache and
     * glasses are added only when the detector supplied them.
     */
    private fun createAvatarJson(pointsArray: Array<STPoint>, avatarFaceInfoModel: AvatarFaceInfoModel) {
        try {
            val gender = this.currentGender
            if (gender != null) {
                val gender2 = gender.toInt()
                // Set before the model is built, so frames arriving meanwhile fail the
                // !isStarCreateAvatar check in handleSTMobileFacesData.
                this.isStarCreateAvatar = true
                val createAvatarModel = CreateAvatarModel()
                val stMobile106Models = ArrayList<STMobile106Model>()
                // Each detector point is copied as a plain x/y pair, in the detector's order.
                for (point in pointsArray) {
                    val stMobile106Model = STMobile106Model()
                    stMobile106Model.setX(point.getX())
                    stMobile106Model.setY(point.getY())
                    stMobile106Models.add(stMobile106Model)
                }
                createAvatarModel.setFacePoints(stMobile106Models)
                if (gender2 != 1) {
                    if (gender2 == 2) {
                        createAvatarModel.setGender("Female")
                        if (!(avatarFaceInfoModel.getAttributeFaceFeature() == null || avatarFaceInfoModel.getAttributeFaceFeature().getHairGirlInfo() == null)) {
                            val stGirlHairInfo = StGirlHairInfo()
                            stGirlHairInfo.setHairGirlBuckleT(avatarFaceInfoModel.getAttributeFaceFeature().getHairGirlInfo().getBuckle())
                            stGirlHairInfo.setHairGirlFringeT(avatarFaceInfoModel.getAttributeFaceFeature().getHairGirlInfo().getFringe())
                            stGirlHairInfo.setHairGirlLengthT(avatarFaceInfoModel.getAttributeFaceFeature().getHairGirlInfo().getLength())
                            stGirlHairInfo.setHairGirlShapeT(avatarFaceInfoModel.getAttributeFaceFeature().getHairGirlInfo().getShape())
                            createAvatarModel.setStGirlHairInfo(stGirlHairInfo)
                        }
                    }
                } else {
                    createAvatarModel.setGender("Male")
                    if (!(avatarFaceInfoModel.getAttributeFaceFeature() == null || avatarFaceInfoModel.getAttributeFaceFeature().getHairBoyInfo() == null)) {
                        val stBoyHairInfo = StBoyHairInfo()
                        stBoyHairInfo.setHairBoyTypeT(avatarFaceInfoModel.getAttributeFaceFeature().getHairBoyInfo().getType())
                        createAvatarModel.setStBoyHairInfo(stBoyHairInfo)
                    }
                }
                // Skin is taken only when at least one face exists, and only from faces[0].
                if (!(avatarFaceInfoModel.getHumanAction() == null || avatarFaceInfoModel.getHumanAction().faces == null || avatarFaceInfoModel.getHumanAction().faces.size <= 0)) {
                    val stSkinInfo = StSkinInfo()
                    stSkinInfo.setSkinColorType(avatarFaceInfoModel.getHumanAction().faces[0].skin_type)
                    createAvatarModel.setStSkinInfo(stSkinInfo)
                }
                if (avatarFaceInfoModel.getAttributeFaceFeature() != null) {
                    if (avatarFaceInfoModel.getAttributeFaceFeature().getMustacheInfo() != null) {
                        val stFaceMustacheInfo = StFaceMustacheInfo()
                        stFaceMustacheInfo.setMustacheBottomT(avatarFaceInfoModel.getAttributeFaceFeature().getMustacheInfo().getPosition_bottom())
                        stFaceMustacheInfo.setMustacheMiddleT(avatarFaceInfoModel.getAttributeFaceFeature().getMustacheInfo().getPosition_middle())
                        stFaceMustacheInfo.setMustacheSideT(avatarFaceInfoModel.getAttributeFaceFeature().getMustacheInfo().getPosition_bottom_side())
                        createAvatarModel.setStFaceMustacheInfo(stFaceMustacheInfo)
                    }
                    if (avatarFaceInfoModel.getAttributeFaceFeature().getGlassInfo() != null) {
                        val stFaceGlassesInfo = StFaceGlassesInfo()
                        stFaceGlassesInfo.setGlassFrameT(avatarFaceInfoModel.getAttributeFaceFeature().getGlassInfo().getFrame())
                        stFaceGlassesInfo.setGlassShapeT(avatarFaceInfoModel.getAttributeFaceFeature().getGlassInfo().getShape())
                        stFaceGlassesInfo.setGlassThicknessT(avatarFaceInfoModel.getAttributeFaceFeature().getGlassInfo().getThickness())
                        stFaceGlassesInfo.setGlassTypeT(avatarFaceInfoModel.getAttributeFaceFeature().getGlassInfo().getType())
                        createAvatarModel.setStFaceGlassesInfo(stFaceGlassesInfo)
                    }
                }
                val avatarData = JsonUtils.toJson(createAvatarModel)
                // An empty JSON string saves nothing and leaves the scan animation hidden.
                if (!TextUtils.isEmpty(avatarData)) {
                    BackgroundExecutor.get().execute(Runnable {
                        // Old results are cleared before the new data is saved, so
                        // OnAvatarGenerate starts counting from zero toward CREATE_AVATAR_COUNT
                        // for this round.
                        avatarResultList.clear()
                        createAvatarSuccessHolder?.clearCreateFinishData()
                        AvatarDataManager.instance().saveAvatarData(avatarData)
                        sdScanFace?.setVisibility(View.VISIBLE)
                    })
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Swaps the waiting layout for the result layout and passes the full list with gender and
     * source to the holder. The holder, and with it the switch to CREATE_AVATAR_FINISH, is created
     * only while the holder is null; later calls only refresh its data.
     */
    private fun createAvatarSuccess(avatarModelList: ArrayList<CreateAvatarResultModel>) {
        preCreateAvatarLayout?.setVisibility(View.GONE)
        createAvatarFinishLayout?.setVisibility(View.VISIBLE)
        if (createAvatarSuccessHolder == null) {
            currentCreateStatus= CREATE_AVATAR_FINISH
            createAvatarSuccessHolder = CreateAvatarSuccessHolder(manager, this)
            createAvatarSuccessHolder?.initViews(view)
        }
        createAvatarSuccessHolder?.setAvatarResultData(currentGender, avatarModelList, fromPage)
    }

    /**
     * Filters detected frames down to a single, well-posed face before starting creation. Frames
     * with zero or several faces, frames without a gender, and frames after creation has started
     * are all dropped. Exceptions are logged and the frame is ignored.
     */
    private fun handleSTMobileFacesData(avatarFaceInfoModel: AvatarFaceInfoModel?) {
        try {
            if (avatarFaceInfoModel != null && avatarFaceInfoModel.getHumanAction() != null) {
                // A missing faces array counts as zero faces, so it fails the single-face test
                // just like an empty one.
                val numberOfFaces = if (avatarFaceInfoModel.getHumanAction() == null || avatarFaceInfoModel.getHumanAction().faces == null) 0 else avatarFaceInfoModel.getHumanAction().faces.size
                if (numberOfFaces == 1 && this.currentGender != null) {
                    val curFaces = avatarFaceInfoModel.getHumanAction().faces
                    if (curFaces[0] != null) {
                        val face = curFaces[0].face106
                        // All limits are exclusive. For example, score 9.9, yaw 9.9, pitch -7.5
                        // and roll 3 pass, but yaw exactly 10.0 or score exactly 9.8 fail.
                        val faceScore = face.score
                        val yaw = face.yaw
                        val pitch = face.pitch
                        val roll = face.roll
                        // Only a single, frontal face with a high enough score starts avatar creation
                        if (faceScore > 9.8 && yaw > -10.0f && yaw < 10.0f && pitch > -8.0f && pitch < 8.0f && roll > -10.0f && roll < 10.0f && !this.isStarCreateAvatar && face.points_array != null) {
                            val pointsArray = face.points_array
                            createAvatarJson(pointsArray, avatarFaceInfoModel)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    @LintSuppress("ServiceCast", "MissingPermission")
    private fun initCameraInfo() {
        try {
            val glSurfaceView = this.glSurfaceView
            if (glSurfaceView != null) {
                avatarCameraRender = AvatarCameraRender(context, glSurfaceView, 3, 480, 640)
                Logger.debug("UnityAvatar", "设置采集区域大小：： $targetResolution")
                avatarCameraRender?.setTimeout(30L, TimeUnit.MILLISECONDS)
                avatarCameraRender?.start()
                avatarCameraRender?.setListener(this)
                // When gender is still null here, switchGender passes it to the renderer later, at
                // the end of its animation.
                currentGender?.let {
                    avatarCameraRender?.setGender(it) }
                currentCreateStatus = CREATEING_AVATAR
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Keeps the gender when the page came from a preset face or the user already has an avatar,
     * because initViews hides gender selection in those cases and fills the gender from stored
     * models. Otherwise gender and both check marks are cleared, so the next starCameraPreview
     * shows the selector again.
     */
    private fun resetGender() {
        if (fromPage != PAGE_FROM_PRESET_FACE) {
            val userAvatarModel = AvatarDataManager.instance().userAvatar
            if (userAvatarModel == null || !userAvatarModel.hasBeenSetAvatar) {
                this.currentGender = null
                selectWomanLayout?.setVisibility(View.GONE)
                selectManLayout?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Shows the give-up dialog; the action runs only if the user confirms. Type 0 (back in the
     * pre-create state) records key4 2 and finishes the activity. Any other type (skip) opens
     * avatar customization and records key4 1 before finishing. Start-live sources open it by page
     * 2; other sources first set the scene edit phase to "None" and pass the current guide state.
     */
    private fun showConfimDialog(type: Int) {
        try {
            val dialog = GiveUpCreateAvatarDialog(manager)
            dialog.setGiveUpCreateAvatarCallBack(object : GiveUpCreateAvatarDialog.GiveUpCreateAvatarCallBack {
                override fun giveUpCreateAvatar() {
                    if (type == 0) {
                        uploadStatics("avatar_camera_interrupt", 2)
                        manager?.context?.finish()
                        return
                    }
                    if (fromPage == PAGE_FROM_START_AVATAR_LIVE || fromPage == PAGE_FROM_START_AVATAR_LIVE_DIALOG) {
                        AvatarCustomizeLauncher.launchFromPage(this@CreateAvatarDC.context, 2)
                    } else {
                        mAvatarScenesView?.setFaceCustomizeEditPhase("None")
                        AvatarCustomizeLauncher.launchWithState(manager.context, GuideStateStore.currentState())
                    }
                    uploadStatics("avatar_camera_interrupt", 1)
                    manager?.context?.finish()
                }
            })
            dialog.show()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Keeps at most one pending progress runnable: the first call builds it, and later calls
     * remove the pending post before posting again. Each tick, 2000 ms apart, raises the count and
     * reports it as progress. For example, with the first result at 0 s, ticks at 2, 4 and 6 s
     * report 1, 2 and 3. The third tick stops the timer, shows the pick tip and hides the scan
     * animation.
     */
    private fun startCreateAvatarTask() {
        if (this.createAvatarTask == null) {
            this.createAvatarTask =
                Runnable {
                    val count = ++createAvatarCount
                    createAvatarSuccessHolder?.setCurrentProgress(count)
                    // The tick reposts itself before checking the limit. On the last tick,
                    // stopCreateAvatarTimerTask removes that fresh post and nulls the runnable.
                    manager.postDelayed(createAvatarTask!!, 2000L)
                    if (createAvatarCount == CREATE_AVATAR_COUNT) {
                        stopCreateAvatarTimerTask()
                        tvPickAvatarTips?.setVisibility(View.VISIBLE)
                        sdScanFace?.setVisibility(View.GONE)
                    }
                }
        } else {
            manager.removeCallbacks(this.createAvatarTask)
        }
        manager.postDelayed(this.createAvatarTask, 2000L)
    }

    /**
     * Resets the count even when no task exists, so the next round of progress starts from 1.
     */
    private fun stopCreateAvatarTimerTask() {
        createAvatarCount = 0
        if (this.createAvatarTask != null) {
            manager.removeCallbacks(this.createAvatarTask)
            this.createAvatarTask = null
        }
    }

    /**
     * Shows only the chosen check mark (any value other than 1 or 2 shows neither) and slides the
     * selector left by its own width over 500 ms. The gender is committed and passed to the
     * renderer only when the animation ends, so face frames arriving during the slide are still
     * ignored.
     */
    private fun switchGender(gender: Int) {
        selectWomanLayout?.setVisibility(View.GONE)
        selectManLayout?.setVisibility(View.GONE)
        if (gender != 1) {
            if (gender == 2) {
                selectWomanLayout?.setVisibility(View.VISIBLE)
            }
        } else {
            selectManLayout?.setVisibility(View.VISIBLE)
        }
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        translateAnimation.duration = 500
        translateAnimation.interpolator = AccelerateInterpolator()
        translateAnimation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        selectGenderContainerLayout?.setVisibility(View.GONE)
                        currentGender = gender
                        currentGender?.let {
                            avatarCameraRender?.setGender(it)
                        }
                    }
                })
        selectGenderContainerLayout?.startAnimation(translateAnimation)
    }

    /**
     * Shrinks views on short screens. Both thresholds compare screen height minus fixed dp
     * amounts. For example, at 1 px per dp with a 600 px screen: scanAnimationHeight = 183, below
     * 251, so the placeholder becomes 183 + 50 = 233. previewAnimationHeight = 164, below 291, so
     * the preview and the scan overlay become 164 + 74 = 238. Any failure is logged, and the sizes
     * applied before it remain.
     */
    private fun updateSurfaceViewSize() {
        try {
            val scanAnimationHeight = ListUtils.getScreenHeight(manager.context) - PixelUtils.dip2px(manager.context, 417f)
            val previewAnimationHeight = ListUtils.getScreenHeight(manager.context) - PixelUtils.dip2px(manager.context, 436f)
            if (scanAnimationHeight < PixelUtils.dip2px(manager.context, 251f)) {
                Logger.debug("UnityAvatar", "更改开启预览前视图的大小-->")
                val linearLayoutCompatEx = sdDefalutPreview?.layoutParams
                var size = scanAnimationHeight + PixelUtils.dip2px(manager.context, 50f)
                // Capped so the placeholder never exceeds its 251 dp size.
                if (size > PixelUtils.dip2px(manager.context, 251f)) {
                    size = PixelUtils.dip2px(manager.context, 251f)
                }
                linearLayoutCompatEx?.width = size
                linearLayoutCompatEx?.height = size
                sdDefalutPreview?.layoutParams = linearLayoutCompatEx
                val layoutParams1 = createAvatarLayout?.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams1.topMargin = PixelUtils.dip2px(manager.context, 50f)
                createAvatarLayout?.layoutParams = layoutParams1
            }
            if (previewAnimationHeight < PixelUtils.dip2px(manager.context, 291f)) {
                Logger.debug("UnityAvatar", "更改开启预览后视图的大小-->")
                var layoutParams = glSurfaceView?.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.topMargin = PixelUtils.dip2px(manager.context, 10f)
                var size = previewAnimationHeight + PixelUtils.dip2px(manager.context, 74f)
                // Capped at 291 dp for the same reason.
                if (size > PixelUtils.dip2px(manager.context, 291f)) {
                    size = PixelUtils.dip2px(manager.context, 291f)
                }
                layoutParams.width = size
                layoutParams.height = size
                glSurfaceView?.layoutParams = layoutParams
                targetResolution = size

                layoutParams = previewTips?.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.topMargin = PixelUtils.dip2px(manager.context, 25f)
                previewTips?.layoutParams = layoutParams

                layoutParams = selectSexLayout?.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.topMargin = PixelUtils.dip2px(manager.context, 25f)
                selectSexLayout?.layoutParams = layoutParams

                val linearLayoutCompatEx = createAvatarFinishTipLayout?.layoutParams
                linearLayoutCompatEx?.height = PixelUtils.dip2px(manager.context, 114f)
                createAvatarFinishTipLayout?.layoutParams = linearLayoutCompatEx

                layoutParams = sdScanFace?.layoutParams as LinearLayoutCompat.LayoutParams
                // A negative top margin equal to the preview size pulls the scan animation up so
                // it lies exactly over the preview.
                layoutParams.topMargin = -size
                layoutParams.width = size
                layoutParams.height = size
                sdScanFace?.layoutParams = layoutParams
            }
            // Posted so it runs after layout. The outline is a rounded rect with radius half the
            // width, which makes a square view a circle, and clipToOutline clips the GL preview to
            // it.
            sdDefalutPreview?.post(Runnable {
                glSurfaceView?.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        val selfRect = Rect()
                        view?.getGlobalVisibleRect(selfRect)
                        val rect = Rect(0, 0, selfRect.right - selfRect.left - 0, selfRect.bottom - selfRect.top - 0)
                        outline?.setRoundRect(rect, ((glSurfaceView?.width ?: 0) / 2).toFloat())
                    }
                }
                glSurfaceView?.clipToOutline = true
            })
            // Same circular clipping for the scan animation, so it matches the round preview
            // beneath it.
            sdScanFace?.post(Runnable {
                sdScanFace?.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        val selfRect = Rect()
                        view?.getGlobalVisibleRect(selfRect)
                        val rect = Rect(0, 0, selfRect.right - selfRect.left - 0, selfRect.bottom - selfRect.top - 0)
                        outline?.setRoundRect(rect, ((sdScanFace?.width ?: 0) / 2).toFloat())
                    }
                }
                sdScanFace?.clipToOutline = true
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**     * key4：离开方式，1 为跳过，2 为返回  */
    private fun uploadStatics(event: String, key4: Int?) {
        var key2 = 2
        val userAvatarModel = AvatarDataManager.instance().userAvatar
        if (userAvatarModel != null && userAvatarModel.hasBeenSetAvatar) {
            key2 = 1
        }

        if (key4 == null) {
            ClientStatisticsReporter.saveStatistics(ClientStatisticsModel()
                    .buildEventId(event)
                    .buildKey1(fromPage)
                    .buildKey2(key2))
        } else {
            var key3 = 2
            if (hasCreateAvatarFinish) {
                key3 = 1
            }
            ClientStatisticsReporter.saveStatistics(ClientStatisticsModel()
                    .buildEventId(event)
                    .buildKey1(fromPage)
                    .buildKey2(key2)
                    .buildKey3(key3)
                    .buildKey4(key4))
        }

    }

    /**
     * Accepts a result only while fewer than CREATE_AVATAR_COUNT are held, a gender is set, the
     * path is non-empty and the data is non-empty. For example, a fourth result in one round is
     * logged but dropped. The first accepted result starts the progress timer; every accepted one
     * refreshes the success view.
     */
    override fun OnAvatarGenerate(avatarData: ByteArray, avatarResPath: String) {
        try {
            hasCreateAvatarFinish = true
            Logger.debug("UnityAvatar", "拍照生成avatar结果 path: " + avatarResPath + " avatarResultList size :: " + avatarResultList.size + "  currentGender== " + currentGender + " data size = " + avatarData.size + " }")
            if (avatarResultList.size < CREATE_AVATAR_COUNT && this.currentGender != null && !TextUtils.isEmpty(avatarResPath) && avatarData.isNotEmpty()) {
                val model = CreateAvatarResultModel()
                model.setAvatarData(avatarData)
                model.setPath(avatarResPath)
                avatarResultList.add(model)
                createAvatarSuccess(avatarResultList)
                if (avatarResultList.size == 1) {
                    startCreateAvatarTask()
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
    
    /**
     * Binds views and click handlers. Back goes to onBackPressed, skip asks to confirm with type
     * 1, and the create button starts the permission check. It then pre-fills the gender for
     * returning or preset users, fits sizes to the screen, and sets up the scan animation.
     */
    override fun initViews() {
        this.avatarLoadingView = view.findViewById(R.id.avatarLoadingView)
        avatarLoadingView?.setCallBack(this)
        this.createAvatarFinishTipLayout = view.findViewById(R.id.createAvatarFinishTipLayout)
        this.previewTips = view.findViewById(R.id.previewTips)
        this.selectGenderContainerLayout = view.findViewById(R.id.selectGenderContainerLayout)
        this.selectGenderTips = view.findViewById(R.id.selectGenderTips)
        this.mAvatarScenesView = this.view.findViewById(R.id.crateAvatarScenesView) as AvatarCustomizeScenesView?
        mAvatarScenesView?.setOnAvatarLoadListener(this)
        mAvatarScenesView?.setOnAvatarGenerateListener(this)
        this.backLayout = view.findViewById(R.id.backLayout)
        this.backLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                this@CreateAvatarDC.onBackPressed()
            }
        })
        this.tvSkip = view.findViewById(R.id.tvSkip)
        this.tvSkip?.setOnClickListener(
                object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        this@CreateAvatarDC.showConfimDialog(1)
                    }
                })
        this.llPrePhotographLayout = view.findViewById(R.id.llPrePhotographLayout)
        this.createAvatarLayout = view.findViewById(R.id.createAvatarLayout)
        this.createAvatarLayout?.setOnClickListener(
                object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        this@CreateAvatarDC.checkCameraPermission()
                    }
                })
        this.previewLayout = view.findViewById(R.id.previewLayout)
        this.preCreateAvatarLayout = view.findViewById(R.id.preCreateAvatarLayout)

        this.selectSexLayout = view.findViewById(R.id.selectSexLayout)
        this.selectWomanLayout = view.findViewById(R.id.selectWomanLayout)
        this.selectManLayout = view.findViewById(R.id.selectManLayout)

        avatarManLayout = this.view.findViewById(R.id.avatarManLayout)
        avatarManLayout?.setOnClickListener(
            object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    // A tap is ignored when male is already selected, so the slide animation
                    // cannot replay.
                    if (this@CreateAvatarDC.currentGender == null || this@CreateAvatarDC.currentGender == 2) {
                        this@CreateAvatarDC.switchGender(1)
                    }
                }
            })
        avatarWomanLayout = this.view.findViewById(R.id.avatarWomanLayout)
        avatarWomanLayout?.setOnClickListener(
                object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        if (this@CreateAvatarDC.currentGender == null || this@CreateAvatarDC.currentGender == 1) {
                            this@CreateAvatarDC.switchGender(2)
                        }
                    }
                })
        this.createAvatarFinishLayout = view.findViewById(R.id.createAvatarFinishLayout)
        this.glSurfaceView = view.findViewById(R.id.glSurfaceView)

        sdDefalutPreview = view.findViewById(R.id.sdDefalutPreview)

        // && binds tighter than ||, so this holds for every preset-face source, or for any source
        // when the stored user avatar is set. Only in those cases are skip and gender selection
        // hidden.
        if (fromPage == PAGE_FROM_PRESET_FACE || AvatarDataManager.instance().userAvatar != null && AvatarDataManager.instance().userAvatar.hasBeenSetAvatar) {
            tvSkip?.setVisibility(View.GONE)
            selectGenderTips?.setVisibility(View.GONE)
            selectSexLayout?.setVisibility(View.GONE)

            // A preset-face source prefers the preview model's gender; otherwise the stored
            // avatar's sex is used, which may be null.
            if (fromPage == PAGE_FROM_PRESET_FACE && AvatarDataManager.instance().previewModel != null) {
                this.currentGender = AvatarDataManager.instance().previewModel.getAvatarPreviewGender()
            } else {
                this.currentGender = AvatarDataManager.instance().userAvatar?.getAvatarSex()
            }
        }
        this.sdScanFace = view.findViewById(R.id.sdScanFace)
        this.tvPickAvatarTips = view.findViewById(R.id.tvPickAvatarTips)
        updateSurfaceViewSize()
        sdScanFace?.setAutoPlayUrl("res:///" + R.mipmap.scan_face)
    }

    /**
     * Before the scene has loaded successfully, back finishes the activity. Otherwise it steps
     * back one state. Pre-create asks to confirm leaving. Scanning returns to the pre-photograph
     * layout with face callbacks detached. Finished also restores the waiting layout, clears the
     * one-frame guard and the results, and resets gender and the timer. The renderer is kept, so
     * starCameraPreview reuses it.
     */
    fun onBackPressed() {
        if (isAvatarLoadFinish) {
            Logger.debug("UnityAvatar", "回退时预览状态currentCreateStatus： $currentCreateStatus")
            when (currentCreateStatus) {
                PRE_CREATE_AVATAR -> showConfimDialog(0)
                CREATEING_AVATAR -> {
                    llPrePhotographLayout?.setVisibility(View.VISIBLE)
                    previewLayout?.setVisibility(View.GONE)
                    currentCreateStatus = PRE_CREATE_AVATAR
                    avatarCameraRender?.setListener(null)
                    resetGender()
                    stopCreateAvatarTimerTask()
                }
                CREATE_AVATAR_FINISH -> {
                    llPrePhotographLayout?.setVisibility(View.VISIBLE)
                    previewLayout?.setVisibility(View.GONE)
                    currentCreateStatus = PRE_CREATE_AVATAR
                    avatarCameraRender?.setListener(null)
                    preCreateAvatarLayout?.setVisibility(View.VISIBLE)
                    createAvatarFinishLayout?.setVisibility(View.GONE)
                    this.isStarCreateAvatar = false
                    avatarResultList.clear()
                    createAvatarSuccessHolder?.clearCreateFinishData()
                    resetGender()
                    stopCreateAvatarTimerTask()
                }
            }
        } else {
            manager?.context?.finish()
        }
    }

    /**
     * The renderer is released and nulled, so the later ?. calls in onPause, onResume and onFinish
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        avatarCameraRender?.release()
        avatarCameraRender = null
        this.glSurfaceView = null
    }

    /**
     * Detaches face callbacks and stops both the loading-view timer and the progress timer, so no
     * posted work touches this page after it finishes.
     */
    override fun onFinish() {
        super.onFinish()
        avatarCameraRender?.setListener(null)
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
        stopCreateAvatarTimerTask()
    }
    
    /**
     * isAvatarLoadFinish follows the result, so after a failure back still finishes the activity.
     * A failure shows the retry dialog, whose action reloads the current scenes.
     */
    override fun onLoadFinish(isSuccess: Boolean) {
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
        this.isAvatarLoadFinish = isSuccess
        Logger.debug("UnityAvatar", " 拍照生成虚拟形象页加载完成 isSuccess== $isSuccess ")
        if (!isSuccess) {
            AvatarDataManager.instance().showRetryDialog(manager) {
                mAvatarScenesView?.reloadCurUnityScenes()
            }
        } else {
            Logger.debug("UnityAvatar", "拍照生成虚拟形象页加载完成后性别为："+this.currentGender);
        }
    }
    
    override fun onLoadPrepare() {
        // The shared prepare defaults run before the loading view is shown.
        super.onLoadPrepare()

        avatarLoadingView?.showLoadingView()
    }
    
    /**
     * The loading view's timer runs on the manager until onLoadFinish or onFinish stops it.
     */
    override fun onLoadStart() {
        avatarLoadingView?.showLoadingView()
        avatarLoadingView?.startPlayResourceTimerTask(manager)
    }
    
    /**
     * The renderer is null until the first preview starts, so only the scene view is paused before
     * then.
     */
    override fun onPause() {
        super.onPause()
        avatarCameraRender?.pause()
        mAvatarScenesView?.onPause()
    }
    
    /**
     * Clears the load flag, so back finishes the activity until the next onLoadFinish reports
     * success.
     */
    override fun onResourceUpdate() {
        Logger.debug("UnityAvatar", " 拍照生成虚拟形象页 onResourceUpdate------> ")
        isAvatarLoadFinish = false
        avatarLoadingView?.showLoadingView()
    }
    
    override fun onResume() {
        super.onResume()
        avatarCameraRender?.start()
        mAvatarScenesView?.onResume()
    }

    /**
     * Hides the pre-photograph layout and shows the preview. The first call creates the renderer
     * through initCameraInfo. Later calls reuse it, reset the one-frame guard, status and layouts,
     * reattach face callbacks, and show the gender selector if no gender is set. Each call records
     * the begin event.
     */
    fun starCameraPreview() {
        this.llPrePhotographLayout?.setVisibility(View.GONE)
        this.previewLayout?.setVisibility(View.VISIBLE)
        if (this.avatarCameraRender == null) {
            initCameraInfo()
        } else {
            this.isStarCreateAvatar = false
            currentCreateStatus = CREATEING_AVATAR
            preCreateAvatarLayout?.setVisibility(View.VISIBLE)
            createAvatarFinishLayout?.setVisibility(View.GONE)
            tvPickAvatarTips?.setVisibility(View.GONE)
            avatarCameraRender?.setListener(this)
            if (this.currentGender == null) {
                selectGenderContainerLayout?.setVisibility(View.VISIBLE)
            }
        }
        uploadStatics("avatar_camera_startpage_begin", null)
    }

    fun getAvatarScenesView(): AvatarCustomizeScenesView? {
        return mAvatarScenesView
    }

    /**
     * Hands back handling to the hosting activity.
     */
    override fun onBackPress() {
        manager?.context?.onBackPressed()
    }

    /**
     * Page sources are compared with the fromPage intent extra. The STREAL values equal the
     * literals compared in handleSTMobileFacesData.
     */
    companion object {
        const val LOADING_DURATION = 6000L
        const val MAX_PROGRESS = 100
        const val PAGE_FROM_AVATAR_GUIDE = 6
        const val PAGE_FROM_CAMERA_GUIDE_DIALOG = 1
        const val PAGE_FROM_MINE = 2
        const val PAGE_FROM_OTHER = 5
        const val PAGE_FROM_PRESET_FACE = 7
        const val PAGE_FROM_START_AVATAR_LIVE = 3
        const val PAGE_FROM_START_AVATAR_LIVE_DIALOG = 4
        /**
         * Screen states stored in currentCreateStatus.
         */
        const val PRE_CREATE_AVATAR = 100
        const val CREATEING_AVATAR = 101

        const val CREATE_AVATAR_FINISH = 102
        const val STREAL_PITCH_MAX = 8
        const val STREAL_PITCH_MIN = -8
        const val STREAL_ROLL_MAX = 10
        const val STREAL_ROLL_MIN = -10
        const val STREAL_SCORE = 9.8
        const val STREAL_YAW_MAX = 10
        const val STREAL_YAW_MIN = -10

        /**
         * Limits both the accepted results in OnAvatarGenerate and the number of progress ticks.
         */
        const val CREATE_AVATAR_COUNT = 3
    }

    // region FaceDetectListener

    override fun onDetectNotFaceFrame() {}

    /**
     * Called only while this object is the renderer's listener. Every frame goes through the
     * single-face filter.
     */
    override fun onDetectFaceFrame(faceInfoModel: AvatarFaceInfoModel?) {
        handleSTMobileFacesData(faceInfoModel)
    }

    /**
     * Forwards the scene's load progress unchanged to the loading view.
     */
    override fun onLoadProgress(progress: Float) {
        avatarLoadingView?.updateProgress(progress)
    }
}
