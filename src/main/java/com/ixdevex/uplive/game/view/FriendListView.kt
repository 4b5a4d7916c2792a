package com.ixdevex.uplive.game.view

import android.view.View
import com.google.gson.JsonObject
import com.ixdevex.uplive.game.dao.LiveGameDao
import unnamed.PageManager

/** Shows the friend list panel; the manor it was opened for is kept for the panel's actions. */
class FriendListView(private val manager: PageManager, private val gameDao: LiveGameDao?) : FriendListViewInterface {
    private var listView: View? = null
    var manor: JsonObject? = null
        private set

    override fun getFriendListView(): View? = listView

    override fun setFriendListView(view: View) {
        listView = view
    }

    override fun openFriendList(manor: JsonObject?) {
        this.manor = manor
        listView?.visibility = View.VISIBLE
    }
}
