/*
 * Drives the reward-level dialogs of an activity: one for receiving a level's goods, one for
 * buying a level's privilege pack, a level-too-low dialog and two balance-short dialogs.
 * showReceiveGoodsDialog and showBuyPrivilegeDialog fill cached dialogs from a TaskLevelConfig and
 * store that config in a button's tag. The click handlers read the tag back and check, in order,
 * the user level, the isFromH5 flag with receiveGoods, the per-level lists and the balances; then
 * they open another dialog, open a page or post a numbered message to the LiveManager. The two
 * response callbacks record the level in receiveGoodsList or buyPrivilegeList and redraw the
 * dialog in its done state.
 */
package com.ixdevex.uplive.activereward

import android.app.Dialog
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.activereward.adapter.BoostGradeAdapter
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel
import com.ixdevex.uplive.activereward.model.TaskLevelConfig
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.proto.ResultResponse
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import unnamed.Logger
import unnamed.SafeStringFormatter
import unnamed.BaseHolder
import unnamed.DensityUtil
import unnamed.Navigator
import com.ixdevex.uplive.widget.BuildDialog
import unnamed.UserPreferences
import unnamed.LiveManager
import unnamed.authenticateIfNeeded

/**
 * Keeps one instance of each reusable dialog, so repeated show calls rewrite texts in place
 * instead of stacking new windows.
 */
class ActivityRewardController(manager: LiveManager) : BaseHolder(manager) {

    /**
     * Created lazily by getBuildDialog and shared by every dialog builder call below.
     */
    private var buildDialog: BuildDialog? = null

    /**
     * Built once; its click listener is bound only on that first build, so later calls just
     * rewrite texts and the button tag.
     */
    private var receiveGoodsDialog: Dialog? = null

    /**
     * The config most recently passed to a show method; the response handlers redraw with it,
     * whatever level the response reports.
     */
    private var taskLevelConfig: TaskLevelConfig? = null

    private var buyPrivilegeDialog: Dialog? = null

    private var gradeNotEnoughDialog: Dialog? = null

    /**
     * When true, a config with receiveGoods == 1 counts as already done in both dialogs, without
     * looking at the lists.
     */
    private var isFromH5 = false

    /**
     * Levels recorded as received; stays null under the primary constructor until setRewardLists,
     * and a null list makes every contains check fail, so no level counts as received.
     */
    private var receiveGoodsList: MutableList<Int>? = null

    /**
     * Levels recorded as bought, with the same null rule as receiveGoodsList.
     */
    private var buyPrivilegeList: MutableList<Int>? = null

    /**
     * Starts both lists empty so the response handlers can record levels from the first response
     * on.
     */
    constructor(manager: LiveManager, isFromH5: Boolean) : this(manager) {
        this.isFromH5 = isFromH5
        receiveGoodsList = mutableListOf()
        buyPrivilegeList = mutableListOf()
    }

    /**
     * Nothing to bind here; every view this class touches belongs to a dialog built on demand.
     */
    override fun initViews(view: View) {

    }

    /**
     * Lazy accessor; all builder calls go through it so one BuildDialog serves every dialog.
     */
    private fun getBuildDialog(): BuildDialog? {
        if (buildDialog == null) {
            buildDialog = BuildDialog()
        }
        return buildDialog
    }

    /**
     * Picks the mall page from the type of the first privilege only; an unknown type or an empty
     * or null list keeps the gift page.
     */
    private fun openRechargePage(taskLevelConfig: TaskLevelConfig, view: View) {
        // Only navigate once the button has been switched to its post-purchase state
        val hasDiamond = view.getTag(R.id.tag_reward_btn)
        if (hasDiamond != null && hasDiamond is Boolean && hasDiamond) {
            var uri = APIConfigs.mallGiftPageUrl()
            try {
                // Example: privilegeConfig of types [3, 1] opens mallCarPageUrl, because only
                // index 0 is read.
                taskLevelConfig.privilegeConfig.let {
                    if (it != null && it.size > 0) {
                        uri = when (it[0].type) {
                            1 -> APIConfigs.mallGiftPageUrl()
                            2 -> APIConfigs.mallPropertyPageUrl()
                            3 -> APIConfigs.mallCarPageUrl()
                            4 -> APIConfigs.mallHeadImgPageUrl()
                            5 -> APIConfigs.mallLivingBgPageUrl()
                            else -> APIConfigs.mallGiftPageUrl()
                        }
                    }
                }
            } catch (ex: Exception) {
                // A failure while choosing the page is only logged; navigation still goes ahead
                // with the URL chosen so far.
                Logger.error(ex)
            }
            Navigator.openWebPage(manager.getContext(), uri)
        }
    }

    /**
     * Click handler for the buy button; the TaskLevelConfig comes from the view tag set by
     * showBuyPrivilegeDialog, and a missing tag makes the click do nothing.
     */
    private fun onGiftBuyClick(controller: ActivityRewardController, v: View) {
        val taskLevelConfig = v.tag as TaskLevelConfig?
        taskLevelConfig?.let {
            ClientReporter.reportEventWithParam("action_level_gift_dialog_buy", "level", it.level.toString())
            // Level comes first: with userLevel 4 and level 5, the buy dialog closes and the level
            // dialog opens, whatever the balances.
            if (it.userLevel < it.level) {
                controller.buyPrivilegeDialog?.dismiss()
                controller.showLeftGradeDialog()
            } else {
                if (controller.isFromH5 && it.receiveGoods == 1) {
                    controller.buyPrivilegeDialog?.dismiss()
                    controller.openRechargePage(it, v)
                } else if (controller.buyPrivilegeList?.contains(it.level) == true) {
                    controller.buyPrivilegeDialog?.dismiss()
                    controller.openRechargePage(it, v)
                } else {
                    // When authenticateIfNeeded returns true the click stops here and the buy
                    // dialog stays open.
                    if (authenticateIfNeeded(controller.manager.getContext())) {
                        return
                    }
                    // Diamonds are checked before coins: with 50 diamonds against a price of 100,
                    // the diamond dialog opens even if coins are also short.
                    if (UserPreferences.getDiamond() < it.privilegeGoodsDiamond) {
                        controller.buyPrivilegeDialog?.dismiss()
                        controller.showDiamondPrivilegeDialog()
                    } else if (UserPreferences.getLuckyCoins() < it.privilegeGoodsBean) {
                        controller.buyPrivilegeDialog?.dismiss()
                        controller.showBeanPrivilegeDialog()
                    } else {
                        (v as TextView).setText(R.string.bean_reward_buy)
                        controller.manager.sendMessage(controller.manager.obtainMessage(7004, it.level))
                    }
                }

            }
        }

    }

    /**
     * A coin shortfall leads to the level dialog with its coins title, passing isCoins = true.
     */
    private fun onBeanRemindGainClick(dialog: Dialog, controller: ActivityRewardController, v: View) {
        dialog.dismiss()
        controller.showLeftGradeDialog(true)
    }

    /**
     * Reports the event, then leaves for the recharge screen.
     */
    private fun onDiamondRemindGainClick(dialog: Dialog, controller: ActivityRewardController, v: View) {
        ClientReporter.reportEvent("activity_bean_reward_uz_buy_show")
        dialog.dismiss()
        Navigator.openRecharge(controller.manager.getContext())
    }

    /**
     * The dialog is cached, but its title is rewritten on each call; null or false isCoins selects
     * the level-up text.
     */
    fun showLeftGradeDialog(isCoins: Boolean? = false) {
        try {
            if (gradeNotEnoughDialog == null) {
                gradeNotEnoughDialog = getBuildDialog()?.buildLeftGradeDialog(manager)
            }
            gradeNotEnoughDialog?.apply {
                findViewById<TextView>(R.id.left_grade_title).setText(
                    if (isCoins == true) R.string.bean_reward_get_bean else R.string.bean_reward_lift_centent
                )
            }
            // Shows only when hidden, so a second call just updates the title.
            if (gradeNotEnoughDialog?.isShowing == false) {
                gradeNotEnoughDialog?.show()
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Click handler for the receive button; it follows the same level and H5 checks as
     * onGiftBuyClick but has no balance checks.
     */
    private fun onRewardReceiveClick(controller: ActivityRewardController, v: View) {
        val taskLevelConfig = v.tag as TaskLevelConfig?
        taskLevelConfig?.let {
            ClientReporter.reportEventWithParam("action_level_reward_dialog_receive", "level", it.level.toString())
            if (it.userLevel < it.level) {
                controller.receiveGoodsDialog?.dismiss()
                controller.showLeftGradeDialog()
            } else {
                if (controller.isFromH5 && it.receiveGoods == 1) {
                    controller.receiveGoodsDialog?.dismiss()
                } else {
                    // An already received level only closes the dialog; otherwise message 7002
                    // carries the level and the dialog stays open.
                    if (controller.receiveGoodsList?.contains(it.level) == true) {
                        controller.receiveGoodsDialog?.dismiss()
                    } else {
                        controller.manager.sendMessage(controller.manager.obtainMessage(7002, it.level))
                    }

                }
            }
        }

    }

    fun dismissGradeNotEnoughDialog() {
        try {
            gradeNotEnoughDialog?.dismiss()
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Success and already-received both record the level and redraw in the done state; a null
     * response level records nothing and redraws the normal state instead.
     */
    fun onBuyPrivilegeResponse(response: ActivityBeanBuyPrivilegeResponse) {
        val level = response.level
        when (response.code) {
            ResultResponse.Code.SC_SUCCESS -> {
                level?.let { buyPrivilegeList?.add(it.toInt()) }
                taskLevelConfig?.let {
                    showBuyPrivilegeDialog(it, level?.toInt())
                }
            }
            // A level too low just toasts and closes; any other code toasts failure and leaves the
            // dialog unchanged.
            ResultResponse.Code.SC_ACTIVITY_LEVEL_LOW -> {
                manager.showToastShort(R.string.bean_reward_level_limit)
                buyPrivilegeDialog?.dismiss()
            }
            ResultResponse.Code.SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE -> {
                level?.let { buyPrivilegeList?.add(it.toInt()) }
                manager.showToastShort(R.string.get_reward_already)
                taskLevelConfig?.let {
                    showBuyPrivilegeDialog(it, level?.toInt())
                }
            }
            else -> {
                manager.showToastShort(R.string.get_reward_failure)
            }
        }
    }

    /**
     * Mirrors onBuyPrivilegeResponse for the receive dialog, with receiveGoodsList and
     * showReceiveGoodsDialog.
     */
    fun onReceiveGoodsResponse(response: ActivityBeanReceiveResponse) {
        val level = response.level
        when (response.code) {
            ResultResponse.Code.SC_SUCCESS -> {
                level?.let { receiveGoodsList?.add(it.toInt()) }
                taskLevelConfig?.let {
                    showReceiveGoodsDialog(it, level?.toInt())
                }
            }
            ResultResponse.Code.SC_ACTIVITY_LEVEL_LOW -> {
                manager.showToastShort(R.string.bean_reward_level_limit)
                receiveGoodsDialog?.dismiss()
            }
            ResultResponse.Code.SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE -> {
                level?.let { receiveGoodsList?.add(it.toInt()) }
                manager.showToastShort(R.string.get_reward_already)
                taskLevelConfig?.let {
                    showReceiveGoodsDialog(it, level?.toInt())
                }
            }
            else -> {
                manager.showToastShort(R.string.get_reward_failure)
            }
        }
    }

    /**
     * The dialog is built from the first config it receives; later calls refresh its views from
     * the new config. The default level 0 draws the full state.
     */
    fun showBuyPrivilegeDialog(taskLevelConfig: TaskLevelConfig, level: Int? = 0) {
        try {
            this.taskLevelConfig = taskLevelConfig
            ClientReporter.reportEventWithParam("action_level_gift_dialog", "level", taskLevelConfig.level.toString())
            if (buyPrivilegeDialog == null) {
                buyPrivilegeDialog = getBuildDialog()?.buildBuyPrivilegeDialog(manager, taskLevelConfig)
                // The buy button listener is attached only on first build, matching the single
                // cached dialog.
                buyPrivilegeDialog?.findViewById<TextView>(R.id.boost_grade_top_grade)?.setOnClickListener {
                    onGiftBuyClick(this, it)
                }
            }
            // A positive level, as passed by the response handlers, switches to the done state; 0
            // or null runs the full redraw below.
            if ((level ?: 0) > 0) {
                buyPrivilegeDialog?.apply {
                    taskLevelConfig.let {
                        findViewById<TextView>(R.id.boost_grade_top_title).setText(R.string.pay_success)
                        findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success)
                        val textView = findViewById<TextView>(R.id.boost_grade_top_grade)
                        textView?.setText(R.string.luck_user_button)
                        // The true tag is what lets a later click in openRechargePage navigate.
                        textView?.setTag(R.id.tag_reward_btn, true)
                        val okButton = findViewById<TextView>(R.id.boost_grade_ok)
                        okButton.visibility = View.VISIBLE
                        findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                    }
                }
                // Returns before the show step, so this path only updates a dialog that is already
                // on screen.
                return
            } else {
                buyPrivilegeDialog?.apply {
                    findViewById<TextView>(R.id.boost_grade_top_title)?.setText(
                        SafeStringFormatter.format(manager.getString(R.string.bean_reward_privilege_title), taskLevelConfig.level)
                    )
                    findViewById<TextView>(R.id.boost_grade_top_ud_price)?.setText(taskLevelConfig.privilegeGoodsBean.toString())
                    findViewById<TextView>(R.id.boost_grade_top_uz_price)?.setText(taskLevelConfig.privilegeGoodsDiamond.toString())
                    findViewById<TextView>(R.id.boost_grade_top_former_price)?.setText(
                        String.format(manager.getString(R.string.bean_reward_boost_grade_former), taskLevelConfig.privilegeGoodsOriDiamond)
                    )
                    val okButton = findViewById<TextView>(R.id.boost_grade_ok)
                    okButton.visibility = View.GONE
                    findViewById<View>(R.id.layoutPrice).visibility = View.VISIBLE
                    val recyclerView = findViewById<RecyclerView>(R.id.boost_grade_top_list)
                    val query = recyclerView!!
                    val adapter = query.adapter as BoostGradeAdapter?
                    val list = mutableListOf<PrivilegeConfigModel>()
                    // At most three privileges are shown
                    taskLevelConfig.privilegeConfig?.let {
                        // Example: five privileges keep the first three; two keep both.
                        if (it.size > 3) {
                            list.addAll(it.subList(0, 3))
                        } else {
                            list.addAll(it)
                        }
                    }
                    val glm: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                    // One grid column per privilege; the list width is 112 dp per item, so two
                    // items give 224 dp converted to pixels.
                    glm.spanCount = list.size
                    val llView = (recyclerView as RecyclerView)
                    val lp = llView.layoutParams
                    lp.width = DensityUtil.dp2px(manager.context, 112f) * list.size
                    llView.layoutParams = lp
                    adapter?.let {
                        // The adapter's own list is refilled in place and redrawn; a missing
                        // adapter leaves the old items.
                        it.getDataList()?.clear()
                        it.getDataList()?.addAll(list)!!
                        it.notifyDataSetChanged()
                    }
                    val textView2 = findViewById<TextView>(R.id.boost_grade_top_grade)
                    // Reset to false so the button does not navigate until a done state sets it
                    // back to true.
                    textView2?.setTag(R.id.tag_reward_btn, false)
                    taskLevelConfig.let {
                        if (it.userLevel < it.level) {
                            findViewById<TextView>(R.id.boost_grade_top_desc).setText(
                                String.format(manager.getString(R.string.bean_reward_ud_grade_content), it.exp - it.userExp)
                            )
                            textView2.setText(R.string.bean_reward_boost_grade_lift)
                        } else {
                            // Same precedence as onGiftBuyClick: the H5 received flag first, then
                            // the bought list, otherwise the plain buy state.
                            if (isFromH5 && it.receiveGoods == 1) {
                                findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success)
                                val textView = findViewById<TextView>(R.id.boost_grade_top_grade)
                                textView?.setText(R.string.luck_user_button)
                                textView?.setTag(R.id.tag_reward_btn, true)
                                val okButton = findViewById<TextView>(R.id.boost_grade_ok)
                                okButton.visibility = View.VISIBLE
                                findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                            } else {
                                if (buyPrivilegeList?.contains(it.level) == true) {
                                    findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success)
                                    val textView = findViewById<TextView>(R.id.boost_grade_top_grade)
                                    textView?.setText(R.string.luck_user_button)
                                    textView?.setTag(R.id.tag_reward_btn, true)
                                    val okButton = findViewById<TextView>(R.id.boost_grade_ok)
                                    okButton.visibility = View.VISIBLE
                                    findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                                } else {
                                    findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_privilage_buy)
                                    textView2.setText(R.string.buy)
                                }
                            }
                        }
                        // The config goes on the button for onGiftBuyClick; the done-state path
                        // above keeps whatever config was tagged by the last full redraw.
                        textView2?.setTag(it)
                    }
                }
            }
            // Shows only when hidden, so a redraw of a visible dialog does not call show twice.
            if (buyPrivilegeDialog?.isShowing == false) {
                buyPrivilegeDialog?.show()
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Builds a new balance-short dialog on each call, with false selecting the coin variant; only
     * its remind_gain action is bound here.
     */
    fun showBeanPrivilegeDialog() {
        try {
            val dialog: Dialog? = getBuildDialog()?.buildBalanceShortDialog(manager, false)
            dialog?.apply {
                findViewById<View>(R.id.remind_gain).setOnClickListener {
                    onBeanRemindGainClick(this, this@ActivityRewardController, it)
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Diamond variant of showBeanPrivilegeDialog; true selects the diamond layout, and remind_gain
     * leads to recharge.
     */
    fun showDiamondPrivilegeDialog() {
        try {
            val diamondDialog: Dialog? = getBuildDialog()?.buildBalanceShortDialog(manager, true)
            diamondDialog?.apply {
                findViewById<View>(R.id.remind_gain).setOnClickListener {
                    onDiamondRemindGainClick(this, this@ActivityRewardController, it)
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }


    /**
     * Same structure as showBuyPrivilegeDialog: a cached dialog, a listener bound once, and a
     * positive level selecting a texts-only done state.
     */
    fun showReceiveGoodsDialog(taskLevelConfig: TaskLevelConfig, level: Int? = 0) {
        try {
            this.taskLevelConfig = taskLevelConfig
            ClientReporter.reportEventWithParam("action_level_reward_dialog", "level", taskLevelConfig.level.toString())
            if (receiveGoodsDialog == null) {
                receiveGoodsDialog = getBuildDialog()?.buildReceiveGoodsDialog(manager)
                receiveGoodsDialog?.findViewById<TextView>(R.id.grade_not_enough_lift)?.setOnClickListener {
                    onRewardReceiveClick(this, it)
                }
            }
            if ((level ?: 0) > 0) {
                receiveGoodsDialog?.apply {
                    findViewById<TextView>(R.id.grade_not_enough_lift).setText(R.string.live_balloon_accept_prize)
                    findViewById<TextView>(R.id.grade_not_enough_no).setText(R.string.bean_reward_received)
                }
                // Like the buy dialog, the done state returns without calling show.
                return
            } else {
                receiveGoodsDialog?.apply {
                    findViewById<TextView>(R.id.grade_not_enough_title)?.setText(
                        SafeStringFormatter.format(manager.getString(R.string.bean_reward_goods_title), taskLevelConfig.level)
                    )
                    val gradeIcon = findViewById<SimpleDraweeView>(R.id.grade_not_enough_icon)
                    // Reusing the old controller lets Fresco swap the image on the same view;
                    // animated images play by themselves.
                    gradeIcon.controller = Fresco.newDraweeControllerBuilder()
                        .setUri(taskLevelConfig.goodsUrl)
                        .setAutoPlayAnimations(true).setOldController(gradeIcon.controller).build()
                    findViewById<TextView>(R.id.grade_not_enough_gift_name)?.setText(taskLevelConfig.goodsName)
                    val gradeNo = findViewById<TextView>(R.id.grade_not_enough_no)
                    val gradeLift = findViewById<TextView>(R.id.grade_not_enough_lift)
                    // The tag is read back by onRewardReceiveClick when the lift button is tapped.
                    gradeLift?.setTag(taskLevelConfig)
                    Logger.debug("receiveGoodsList ${receiveGoodsList}")
                    // Check order: level too low, then the H5 received flag, then
                    // receiveGoodsList, else the receivable state.
                    if (taskLevelConfig.userLevel < taskLevelConfig.level) {
                        gradeNo.setText(R.string.bean_reward_level_limit)
                        gradeLift.setText(R.string.bean_reward_boost_grade_lift)
                    } else {
                        if (isFromH5 && taskLevelConfig.receiveGoods == 1) {
                            gradeNo.setText(R.string.bean_reward_received)
                            gradeLift.setText(R.string.live_redpac_ok)
                        } else {
                            if (receiveGoodsList?.contains(taskLevelConfig.level) == true) {
                                gradeNo.setText(R.string.bean_reward_received)
                                gradeLift.setText(R.string.live_redpac_ok)
                            } else {
                                gradeNo.setText(R.string.bean_reward_can_receive)
                                gradeLift.setText(R.string.membership_receive)
                            }
                        }
                    }
                }
            }
            if (receiveGoodsDialog?.isShowing == false) {
                receiveGoodsDialog?.show()
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Dispatches by action code: 7006 opens the receive dialog, 7007 the buy dialog, and other
     * codes are ignored; both use the default level 0.
     */
    fun onPrivilegeAction(type: Int, privilage: TaskLevelConfig) {
        when (type) {
            7006 -> showReceiveGoodsDialog(privilage)
            7007 -> showBuyPrivilegeDialog(privilage)
        }
    }

    /**
     * Stores the given list references as they are, so levels added by the response handlers also
     * appear in the caller's lists; a null list means no level counts as done.
     */
    fun setRewardLists(receiveGoodsList: MutableList<Int>?, buyPrivilegeList: MutableList<Int>?) {
        this.receiveGoodsList = receiveGoodsList
        this.buyPrivilegeList = buyPrivilegeList
    }
}
