package com.ixdevex.uplive.live.dc.holder.pop.more

/**
 * 分组的按钮
 */
data class ScenesBtn(
    val tool: List<LiveMoreType>,
    val play: List<LiveMoreType>,
    val other: List<LiveMoreType>
) {
    /** Buttons that carry a "new" mark in this scene. */
    val markedTypes: MutableList<LiveMoreType> = mutableListOf()
}
