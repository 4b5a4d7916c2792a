package unnamed

/** The page manager under another name: one class, LiveManager. */
typealias ManagerBase = LiveManager
