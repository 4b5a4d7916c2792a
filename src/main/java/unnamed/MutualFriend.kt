package unnamed

/** The game-invite page's name for a mutual-follow friend. */
typealias MutualFriend = ConcernFriend
