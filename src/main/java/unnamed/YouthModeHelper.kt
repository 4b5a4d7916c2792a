package unnamed

import java.lang.ref.WeakReference

/**
 * The youth-mode lock shown over the app: the page manager showing it (bound on each resume), and
 * what opening it with the guardian password leaves behind. Lock 1 (anti-addiction) records the
 * time it was opened; lock 0 (daily watch limit) is opened for the rest of the day.
 */
class YouthModeHelper private constructor() {
    private var page: WeakReference<LiveManager>? = null

    /** The page manager now showing the lock. */
    fun bind(manager: LiveManager?) {
        page = manager?.let { WeakReference(it) }
    }

    /** The page manager leaves: it no longer shows the lock. */
    fun release(manager: LiveManager?) {
        if (page?.get() === manager) {
            page = null
        }
    }

    /** The lock of this type was opened with the password. */
    fun reset(hintType: Int) {
        if (hintType == 0) {
            UserSession.setExitYouthWatchToday()
        } else {
            UserSession.setYouthAntiAddictionTime()
        }
        page = null
    }

    companion object {
        private val INSTANCE = YouthModeHelper()

        @JvmStatic
        fun get(): YouthModeHelper = INSTANCE
    }
}
