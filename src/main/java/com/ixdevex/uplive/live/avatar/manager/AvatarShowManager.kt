/*
 * Page manager for an avatar show screen that picks its display controller by whether the intent's
 * userId matches the current user, and that starts a live broadcast on request. A
 * LivePermissionEvent of type 107, posted on EventBus or built from message 100, passes through
 * onReceiveLivePermissionEvent to liveStart. liveStart checks the network, updates the live
 * sequence, opens a live room, then routes to a social or default live page, shows the rules page,
 * or calls startLive. startLive acts only when the controller is AvatarOwnShowDC. The manager
 * registers on EventBus in init and unregisters in onDestroy.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.ui.AvatarOtherShowDC
import com.ixdevex.uplive.live.avatar.ui.AvatarOwnShowDC
import com.ixdevex.uplive.webview.WebViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import unnamed.EventBusUtils
import unnamed.FeatureFlags
import unnamed.GuideStateStore
import unnamed.LivePermissionEvent
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.PageNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AvatarShowManager(f: BaseFragment, val inflater: LayoutInflater, val container: ViewGroup?) : PageManager(f, inflater, container) {

    private var avatarShowDC: BaseDC? = null
    private var isFirstStartLive: Boolean = false

    init {
        try {
            // A missing userId extra reads as 0.
            avatarShowDC = if (context.intent.getLongExtra("userId", 0) == GuideStateStore.getCurrentUserId()) {
                AvatarOwnShowDC(this, inflater, container)
            } else {
                AvatarOtherShowDC(this, inflater, container)
            }
            mainDC = avatarShowDC
            // The first-start flag is read only when there is an account; otherwise it stays
            // false.
            if (AccountUtils.hasAccount()) {
                isFirstStartLive = AccountUtils.readFirstStartLive()
            }
            // Registration sits inside the try, so an exception in an earlier step skips it.
            EventBusUtils.register(this)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    private fun liveStart(e: LivePermissionEvent) {
        try {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                showToastSys(R.string.net_error)
                return
            }
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val day = sdf.format(Date()).toLong()
            // The sequence is day*10 plus the old sequence's last digit plus 1, e.g. an old value
            // ending in 3 gives day*10+4.
            AccountUtils.setLiveSequence(day * 10 + (AccountUtils.getSequence() % 10) + 1)             // 在直播创建之前就直接修改掉序列值

            PageNavigator.openLiveRoom(GuideStateStore.getGuideId(), "", context.applicationContext)

            // A fromTag containing "social" routes to a social or default live page and returns
            // before the start-permission check.
            if (!TextUtils.isEmpty(e.fromTag) && e.fromTag.contains("social")) {
                if (FeatureFlags.socialEnabled) {
                    PageNavigator.openSocialLive(context, 1, true)
                } else {
                    PageNavigator.openLiveDefault(context, 0)
                }
                return
            }
            //判断是否可以开播
            if (!AccountUtils.canStartLive()) {
                val model = WebViewModel()
                model.url = AccountUtils.liveRuleUrl
                PageNavigator.openWebView(context, model, 0)
            } else {
                startLive()
            }

        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    private fun startLive() {
        try {
            // Returns early if the activity is finishing or destroyed.
            if (context.isFinishing || context.isDestroyed) return

            if (isFirstStartLive) {
                Logger.info("mainManager first start Live")
                // Cleared here, so the first-start dialog appears at most once per manager
                // instance.
                isFirstStartLive = false
                if (getDC() is AvatarOwnShowDC) {
                    (getDC() as AvatarOwnShowDC).firstSendLiveDialog(context)
                }
            } else {
                if (getDC() is AvatarOwnShowDC) {
                    (getDC() as AvatarOwnShowDC).startLive(context)
                    Logger.info("mainManager not first start Live")
                }
            }

        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    private fun startLivePermission(needShowGuest: Boolean) {
        try {
            if (context.isFinishing || context.isDestroyed) return
            // The event is passed straight to the handler, not posted on EventBus.
            val event = LivePermissionEvent(107).withShowGuest(needShowGuest)
            onReceiveLivePermissionEvent(event)
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    override fun getDC(): BaseDC? {
        return avatarShowDC
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Only message 100 is handled; it starts the flow without the guest option.
            100 -> startLivePermission(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLivePermissionEvent(e: LivePermissionEvent) {
        try {
            // Other event types are ignored, as is any event that arrives while the activity is
            // finishing.
            if (e.type == 107) {
                if (context.isFinishing) {
                    return
                }
                liveStart(e)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }
}
