package com.ixdevex.uplive.main.livelistnew

import com.aig.ludoup.R

/** Sizes shared by the live list pages. */
object LiveListStyleUtils {

    /** The gap between list rows (a dimen resource). */
    val liveListDivider: Int
        @JvmName("liveListDividerRes") get() = R.dimen.live_list_divider

    /** liveListDivider in the call form the follow list uses. */
    @JvmStatic
    fun getLiveListDivider(): Int = liveListDivider
}
