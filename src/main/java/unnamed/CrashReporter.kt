package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Exceptions from Crashlytics are logged and not rethrown to callers.
 */
object CrashReporter {
    fun enableCrashReporting() {
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun recordException2(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun setUserIdentifier() {
        try {
            // The ID is read when this runs. Call it again after the user changes.
            FirebaseCrashlytics.getInstance().setUserId(UserPreferences.getUserIdString())
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }
}
