package unnamed

/** The recent-games request's name for a recent game opponent. */
typealias RecentGameInfo = RecentItem
