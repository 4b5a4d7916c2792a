package com.ixdevex.uplive.live.starchallenge.event

/** A day (type ITEM_DAY) or star of the challenge list was picked, at index. */
class SelectItemEvent(val type: Int, val index: Int)
