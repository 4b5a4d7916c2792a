package unnamed

/** A page of the live list as the list managers cache and pass it on (the engine answers with it). */
typealias LiveListModels = LiveHomeModel
