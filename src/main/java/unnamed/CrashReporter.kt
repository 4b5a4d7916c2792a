/*
 * Wraps Firebase Crashlytics to turn crash collection on, record throwables and tag reports with
 * the current user id.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Exceptions from Crashlytics are logged and not rethrown to callers. Callers reach the one
 * reporter as CrashReporter.instance / INSTANCE or through the companion's shortcuts.
 */
class CrashReporter {
    /**
     * Startup only enables collection. The user id is set separately through setUserIdentifier.
     */
    fun init() {
        enableCrashReporting()
    }

    fun enableCrashReporting() {
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Every record and report variant, on the instance and the companion, ends up here.
     */
    fun recordException2(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun recordException(throwable: Throwable) = recordException2(throwable)

    fun report(throwable: Throwable) = recordException2(throwable)

    /**
     * Reads the id at call time, so a later change of user reaches Crashlytics only if this is
     * called again.
     */
    fun setUserIdentifier() {
        try {
            FirebaseCrashlytics.getInstance().setUserId(UserPreferences.getUserIdString())
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    companion object {
        @JvmField
        val instance = CrashReporter()

        @JvmField
        val INSTANCE = instance

        fun recordException(throwable: Throwable) = instance.recordException2(throwable)

        fun recordException2(throwable: Throwable) = instance.recordException2(throwable)

        fun report(throwable: Throwable) = instance.recordException2(throwable)
    }
}
