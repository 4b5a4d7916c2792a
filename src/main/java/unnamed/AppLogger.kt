package unnamed

/** The app log under the name the avatar shop uses. */
typealias AppLogger = Logger
