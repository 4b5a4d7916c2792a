package com.ixdevex.uplive.live.model

/** A backpack prop grid (one stack of a prop) as the gift panel shows it: unnamed.GiftPropItem. */
typealias PackProGridModel = unnamed.GiftPropItem
