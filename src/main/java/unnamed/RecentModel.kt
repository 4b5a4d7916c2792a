package unnamed

/** The friends page's name for a recent game opponent. */
typealias RecentModel = RecentItem
