/*
 * Collects level-up rewards into one process-wide queue and shows a single upgrade dialog for them
 * when the top activity allows it. handleUpgradeJson or addRewards appends or merges into
 * rewardQueue, records currentLevel, then showDialog opens LudoLevelUpgradeDialog on the UI
 * thread. While isShowing is set, new rewards only accumulate. Dismissal clears queue and flag,
 * and showPending retries rewards left by a refused attempt.
 */
package com.ixdevex.uplive.sharkhome.dialog.upgrade

import android.content.DialogInterface
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.game.GameSharkActivity
import com.ixdevex.uplive.init.login.ui.LoginActivity
import com.ixdevex.uplive.init.splash.SplashActivity
import com.ixdevex.uplive.live.ui.LiveShowActivity
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.model.json.RewardModel
import com.ixdevex.uplive.model.json.UpgradeRewardModel
import com.ixdevex.uplive.utils.json.JsonUtil
import unnamed.Logger

object LudoLevelUpgradeManager {

    /**
     * 当前等级
     */
    private var currentLevel: Int = 0

    /**
     * 是否正在显示
     */
    private var isShowing = false

    /**
     * 当前等级达到的所有奖励
     */
    private val rewardQueue = mutableListOf<RewardModel>()

    /**
     * 顶部Activity是否获取升级弹框
     */
    private fun isTopActivityAllowed(): Boolean {
        // No top activity means false; splash, login, live show, live watch and GameShark screens
        // refuse, any other accepts.
        AppConfig.topActivity()?.let {
            return when (it) {
                is SplashActivity -> {
                    false
                }
                is LoginActivity -> {
                    false
                }

                is LiveShowActivity -> {
                    false
                }

                is LiveWatchActivity -> {
                    false
                }

                // 沙族游戏也不能展示
                is GameSharkActivity -> {
                    false
                }

                else -> {
                    true
                }
            }
        } ?: run {
            return false
        }
    }

    /**
     * 合并新旧数据，相同资源数量相加，style不为2时有效时间也相加
     */
    private fun mergeRewards(newDatas: List<RewardModel>) {
        Logger.d(
            "UpgradeDialog",
            "处理折叠数据新的数据 size = ${newDatas.size}，老数据 size = ${rewardQueue.size}"
        )
        newDatas.forEach {

            var oldData: RewardModel? = null

            // The scan keeps the last queued entry matching style, propsId and source (and
            // validTime for style 2). New items added earlier in this loop are already queued, so
            // duplicates within one batch merge too.
            rewardQueue.forEach { old ->

                if (it.style == old.style && it.propsId == old.propsId && it.source == old.source) {
                    if (it.style != 2 || it.validTime == old.validTime) {
                        // style为2时，同一个资源必须有效时间相同才合并，否则不合并
                        oldData = old
                    }
                }

            }

            if (oldData == null) {

                rewardQueue.add(it)
            } else {
                // Example: queued count 2 plus new count 3 gives 5; outside style 2, validTime 24
                // plus 24 gives 48.
                if (oldData?.count != null && it.count != null) {
                    oldData!!.count = oldData!!.count!! + it.count!!
                }
                if (it.style != 2 && oldData?.validTime != null && it.validTime != null) {
                    oldData!!.validTime = oldData!!.validTime!! + it.validTime!!
                }
            }
        }
    }

    /**
     * 尝试显示弹框
     */
    private fun showDialog(level: Int, datas: MutableList<RewardModel>): Boolean {
        if (!isTopActivityAllowed()) return false

        if (isShowing) return false
        // Set before posting so a second call made before the UI-thread run is refused too; each
        // failure path resets it.
        isShowing = true

        try {
            val activity = AppConfig.topActivity()
            if (activity == null) {
                isShowing = false
                return false
            }
            activity.runOnUiThread {
                showDialogOnUi(level, datas)
            }
            // true only means the display was posted; a later failure in showDialogOnUi resets
            // isShowing after the caller has logged success.
            return true
        } catch (e: Exception) {
            Logger.logException(e)
            isShowing = false
            return false
        }
    }

    private fun showDialogOnUi(level: Int, datas: List<RewardModel>) {
        // Re-read because the top activity may have changed or begun finishing before this
        // UI-thread run.
        val top = AppConfig.topActivity()
        if (top != null && !top.isFinishing) {
            try {
                val dialog = LudoLevelUpgradeDialog(top)
                // Only this listener releases isShowing and empties the queue.
                dialog.setOnDismissListener { di ->
                    onDialogDismiss(di)
                }
                dialog.showRewards(level, datas)
            } catch (e: Exception) {
                Logger.logException(e)
                isShowing = false
            }
        } else {
            isShowing = false
        }
    }

    /**
     * 弹框消失后，清空之前的数据和状态值
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        rewardQueue.clear()
        isShowing = false
    }

    /**
     * 接收升级通知数据，字符串需要转换一下
     * @param json 升级数据
     */
    fun handleUpgradeJson(json: String) {
        Logger.d("UpgradeDialog", "接收升级数据 $json")
        val upgradeReward = JsonUtil.fromJson(json, UpgradeRewardModel::class.java)

        // Unparseable payloads, or ones lacking props or grade, are dropped after logging.
        upgradeReward?.let {
            Logger.d("UpgradeDialog", "接收升级数据 $it")
            val props = upgradeReward.props
            if (props != null && upgradeReward.grade != null) {
                addRewards(upgradeReward.grade!!, props)
            }
        }
    }

    /**
     * 外部添加数据到队列里，自动视情况弹出弹框
     */
    fun addRewards(level: Int, rewards: List<RewardModel>) {
        Logger.d(
            "UpgradeDialog",
            "接收到奖励数据 size = ${rewards.size} , 当前等级 $level"
        )
        // An empty queue takes the batch unmerged, so duplicates inside this first batch stay
        // separate.
        if (rewardQueue.size == 0) {
            rewardQueue.addAll(rewards)
        } else {
            mergeRewards(rewards)
        }
        currentLevel = level
        // rewardQueue itself, not a copy, goes to the dialog.
        if (showDialog(level, rewardQueue)) {
            Logger.d(
                "UpgradeDialog",
                "成功显示弹框数据 ${rewardQueue.size}"
            )
        }
        Logger.d(
            "UpgradeDialog",
            "当前总数据 size = ${rewardQueue.size}"
        )
    }

    /**
     * 根据外部状态显示升级信息（等待中）
     */
    fun showPending() {
        // Retries with the level from the last addRewards.
        if (rewardQueue.size == 0) return
        if (showDialog(
                currentLevel,
                rewardQueue
            )
        ) Logger.d(
            "UpgradeDialog",
            "成功显示弹框数据 ${rewardQueue.size}"
        )
    }

    fun showTestRewards() {
        val testRewards = mutableListOf<RewardModel>()
        // Builds 1 to 11 rewards sharing style 2, propsId 3 and validTime 24, then feeds them in
        // at level 88.
        for (i in 1..(1..11).random()) {
            val testReward = RewardModel()
            testReward.style = 0
            testReward.count = 2
            testReward.name = "金币"
            testReward.icon = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn%2Ffront%2F138%2Fw870h868%2F20180829%2FCih1-hikcahf5673450.jpg&refer=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1632900929&t=45acdea668c582030cc647e84321d668"
            testReward.validTime = 24L
            testReward.propsId = 3
            testReward.style = 2
            testRewards.add(testReward)
        }
        addRewards(88, testRewards)
    }
}
