package com.ixdevex.uplive.live.model.event

/** The PK banner is to show another room (uid, roomId). */
class BannerUpdateEvent {
    var uid = 0L
    var roomId = 0L
}
