/*
 * Shows the balloon game purchase dialog: it fills the buy and bonus gift rows from the prize
 * pool's buy config, sends one luck-draw request per tap and hands the result to a follow-up
 * dialog. A draw tap passes an in-flight flag and an auth check, then goes to the DAO. The DAO
 * callback clears the loading state and branches on the response code. On success this dialog
 * closes and either the animated or the plain result dialog opens, depending on the user's
 * animation setting and whether the animation file is on disk. A missing-diamonds response or a
 * tap on the balance opens the recharge dialog, and a recharge-success event rewrites the shown
 * balance.
 */
package com.ixdevex.uplive.live.balloon

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.common.StorageUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl
import com.ixdevex.uplive.live.balloon.model.BalloonPrizePoolModel
import unnamed.GiftSceneMapper
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.live.model.event.DiamondDialogEvent
import com.ixdevex.uplive.live.utils.LiveDiamondDialogJumpUtils
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.game.GameLuckDraw
import com.ixdevex.uplive.utils.needAuth
import com.ixdevex.uplive.utils.download.CacheManager
import com.ixdevex.uplive.widget.FocusTextView
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundExecutor
import unnamed.BaseDialog
import unnamed.EventMessage
import unnamed.FeatureFlags
import unnamed.LiveManager
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.AccountUtils
import unnamed.Subscribe

/**
 * 气球游戏-购买
 */
class BalloonBuyDialog(private val prizePoolModel: BalloonPrizePoolModel, manager: PageManager) : BaseDialog(manager), View.OnClickListener {
    private val balloonDao: BalloonDaoImpl = BalloonDaoImpl(manager.context)
    /**
     * Set before the request and cleared first in its callback whatever the outcome, so repeated
     * taps while a draw is pending send nothing.
     */
    private var isDrawing = false //是否正在抽奖
    /**
     * Copy of the stored animation preference, read when a successful draw picks which result
     * dialog to open.
     */
    private var isShowDrawAnim = true //是否显示抽奖动画

    override fun getLayoutId(): Int {
        return R.layout.balloon_popping_lottery_dialog
    }

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.lotteryBtn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.diamondLayout).setOnClickListener(this)
        // Balance snapshot taken when the dialog opens; after that only onEvent updates it.
        view.findViewById<TextView>(R.id.diamondTv).text = "${AccountUtils.getDiamondCount()}"

        // Both gift rows show the same multiplier, the times of the current poke config; for
        // example times 10 with buytitle "A" gives "A x10".
        val drawTimes = prizePoolModel.curPokeConfig?.times
        prizePoolModel.buyConfig?.apply {
            // The intro row is shown only for goodsType 1 with non-blank text; otherwise the
            // layout's own visibility stays.
            if (goodsType == 1 && !intro.isNullOrBlank()) {
                view.findViewById<FocusTextView>(R.id.buyGiftDescTv).visibility = View.VISIBLE
                view.findViewById<FocusTextView>(R.id.buyGiftDescTv).text = intro
            }
            view.findViewById<PPImageView>(R.id.buyGiftSd).setImageURI(buyurl)
            view.findViewById<TextView>(R.id.buyGiftName).text = "$buytitle x$drawTimes"
            view.findViewById<PPImageView>(R.id.sendGiftSd).setImageURI(sendurl)
            view.findViewById<TextView>(R.id.sendGiftName).text = "$sendtitle x$drawTimes"
            view.findViewById<TextView>(R.id.buyTipTv).text = StringUtils.formatText(manager.getString(R.string.balloon_buy_hint), buytitle, sendtitle)
        }

        isShowDrawAnim = AccountUtils.isDrawAnimEnabled()
        // The checkbox is inverted: checked means animation off. For example, stored enabled =
        // true leaves the box unchecked, and checking it saves false.
        view.findViewById<CheckBox>(R.id.checkBox).isChecked = !isShowDrawAnim
        view.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->
            isShowDrawAnim = !isChecked
            AccountUtils.setShowDrawAnim(isShowDrawAnim)
        }
    }

    /**
     * 点击
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lotteryBtn -> {
                // Taps are ignored while a request is pending.
                if (!isDrawing) getGameLuckDraw()
            }
            R.id.diamondLayout -> showRechargeDialog()
        }
    }

    /**
     * 抽奖请求
     */
    private fun getGameLuckDraw() {
        // When auth is needed, this returns before the flag or the loading view is touched.
        if (needAuth(manager.context)) return
        val curPokeConfig = prizePoolModel.curPokeConfig
        // With no current poke config a tap does nothing at all.
        if (curPokeConfig != null) {
            isDrawing = true
            manager.showloading()
            // Scene: a room's manager sends its room's live scene (13 in a game room), any other
            // manager uses the config's value for 0.
            val giftScene = if (manager is BaseLiveManager) {
                val liveManager = manager as BaseLiveManager
                liveManager.getLiveScene()
            } else GiftSceneMapper.INSTANCE.toGiftScene(0)
            val gameLuckDrawRequest = GameLuckDraw.Request.newBuilder()
                .setAcUid(prizePoolModel.anchorId)
                .setRoomId(prizePoolModel.roomId.toInt())
                .setJackpotType(prizePoolModel.prizePoolType)
                .setDiaMondCount(curPokeConfig.count)
                .setTimes(curPokeConfig.times)
                .setScene(giftScene)
                .build()

            balloonDao.getGameLuckDraw(gameLuckDrawRequest) {
                model ->
                isDrawing = false
                // Flag and loading are cleared before the result is checked, so a failed or null
                // response lets the user draw again.
                manager.dismissLoading()
                if (model != null) {
                    when (model.code) {
                        ResultResponse.Code.SC_SUCCESS -> {
                            // This dialog closes first; the result dialog opened below lives on
                            // without it and takes everything from model.
                            dismiss()
                            //通知充值礼物
                            prizePoolModel.buyConfig?.apply {
                                // Only goodsType 4 sets the pending gift refresh flag and sends
                                // message 4049.
                                if (goodsType == 4) {
                                    FeatureFlags.pendingGiftRefresh = true
                                    manager.sendEmptyMessage(4049)
                                }
                            }

                            //查找已下载的抽奖动画文件，存在则播放动画
                            val drawAnimUrl = AccountUtils.getDrawAnimUrl()
                            // The animated dialog needs both the preference and a stored URL;
                            // failing either, the plain result dialog opens at once.
                            if (isShowDrawAnim && !drawAnimUrl.isNullOrBlank()) {
                                manager.showloading()
                                // The disk lookup runs off the main thread, and the dialog choice
                                // hops back to the main thread before any UI work.
                                BackgroundExecutor.getInstance().executeOnBackgroundThread {
                                    val animFile = StorageUtils.getDownloadedFileFromUrl(StorageUtils.PENGPENG_RESOURCE, CacheManager.url2FileName(drawAnimUrl))
                                    val hasAnimFile = animFile?.exists() ?: false
                                    BackgroundExecutor.getInstance().onMainThread {
                                        manager.dismissLoading()
                                        if (hasAnimFile) {
                                            // The file rides on the model so the animation dialog
                                            // can load it.
                                            model.drawAnimFile = animFile
                                            BalloonDrawAnimDialog(model, manager).show()
                                        } else {
                                            BalloonDrawDialog(model, manager).show()
                                        }
                                    }
                                }
                            } else {
                                BalloonDrawDialog(model, manager).show()
                            }
                        }
                        ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> {
                            showRechargeDialog()
                            manager.showToastLong(R.string.live_diamond_not_enough)
                        }
                        else -> {
                            manager.showToastLong(R.string.pay_error)
                        }
                    }
                    // Checked for every response code, success or not.
                    if (model.refresh) {
                        //刷新气球奖池列表
                        manager.sendEmptyMessage(4148)
                    }
                    Logger.d("BalloonGame", "GameLuckDraw--code-->${model.code}--pokeTimes-->${model.pokeTimes}--notWinningCount-->${model.notWinningCount}")
                } else {
                    // A null model is treated as a network failure.
                    manager.showNetErrorToast()
                    Logger.d("BalloonGame", "GameLuckDraw---->NetError")
                }
            }
        }
    }

    /**
     * 钻石充值弹窗
     */
    private fun showRechargeDialog() {
        // Any exception while building or showing the recharge dialog is logged and swallowed, so
        // no dialog appears.
        try {
            val payAmount = AccountUtils.getDiamondPayAmount()
            val event = DiamondDialogEvent(true, 0L, payAmount)
            // The price comes from the event, which was built with the stored pay amount.
            val diamondModel = LiveDiamondModel(event.price).apply {
                payFromNew = 14
                isAutoJump = 1
            }
            val diamondDialog = LiveDiamondDialogJumpUtils.getDiamondDialog(diamondModel, 0, 0L, event)
            diamondDialog.show(manager.context.supportFragmentManager, "")
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 监听EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) = when (event.eventName) {
        "RECHARGE_SUCCESS" -> {
            // Only RECHARGE_SUCCESS is handled; other events fall to an empty branch.
            val balance = "${AccountUtils.getDiamondCount()}"
            contentView.findViewById<TextView>(R.id.diamondTv).text = balance
            Logger.d("BalloonGame", "Recharge Success---->$balance")
        }
        else -> {
        }
    }
}
