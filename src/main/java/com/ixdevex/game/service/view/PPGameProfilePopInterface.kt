package com.ixdevex.game.service.view

import com.ixdevex.game.base.PPGameManager

/** The player profile popup the game shows (implemented by the app, see GameInterfaceCreator). */
interface PPGameProfilePopInterface {
    fun createProfileHolder(ppGameManager: PPGameManager)

    fun initView()

    fun destroyView()

    fun showPop(data: Any)

    fun setNowRoomId(roomId: Long)

    fun onFollowSuccess(uid: Long)

    fun cancelAtttionSuccess(uid: Long)
}
