package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.profile.model.UCoinModel
import unnamed.PageManager

/** Head row of the U-coin exchange list: the silver the user has to exchange. */
class UCoinExchangeBalanceHolder(manager: PageManager?, itemView: View) : RecyclerHolder<UCoinModel>(manager, itemView) {
    private val balanceView: TextView? = itemView.findViewById(R.id.txtAccountBalance)

    override fun setDatas(data: UCoinModel?) {
        balanceView?.text = (data?.silver ?: 0L).toString()
    }
}
