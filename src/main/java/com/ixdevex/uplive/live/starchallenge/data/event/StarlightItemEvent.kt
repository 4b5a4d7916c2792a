package com.ixdevex.uplive.live.starchallenge.data.event

/** A link at the bottom of the challenge list was tapped: 0 the rules, 1 the history. */
class StarlightItemEvent(val index: Int)
