/*
 * Builds one collapsible profile row per reported game and appends it to the given container.
 * Reports are first filtered to games known to GameResourceInfo.Games. Each kept report inflates a
 * layout and gets an icon and name picked from its game, its win-rate text, a "wins of games"
 * line, and a title click handler that toggles the detail block. One synthetic click runs before
 * the row is added, so each row starts in its toggled state. Nothing is added when the list is
 * null.
 */
package com.ixdevex.uplive.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.game.download.GameResourceInfo
import com.ixdevex.uplive.R
import com.ixdevex.uplive.model.response.SharkGameReportModel
import com.google.auto.service.AutoService
import unnamed.Logger

/**
 * Registered through AutoService as an implementation of ProfileGameItemInterface, so it can be
 * loaded through ServiceLoader without a direct reference to this class.
 */
@AutoService(ProfileGameItemInterface::class)
class ProfileGameItemImpl : ProfileGameItemInterface {
    override fun addGameItem(context: Context, models: List<SharkGameReportModel>?, groupView: ViewGroup) {
        Logger.d("ProfileGameItemInfoViewUtils", "addGameItem model = $models")
        // A null list adds nothing. An empty list, or one with no known game ids, also leaves
        // groupView unchanged.
        models?.let { list ->
            val showList = ArrayList<SharkGameReportModel>()
            list.forEach { model ->
                if(GameResourceInfo.Games.getList().any { it.gameId == model.gameId }){
                    showList.add(model)
                }
            }
            showList.forEach { model ->
                var itemExpand = model.gameId == GameResourceInfo.LudoGame.gameId
                val itemView = View.inflate(context, R.layout.view_profile_other_game_info, null)
                val clGameInfo = itemView.findViewById<View>(R.id.clGameInfo)
                val gameItemArrow = itemView.findViewById<View>(R.id.gameItemArrow)
                val clProfileGameTitle = itemView.findViewById<View>(R.id.clProfileGameTitle)
                val gameIcon = itemView.findViewById<ImageView>(R.id.gameIcon)
                // With a null gameId the icon and name stay as the layout defines them. An id with
                // no matching game falls back to the Ludo icon and name.
                model.gameId?.let { gameId ->
                    // 设置游戏图标
                    val currentGame = GameResourceInfo.Games.getGameByGameId(gameId)
                    gameIcon?.setImageResource(when (currentGame) {
                        GameResourceInfo.DominoGame -> {
                            R.mipmap.icon_domino_small
                        }
                        GameResourceInfo.DrawSomethingGame -> {
                            R.mipmap.icon_draw_small
                        }
                        GameResourceInfo.LudoGame -> {
                            R.mipmap.icon_match_small
                        }
                        else -> R.mipmap.icon_match_small
                    })
                    // 设置游戏名称
                    itemView.findViewById<TextView>(R.id.tvGameName)?.setText(
                        context.getText(
                            when (currentGame) {
                                GameResourceInfo.DominoGame -> {
                                    R.string.game_domino
                                }
                                GameResourceInfo.DrawSomethingGame -> {
                                    R.string.ludo_game_match_draw_170
                                }
                                GameResourceInfo.LudoGame -> {
                                    R.string.game_ludo
                                }
                                else -> R.string.game_ludo
                            }
                        )
                    )
                }
                itemView.findViewById<TextView>(R.id.tvWinRateDetail)?.apply {
                    model?.winRate?.let { winRate ->
                        text = winRate
                    }
                }
                itemView.findViewById<TextView>(R.id.tvWinCount)?.apply {
                    // Missing counts display as "0"; for example, wins null and gameNumber "12"
                    // gives "0 of 12".
                    val win = model.wins ?: "0"
                    val gameNumber = model.gameNumber ?: "0"
                    text = String.format("%s of %s", win, gameNumber)
                }

                clProfileGameTitle.setOnClickListener {
                    itemExpand = !itemExpand
                    if (itemExpand) {
                        // A true flag hides the details and turns the arrow to 90 degrees. A false
                        // flag shows them with the arrow at -90.
                        clGameInfo.visibility = View.GONE
                        gameItemArrow.rotation = 90F
                    } else {
                        clGameInfo.visibility = View.VISIBLE
                        gameItemArrow.rotation = -90F
                    }
                }
                // 初始化展开
                clProfileGameTitle.performClick()
                // Rows are appended in filtered order and existing children are not removed, so
                // calling again adds further rows.
                groupView.addView(itemView)
            }
        }
    }


}
