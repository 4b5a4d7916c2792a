package com.ixdevex.uplive.game.holder

import com.ixdevex.uplive.model.db.ProfileModel
import unnamed.PageManager

/** The game's player profile popup under the names the game event service (GameHolderService) uses. */
class GameHolder(manager: PageManager) : GameProfilePopHolder(manager) {
    fun setProfile(profile: ProfileModel) = showPop(profile)

    fun setRoomId(roomId: Long) = setNowRoomId(roomId)

    /** The shown player was followed. */
    fun onUserJoin(uid: Long) = onFollowSuccess(uid)

    /** The shown player was unfollowed. */
    fun onUserLeave(uid: Long) = cancelAtttionSuccess(uid)
}
