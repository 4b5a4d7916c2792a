/*
 * Bottom dialog that lets the user pick a different game mode for the current room and request the
 * switch. initModeView receives the current mode, fills the adapter with every mode in
 * LiveRoomGameMode.Modes.list except that one, and wires the switch button. Tapping a row
 * highlights it through the inner adapter, stores it in selectMode and enables the button.
 * Pressing the button records a statistic, sends message 4217 with the chosen mode's type() to the
 * manager, and dismisses. The button's enabled state and the current selection are shared between
 * the dialog and its adapter.
 */
package com.ixdevex.uplive.live.game.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.PageManager

class SwitchGameRoomDialog(var manager: PageManager, context: Context) : Dialog(context, R.style.dialog_trans) {

    private val TAG = "SwitchGameRoom"
    private var rvGames: RecyclerView? = null
    private var btnSwitchGameRoom: View? = null
    private val gameSelectAdapter = GameSwitchAdapter()

    /**
     * btnSwitchGameRoom is assigned in onCreate, so calling this before the dialog has been
     * created leaves the button without a listener.
     */
    fun initModeView(nowRoomGameMode: LiveRoomGameMode) {
        btnSwitchGameRoom?.isEnabled = false
        gameSelectAdapter.filterData(nowRoomGameMode)
        btnSwitchGameRoom?.setOnClickListener {
            // If no row has been tapped, selectMode is null and the click does nothing.
            gameSelectAdapter.selectMode?.run {
                ClientStatisticsReporter.saveStatistics("click_change_room",
                        nowRoomGameMode.type(), type())
                Logger.logWithTag(TAG, "当前选中所要切换成的房间是${testGameName()}")
                // The manager receives what = 4217 with obj set to the target mode's type().
                manager.sendMessage(manager.obtainMessage(4217).apply {
                    obj = type()
                })
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_switch_game_room)
        // Pins the window to the bottom edge, at full width and content height.
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(true)
        rvGames = findViewById<RecyclerView>(R.id.rvGames)
        rvGames?.run {
            adapter = gameSelectAdapter
        }
        btnSwitchGameRoom = findViewById<View>(R.id.btnSwitchGameRoom)
        // Stays disabled until selectStyle runs for a tapped row.
        btnSwitchGameRoom?.isEnabled = false
    }

    override fun show() {
        if (manager.context != null && manager.context.isFinishing == false) {
            super.show()
        }
    }


    inner class GameSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGameName: TextView? = null
        var gameMatchBg: ImageView? = null

        init {
            gameMatchBg = itemView.findViewById(R.id.gameMatchBg)
            tvGameName = itemView.findViewById(R.id.tvGameName)
        }
    }

    inner class GameSwitchAdapter : RecyclerView.Adapter<GameSelectViewHolder>() {
        private var selectModeView: View? = null

        /**
         * Highlights the row by showing its border and scaling it to 1.2, then enables the switch
         * button and records both the mode and its view.
         */
        private fun selectStyle(mode: LiveRoomGameMode, modeView: View) {
            modeView.findViewById<View>(R.id.viewBorder).visibility = View.VISIBLE
            modeView.scaleX = 1.2f
            modeView.scaleY = 1.2f
            btnSwitchGameRoom?.isEnabled = true
            selectMode = mode
            selectModeView = modeView
        }

        /**
         * Null-tolerant, so the first tap, when no row is highlighted yet, passes null harmlessly.
         */
        private fun unSelectStyle(modeView: View?) {
            modeView?.findViewById<View>(R.id.viewBorder)?.visibility = View.GONE
            modeView?.scaleX = 1.0f
            modeView?.scaleY = 1.0f
        }

        var selectMode: LiveRoomGameMode? = null
        val games: MutableList<LiveRoomGameMode> = mutableListOf()

        /**
         * Drops the current mode by equality. A list of five modes gives four rows. selectMode is
         * not reset here.
         */
        fun filterData(nowRoomGameMode: LiveRoomGameMode) {
            games.clear()
            val list = LiveRoomGameMode.Modes.list
            val collection = list.filter { it != nowRoomGameMode }
            games.addAll(collection)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSelectViewHolder {
            return GameSelectViewHolder(layoutInflater.inflate(R.layout.dialog_game_select_item, parent, false))
        }

        override fun getItemCount(): Int {
            return games.size
        }

        override fun onBindViewHolder(holder: GameSelectViewHolder, position: Int) {
            val mode = games[position]
            // Recycled item views may still carry another row's highlight, so every bind starts
            // from the unselected style.
            unSelectStyle(holder.itemView)
            // Each known mode gets its own background and name. Any other mode falls back to the
            // multi background and the voice-room label.
            if (mode == LiveRoomGameMode.LudoGameMode) {
                if (DeviceUtils.isRtl()) {
                    holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_ludo_bg_ar)
                } else {
                    holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_ludo_bg)
                }
                holder.tvGameName?.setText(R.string.chat_ludo)
                mode.testGameName()
            } else if (mode == LiveRoomGameMode.DominoGameMode) {
                holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_domino_bg)
                holder.tvGameName?.setText(R.string.game_domino)
                mode.testGameName()
            } else if (mode == LiveRoomGameMode.DrawSomethingGameMode) {
                holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_draw_bg)
                holder.tvGameName?.setText(R.string.ludo_game_match_draw_170)
                mode.testGameName()
            } else if (mode == LiveRoomGameMode.GunHeroGameMode) {
                holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_draw_bg)
                holder.tvGameName?.setText("GunHero-需替换")
                mode.testGameName()
            } else {
                holder.gameMatchBg?.setImageResource(R.mipmap.icon_match_multi_bg)
                holder.tvGameName?.setText(R.string.ludo_switch_room_list_voice_room_165)
                mode.testGameName()
            }
            // Ludo uses a separate RTL image. In RTL layouts the other backgrounds are mirrored
            // with rotationY 180. The rotation is reset to 0 otherwise because the view may be
            // recycled.
            if (DeviceUtils.isRtl() && mode != LiveRoomGameMode.LudoGameMode) {
                holder.gameMatchBg?.rotationY = 180f
            } else {
                holder.gameMatchBg?.rotationY = 0f
            }
            // The listener captures this row's mode. A tap first clears the previously highlighted
            // view, then highlights this one.
            holder.itemView.setOnClickListener {
                unSelectStyle(selectModeView)
                selectStyle(mode, holder.itemView)
            }
        }


    }
}
