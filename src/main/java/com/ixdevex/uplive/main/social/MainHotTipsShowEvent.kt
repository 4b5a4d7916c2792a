package com.ixdevex.uplive.main.social

/** Posted when the social list opens a room (the newer social page posts it as EnterRoomEvent). */
typealias MainHotTipsShowEvent = unnamed.EnterRoomEvent
