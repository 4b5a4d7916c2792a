package com.ixdevex.game.service.view

import com.ixdevex.game.base.PPGameManager

/** The gift window the game opens for a player (implemented by the app, see GameInterfaceCreator). */
interface PPGameSendGiftInterface {
    fun createProfileHolder(ppGameManager: PPGameManager)

    fun initView()

    fun destroyView()

    fun showWindow(data: Any?, roomId: Long)

    fun setFollowType(uid: Long, followType: Int)
}
