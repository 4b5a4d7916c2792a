/*
 * Fills a profile view group with one inflated row per game report. Reports whose game id matches
 * no LiveBaseHolder entry are skipped. Each row gets its icon, name, win rate and a "wins of
 * games" count. Its title toggles the details open or closed. One simulated click at build time
 * sets the starting state, so a Ludo row starts open and every other row starts closed.
 */
package com.ixdevex.uplive.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.game.download.LiveBaseHolder
import unnamed.Logger
import com.ixdevex.uplive.model.response.SharkGameReportModel as ProfileGameModel

object ProfileGameItemInfoUtils {
    @JvmStatic
    fun addGameItems(context: Context, models: List<ProfileGameModel>?, groupView: ViewGroup) {
        Logger.d("ProfileGameItemInfoViewUtils", "addGameItem model = $models")

        models?.filter { model ->
            LiveBaseHolder.all().any { model.gameId == it.id }
        }?.forEach { model ->
            var itemExpand = model.gameId == LiveBaseHolder.Ludo.id

            val itemView = View.inflate(context, R.layout.view_profile_other_game_info, null)
            val clGameInfo = itemView.findViewById<View>(R.id.clGameInfo)
            val arrow = itemView.findViewById<View>(R.id.gameItemArrow)
            val clGameTitle = itemView.findViewById<View>(R.id.clProfileGameTitle)
            val gameIcon = itemView.findViewById<ImageView>(R.id.gameIcon)

            model.gameId?.let {
                val gameType = LiveBaseHolder.fromId(it)
                // LiveBaseHolder.fromId returning null gets the same icon as Ludo, and the name
                // switch below does the same.
                val idRes = when (gameType) {
                    LiveBaseHolder.Domino -> R.mipmap.icon_domino_small
                    LiveBaseHolder.Draw -> R.mipmap.icon_draw_small
                    LiveBaseHolder.Ludo, null -> R.mipmap.icon_match_small
                }
                gameIcon?.setImageResource(idRes)
                itemView.findViewById<TextView>(R.id.tvGameName)?.text = context.getText(when (gameType) {
                    LiveBaseHolder.Domino -> R.string.game_domino
                    LiveBaseHolder.Draw -> R.string.ludo_game_match_draw_170
                    LiveBaseHolder.Ludo, null -> R.string.game_ludo
                })
            }
            model.winRate?.let {
                itemView.findViewById<TextView>(R.id.tvWinRateDetail)?.text = it
            }

            // Missing counts show as zero, for example wins 3 and gameNumber null gives "3 of 0".
            itemView.findViewById<TextView>(R.id.tvWinCount)?.text = String.format("%s of %s", model.wins ?: "0", model.gameNumber ?: "0")

            clGameTitle.setOnClickListener {
                itemExpand = !itemExpand
                if (itemExpand) {
                    clGameInfo.visibility = View.GONE
                    arrow.rotation = 90f
                } else {
                    clGameInfo.visibility = View.VISIBLE
                    arrow.rotation = -90f
                }
            }
            // Runs the toggle once to set the row's first visible state before the row is added.
            clGameTitle.performClick()
            groupView.addView(itemView)
        }

    }
}
