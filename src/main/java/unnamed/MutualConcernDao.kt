package unnamed

/** The invite bridge's name for the mutual-follow source. */
typealias MutualConcernDao = MutualConcernSource
