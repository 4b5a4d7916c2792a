/*
 * Binds one game row: it loads the game icon, highlights the row when it equals the current game,
 * and forwards clicks on any other game to the listener.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import com.aig.image.core.view.PPImageView
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import unnamed.PageManager

class GameViewHolder(itemView: View, val manager: PageManager, val onItemClickListener: OnItemClickListener? = null) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    private var ivIcon: PPImageView? = null

    fun bind(gameModel: LiveRoomGameMode, currentGameMode: LiveRoomGameMode?) {
        ivIcon = itemView.findViewById<PPImageView>(R.id.ivGameIcon)
        // The small URL wins, and gameUrl is used only when gameUrlSmall is empty.
        var s = when {
            gameModel.gameUrlSmall.isEmpty() -> gameModel.gameUrl
            else -> gameModel.gameUrlSmall
        }
        ivIcon?.setAutoPlayUrl(s)
        // Clicking the game that is already current does nothing. The test uses the model's
        // equality, the same one that chooses the background.
        itemView.onBlockClick {
            if (gameModel != currentGameMode) {
                onItemClickListener?.onItemClick(gameModel)
            }
        }
        // Both branches set the background, so a recycled row never keeps the highlight of an
        // earlier game.
        if (gameModel == currentGameMode) {
            itemView.setBackgroundResource(R.drawable.transparent_round_conor_5dp)
        } else {
            itemView.setBackgroundResource(R.color.transparent)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(gameModel: LiveRoomGameMode)
    }
}
