/*
 * Shows the room's selectable games in a RecyclerView. setData replaces the whole list, each row
 * is bound by a GameViewHolder against currentGameMode, and clicks go to onItemClickListener.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.live.R
import unnamed.PageManager

class GameViewAdapter(val manager: PageManager) : androidx.recyclerview.widget.RecyclerView.Adapter<GameViewHolder>() {
    private val data = mutableListOf<LiveRoomGameMode>()
    var currentGameMode: LiveRoomGameMode? = null
    var onItemClickListener: GameViewHolder.OnItemClickListener? = null

    fun setData(list: List<LiveRoomGameMode>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(data.get(position), currentGameMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        // The listener is captured when a holder is created, so it must be set before rows are
        // created; later changes reach only new holders.
        return GameViewHolder(LayoutInflater.from(manager.getContext()).inflate(R.layout.item_unity_game_list, parent, false), manager, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
