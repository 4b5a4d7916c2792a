package com.ixdevex.game.service.view

import android.app.Dialog
import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import com.ixdevex.game.mode.LiveRoomGameMode

/** Matching into a game live room or opening one's own, as the game asks the app. */
interface PPGameMatchOrOpenLiveInterface {
    fun createProfileHolder(ppGameManager: PPGameManager)

    fun initView()

    fun destroyView()

    fun getMatchDialog(ppGameManager: PPGameManager, mode: LiveRoomGameMode): Dialog?

    fun openLive(openLive: (() -> Unit)?, gaming: Boolean)

    fun startLive(gaming: Boolean, mode: LiveRoomGameMode, source: PPGameMatchOrOpenLiveSourceType, openLive: (() -> Unit)?)

    fun startMatch(source: PPGameMatchOrOpenLiveSourceType, mode: LiveRoomGameMode)
}
