package com.ixdevex.uplive.live.model.event

/** A co-host window appeared; count is how many co-hosts are on screen. */
class RemoteWindowAppearEvent(val count: Int)
