package unnamed

/** The page manager under the name most Kotlin DCs use: one class, LiveManager (see requests.md). */
typealias PageManager = LiveManager
