/*
 * Carries one guide event: type, one of the four constants, tells the receiver which boolean to
 * read, the booleans hold the new state, and toString feeds the log lines.
 */
package com.ixdevex.uplive.main.guide.match

class MatchGuideModel(type: Int = MATCH_GUIDE_INIT, init: Boolean = false, selectTab: Boolean = false, onResume: Boolean = false) {

    companion object {
        const val MATCH_GUIDE_INIT = 1
        const val MATCH_GUIDE_SELECT_TAB = 2
        const val MATCH_GUIDE_ON_RESUME = 3
        const val MATCH_GUIDE_DISMISS = 4
    }

    var type = type
    var init = init // 是否初始化成功
    var selectTab = selectTab // 是否选中 “社交” tab
    var onResume = onResume // 是否已经onResume

    override fun toString(): String {
        return "MatchGuideModel(type=$type, init=$init, selectTab=$selectTab, onResume=$onResume)"
    }


}
