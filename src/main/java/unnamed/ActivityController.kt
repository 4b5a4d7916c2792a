package unnamed

/** Closes the game's page; found through ServiceLoader (ServiceLocator). */
interface ActivityController {
    fun close(onClose: () -> Unit)
}

/** The app's page closer: runs the caller's close action at once. */
class DefaultActivityController : ActivityController {
    override fun close(onClose: () -> Unit) = onClose()
}
