package com.ixdevex.uplive.live.manager

/** The host's room manager under the name the show-side holders use. */
typealias LiveShowManager = LiveRoomManager
