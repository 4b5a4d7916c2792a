package com.ixdevex.uplive.medal.data.event

/** Posted when the medal news were read, so the medal red dot clears. */
class MedalNewsRedDotEvent
