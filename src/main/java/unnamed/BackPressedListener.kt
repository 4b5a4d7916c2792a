package unnamed

/** The back-key page interface under the name the challenge page implements. */
typealias BackPressedListener = BackPressListener
