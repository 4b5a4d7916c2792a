package unnamed

/**
 * The live room's top-label dialog page stack (FragmentOpener) under the name the fan-group
 * contribution page uses to open and close pages on it.
 */
typealias LiveFragmentHelper = FragmentOpener
