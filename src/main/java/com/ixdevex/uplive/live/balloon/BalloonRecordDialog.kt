/*
 * The current user's balloon prize record, opened from the "record" item of BalloonMainDialog's
 * menu: one row a day with the number of pops and the prizes won.
 */
package com.ixdevex.uplive.live.balloon

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl
import com.ixdevex.uplive.live.balloon.model.BalloonRecordModel
import unnamed.BaseDialog
import unnamed.PageManager

class BalloonRecordDialog(manager: PageManager) : BaseDialog(manager) {
    private val adapter = BalloonTextAdapter<BalloonRecordModel> { row, record, _ ->
        val prizes = record.prizeList?.joinToString(", ") { "${it.giftName ?: ""} x${it.giftCount}" } ?: ""
        row.text = "${record.date ?: ""}  x${record.count}\n$prizes"
    }

    override fun initViews(view: View?) {
        val list = findViewById<RecyclerView>(R.id.balloonListRv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener { dismiss() }
        BalloonDaoImpl(context).getGameLuckDrawList { adapter.setItems(it, findViewById(R.id.emptyTv)) }
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_list_dialog

    override fun getDialogGravity(): Int = Gravity.BOTTOM
}
