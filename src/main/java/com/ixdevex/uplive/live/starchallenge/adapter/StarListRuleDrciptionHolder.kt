package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.View

/** The last row of the star ranking: the same row as the contribution ranking's. */
class StarListRuleDrciptionHolder(view: View) : StarContributionListRuleDrciptionHolder(view)
