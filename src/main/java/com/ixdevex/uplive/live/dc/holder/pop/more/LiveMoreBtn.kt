/*
 * Pairs a menu type with its label string id, icon id and group.
 */
package com.ixdevex.uplive.live.dc.holder.pop.more

data class LiveMoreBtn(
    val type: LiveMoreType,
    val name: Int,
    val icon: Int,
    val grouping: GroupMoreBtn
)
