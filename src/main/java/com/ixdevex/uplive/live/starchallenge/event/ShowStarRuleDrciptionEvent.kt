package com.ixdevex.uplive.live.starchallenge.event

/** The rule description of the star ranking is to be shown. */
class ShowStarRuleDrciptionEvent
