package com.ixdevex.uplive.ppgame.view

import android.app.Dialog
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.live.game.view.PPGameMatchOrOpenLiveHolder
import unnamed.GameMode
import unnamed.MatchOrOpenLive

/**
 * The match / open-live service the game pages look up (META-INF/services, GameEnterProcessor): the
 * app's PPGameMatchOrOpenLiveHolder over the page's game manager, made anew for each page it is bound to.
 */
class PPGameMatchOrOpenLive : MatchOrOpenLive {
    private var holder = PPGameMatchOrOpenLiveHolder()

    override fun bind(manager: GameBaseContext) {
        holder = PPGameMatchOrOpenLiveHolder()
        (manager as? PPGameManager)?.let { holder.createProfileHolder(it) }
    }

    override fun initialize() = holder.initView()

    override fun getMatchDialog(manager: GameBaseContext, mode: GameMode): Dialog? =
            (manager as? PPGameManager)?.let { holder.getMatchDialog(it, LiveRoomGameMode.Modes.getRoomGameMode(mode.type)) }

    override fun startMatch(gaming: Boolean, mode: GameMode, source: PPGameMatchOrOpenLiveSourceType, onOpened: () -> Unit) =
            holder.startLive(gaming, LiveRoomGameMode.Modes.getRoomGameMode(mode.type), source, onOpened)
}
