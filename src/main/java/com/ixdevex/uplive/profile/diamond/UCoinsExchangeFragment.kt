/*
 * The fragment hands view building to a PageManager subclass, which owns the row list, the adapter
 * and the SliverDao. Loading starts in that manager's constructor. At first the list holds only a
 * balance row read from UserSession. When the configs arrive, it is replaced by a balance row
 * followed by one offer row per config. The exchange request arrives as a message, and its result
 * code picks the toast; a success, and each onResume, refresh the balance row through the adapter.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.main.sliver.SliverDao
import com.ixdevex.uplive.profile.adapter.UCoinExchangeAdapter
import com.ixdevex.uplive.profile.adapter.holder.UCoinExchangeListHolder
import com.ixdevex.uplive.profile.model.UCoinModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.mall.MallSilverExchangeUCoin
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager
import unnamed.PageManager
import unnamed.UserInfoUtils
import unnamed.UserSession

/**
 * The silver to U-coin page of the exchange sheet: the user's silver on top, then the offers the
 * backend gives (SliverDao). A confirmed offer is exchanged; the balance row follows the silver
 * the user has whenever the page is shown and after each exchange.
 */
class UCoinsExchangeFragment : BaseUpFragment() {

    /**
     * The manager inflates and fills its view in its constructor, so the view is ready to return
     * as soon as the manager exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val exchangeManager = UCoinsExchangeManager(this, inflater, container)
        page = exchangeManager
        return exchangeManager.rootView
    }

    private class UCoinsExchangeManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
        PageManager(fragment, inflater, container) {
        val rootView: View = inflater.inflate(R.layout.fragment_ucoins_exchange, container, false)
        /**
         * Row 0 is always the balance row, because every list given to the adapter starts with it;
         * the page shows silver before any offer arrives.
         */
        private val dataList: MutableList<UCoinModel> = arrayListOf(UCoinModel.balance(UserSession.getGameCoins()))
        private val adapter = UCoinExchangeAdapter<UCoinModel>(dataList, this)
        private val dao = SliverDao()

        init {
            rootView.findViewById<RecyclerView>(R.id.recyclerCommon)?.let {
                it.layoutManager = WrapContentLinearLayoutManager(inflater.context)
                it.adapter = adapter
            }
            loadOffers()
        }

        private fun loadOffers() {
            // The first callback gets the parsed configs, with null meaning no usable answer; the
            // second is the network error, whose toast goes through post.
            dao.getUCoinExchangeConfig({ configs ->
                if (configs == null) {
                    showToastShort(R.string.net_error_refresh)
                } else {
                    // Two configs give three rows: the balance, then the offers in the server's
                    // order.
                    val rows = arrayListOf(UCoinModel.balance(UserSession.getGameCoins()))
                    configs.mapTo(rows) { UCoinModel.offer(it.configId, it.silver, it.ucoin) }
                    adapter.setData(rows)
                }
            }, {
                post { showToastShort(R.string.net_error_refresh) }
            })
        }

        override fun handleMessage(msg: Message) {
            // Only the exchange message is handled, and one whose obj is not a UCoinModel is
            // dropped.
            if (msg.what == UCoinExchangeListHolder.MSG_EXCHANGE_UCOIN) {
                (msg.obj as? UCoinModel)?.let { exchange(it) }
            }
        }

        private fun exchange(offer: UCoinModel) {
            showloading()
            val request = MallSilverExchangeUCoin.Request.newBuilder()
                .setConfigId(offer.configId)
                .setTransactionId("exchange-ucoin-" + System.currentTimeMillis() + "-" + UserInfoUtils.getUserId())
                .build()
            dao.exchangeUCoin(request, { result ->
                dismissLoading()
                // A null result falls to the else branch, the general failure toast; on success
                // the balance is read again from UserSession, not from the reply.
                when (result?.code) {
                    ResultResponse.Code.SC_SUCCESS -> {
                        showToastShort(R.string.uplive_exchange_success_805)
                        adapter.updateBalance(UserSession.getGameCoins())
                    }
                    ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> showToastShort(R.string.silver_not_enough)
                    else -> showToastShort(R.string.uplive_gold_coin_exchange_fail_770)
                }
            }, {
                // The error path must also dismiss the spinner, or it would stay up after a failed
                // request.
                post {
                    dismissLoading()
                    showToastShort(R.string.uplive_gold_coin_exchange_fail_770)
                }
            })
        }

        override fun onResume() {
            // Reading the balance again here shows silver that changed while the page was hidden.
            adapter.updateBalance(UserSession.getGameCoins())
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): UCoinsExchangeFragment = UCoinsExchangeFragment()
    }
}
