package com.ixdevex.uplive.utils

import android.content.Context
import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppConfig

/** Texts of the following page: its tab titles and the section and empty-state texts. */
object FollowListTitle {
    /** Tabs: rooms of followed users that are live, and the followed users. */
    @JvmStatic
    fun getTitle(context: Context): Array<String> =
        arrayOf(context.getString(R.string.follow_tab_live), context.getString(R.string.follow_tab_users))

    /** The empty-state text: no followed user is live, or no one is followed. */
    @JvmStatic
    fun getFollowRoomStr(isLiveEmpty: Boolean): String =
        AppConfig.appContext.getString(if (isLiveEmpty) R.string.follow_live_empty else R.string.follow_users_empty)

    /** The section title: followed users who are offline, or all followed users. */
    @JvmStatic
    fun getFollowPeopleStr(isOff: Boolean): String =
        AppConfig.appContext.getString(if (isOff) R.string.follow_users_offline else R.string.follow_users_title)
}
