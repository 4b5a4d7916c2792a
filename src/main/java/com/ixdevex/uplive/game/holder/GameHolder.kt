package com.ixdevex.uplive.game.holder

import android.view.View
import com.ixdevex.uplive.model.db.ProfileModel
import unnamed.PageManager

/** The game's player profile popup under the names the game event service (GameHolderService) uses. */
class GameHolder(manager: PageManager) : GameProfilePopHolder(manager) {
    /** The page's window, which the popup is shown over (its anchor, view). */
    override fun initViews(rootView: View) {
        super.initViews(rootView)
        view = rootView
    }

    fun setProfile(profile: ProfileModel) = showPop(profile)

    fun setRoomId(roomId: Long) = setNowRoomId(roomId)

    /** The shown player was followed. */
    fun onUserJoin(uid: Long) = onFollowSuccess(uid)

    /** The shown player was unfollowed. */
    fun onUserLeave(uid: Long) = cancelAtttionSuccess(uid)
}
