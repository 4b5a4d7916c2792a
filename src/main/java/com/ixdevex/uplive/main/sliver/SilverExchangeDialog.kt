package com.ixdevex.uplive.main.sliver

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.UserSession

/**
 * Diamonds to silver: the balances, one row per offer (ExchangeSilverHolder), and a custom amount
 * of diamonds that gives silverRate silver each. Without offers it shows a retry row instead.
 * The listener does the exchange; updateBalance shows the balances after it.
 */
class SilverExchangeDialog private constructor(context: Context) : Dialog(context) {

    private var listener: ExchangeSilverHolder.OnExchangeSliverListener? = null
    private var configModel: SliverExchangeConfigModel? = null
    private val balanceView = TextView(context)
    private val offersLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val customInput = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    init {
        val padding = PixelUtils.dip2px(context, 16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            setText(R.string.uplive_entertainment_silvercoin_exchange_870)
            gravity = Gravity.CENTER
        })
        root.addView(balanceView)
        root.addView(offersLayout)
        root.addView(customInput)
        root.addView(TextView(context).apply {
            setText(R.string.cash_exchange)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setOnClickListener { exchangeCustom() }
        })
        setContentView(root)
        updateBalance()
    }

    fun setOnExchangeSliverListener(listener: ExchangeSilverHolder.OnExchangeSliverListener?) {
        this.listener = listener
    }

    fun setExchangeConfigModel(model: SliverExchangeConfigModel) {
        configModel = model
        offersLayout.removeAllViews()
        if (model.configs.isEmpty()) {
            offersLayout.addView(TextView(context).apply {
                setText(R.string.net_error_refresh)
                setOnClickListener { listener?.onRetryGetConfig() }
            })
            return
        }
        for (config in model.configs) {
            val holder = ExchangeSilverHolder(TextView(context)) { listener }
            holder.bind(config)
            offersLayout.addView(holder.view)
        }
    }

    /** Diamonds and silver as the user's session holds them now. */
    fun updateBalance() {
        balanceView.text = "${UserSession.getDiamond()} / ${UserSession.getGameCoins()}"
    }

    /** A custom amount is sent as the silver it buys, flagged custom; an empty or zero amount sends nothing. */
    private fun exchangeCustom() {
        val diamonds = customInput.text.toString().toLongOrNull() ?: return
        val rate = configModel?.silverRate ?: return
        if (diamonds > 0) {
            listener?.onExchangeSliver(diamonds * rate, true)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): SilverExchangeDialog = SilverExchangeDialog(context)
    }
}
