package unnamed

/** The viewer's room manager under the name the avatar room's holder takes. */
typealias WatchManager = com.ixdevex.uplive.live.manager.LiveWatchManager
