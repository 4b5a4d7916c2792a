/*
 * Delegates creation of the friend list view and game DAO to a processor installed at runtime,
 * returning null until one is set.
 */
package com.ixdevex.uplive.game

import com.ixdevex.uplive.game.dao.LiveGameDao
import com.ixdevex.uplive.game.view.FriendListViewInterface
import unnamed.PageManager

object GameConfigHelper : GameConfigProcessor {
    private var configProcessor: GameConfigProcessor? = null

    override fun createFriendListView(manager: PageManager): FriendListViewInterface? =
            configProcessor?.createFriendListView(manager)

    override fun createGameDao(): LiveGameDao? = configProcessor?.createGameDao()

    /**
     * Each call replaces the previous processor.
     */
    fun setGameConfigProcessor(processor: GameConfigProcessor) {
        configProcessor = processor
    }
}
