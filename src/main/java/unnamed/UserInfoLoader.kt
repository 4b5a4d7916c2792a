package unnamed

/** The chat list's name for the user-info source. */
typealias UserInfoLoader = UserInfoSource
