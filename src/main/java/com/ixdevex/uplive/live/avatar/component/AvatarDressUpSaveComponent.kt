package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 4 of the dress-up page: the save or buy button, with the tip above it. */
class AvatarDressUpSaveComponent : AvatarGuideTip(R.string.avatar_guide_save, GuideComponent.ANCHOR_TOP, GuideComponent.FIT_END)
