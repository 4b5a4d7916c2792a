/*
 * Connects the game module's match-or-open-live interface to a MatchOrOpenLive built from the game
 * manager. createProfileHolder must run first. Until it finds a base manager, matchOrOpenLive
 * stays null, and every match or live call does nothing through the safe calls. The change-room
 * hint dialog is built once and cached, so its buttons keep the mode and activity from the first
 * getMatchDialog call.
 */
package com.ixdevex.uplive.live.game.view

import android.app.Dialog

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.game.service.view.PPGameMatchOrOpenLiveInterface
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.game.PPGameManagerUtils
import com.ixdevex.uplive.live.game.live.dialog.LiveGameDialogHolder
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLive
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType

import unnamed.Logger

/**
 * @Destription:   ppgame 切换房间的时候，展示 接口调用
 */
class PPGameMatchOrOpenLiveHolder : PPGameMatchOrOpenLiveInterface {

    private var matchOrOpenLive: MatchOrOpenLive? = null
    private var matchDialog: Dialog? = null

    override fun initView() {

    }

    override fun destroyView() {

    }

    override fun createProfileHolder(ppGameManager: PPGameManager) {
        PPGameManagerUtils.getBaseUpManagerFromPPGameManager(ppGameManager)?.let {
            matchOrOpenLive = MatchOrOpenLive(it)
        }
    }

    override fun getMatchDialog(ppGameManager: PPGameManager, mode: LiveRoomGameMode): Dialog? {
        if (matchDialog == null) {
            // Both buttons dismiss the dialog. Only the second also starts a match, and it uses a
            // fixed source type instead of one passed in by the caller.
            matchDialog = LiveGameDialogHolder.createHintDialog(ppGameManager.activity, R.string.change_room_title, R.string.game_start_change_room, R.string.stay_in_the_room, R.string.change_room_title, {
                matchDialog?.dismiss()
            }, {
                Logger.d("HalfScreenGame", "click change game room")
                matchDialog?.dismiss()
                matchOrOpenLive?.startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_SEAT_FAILURE, mode)
            })
        }
        return matchDialog
    }

    override fun openLive(openLive: (() -> Unit)?, gaming: Boolean) {
        // The callback is attached only while startLive runs and is cleared afterwards, so a later
        // call without a callback cannot fire an old one.
        matchOrOpenLive?.openLive = openLive
        matchOrOpenLive?.startLive(gaming)
        matchOrOpenLive?.openLive = null
    }

    override fun startLive(gaming: Boolean, mode: LiveRoomGameMode, source: PPGameMatchOrOpenLiveSourceType, openLive: (() -> Unit)?) {
        matchOrOpenLive?.openLive = openLive
        // Converts the game module's source type to the live-side enum by its type value before
        // delegating.
        val liveSourceType = MatchOrOpenLiveSourceType.getLiveSourceType(source.type)
        matchOrOpenLive?.startLive(gaming, mode, liveSourceType)
        matchOrOpenLive?.openLive = null
    }

    override fun startMatch(source: PPGameMatchOrOpenLiveSourceType, mode: LiveRoomGameMode) {
        val liveSourceType = MatchOrOpenLiveSourceType.getLiveSourceType(source.type)
        matchOrOpenLive?.startMatch(liveSourceType, mode)
    }

}
