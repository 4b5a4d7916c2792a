/*
 * Builds and fills the game badge shown on a live list item, and is registered for ServiceLoader
 * lookup through AutoService. getGameIconView inflates the badge layout and keeps its container,
 * icon and name views in fields. setGameData then maps the room type to a game mode and sets the
 * icon, the name and the container's visibility on those stored views. getGameIconView must run
 * first, because until then the fields are null and the safe calls in setGameData skip every
 * update.
 */
package com.ixdevex.uplive.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.google.auto.service.AutoService
import unnamed.PageManager

/**
 * 游戏icon
 */
@AutoService(LiveListHolderGameInterface::class)
class LiveListHolderGameImpl: LiveListHolderGameInterface {

    /**
     * These fields hold the views of the most recently inflated badge only. A later
     * getGameIconView call replaces them, so setGameData always updates the last view returned.
     */
    var llChatLudo: View? = null
    var tvGameIcon: ImageView? = null
    var tvGameName: TextView? = null

    override fun getGameIconView(manager: PageManager): View {
        val view = View.inflate(manager.getContext(), R.layout.view_main_live_list_game, null)
        llChatLudo = view.findViewById(R.id.llChatLudo)
        tvGameIcon = view.findViewById(R.id.tvGameIcon)
        tvGameName = view.findViewById(R.id.tvGameName)
        return view
    }

    override fun setGameData(model: LiveListModel, manager: PageManager) {
        val roomGameMode = LiveRoomGameMode.Modes.getRoomGameMode(model.roomType)
        // 0 means no icon and is used only for an unknown mode. Any mode other than the four
        // listed falls back to the Ludo icon; for example, a Domino room gets icon_domino_small,
        // while an unknown room hides the icon.
        val gameIcon =
            if (roomGameMode == LiveRoomGameMode.UnknownGameMode) {
                0
            } else if (roomGameMode == LiveRoomGameMode.LudoGameMode) {
                R.mipmap.icon_match_small
            } else if (roomGameMode == LiveRoomGameMode.DominoGameMode) {
                R.mipmap.icon_domino_small
            } else if (roomGameMode == LiveRoomGameMode.DrawSomethingGameMode) {
                R.mipmap.icon_draw_small
            } else {
                R.mipmap.icon_match_small
            }
        if (gameIcon == 0) {
            tvGameIcon?.setVisibility(View.GONE);
        } else {
            tvGameIcon?.setVisibility(View.VISIBLE);
            tvGameIcon?.setImageResource(gameIcon);
        }
        val gameName =
            if (roomGameMode == LiveRoomGameMode.UnknownGameMode) {
                0
            } else if (roomGameMode == LiveRoomGameMode.LudoGameMode) {
                R.string.game_ludo
            } else if (roomGameMode == LiveRoomGameMode.DominoGameMode) {
                R.string.game_domino
            } else if (roomGameMode == LiveRoomGameMode.DrawSomethingGameMode) {
                R.string.ludo_game_match_draw_170
            } else {
                R.string.game_ludo
            }
        if (gameName == 0) {
            tvGameName?.setVisibility(View.GONE)
        } else {
            tvGameName?.setVisibility(View.VISIBLE)
            tvGameName?.setText(manager.getString(gameName))
        }
        if (LiveRoomGameMode.Modes.isGameMode(roomGameMode)) {
            llChatLudo?.setVisibility(View.VISIBLE)
        } else {
            llChatLudo?.setVisibility(View.GONE)
        }
    }
}
