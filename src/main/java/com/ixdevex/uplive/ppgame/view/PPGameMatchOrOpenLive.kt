package com.ixdevex.uplive.ppgame.view

import android.app.Dialog
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import unnamed.GameMode
import unnamed.MatchOrOpenLive

/**
 * The match / open-live service the game pages look up (META-INF/services, GameEnterProcessor): the
 * app's game dialog controller (PPGameDialogController: the change-room dialog, match or open live),
 * made anew for each page it is bound to.
 */
class PPGameMatchOrOpenLive : MatchOrOpenLive {
    private var controller = PPGameDialogController()

    override fun bind(manager: GameBaseContext) {
        controller = PPGameDialogController()
        controller.initLiveDialog(manager)
    }

    override fun initialize() = controller.onStart()

    override fun getMatchDialog(manager: GameBaseContext, mode: GameMode): Dialog? = controller.showChangeRoomDialog(manager, mode)

    override fun startMatch(gaming: Boolean, mode: GameMode, source: PPGameMatchOrOpenLiveSourceType, onOpened: () -> Unit) =
            controller.startMatchOrOpenLive(gaming, mode, source, onOpened)
}
