package unnamed

/** Registers the game page (name) as the one answering the requests of a channel/tag. */
object EventTracker {
    @JvmStatic
    fun trackEvent(channel: Any?, name: String) = AnalyticsEvent.instance.register(channel, name)
}
