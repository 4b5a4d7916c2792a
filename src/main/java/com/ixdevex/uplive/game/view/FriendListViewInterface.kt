package com.ixdevex.uplive.game.view

import android.view.View
import com.google.gson.JsonObject

/** The friend list panel of the Unity game page, shown in a view the page inflates once. */
interface FriendListViewInterface {
    fun getFriendListView(): View?

    fun setFriendListView(view: View)

    fun openFriendList(manor: JsonObject?)
}
