/*
 * Drives the activity reward screen: a reward presenter renders the view while a task presenter
 * fetches data, and both report back through message codes handled here. On creation a config left
 * by the splash flow is bound once, otherwise tasks are loaded from the network. handleMessage
 * stores the latest config and forwards each result to the reward presenter. The instance
 * registers on the event bus when built and must reach onDestroy to unregister.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.activereward.model.TaskLevelConfig
import com.ixdevex.uplive.main.home.MainManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活动奖励
 */
class ActivityRewardDC(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) :
    LiveManager(fragment, inflater, container) {

    private var rewardPresenter: ActivityRewardPresenter? = null
    private var taskPresenter: ActivityTaskPresenter? = null
    /**
     * Last config bound to the view; kept so a later null load result does not blank the screen,
     * and so the bean count can be compared with the stored balance.
     */
    private var config: ActivityBeanConfigModel? = null

    init {
        // The presenters are built before loadCachedConfig, which either binds to the reward
        // presenter or falls back to the task presenter.
        rewardPresenter = ActivityRewardPresenter(this, inflater, container)
        setMainDC(rewardPresenter)
        taskPresenter = ActivityTaskPresenter(this)
        loadCachedConfig()
        EventBusUtils.registerIfAbsent(this)
    }

    /**
     * 已有缓存配置时直接绑定并清除缓存，否则拉取任务配置。
     */
    private fun loadCachedConfig() {
        try {
            val splashConfig = MainManager.sSplashConfig
            if (splashConfig != null) {
                config = splashConfig
                rewardPresenter?.bindConfig(config)
                // Cleared after use so the splash config is consumed once and later instances
                // fetch fresh tasks.
                MainManager.sSplashConfig = null
                return
            }
        } catch (e: Exception) {
            // On failure the error is logged and control falls through to a network load.
            Logger.logError(e)
        }
        taskPresenter?.loadTasks()
    }

    override fun getDC(): BaseItemHolder? {
        return rewardPresenter
    }

    fun refreshRewards() {
        if (taskPresenter != null && rewardPresenter != null) {
            rewardPresenter?.setLoading(true)
            taskPresenter?.loadTasks()
            rewardPresenter?.updateView()
        }
    }

    fun refreshIfBeanChanged() {
        val config = config
        if (config != null) {
            // Reloads only when the stored bean count differs from the lucky coins in preferences,
            // e.g. 120 against 150 reloads while 120 against 120 does nothing; with no config yet
            // it always reloads.
            if (!java.lang.Long.valueOf(config.currentBean).equals(java.lang.Long.valueOf(UserPreferences.getLuckyCoins()))) {
                if (taskPresenter != null) {
                    taskPresenter?.loadTasks()
                    rewardPresenter?.updateView()
                }
            }
        } else {
            if (taskPresenter != null) {
                taskPresenter?.loadTasks()
                rewardPresenter?.updateView()
            }
        }
    }

    override fun handleMessage(msg: Message) {
        val what = msg.what
        when (what) {
            7001 -> {
                rewardPresenter?.setLoading(false)
                val obj = msg.obj
                if (obj != null) {
                    val model = obj as ActivityBeanConfigModel
                    config = model
                    rewardPresenter?.bindConfig(model)
                } else if (config == null) {
                    rewardPresenter?.showEmpty()
                }
            }
            7002 -> {
                showloading()
                taskPresenter?.loadTaskInfo(msg.obj as Int)
            }
            7003 -> {
                dismissLoading()
                val response = msg.obj
                if (response == null) {
                    // A null response means the request failed, so a toast replaces the result
                    // callback.
                    showNetErrorToast()
                } else {
                    rewardPresenter?.onReceiveResult(response as ActivityBeanReceiveResponse)
                }
            }
            7004 -> {
                showloading()
                taskPresenter?.receiveTask(msg.obj as Int)
            }
            7005 -> {
                dismissLoading()
                val response = msg.obj
                if (response == null) {
                    showNetErrorToast()
                } else {
                    rewardPresenter?.onBuyPrivilegeResult(response as ActivityBeanBuyPrivilegeResponse)
                }
            }
            7006,
            7007 -> {
                // The code itself is passed on so the presenter can tell the two cases apart; the
                // level config may be null.
                rewardPresenter?.onTaskLevelConfig(what, msg.obj as TaskLevelConfig?)
            }
            7008 -> {
                rewardPresenter?.refresh()
            }
            7009 -> {
                rewardPresenter?.updateGuide(true)
            }
        }
    }

    /**
     * 配置更新事件：重新拉取任务并刷新界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigEvent(event: ConfigEvent) {
        taskPresenter?.loadTasks()
        rewardPresenter?.updateView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
