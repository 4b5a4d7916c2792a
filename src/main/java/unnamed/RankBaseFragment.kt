package unnamed

/** The rank page base (RankDataController) under the name the fan-group contribution page uses. */
typealias RankBaseFragment<T, R> = RankDataController<T, R>
