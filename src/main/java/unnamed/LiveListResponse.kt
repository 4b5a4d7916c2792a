package unnamed

/** A page of the live list as the social list's DC receives it (setData). */
typealias LiveListResponse = LiveHomeModel
