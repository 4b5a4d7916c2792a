package unnamed

/** Log calls of the live floating windows and audio-room processors, written through the app's Logger. */
object PPLiveLogUtil {
    @JvmStatic
    fun d(tag: String?, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun logException(e: Throwable?) = Logger.error(e)
}
