/*
 * Shows the user's own avatar in a scenes view and offers three actions: dress up, take a photo,
 * and start a live stream. initViews connects the views, and the scenes view reports its loading
 * through the AvatarDressUpCallbacks methods, which update the AvatarLoadingView and its resource
 * timer task. A failed load fetches the avatar data again and reloads the scene. A successful load
 * reports a statistics event once and shows a one-time bubble hint on the dress-up button. Every
 * way of leaving the page first calls showCurScenesFrame, and the lifecycle methods pause, resume
 * and release the scenes view.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.permission.MediaAndFilePermissionUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.GPInstallChecker
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import unnamed.AccountUtils
import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.AvatarDressUpCallbacks
import unnamed.BubbleHintHelper
import unnamed.DebugConfig
import unnamed.FeatureFlags
import unnamed.GuideStateStore
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Acts as the load listener for the scenes view and as the callback for the loading view; both are
 * registered in initViews.
 */
class AvatarOwnShowDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) :
    BaseDC(manager, inflater, container) , AvatarDressUpCallbacks ,AvatarLoadingView.AvatarLoadingCallBack {

    /**
     * Back press goes to the host context's onBackPressed, which is the same path the close button
     * uses.
     */
    override fun onBackPress() { manager?.context?.onBackPressed() }
    /**
     * Only shows the loading view and does not start the resource timer task, unlike onLoadStart.
     */
    override fun onLoadPrepare() = showScenesLoadView()
    /**
     * Returns Unit when the loading view is absent, so the expression body still fits the Unit
     * return type.
     */
    override fun onLoadProgress(progress: Float) = avatarLoadingView?.updateProgress(progress) ?: Unit
    private var llStartLiveLayout: LinearLayoutCompat? = null
    private var avatarLoadingView: AvatarLoadingView? = null
    private var avatarDressUpLayout: LinearLayoutCompat? = null
    private var avatarPhotographLayout: LinearLayoutCompat? = null
    private var close: ImageView? = null
    /**
     * Set by the expression-unavailable listener and never cleared in this class. While it is
     * true, the photo button shows the update prompt instead of checking permissions.
     */
    private var isExpressionUnavailable = false
    /**
     * Created on the first update click and reused after that.
     */
    private var gpInstallChecker: GPInstallChecker? = null
    /**
     * Assigned in initViews. Methods that touch it before then throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAvatarScenesView: AvatarCustomizeScenesView

    /**
     * Makes sure avatar_load_complete is reported at most once per instance, even when later
     * reloads also succeed.
     */
    private var reportStatistics = false

    init {

        // Inflates the page layout through BaseDC while the object is being built.
        setView(R.layout.activity_avatar_own_show, inflater, container)
    }

    /**
     * On API 23 and above, any missing camera or media/file permission triggers a runtime request
     * with code 100, and no navigation happens here. Below API 23, it checks install-time
     * permissions one at a time and alerts on the first one missing. Any exception is logged and
     * swallowed.
     */
    private fun checkCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the size of this list is used, to decide between requesting permissions and
                // navigating.
                val permissionList = mutableListOf<String>()
                //检查是否拥有相机权限
                if (ContextCompat.checkSelfPermission(
                        manager.context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                //如果所需要申请权限不具备
                ) {
                    permissionList.add(Manifest.permission.CAMERA)
                }

                //检查文件相关权限
                permissionList += MediaAndFilePermissionUtils.checkMediaAndFilePermission(manager.getContext())

                // For example, with camera granted but one media permission missing the size is 1,
                // so a request is made. The requested array is always camera plus the whole media
                // group, not just the missing entries.
                if (permissionList.size > 0) {
                    // 进行申请
                    val permissions =
                        arrayOf(Manifest.permission.CAMERA) + (MediaAndFilePermissionUtils.getMediaGroupPermission())
                    // Camera&Storage
                    ActivityCompat.requestPermissions(manager.context, permissions, 100)
                } else {
                    //权限均已申请
                    jumpToAvatarPhotoActivity()
                }
            } else {
                // Checks run in the order camera, read storage, write storage. The alert joins the
                // first missing permission's text with the app name.
                val packageManager = manager.getContext().packageManager
                if (packageManager.checkPermission(Manifest.permission.CAMERA, manager.context.packageName)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    manager.showAlert(
                        StringUtils.concatMessage(
                            manager.getString(R.string.permission_camera),
                            manager.getString(R.string.app_name)
                        )
                    )
                    return
                }
                if (packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, manager.context.packageName)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    manager.showAlert(
                        StringUtils.concatMessage(
                            manager.getString(R.string.permission_read_storage),
                            manager.getString(R.string.app_name)
                        )
                    )
                    return
                }
                if (packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, manager.context.packageName)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    manager.showAlert(
                            StringUtils.concatMessage(
                                manager.getString(R.string.permission_write_storage),
                                manager.getString(R.string.app_name)
                            )
                    )
                    return
                }
                jumpToAvatarPhotoActivity()
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Single-button prompt. On Google Play builds the button shows the update label and its click
     * queues a new-version check through manager.post. On other builds the click only dismisses
     * the dialog.
     */
    private fun onPrepareAvatarLowVersion() {
        manager.showAlertSingleBtn(
            R.string.hint,
            R.string.avatar_vertion_update_pop_1_790,
            if (DebugConfig.isGooglePlayBuild()) R.string.avatar_vertion_update_pop_2_790 else R.string.ok
        ) { dialog, _ ->
            dialog.dismiss()
            Logger.logDebug("UnityAvatar","SC_LIVE_ROOM_AVATAR_LOW_VERSION click to check update ")
            if(DebugConfig.isGooglePlayBuild()){
                manager.post {
                    if(gpInstallChecker == null){
                        gpInstallChecker = GPInstallChecker(manager.context)
                    }
                    gpInstallChecker?.checkForNewVersion(true)
                }
            }
        }
    }

    /**
     * Does nothing when the activity is null or finishing. The shown flag is saved before the
     * dialog is built, so it stays recorded even if building or showing throws.
     */
    fun firstSendLiveDialog(context: BaseActivity?) {
        try {
            if (context == null || context.isFinishing) {
                return
            }
            AccountUtils.markFirstSendLiveShown()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_first_send_live, null, false)
            val mDialog = Dialog(context, R.style.dialog_trans)
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // Dialog width is 80% of the screen, so a 1080 px screen gives 864 px. Height wraps
            // the content.
            mDialog.setContentView(view, ViewGroup.LayoutParams((ListUtils.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))

            // The dialog cannot be cancelled, so its OK button, which continues into startLive, is
            // the only exit.
            mDialog.setCancelable(false)

            view.findViewById<View>(R.id.txtOk).setOnClickListener {
                mDialog.dismiss()
                startLive(context)
            }
            // Checks again just before showing, because the activity may have started finishing
            // while the dialog was being built.
            if (!context.isFinishing && !mDialog.isShowing) {
                mDialog.show()
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }


    /**
     * Finds every control and attaches its listener. Only the loading view is null-checked on use;
     * the scenes view must exist in the layout.
     */
    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        avatarLoadingView = view.findViewById(R.id.avatarLoadingView)
        avatarLoadingView?.setCallBack(this)
        mAvatarScenesView = view.findViewById<AvatarCustomizeScenesView>(R.id.mAvatarScenesView)
        mAvatarScenesView.setCanShowCurScenesFrame(true)
        mAvatarScenesView.setOnAvatarLoadListener(this)
        // Raw touch events on the scenes view go straight to injectEvent, and its result becomes
        // the listener's return value.
        mAvatarScenesView.setOnScenesTouchListener { _, event -> mAvatarScenesView.injectEvent(event) }

        // The scenes view is added as a data-change listener, and this class never removes it.
        AvatarDataManager.getInstance().addOnAvatarDataChangedListener(mAvatarScenesView)

        mAvatarScenesView.setOnExpressionUnavailableListener(object:UpAvatarBridge.ExpressionUnavailableListener{
            override fun OnExpressionUnavailable() {
                isExpressionUnavailable = true
            }
        })

        close = view.findViewById(R.id.close)
        close?.setOnClickListener {
            manager?.context?.onBackPressed()
        }

        avatarDressUpLayout = view.findViewById(R.id.avatarDressUpLayout)
        avatarDressUpLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // While a live stream is running, dressing up is refused with a toast.
                if (FeatureFlags.isLiving()) {
                    showToastShort(R.string.avatar_living_cant_dress_up)
                } else {
                    mAvatarScenesView.showCurScenesFrame()
                    // The current scene frame is shown before opening the customizer, the same as
                    // the other exits.
                    AvatarCustomizeLauncher.startCustomize(context, 0)
                }
            }
        })

        llStartLiveLayout = view.findViewById(R.id.llStartLiveLayout)
        llStartLiveLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // Starting a live stream is passed to the manager as message 100; this class does
                // not act on it.
                manager.sendEmptyMessage(100)
            }
        })


        avatarPhotographLayout = view.findViewById(R.id.avatarPhotographLayout)
        avatarPhotographLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                Logger.logDebug("UnityAvatar","个人虚拟形象页点击拍照：" + isExpressionUnavailable)
                // Without expression support, the update prompt replaces the photo flow.
                if(isExpressionUnavailable){
                    onPrepareAvatarLowVersion()
                    return
                }
                // 检查权限，申请拍照相关权限
                checkCameraPermission()
            }
        })

    }

    /**
     * Opens the photograph screen directly. checkCameraPermission calls it only after every
     * permission check passes.
     */
    fun jumpToAvatarPhotoActivity() {
        mAvatarScenesView.showCurScenesFrame()
        AvatarCustomizeLauncher.startPhotograph(context)
    }

    /**
     * Stops the resource timer and reports avatar_quit every time it runs.
     */
    override fun onDestroy() {
        super.onDestroy()

        avatarLoadingView?.stopPlayResourceTimerTask(manager)

        val model = ClientStatisticsModel()
        model.eventid = "avatar_quit"
        ClientStatisticsReporter.reportStatistics(model)
    }

    /**
     * Shows the current frame before releasing the scenes view, the same order used on the other
     * exit paths.
     */
    override fun onFinish() {
        super.onFinish()
        mAvatarScenesView.showCurScenesFrame()
        mAvatarScenesView.onRelease()
    }

    override fun onLoadStart() {
        showScenesLoadView()

        // The timer started here is stopped in onLoadFinish and onDestroy.
        avatarLoadingView?.startPlayResourceTimerTask(manager)
    }

    private fun showScenesLoadView() {
        avatarLoadingView?.showLoadingView()
    }

    override fun onLoadFinish(isSuccess: Boolean) {
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
        Logger.logDebug("UnityAvatar"," 个人形象展示页加载完成 isSuccess== "+isSuccess+" ")
        // On failure, avatar data is fetched again and the current scene is reloaded in the fetch
        // callback. That reload ends back in onLoadFinish, so repeated failures keep retrying.
        if (!isSuccess) {
            AvatarDataManager.getInstance().fetchAvatarData(manager) { mAvatarScenesView.reloadCurUnityScenes() }
        } else {
            if(!reportStatistics){
                reportStatistics = true
                val model = ClientStatisticsModel()
                model.eventid = "avatar_load_complete"
                ClientStatisticsReporter.reportStatistics(model)
            }

            // Posting to the button defers the hint until later in the view's message queue. The
            // hint is shown only if the stored flag is unset, and it cancels itself after 3000 ms.
            avatarDressUpLayout?.post {
                if (!GuideStateStore.isAvatarBubbleShown()) {
                    BubbleHintHelper.showHint(
                        avatarDressUpLayout,
                        R.string.avatar_props_start_virtual_760_1,
                        BubbleStyle.ArrowDirection.Down,
                        manager.getColor(R.color.live_pop_hint_bg_color),
                        manager.getColor(R.color.live_pop_hint_txt_color),
                        false,
                        0,
                        0
                    )?.setCancelOnLater(3000L)
                    // The flag is set even when showHint returns null, so the hint is never
                    // attempted again.
                    GuideStateStore.setAvatarBubbleShown(true)
                }

            }

        }
    }

    /**
     * The scenes view follows the page's pause and resume, and nothing else pauses it in this
     * class.
     */
    override fun onPause() {
        super.onPause()
        mAvatarScenesView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAvatarScenesView.onResume()
    }

    /**
     * Shows the current frame before navigating, the same as the dress-up and photo paths.
     */
    fun startLive(context: BaseActivity?) {
        mAvatarScenesView.showCurScenesFrame()
        PageNavigator.navigateToStartLive(context)
    }
}
