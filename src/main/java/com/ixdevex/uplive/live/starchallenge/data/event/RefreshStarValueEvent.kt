package com.ixdevex.uplive.live.starchallenge.data.event

/** A reward was received, so the star value is to be fetched again. */
class RefreshStarValueEvent
