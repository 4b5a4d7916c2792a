/*
 * Builds fresh instances on each call, a friend list view and a DAO, holding no state between
 * calls.
 */
package com.ixdevex.uplive.game

import com.ixdevex.uplive.game.dao.LiveGameDao
import com.ixdevex.uplive.game.view.FriendListView
import com.ixdevex.uplive.game.view.FriendListViewInterface
import com.ixdevex.uplive.main.dao.LiveGameDaoImpl
import unnamed.PageManager

class GameConfigProcessorImpl : GameConfigProcessor {
    override fun createFriendListView(manager: PageManager): FriendListViewInterface? {
        return FriendListView(manager, null)
    }

    /**
     * The return type narrows to non-null LiveGameDao, which Kotlin allows when overriding a
     * nullable return.
     */
    override fun createGameDao(): LiveGameDao {
        return LiveGameDaoImpl()
    }
}
