package com.ixdevex.uplive.live.model.event

/** A friend request arrived, so the request badge is to be updated. */
class FriendApplyEvent
