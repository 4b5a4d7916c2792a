package unnamed

/** A page of the live list as the list pages receive it. */
typealias LiveListPage = LiveHomeModel
