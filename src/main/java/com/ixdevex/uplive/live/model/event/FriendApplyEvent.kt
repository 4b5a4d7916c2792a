package com.ixdevex.uplive.live.model.event

/** A friend request arrived, so the request badge is to be updated: the one event UserApi posts. */
typealias FriendApplyEvent = com.ixdevex.uplive.chat.model.event.FriendApplyEvent
