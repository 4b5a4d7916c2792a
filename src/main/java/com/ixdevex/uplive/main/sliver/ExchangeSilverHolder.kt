package com.ixdevex.uplive.main.sliver

import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.main.model.SliverExchangeConfig

/**
 * One offer row of the silver exchange dialog: "diamonds -> silver"; a tap asks the listener to
 * exchange that offer's silver (not a custom amount).
 */
class ExchangeSilverHolder(val view: TextView, private val listener: () -> OnExchangeSliverListener?) {

    interface OnExchangeSliverListener {
        fun onExchangeSliver(sliver: Long, isCustom: Boolean)

        /** The offers could not be loaded; the user asks to load them again. */
        fun onRetryGetConfig()
    }

    fun bind(config: SliverExchangeConfig) {
        view.text = "${config.diamond} \u2192 ${config.silver}"
        view.setOnClickListener { _: View ->
            listener()?.onExchangeSliver(config.silver, false)
        }
    }
}
