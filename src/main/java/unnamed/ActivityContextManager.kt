package unnamed

/** Another name of the page manager (see LiveManager), used by Kotlin callers. */
typealias ActivityContextManager = LiveManager
