package com.ixdevex.uplive.live.model

/** The live on screen ended. */
class LiveEndEvent
