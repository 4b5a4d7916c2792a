/*
 * Wires the live matching dialog and the change-room confirm dialog into the game through the
 * GameDialogController interface, registered with AutoService. initLiveDialog must run first: it
 * builds the LiveMatchDialog that sendMatchSource, startMatchOrOpenLive, stopMatching and the
 * change-room confirm action all call into, and until then those calls do nothing. Game source
 * types are mapped to live source types before they are passed on.
 */
package com.ixdevex.uplive.ppgame.view

import android.app.Dialog
import com.aig.ludoup.R
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import com.ixdevex.uplive.ppgame.live.dialog.LiveMatchDialog
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType
import com.google.auto.service.AutoService
import unnamed.DialogFactory
import unnamed.GameActivityBridge
import unnamed.GameDialogController
import unnamed.GameMode
import unnamed.Logger

@AutoService(GameDialogController::class)
class PPGameDialogController : GameDialogController {
    /**
     * Created lazily by showChangeRoomDialog and kept, so later calls return the same dialog.
     */
    private var matchDialog: Dialog? = null
    private var matchOrOpenLive: LiveMatchDialog? = null
    /**
     * Read by the confirm action when clicked, so a dialog built earlier still matches with the
     * newest mode.
     */
    private var changeRoomMode: GameMode? = null

    override fun initLiveDialog(ppGameManager: GameBaseContext) {
        // If unwrapManager returns null, matchOrOpenLive stays null, and every later match call
        // quietly does nothing.
        val liveMatchManager = GameActivityBridge.unwrapManager(ppGameManager)
        if (liveMatchManager != null) {
            matchOrOpenLive = LiveMatchDialog(liveMatchManager)
        }
    }

    override fun sendMatchSource(source: PPGameMatchOrOpenLiveSourceType, mode: GameMode) {
        val type = MatchOrOpenLiveSourceType.getLiveSourceType(source.type)
        matchOrOpenLive?.onClickMatch(type,mode)
    }

    override fun startMatchOrOpenLive(
        gaming: Boolean,
        mode: GameMode,
        source: PPGameMatchOrOpenLiveSourceType,
        openLive: (() -> Unit)?
    ) {
        // The callback is set before startLiveMatch runs, so that call can use it.
        matchOrOpenLive?.openLive = openLive
        val type = MatchOrOpenLiveSourceType.getLiveSourceType(source.type)
        matchOrOpenLive?.startLiveMatch(gaming,mode,type)
    }

    override fun stopMatching(openLive: (() -> Unit)?, gaming: Boolean) {
        matchOrOpenLive?.openLive = openLive
        // mode and source type fall back to their defaults
        matchOrOpenLive?.startLiveMatch(gaming)
        // Cleared right after the call, so the callback given to stopMatching is only held while
        // startLiveMatch runs.
        matchOrOpenLive?.openLive = null
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun showChangeRoomDialog(ppGameManager: GameBaseContext, mode: GameMode): Dialog? {
        // The dialog is built once and reused. Its confirm action uses the mode from the latest
        // call.
        changeRoomMode = mode
        if (matchDialog == null) {
            matchDialog = DialogFactory.createConfirmDialog(ppGameManager.getContext(), R.string.change_room_title,
                                          R.string.game_start_change_room, R.string.stay_in_the_room, R.string.change_room_title,
                                          { matchDialog?.dismiss() },
                                          {
                                          Logger.d("HalfScreenGame","click change game room")
                                              matchDialog?.dismiss()
                                              // If changeRoomMode is null, this falls back to the
                                              // mode captured when the dialog was first built.
                                              matchOrOpenLive?.onClickMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_SEAT_FAILURE,changeRoomMode ?: mode)
                                          })
        }
        return matchDialog
    }

}
