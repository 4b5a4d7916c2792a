package unnamed

/** Logs an exception that was caught and not rethrown. */
object ExceptionLogger {
    @JvmStatic
    fun log(e: Throwable) = Logger.error(e)
}
