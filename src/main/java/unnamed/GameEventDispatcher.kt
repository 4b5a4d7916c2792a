package unnamed

/** Posts the game page's events (switches, states) to the app's subscribers. */
object GameEventDispatcher {
    @JvmStatic
    fun post(event: Any?) = EventBusUtils.post(event)
}
