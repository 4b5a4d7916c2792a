package com.ixdevex.uplive.live.model

/** The host room is to close. */
class LiveShowCloseEvent
