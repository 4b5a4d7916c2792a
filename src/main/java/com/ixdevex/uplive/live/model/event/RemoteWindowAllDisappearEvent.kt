package com.ixdevex.uplive.live.model.event

/** The last co-host window closed. */
class RemoteWindowAllDisappearEvent
