package com.ixdevex.uplive.live.dc.holder.floaticon

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.PageManager

/** The greedy game's icon holder of the float icon area (created on request by LiveFloatIconManagerHolder). */
class LiveGreedyIconHolder(manager: PageManager?) : BaseLiveHolder(manager)
