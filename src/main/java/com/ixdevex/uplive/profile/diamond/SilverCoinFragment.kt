/*
 * Builds the exchange page in code and loads the offer configuration each time its view is
 * created. showOffers rebuilds the offer rows and stores the configuration that exchangeCustom
 * needs for its rate. Offer taps, which arrive through the OnExchangeSliverListener callback, and
 * custom amounts both end in onExchangeSliver. It sends the request through SliverDao and handles
 * success, a short balance or failure. The balance line is read from UserSession on view creation,
 * on resume and after a successful exchange.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.main.sliver.ExchangeSilverHolder
import com.ixdevex.uplive.main.sliver.SliverDao
import com.ixdevex.uplive.model.event.RechargeResponseEvent
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.InfoDialog
import unnamed.EventBus
import unnamed.LinkOpener
import unnamed.UserInfoUtils
import unnamed.UserSession

/**
 * The diamonds to silver page of the exchange sheet: the balances, one row per offer
 * (ExchangeSilverHolder) and a custom amount of diamonds, as the game's silver dialog shows them.
 * An exchange goes through SliverDao; success refreshes the balances and is posted on EventBus,
 * a short diamond balance offers "go buy" (recharge).
 */
class SilverCoinFragment : BaseUpFragment(), ExchangeSilverHolder.OnExchangeSliverListener {

    /**
     * One DAO serves both the config request and the exchange request.
     */
    private val sliverDao = SliverDao()
    private var balanceView: TextView? = null
    private var offersLayout: LinearLayout? = null
    private var customInput: EditText? = null
    /**
     * The last configuration shown. It is null until the offers load, and set back to null by a
     * failed load, which makes exchangeCustom return without sending.
     */
    private var configModel: SliverExchangeConfigModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val c = inflater.context
        // 16dp converted to pixels, used for the outer padding and the button padding.
        val padding = PixelUtils.dip2px(c, 16f)
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        balanceView = TextView(c).also { root.addView(it) }
        offersLayout = LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }.also { root.addView(it) }
        customInput = EditText(c).apply { inputType = InputType.TYPE_CLASS_NUMBER }.also { root.addView(it) }
        root.addView(TextView(c).apply {
            setText(R.string.cash_exchange)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setOnClickListener { exchangeCustom() }
        })
        updateBalance()
        // Runs on every view creation, so a recreated view loads the offers again.
        onRetryGetConfig()
        return root
    }

    override fun onResume() {
        super.onResume()
        updateBalance()
    }

    /** Loads the offers; without them a retry row stands in their place. */
    override fun onRetryGetConfig() {
        sliverDao.getSliverExchangeConfig(MallDiamondExchangeSilverConfig.Request.newBuilder().build(),
            { model -> showOffers(model) },
            { view?.post { showOffers(null) } })
    }

    private fun showOffers(model: SliverExchangeConfigModel?) {
        // With no layout yet (or any more), the model is not stored either.
        val layout = offersLayout ?: return
        configModel = model
        layout.removeAllViews()
        // A null or empty configuration replaces the rows with a single retry row whose tap calls
        // onRetryGetConfig again.
        if (model == null || model.configs.isEmpty()) {
            layout.addView(TextView(layout.context).apply {
                setText(R.string.net_error_refresh)
                setOnClickListener { onRetryGetConfig() }
            })
            return
        }
        for (config in model.configs) {
            // The lambda returns this fragment, which is the OnExchangeSliverListener the row is
            // given.
            val holder = ExchangeSilverHolder(TextView(layout.context)) { this }
            holder.bind(config)
            layout.addView(holder.view)
        }
    }

    private fun exchangeCustom() {
        // Empty or non-numeric input returns silently, and so does a missing rate.
        val diamonds = customInput?.text?.toString()?.toLongOrNull() ?: return
        val rate = configModel?.silverRate ?: return
        if (diamonds > 0) {
            // Sends silver, not diamonds: 10 diamonds at a rate of 100 request 1000 silver,
            // flagged as custom.
            onExchangeSliver(diamonds * rate, true)
        }
    }

    override fun onExchangeSliver(sliver: Long, isCustom: Boolean) {
        // With the fragment detached, nothing is sent.
        val c = context ?: return
        val request = MallDiamondExchangeSilver.Request.newBuilder().setSilver(sliver).setCustom(if (isCustom) 1 else 0)
            .setTransactionId("exchange-coin-" + System.currentTimeMillis() + "-" + UserInfoUtils.getUserId()).build()
        sliverDao.exchangeSliver(request, { result ->
            when (result?.code) {
                ResultResponse.Code.SC_SUCCESS -> {
                    Toast.makeText(c, c.getString(R.string.uplive_exchange_success_805), Toast.LENGTH_SHORT).show()
                    EventBus.post(RechargeResponseEvent(4, true))
                    // The balance line is read again from UserSession.
                    updateBalance()
                }
                ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> {
                    val dialog = InfoDialog(c)
                    dialog.setSendText(R.string.live_go_buy)
                    dialog.setInfo(R.string.gift_buy_error_no_recharge)
                    dialog.setOnActionClickListener { d, clickedAction ->
                        d.dismiss()
                        // Action 0 only closes the dialog; any other action also opens link type
                        // 39.
                        if (clickedAction != 0) {
                            LinkOpener.open(c, "", 39)
                        }
                    }
                    dialog.show()
                }
                else -> Toast.makeText(c, c.getString(R.string.uplive_gold_coin_exchange_fail_770), Toast.LENGTH_SHORT).show()
            }
        }, {
            // A failed request shows the same toast as an unknown result code, posted to the view
            // and skipped once the view is gone.
            view?.post { Toast.makeText(c, c.getString(R.string.uplive_gold_coin_exchange_fail_770), Toast.LENGTH_SHORT).show() }
        })
    }

    /** Diamonds and silver as the user's session holds them now. */
    private fun updateBalance() {
        // Diamonds, then game coins, e.g. "120 / 3400".
        balanceView?.text = "${UserSession.getDiamond()} / ${UserSession.getGameCoins()}"
    }

    companion object {
        @JvmStatic
        fun getInstance(): SilverCoinFragment = SilverCoinFragment()
    }
}
