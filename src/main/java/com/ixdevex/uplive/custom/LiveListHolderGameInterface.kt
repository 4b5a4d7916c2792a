/*
 * Contract for the live list game badge: create its view, then fill it from each list model.
 */
package com.ixdevex.uplive.custom

import android.view.View
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.PageManager

/**
 * 游戏icon
 */
interface LiveListHolderGameInterface {
    fun getGameIconView(manager: PageManager): View
    fun setGameData(model: LiveListModel, manager: PageManager)
}
