package com.ixdevex.game.service.view

import android.content.Context
import com.ixdevex.uplive.model.event.RechargeResponseEvent

/** Exchanging diamonds for the game's silver, asked by the game. */
interface PPGameSliverInterface {
    fun setContext(context: Context?, showLoading: () -> Unit, dismissLoading: () -> Unit)

    fun setCallback(callback: (RechargeResponseEvent) -> Unit)

    fun getSliverExchangeConfig()
}
