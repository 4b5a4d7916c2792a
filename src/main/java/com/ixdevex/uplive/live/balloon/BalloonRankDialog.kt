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
    private val adapter = BalloonTextAdapter<BalloonRoomModel> { row, room, position ->
        row.text = "${position + 1}. ${room.roomName ?: ""}  x${room.gitCount}"
        row.setOnClickListener(if (room.living && room.roomId != 0L) View.OnClickListener {
            dismiss()
            Navigator.openRoom(context, room.uid, room.roomId)
        } else null)
    }

    override fun initViews(view: View?) {
        val list = findViewById<RecyclerView>(R.id.balloonListRv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener { dismiss() }
        // null is a failed request, an empty list no ranking yet: both show the empty text.
        BalloonDaoImpl(context).getGameSkyList { adapter.setItems(it, findViewById(R.id.emptyTv)) }
    }

    fun showDialog() {
        show()
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_list_dialog

    override fun getDialogGravity(): Int = Gravity.BOTTOM
}

/** The balloon lists' rows (ranking, record, ball ranking): one text line a model, filled by bind. */
class BalloonTextAdapter<T>(private val bind: (TextView, T, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<T>()

    /** The rows loaded (null: the request failed); emptyTv shows while there are none. */
    fun setItems(models: List<T>?, emptyTv: TextView) {
        items.clear()
        models?.let { items.addAll(it) }
        notifyDataSetChanged()
        emptyTv.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(24, 16, 24, 16)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView as TextView, items[position], position)

    override fun getItemCount(): Int = items.size
}
