/*
 * Factory contract GameConfigHelper forwards to; either method may return null.
 */
package com.ixdevex.uplive.game

import com.ixdevex.uplive.game.dao.LiveGameDao
import com.ixdevex.uplive.game.view.FriendListViewInterface
import unnamed.PageManager

interface GameConfigProcessor{
    fun createFriendListView(manager: PageManager): FriendListViewInterface?

    fun createGameDao(): LiveGameDao?
}
