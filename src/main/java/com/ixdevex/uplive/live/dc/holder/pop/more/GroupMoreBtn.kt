package com.ixdevex.uplive.live.dc.holder.pop.more

/** The group of the more menu a button sits in. */
enum class GroupMoreBtn {
    Tool, Play, Other
}
