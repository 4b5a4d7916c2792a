package unnamed

/** The back-key page interface under the name the rule page implements. */
typealias BackPressHandler = BackPressListener
