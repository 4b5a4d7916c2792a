package unnamed

import android.content.Context

/** Wraps a report's texts in a Throwable, so a crash reporter can file it. */
object ThrowableUtils {
    @JvmStatic
    fun convertToThrowable(context: Context?, title: String, detail: String, tag: String): Throwable =
        RuntimeException("[$tag] $title $detail")
}
