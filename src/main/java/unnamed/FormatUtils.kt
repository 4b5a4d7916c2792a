package unnamed

/** Fills a resource pattern with values, as StringUtils.format does (the name the avatar views use). */
object FormatUtils {
    @JvmStatic
    fun format(pattern: String, vararg args: Any?): String = StringUtils.format(pattern, *args)
}
