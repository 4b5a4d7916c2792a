package unnamed

/** Log calls of the game-room helpers, written through the app's Logger. */
object PPLog {
    @JvmStatic
    fun d(tag: String?, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun log(message: String?) = Logger.log("PPLog", message)

    @JvmStatic
    fun logException(e: Throwable?) = Logger.error(e)
}
