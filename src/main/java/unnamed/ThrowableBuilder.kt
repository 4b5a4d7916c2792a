package unnamed

/** A report Throwable named by the app it comes from: the app name leads the title of ThrowableUtils' report. */
object ThrowableBuilder {
    @JvmStatic
    fun build(appName: String, title: String, detail: String, tag: String): Throwable =
        ThrowableUtils.convertToThrowable(null, "$appName $title", detail, tag)
}
