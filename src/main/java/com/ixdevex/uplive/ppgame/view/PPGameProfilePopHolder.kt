/*
 * Forwards a game-side profile pop interface to GameProfilePopHolder. createProfileHolder must run
 * first: it resolves a PageManager from the PPGameManager and builds the holder. Until then every
 * other call does nothing, through safe calls. initView attaches the holder to the manager's
 * window decor view, and destroyView drops both references.
 */
package com.ixdevex.uplive.ppgame.view

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.service.view.PPGameProfilePopInterface
import com.ixdevex.uplive.game.holder.GameProfilePopHolder
import com.ixdevex.uplive.live.game.PPGameManagerUtils
import com.ixdevex.uplive.model.db.ProfileModel
import unnamed.PageManager

class PPGameProfilePopHolder: PPGameProfilePopInterface {

    private var manager: PageManager? = null
    private var profileHolder: GameProfilePopHolder? = null

    override fun cancelAtttionSuccess(uid: Long) {
        profileHolder?.cancelAtttionSuccess(uid)
    }

    override fun onFollowSuccess(uid: Long) {
        profileHolder?.onFollowSuccess(uid)
    }
    override fun setNowRoomId(roomId: Long) {
        profileHolder?.setNowRoomId(roomId)
    }
    override fun destroyView() {
        profileHolder = null
        manager = null
    }

    override fun createProfileHolder(ppGameManager: PPGameManager) {
        val upManager = PPGameManagerUtils.getBaseUpManagerFromPPGameManager(ppGameManager)
        // When no manager can be resolved, both fields keep their previous values, so a holder
        // from an earlier call stays in use.
        if (upManager != null) {
            manager = upManager
            profileHolder = GameProfilePopHolder(upManager)
        }
    }

    override fun initView() {
        manager?.context?.window?.decorView?.let {
            profileHolder?.initViews(it)
        }
    }

    override fun showPop(data: Any) {
        // Data of any other type is ignored without error.
        if (data is ProfileModel) {
            profileHolder?.showPop(data)
        }
    }
}
