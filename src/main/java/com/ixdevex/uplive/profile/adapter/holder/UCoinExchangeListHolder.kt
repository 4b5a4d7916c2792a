package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.profile.model.UCoinModel
import unnamed.PageManager

/**
 * One offer of the U-coin exchange list: the U coins it gives and the silver it costs. A tap asks
 * for confirmation; only the confirm button hands the offer to the page manager as
 * MSG_EXCHANGE_UCOIN (obj = the offer).
 */
class UCoinExchangeListHolder(manager: PageManager?, itemView: View) : RecyclerHolder<UCoinModel>(manager, itemView) {
    private val countView: TextView? = itemView.findViewById(R.id.txtCount)
    private val priceView: TextView? = itemView.findViewById(R.id.txtPrice)
    private var model: UCoinModel? = null

    init {
        itemView.setOnClickListener { confirm() }
    }

    override fun setDatas(data: UCoinModel?) {
        model = data
        val context = itemView.context
        countView?.text = context.getString(R.string.u_count, (data?.uCoin ?: 0L).toString())
        priceView?.text = (data?.silver ?: 0L).toString()
    }

    private fun confirm() {
        val offer = model ?: return
        val manager = manager ?: return
        manager.showAlert("", manager.getString(R.string.ucoin_exchange_confirm, offer.silver.toString(), offer.uCoin.toString()),
            manager.getString(R.string.cancel), manager.getString(R.string.ok),
            { dialog, _ -> dialog.dismiss() },
            { dialog, _ ->
                dialog.dismiss()
                manager.sendMessage(manager.obtainMessage(MSG_EXCHANGE_UCOIN, offer))
            })
    }

    companion object {
        /** The page manager exchanges the offer in obj. */
        const val MSG_EXCHANGE_UCOIN = 10901
    }
}
