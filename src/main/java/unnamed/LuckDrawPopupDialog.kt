/*
 * Shows the balloon draw purchase dialog, sends a luck draw request and then opens the matching
 * result dialog. bindView fills the labels and icons from configModel.buyConfig and keeps the
 * stored animation preference in popupEnabled. The lottery button calls sendLuckDraw, and its
 * callback closes this dialog. On success it opens either the animated or the plain result dialog,
 * and on a diamond shortage it opens the diamond exchange dialog. The EventBus subscription lasts
 * from window attach to detach, so recharge events refresh the diamond count only while the dialog
 * is shown.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.balloon.BalloonDrawDialog
import com.ixdevex.uplive.live.balloon.BalloonDrawAnimDialog
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.game.GameLuckDraw
import com.ixdevex.uplive.utils.manager.LiveBalloonManager
import com.facebook.drawee.view.SimpleDraweeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 气球抽奖弹框
 */
internal class LuckDrawPopupDialog(
    private val times: Int,
    private val configModel: ActionCallback,
    manager: LiveManager
) : BalloonBaseDialog(manager), View.OnClickListener {

    /**
     * This is set before a request is sent and cleared first in its callback, so further lottery
     * taps are ignored while a draw is still pending.
     */
    private var loading = false

    /**
     * This holds the stored preference for the burst animation, while the checkbox shows the
     * opposite: checked means the animation is off.
     */
    private var popupEnabled = true

    private val requester = BalloonDaoImpl(manager.context)

    override fun getLayoutId(): Int = R.layout.balloon_popping_lottery_dialog

    override fun bindView(view: View) {
        view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener(this)
        view.findViewById<TextView>(R.id.lotteryBtn).setOnClickListener(this)
        view.findViewById<TextView>(R.id.rechargeTv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.diamondNumTv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.diamondNumTv).text = UserSession.getDiamond().toString()
        val buyUrl = configModel.buyConfig?.buyurl
        if (!TextUtils.isEmpty(buyUrl)) {
            view.findViewById<SimpleDraweeView>(R.id.buyIcon).setImageURI(buyUrl)
        }
        // The quantity shown comes from the constructor's times, not from pokeTimesConfig.times,
        // which is what the request sends.
        view.findViewById<TextView>(R.id.buyThingTv).text = "${configModel.buyConfig?.buytitle} x$times"
        val sendurl = configModel.buyConfig?.sendurl
        if (!TextUtils.isEmpty(sendurl)) {
            view.findViewById<SimpleDraweeView>(R.id.thingIcon).setImageURI(sendurl)
        }
        view.findViewById<TextView>(R.id.thingTv).text = "${configModel.buyConfig?.sendtitle} x$times"
        view.findViewById<TextView>(R.id.explainTv).text = configModel.buyConfig?.explain
        popupEnabled = UserSession.isBalloonDrawAnimShown()
        // The box is checked when the stored preference is off. The listener below saves the
        // inverted value at once, so the choice outlives the dialog.
        view.findViewById<CheckBox>(R.id.popupSwitch).isChecked = !popupEnabled
        view.findViewById<CheckBox>(R.id.popupSwitch).setOnCheckedChangeListener { button, isChecked ->
            popupEnabled = !isChecked
            UserSession.setBalloonDrawAnim(popupEnabled)
        }
    }

    /*---------------------------------------------------- event handlers ----------------------------------------------------*/

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to the attached window, and onDetachedFromWindow undoes it, so
        // onEvent never touches views of a dialog that is gone.
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregister(this)
    }

    /*---------------------------------------------------- implementations ----------------------------------------------------*/

    private fun sendLuckDraw() {
        val context = manager.getContext()
        // When this returns true the draw is dropped before loading is set, so the button still
        // responds afterwards.
        if (authenticateIfNeeded(context)) {
            return
        }
        loading = true
        manager.showloading()
        // A missing pokeTimesConfig sends zero for both times and the diamond count.
        val times = configModel.pokeTimesConfig?.times ?: 0
        val count = configModel.pokeTimesConfig?.count ?: 0
        val request = GameLuckDraw.Request.newBuilder()
            .setAcUid(configModel.acUid)
            .setRoomId(configModel.roomId.toInt())
            .setDiaMondCount(count)
            .setTimes(times)
            .build()
        // Both the flag and the spinner are cleared before the result is examined, so every
        // outcome, including a null network failure, lets the user try again.
        requester.getGameLuckDraw(request) { result ->
            loading = false
            manager.dismissLoading()
            result?.also {
                when (result.code) {
                    ResultResponse.Code.SC_SUCCESS -> {
                        // This dialog closes before the result dialog opens, whichever result
                        // dialog is chosen.
                        dismiss()
                        val url = UserSession.getBalloonDrawAnimUrl()
                        // The animation is fetched only when the user allows it and a URL is
                        // stored. If either check fails, the plain result dialog is shown right
                        // away.
                        if (popupEnabled && !url.isNullOrBlank()) {
                            manager.showloading()
                            LiveBalloonManager.loadAnimation(manager.context, url, object : SuccessCallback {
                                override fun onResult(z: Boolean) {
                                    // UI work is moved onto the main thread here, because the
                                    // loader's callback is not assumed to arrive there.
                                    manager.context.runOnUiThread {
                                        manager.dismissLoading()
                                        if (z) {
                                            // 如果拉取到了气球打爆动画，则显示气球打爆动画
                                            BalloonDrawAnimDialog(result, manager).show()
                                        } else {
                                            BalloonDrawDialog(result, manager).show()
                                        }
                                    }
                                }
                            })
                        } else {
                            BalloonDrawDialog(result, manager).show()
                        }
                    }
                    // A shortage of diamonds leaves this dialog open and adds the exchange dialog
                    // on top, so the user can recharge and draw again.
                    ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> {
                        showDiamondDialog()
                        manager.showToastLong(R.string.live_diamond_not_enough)
                    }
                    else -> {
                        manager.showToastLong(R.string.pay_error)
                    }
                }
                // The log runs for every non-null result, whatever its code.
                Logger.d(TAG, "GameLuckDraw--code-->${result.code}--pokeTimes-->${result.pokeTimes}--notWinningCount-->${result.notWinningCount}")
            } ?: run {
                manager.showNetErrorToast()
                Logger.d(TAG, "GameLuckDraw---->NetError")
            }
        }
    }

    private fun showDiamondDialog() {
        val source = CoinsPromptInfo(true, 0L, UserSession.getUserId())
        // 展示钻石兑换弹框
        val dialog = LiveDiamondDialog.newInstance(manager)
        dialog.setPromptInfo(source)
        // The diamond model gets the prompt's needDiamond, so the exchange dialog and its prompt
        // use the same amount.
        dialog.setDiamondModel(LiveDiamondModel(source.needDiamond))
        dialog.show(manager.context.supportFragmentManager,"")
    }

    /**
     * MAIN thread mode makes the view update below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BalanceRefreshEvent) {
        // 充值成功后，刷新钻石数量显示
        if (event.type == "RECHARGE_SUCCESS") {
            val diamond = "${UserSession.getDiamond()}"
            // The count is read again from UserSession, not from the event, so the label shows the
            // latest stored balance.
            contentView.findViewById<TextView>(R.id.diamondNumTv).text = diamond
            Logger.d(TAG, "Recharge Success---->$diamond")
        }
    }

    /*---------------------------------------------------- click handler ----------------------------------------------------*/

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> dismiss()
            R.id.lotteryBtn ->  if (!loading) sendLuckDraw()
            // The recharge text and the diamond count both open the same exchange dialog.
            R.id.rechargeTv, R.id.diamondNumTv -> showDiamondDialog()
            else -> {
                // no-op
            }
        }
    }

    companion object {
        private const val TAG = "BalloonGame"
    }
}
