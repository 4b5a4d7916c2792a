package unnamed

/** The player's video size event under the name the player delegates post it by: one class. */
typealias VideoSizeEvent = com.ixdevex.uplive.live.player.VideoSizeEvent
