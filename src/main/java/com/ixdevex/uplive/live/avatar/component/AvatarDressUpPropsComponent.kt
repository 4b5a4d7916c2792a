package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 3 of the dress-up page: the props list, with the tip above it. */
class AvatarDressUpPropsComponent : AvatarGuideTip(R.string.avatar_guide_props, GuideComponent.ANCHOR_TOP, GuideComponent.FIT_CENTER)
