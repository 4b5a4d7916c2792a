/*
 * Runs the game-side silver exchange. After setContext supplies a context and loading hooks,
 * getSliverExchangeConfig fetches the exchange config through SliverDao. On a non-null model it
 * opens either a cached SilverExchangeDialog or, when UCoin exchange is enabled, a
 * SilverUCoinExchangeDialogFragment. An exchange started from the dialog sends a request with a
 * fresh transaction id and reports the result to the callback from setCallback, and on success
 * also on EventBus. Context, hooks and callback are mutable fields shared by all these paths, so
 * setContext must be called first; without a context every entry point does nothing.
 */
package com.ixdevex.uplive.game

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixdevex.game.service.view.PPGameSliverInterface
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.main.sliver.ExchangeSilverHolder
import com.ixdevex.uplive.main.sliver.SilverExchangeDialog
import com.ixdevex.uplive.main.sliver.SilverUCoinExchangeDialogFragment
import com.ixdevex.uplive.main.sliver.SliverDao
import com.ixdevex.uplive.model.event.RechargeResponseEvent
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.widget.InfoDialog
import unnamed.BackgroundExecutor
import unnamed.EventBus
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.UserInfoUtils

class PPGameSliverImpl : PPGameSliverInterface {
    private var context: Context? = null
    /**
     * Receives a RechargeResponseEvent with true after a successful exchange and false after a
     * failed or erroring one. It is not called when the balance is insufficient.
     */
    var exchangeCallback: ((RechargeResponseEvent) -> Unit)? = null
    private var silverExchangeDialog: SilverExchangeDialog? = null
    /**
     * Set by setContext. showLoading runs before each network request; dismissLoading runs when
     * the dialog is about to open, when the config request fails or returns no model, or when an
     * exchange response or error arrives.
     */
    private var showLoading: (() -> Unit)? = null
    private var dismissLoading: (() -> Unit)? = null
    /**
     * Created on first use and reused for both the config request and the exchange requests.
     */
    private val sliverDao by lazy { SliverDao() }

    /**
     * Does nothing until setContext has supplied a context. Exceptions thrown while the request is
     * being issued are logged rather than propagated.
     */
    override fun getSliverExchangeConfig() {
        try {
            context?.let { c ->
                showLoading?.invoke()
                sliverDao.getSliverExchangeConfig(
                    MallDiamondExchangeSilverConfig.Request.newBuilder().build(),
                    { sliverExchangeConfigModel ->
                        // The reply comes on the network worker; the dialog is shown on the main thread.
                        BackgroundExecutor.getInstance().post {
                        sliverExchangeConfigModel?.let {
                            ClientStatisticsReporter.saveSilverExchangeEvent(
                                if (!UserInfoUtils.hasUserFlag()) 1 else 0,
                                2
                            )
                            showSliverExchangeDialog(sliverExchangeConfigModel)
                        } ?: kotlin.run {
                            dismissLoading?.invoke()
                            Toast.makeText(c, c.getString(R.string.net_error_refresh), Toast.LENGTH_SHORT).show()
                        }
                        }
                    }, {
                        // As for the reply, this error toast is posted through BackgroundExecutor.
                        BackgroundExecutor.getInstance().post {
                            dismissLoading?.invoke()
                            Toast.makeText(c, c.getString(R.string.net_error_refresh), Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Logger.e("getSliverExchangeConfigError " + e.message)
        }
    }

    /**
     * Must run before getSliverExchangeConfig. A null context turns every later call into a no-op.
     */
    override fun setContext(context: Context?, showLoading: () -> Unit, dismissLoading: () -> Unit) {
        this.context = context
        this.showLoading = showLoading
        this.dismissLoading = dismissLoading
    }

    override fun setCallback(callback: (RechargeResponseEvent) -> Unit) {
        exchangeCallback = callback
    }

    private fun showSliverExchangeDialog(sliverExchangeConfigModel: SliverExchangeConfigModel) {
        try {
            context?.let { c ->
                dismissLoading?.invoke()
                // AppSettings picks between the silver dialog and the UCoin exchange fragment. The
                // fragment path ignores the fetched model.
                if (!AppSettings.isUCoinExchangeEnabled()) {
                    // The dialog and its listener are built only once per instance. Later calls
                    // reuse them and only refresh the config, so the listener keeps using the
                    // context captured on first creation.
                    if (silverExchangeDialog == null) {
                        silverExchangeDialog = SilverExchangeDialog.newInstance(c)
                        silverExchangeDialog?.setOnExchangeSliverListener(object : ExchangeSilverHolder.OnExchangeSliverListener {
                            override fun onExchangeSliver(sliver: Long, isCustom: Boolean) {
                                showLoading?.invoke()
                                sliverDao.exchangeSliver(
                                    MallDiamondExchangeSilver.Request.newBuilder().setSilver(sliver).setCustom(
                                        if (isCustom) 1 else 0
                                    )
                                        .setTransactionId(generateTransactionId()).build(),
                                    { result -> BackgroundExecutor.getInstance().post {
                                        // As the config's reply: the outcome is shown on the main thread.
                                        dismissLoading?.invoke()
                                        // A null result matches neither code check and falls
                                        // through to the generic failure branch.
                                        if (result?.code == ResultResponse.Code.SC_SUCCESS) {
                                            Toast.makeText(
                                                c, c.getString(R.string.uplive_exchange_success_805),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            exchangeCallback?.invoke(RechargeResponseEvent(4, true))
                                            // Success goes to both the direct callback and
                                            // EventBus. The dialog then refreshes its balance.
                                            EventBus.post(RechargeResponseEvent(4, true))
                                            silverExchangeDialog?.updateBalance()
                                        } else if (result?.code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                                            //金币或者钻石不足
                                            val dialog = InfoDialog(c)
                                            dialog.setSendText(R.string.live_go_buy)
                                            dialog.setInfo(R.string.gift_buy_error_no_recharge)
                                            // Action 0 only closes the dialog. Any other action
                                            // closes it and then calls LinkOpener.open with the
                                            // arguments shown.
                                            dialog.setOnActionClickListener { dialog, clickedAction ->
                                                if (clickedAction == 0) {
                                                    dialog.dismiss()
                                                } else {
                                                    dialog.dismiss()
                                                    LinkOpener.open(c, "", 39)
                                                }
                                            }
                                            dialog.show()
                                        } else {
                                            Toast.makeText(
                                                c, c.getString(R.string.uplive_gold_coin_exchange_fail_770),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            exchangeCallback?.invoke(RechargeResponseEvent(4, false))
                                        }

                                    } },
                                    { responseListener ->
                                        BackgroundExecutor.getInstance().post {
                                            // On a request error, the loading hook is dismissed
                                            // and the callback receives a failure event, both
                                            // posted through BackgroundExecutor.
                                            dismissLoading?.invoke()
                                            exchangeCallback?.invoke(RechargeResponseEvent(4, false))
                                        }

                                    })
                            }

                            // Left empty, so a retry request from the dialog has no effect here.
                            override fun onRetryGetConfig() {
                            }
                        })
                    }
                    silverExchangeDialog?.setExchangeConfigModel(sliverExchangeConfigModel)
                    // The dialog is shown only when the context is an AppCompatActivity; otherwise
                    // it is configured but never displayed.
                    if (c is AppCompatActivity) {
                        silverExchangeDialog?.show()
                    }
                } else {
                    if (c is AppCompatActivity) {
                        // A new fragment is created on every call, unlike the cached silver
                        // dialog.
                        SilverUCoinExchangeDialogFragment.newInstance().let {
                            it.setCancelable(true)
                            it.show(c.supportFragmentManager)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("showSliverExchangeDialogError: " + e.message)
        }

    }

    private fun generateTransactionId(): String {
        // Joins the current time in milliseconds with the user id. For example, time 1700 and user
        // 42 give exchange-coin-1700-42}, so one user's ids differ from millisecond to
        // millisecond.
        return "exchange-coin-" + System.currentTimeMillis() + "-" + UserInfoUtils.getUserId() + "}"
    }
}
