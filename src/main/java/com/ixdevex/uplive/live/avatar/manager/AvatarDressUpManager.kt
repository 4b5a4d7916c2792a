/*
 * Runs the avatar dress-up page by relaying between its AvatarDressUpDC and an AvatarEngine
 * through handleMessage. Request codes show loading and call the engine. Response codes dismiss
 * loading and hand the result, or an error toast, to the DC. Starting a broadcast passes through a
 * permission event, a network check, session id setup, the guide, and social or restriction
 * branches before the DC shows its start flow. The manager registers with EventBus on creation and
 * unregisters in onDestroy.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.engine.AvatarEngine
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpDC
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.webview.WebViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import unnamed.AvatarSaveResponse
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.GuideStateStore
import unnamed.LivePermissionEvent
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.Subscribe

class AvatarDressUpManager(activity: BaseActivity) : PageManager(activity) {

    private val avatarDressUpDC: AvatarDressUpDC
    private val avatarEngine: AvatarEngine
    /**
     * When set, the next startLive shows the first-broadcast dialog instead of starting directly;
     * startLive clears it, so the dialog appears once per set.
     */
    private var isFirstStartLive = false

    companion object {
        /**
         * 自定义
         */
        const val DRESS_UP_TYPE_CUSTOM = 1
        /**
         * 服饰
         */
        const val DRESS_UP_TYPE_APPAREL = 2
        /**
         * 背景
         */
        const val DRESS_UP_TYPE_BACKGROUND = 3
    }

    init {
        val inflate = LayoutInflater.from(activity)
        avatarDressUpDC = AvatarDressUpDC(this, inflate, null)
        avatarEngine = AvatarEngine(this)
        setMainDC(avatarDressUpDC)

        // Lets onReceiveLivePermissionEvent receive posted events; the unregister in onDestroy
        // must stay paired with it.
        EventBus.register(this)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // share avatar to live
            100 -> {
                // Passing false means the guest check in onReceiveLivePermissionEvent never stops
                // this path.
                startLivePermission(false)
            }
            //获取节点标签
            103 -> {
                showloading()
                avatarEngine.getAvatarPropsLabelModel(msg.arg1)
            }
            104 -> {
                dismissLoading()
                // Anything other than an AvatarPropsLabelModel, null included, is treated as a
                // failed first-level request.
                if (msg.obj != null && msg.obj is AvatarPropsLabelModel) {
                    avatarDressUpDC.onPropsFirstLevelLabelResponse(msg.obj as AvatarPropsLabelModel)
                } else {
                    showToastShort(R.string.live_gift_progress_error_content)
                    avatarDressUpDC.onPropsLevelLableRequestErrorResponse("first")
                }
            }

            //获取属性标签具体内容
            105 -> {
                // A 105 message without a label model is silently ignored, so no detail request
                // goes out.
                if (msg.obj != null && msg.obj is AvatarPropsLabelModel) {
                    avatarEngine.getAvatarPropsLabelDetail(msg.obj as AvatarPropsLabelModel)
                }
            }
            106 -> {
                if (msg.obj != null && msg.obj is AvatarPropsLabelModel) {
                    avatarDressUpDC.onPropsLabelDetailResponse(msg.obj as AvatarPropsLabelModel)
                } else {
                    showToastShort(R.string.live_gift_progress_error_content)
                    avatarDressUpDC.onPropsLevelLableRequestErrorResponse("second")
                }
            }

            //存储数据
            107 -> {
                if (msg.obj != null && msg.obj is UserAvatarModel) {
                    val userAvatarModel = msg.obj as UserAvatarModel
                    showloading()
                    avatarEngine.saveAvatarInfo(userAvatarModel)
                }
            }

            //存储数据返回
            108 -> {
                dismissLoading()
                // The obj must be an AvatarSaveResponse; a null or non-ResponseBaseModel obj only
                // shows the save-failed toast.
                if (msg.obj != null && msg.obj is ResponseBaseModel) {
                    val responseBaseModel = msg.obj as ResponseBaseModel
                    avatarDressUpDC.onSaveAvatarDataResponse(responseBaseModel as AvatarSaveResponse)
                } else {
                    showToastShort(R.string.save_failed)
                }
            }

            //切换性别
            109 -> {
                showloading()
                val gender = msg.arg1
                avatarEngine.switchAvatarGender(gender)
                Logger.debug("UnityAvatar", "switchAvatarGender----> $gender")
            }
            110 -> {
                // A missing or wrong-typed obj is passed on as null, leaving the DC to handle that
                // case.
                val avatarModel = if (msg.obj != null && msg.obj is UserAvatarModel) {
                    msg.obj as UserAvatarModel
                } else {
                    null
                }
                // A usable model keeps loading on until the DC's scene reload reports back.
                if (avatarModel == null || avatarModel.avatarData.size == 0) {
                    dismissLoading()
                }
                avatarDressUpDC.onSwitchAvatarGenderResponse(avatarModel)
            }
            else -> {
            }
        }
    }

    private fun startLive() {
        try {
            // Stops if the activity is finishing or destroyed before a dialog is shown; any
            // exception is logged, not rethrown.
            if (context.isFinishing || context.isDestroyed) {
                return
            }
            //第一次开播弹窗
            if (isFirstStartLive) {
                Logger.debug("UnityAvatar", "AvatarDressUpManager first start Live")
                isFirstStartLive = false
                getDC().firstSendLiveDialog(context)
            } else {
                getDC().startLive(context)
                Logger.debug("UnityAvatar", "AvatarDressUpManager not first start Live")
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * 权限
     */
    private fun startLivePermission(needShowGuest: Boolean) {
        try {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
            // The event is handed to the subscriber method directly rather than posted, so it runs
            // synchronously on the calling thread.
            val event = LivePermissionEvent(107).withNeedShowGuest(needShowGuest)

            onReceiveLivePermissionEvent(event)

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun getDC() = avatarDressUpDC

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }


    /**
     * Receives events posted on the main thread as well as the direct call from
     * startLivePermission; only type 107 events for non-guests reach liveStart, and only while the
     * activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLivePermissionEvent(e: LivePermissionEvent) {

        try {
            if (e.type == 107) {
                if (context.isFinishing) {
                    return
                }
                if (e.needShowGuest) {//游客
                    return
                }
                liveStart(e)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    private fun liveStart(e: LivePermissionEvent) {

        try {

            // Without network the user only gets a toast, and no session id is set.
            if (!NetworkUtils2.isNetworkAvailable(context)) {//无网络
                showToastSys(R.string.net_error)
                return
            }

            // The session id is the yyyyMMdd day number times ten, plus the user id's last digit,
            // plus one; for day D and user id 1234567 it is D*10+8.
            val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toLong()
            AccountUtils.setSessionId(day * 10 + AccountUtils.getUserId() % 10 + 1)

            // The guide is opened before any branch, so it runs on every path past the network
            // check, including the social and restricted ones.
            PageNavigator.openGuide(GuideStateStore.getGuideState(), "", context.applicationContext)
            // A fromTag containing social skips the restriction check and the DC start flow,
            // opening the social or the regular live page depending on the feature flag.
            if (!TextUtils.isEmpty(e.fromTag) && e.fromTag.contains("social")) {
                if (FeatureFlags.socialLiveEnabled) {
                    PageNavigator.openSocialLive(context, 1, true)
                } else {
                    PageNavigator.openLive(context, 0)
                }
                return
            }
            if (!AccountUtils.isLiveAllowed()) {//禁播状态
                val model = WebViewModel()
                model.setUrl(AccountUtils.liveRestrictUrl)
                PageNavigator.openWebView(context, model, 0)
                return
            }
            startLive()

        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }
}
