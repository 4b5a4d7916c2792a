package unnamed

/**
 * Opens and closes pages over the live room's top-label dialog (the fan-group rank pages opened
 * from it): the dialog's page stack, FragmentOpener, under the name those pages use.
 */
typealias LiveRoomRouter = FragmentOpener
