/*
 * The current user's balloon prize record, opened from the "record" item of BalloonMainDialog's
 * menu: one row a day with the number of pops and the prizes won.
 */
package com.ixdevex.uplive.live.balloon

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl
import com.ixdevex.uplive.live.balloon.model.BalloonRecordModel
import unnamed.BaseDialog
import unnamed.PageManager

class BalloonRecordDialog(manager: PageManager) : BaseDialog(manager) {
    private val records = mutableListOf<BalloonRecordModel>()
    private val adapter = RecordAdapter()

    override fun initViews(view: View?) {
        val list = findViewById<RecyclerView>(R.id.balloonListRv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener { dismiss() }
        BalloonDaoImpl(context).getGameLuckDrawList { models ->
            records.clear()
            models?.let { records.addAll(it) }
            adapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.emptyTv).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_list_dialog

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.setPadding(24, 16, 24, 16)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            val prizes = record.prizeList?.joinToString(", ") { "${it.giftName ?: ""} x${it.giftCount}" } ?: ""
            (holder.itemView as TextView).text = "${record.date ?: ""}  x${record.count}\n$prizes"
        }

        override fun getItemCount(): Int = records.size
    }
}
