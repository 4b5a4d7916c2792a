package com.ixdevex.uplive.live.dc.holder.floaticon

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.PageManager

/** The game banner holder of the float icon area (created on request by LiveFloatIconManagerHolder). */
class LiveGameBannerHolder(manager: PageManager?) : BaseLiveHolder(manager)
