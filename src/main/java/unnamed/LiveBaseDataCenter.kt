package unnamed

/** The live room's data controller under the name its helpers (translate, media state, conference, monitor) take. */
typealias LiveBaseDataCenter = com.ixdevex.uplive.live.base.LiveRoomBase
