package unnamed

/** The friends page's manager is FriendsListController (the message page's fragments build it under this name). */
typealias FriendsManager = FriendsListController
