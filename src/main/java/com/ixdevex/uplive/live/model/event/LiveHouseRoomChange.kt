package com.ixdevex.uplive.live.model.event

/** The live house switched to another host. */
class LiveHouseRoomChange
