package unnamed

import com.ixdevex.uplive.utils.ListUtils

/** List checks for Kotlin callers (the same rules as ListUtils). */
object ListHelper {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = ListUtils.isNotEmpty(list)
}
