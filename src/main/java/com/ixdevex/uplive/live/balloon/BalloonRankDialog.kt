/*
 * The balloon game's ranking, opened from the rank icon of BalloonMainDialog: the rooms with the
 * most balloons popped (sky rank), best first. A row of a room that is live opens it.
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
import com.ixdevex.uplive.live.balloon.model.BalloonRoomModel
import unnamed.BaseDialog
import unnamed.Navigator
import unnamed.PageManager

class BalloonRankDialog(manager: PageManager) : BaseDialog(manager) {
    private val rooms = mutableListOf<BalloonRoomModel>()
    private val adapter = RankAdapter()

    override fun initViews(view: View?) {
        val list = findViewById<RecyclerView>(R.id.balloonListRv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener { dismiss() }
        BalloonDaoImpl(context).getGameSkyList { models ->
            rooms.clear()
            models?.let { rooms.addAll(it) }
            adapter.notifyDataSetChanged()
            // null is a failed request, an empty list no ranking yet: both show the empty text.
            findViewById<TextView>(R.id.emptyTv).visibility = if (rooms.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun showDialog() {
        show()
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_list_dialog

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    inner class RankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.setPadding(24, 16, 24, 16)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val room = rooms[position]
            (holder.itemView as TextView).text = "${position + 1}. ${room.roomName ?: ""}  x${room.gitCount}"
            holder.itemView.setOnClickListener(if (room.living && room.roomId != 0L) View.OnClickListener {
                dismiss()
                Navigator.openRoom(context, room.uid, room.roomId)
            } else null)
        }

        override fun getItemCount(): Int = rooms.size
    }
}
