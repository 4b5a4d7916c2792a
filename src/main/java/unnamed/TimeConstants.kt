package unnamed

/** Fixed intervals of the app's statistics. */
object TimeConstants {
    /** How often the online statistics record the page in front (ms). */
    const val FIXED_REPORT_INTERVAL = 60 * 1000L
}
