package unnamed

/** The room's listener for its own stream's state (publishing, end, errors), as the stream factory takes it. */
typealias StreamCallback = PlayerStateListener
