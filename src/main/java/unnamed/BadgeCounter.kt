package unnamed

import android.content.Context

/** The unread-message badge: the sum of the chats' unread counts. */
object BadgeCounter {
    /** "" when nothing is unread, "99+" above 99, else the count. Reads the database. */
    @JvmStatic
    fun badgeText(context: Context): String? {
        val count = DbHelper.openSession(context)?.chatListModelDao?.loadAll()?.sumOf { it.badge } ?: 0
        return when {
            count <= 0 -> ""
            count > 99 -> "99+"
            else -> count.toString()
        }
    }
}
