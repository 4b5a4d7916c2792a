package unnamed

/** Registers the game page (name) as the one answering the requests made from context. */
object GameLogManager {
    @JvmStatic
    fun log(context: Any?, name: String) = AnalyticsEvent.instance.register(context, name)
}
