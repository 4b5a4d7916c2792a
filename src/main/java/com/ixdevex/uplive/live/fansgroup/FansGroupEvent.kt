package com.ixdevex.uplive.live.fansgroup

/** The fans group changed (joined, left, levelled up), so its pages reload. */
class FansGroupEvent(val type: Int = 0)
