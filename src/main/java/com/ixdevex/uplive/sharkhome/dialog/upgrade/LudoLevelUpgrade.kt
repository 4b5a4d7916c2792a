/*
 * Takes level-up reward data, as JSON or as a ready list, keeps it in one shared pending list and
 * shows a reward dialog on the UI thread when the top activity allows it.
 * processingDataDisplayDialog parses the JSON and hands off to receiveUpgradeRewards, which
 * appends or merges into datas, records the level and then tries showLevelUpgrade. If showing is
 * refused, the rewards stay cached, and a later showUpgradeRewards call retries with the stored
 * level. The isItShowing flag blocks a second dialog until the dismiss listener clears both the
 * flag and the list.
 */
package com.ixdevex.uplive.sharkhome.dialog.upgrade

import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.init.login.ui.LoginActivity
import com.ixdevex.uplive.init.splash.SplashActivity
import com.ixdevex.uplive.live.ui.LiveShowActivity
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.model.json.RewardModel
import com.ixdevex.uplive.model.json.UpgradeRewardModel
import unnamed.JsonUtil
import unnamed.Logger

/**
 * 升级奖励弹框相关
 */
object LudoLevelUpgrade {

    // 新的等级
    private var newLevel = 0

    // 是否正在展示动画
    private var isItShowing = false

    // 奖励数据
    private val datas = arrayListOf<RewardModel>()

    /**
     * 这些页面不允许调升级动画
     */
    private fun canShowLevelUpgrade(): Boolean {
        // A null top activity, the splash and login screens and the two live-room screens refuse
        // the dialog; every other activity allows it.
        return when (AppConfig.topActivity()) {
            null -> false
            is SplashActivity -> false
            is LoginActivity -> false
            is LiveShowActivity -> false
            is LiveWatchActivity -> false
            else -> true
        }
    }

    // 处理数据 去掉一些重复的逻辑 同一个信息在一次展示中只出现一次
    private fun collapseData(list: List<RewardModel>) {
        Logger.d("UpgradeDialog", "处理折叠数据新的数据 size = " + list.size + "，老数据 size = " + datas.size)
        for (new in list) {
            var findData: RewardModel? = null

            for (old in datas) {
                // New entries are matched against cached entries on style, propsId and source. The
                // loop does not break, so if several entries match, the last one becomes findData.
                if (new.style == old.style && new.propsId == old.propsId && new.source == old.source) {
                    // style 为 2 时，有效期相同才算同一条数据
                    if (new.style != 2 || new.validTime == old.validTime) {
                        findData = old
                    }
                }
            }

            // 没有找到相同的数据，直接添加
            if (findData == null) {
                // An unmatched entry is added as it is, so the list only grows by rewards with a
                // distinct key.
                datas.add(new)
                continue
            }

            // 找到了，那么处理这个最新的值，额外判断是否不为是null
            if (findData.count != null && new.count != null) {
                // For example, a cached count of 2 merged with a new count of 3 becomes 5, and the
                // new entry is dropped. If either count is null, the count is left unchanged.
                findData.count = findData.count!! + new.count!!
            }
            // style 为 2 时不进行增加有效期
            if (new.style != 2 && findData.validTime != null && new.validTime != null) {
                // For styles other than 2, lifetimes add up, for example 24 + 24 = 48. Style 2
                // keeps its time because a match already required equal times.
                findData.validTime = findData.validTime!! + new.validTime!!
            }
        }
    }

    /**
     * @param level         新的等级
     * @param datas         奖励数据
     */
    private fun showLevelUpgrade(level: Int, datas: MutableList<RewardModel>): Boolean {
        if (!canShowLevelUpgrade()) { // 不允许立即显示
            return false
        }
        // Checks run in order: first the screen rule, then the flag.
        if (isItShowing) { // 正在展示动画
            return false
        }
        // The flag is set before the runnable is posted, so calls that arrive before the dialog
        // exists are also refused.
        isItShowing = true
        return try {
            val activity = AppConfig.topActivity()
            activity?.runOnUiThread {
                // The top activity is read again inside the runnable because it may have changed
                // after posting.
                AppConfig.topActivity()?.let { activity ->
                    LudoLevelUpgradeDialog(activity).apply {
                        setOnDismissListener {
                            // Clearing the shared list on dismiss stops rewards that were already
                            // shown from being shown again by showUpgradeRewards.
                            LudoLevelUpgrade.datas.clear()
                            isItShowing = false
                        }
                        showDialog(level, datas)
                    }
                }
            }
            // A result of true means the runnable was posted, not that a dialog was shown.
            true
        } catch (e: Exception) {
            Logger.e(e)
            false
        }
    }

    /**
     *  @param json  升级奖励的json字符串
     */
    fun processingDataDisplayDialog(json: String) {
        Logger.d("UpgradeDialog", "接收升级数据 $json")
        // If the parse returns null, or the props or grade are missing, the message is dropped
        // without a trace beyond the log.
        val upgrade = JsonUtil.fromJson(json, UpgradeRewardModel::class.java)
        upgrade?.apply {
            Logger.d("UpgradeDialog", "接收升级数据 $upgrade")
            val rewards = upgrade.props
            if (rewards != null && upgrade.grade != null) {
                receiveUpgradeRewards(upgrade.grade!!, rewards)
            }
        }
    }


    /**
     * 接收到数据，尝试显示是否成功，如果不成功就将数据缓存起来用于后续拉取展示
     */
    fun receiveUpgradeRewards(newLevel: Int, rewards: List<RewardModel>) {
        Logger.d("UpgradeDialog", "接收到奖励数据 size = " + rewards.size + " , 当前等级 " + newLevel)
        // 如果当前数据还没展示那么直接添加
        if (LudoLevelUpgrade.datas.isEmpty()) {
            LudoLevelUpgrade.datas.addAll(rewards)
        } else {
            collapseData(rewards)
        }
        // The newest level overwrites any earlier one, so the cached rewards are shown under the
        // latest level.
        this.newLevel = newLevel
        if (showLevelUpgrade(newLevel, LudoLevelUpgrade.datas)) {
            Logger.d("UpgradeDialog", "成功显示弹框数据 " + LudoLevelUpgrade.datas.size)
        }
        Logger.d("UpgradeDialog", "当前总数据 size = " + LudoLevelUpgrade.datas.size)
    }

    fun showUpgradeRewards() {
        // Retries showing the cached rewards with the last level received; it does nothing when
        // nothing is pending.
        if (LudoLevelUpgrade.datas.isEmpty()) {
            return
        }
        if (showLevelUpgrade(this.newLevel, LudoLevelUpgrade.datas)) {
            Logger.d("UpgradeDialog", "成功显示弹框数据 " + LudoLevelUpgrade.datas.size)
        }
    }

    fun testShow() {
        val array = arrayListOf<RewardModel>()
        // Builds 1 to 11 rewards that are alike. The style ends up as 2 because the second
        // assignment overrides 0, and every reward shares propsId 3 and time 24.
        for (i in 1..(1..11).random()) {
            RewardModel().apply {
                style = 0
                count = 2
                name = "金币"
                icon =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn%2Ffront%2F138%2Fw870h868%2F20180829%2FCih1-hikcahf5673450.jpg&refer=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1632900929&t=45acdea668c582030cc647e84321d668"
                validTime = 24
                propsId = 3
                style = 2
                array.add(this)
            }
        }
        // Passes the batch at level 88 through the normal receive path, so the merge and show
        // rules apply.
        receiveUpgradeRewards(88, array)
    }
}
