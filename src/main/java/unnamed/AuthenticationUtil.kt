/*
 * Gates features behind real-name authentication. needsAuthentication only reports whether the
 * gate applies, while authenticateIfNeeded runs the same check and also opens
 * AuthenticationActivity with needAutoBack set. Both return false for guests and whenever a
 * preference read throws.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.ixdevex.uplive.settings.ui.AuthenticationActivity

/**
 * Opens the authentication screen without checking any condition.
 */
fun openAuthentication(context: Context) {
    Navigator.openActivity(context, AuthenticationActivity::class.java, Bundle().apply {
        putBoolean("needAutoBack", true)
    })
}

fun needsAuthentication(): Boolean {
    try {
        if (UserPreferences.isGuest()) {
            return false
        }
        // All four must hold: authentication required, grade below the limit (grade 3 with limit 5
        // qualifies, grade 5 does not), skip flag unset, and not yet real-name authed.
        if (UserPreferences.needAuth() && UserPreferences.getProfileModel().grade < UserPreferences.getLimitGrade() && !UserPreferences.isSkipFlag() && !UserPreferences.isRealNameAuthed()) {
            Logger.d("AuthenticationUtil", "needAuth ${UserPreferences.needAuth()} grade ${UserPreferences.getProfileModel()?.grade} GradeLevel ${UserPreferences.getLimitGrade()} SignUP ${UserPreferences.isSkipFlag()} Authenticated ${UserPreferences.isRealNameAuthed()}")
            return true
        }
    } catch (e: Exception) {
        Logger.debug(e)
    }
    return false
}

/**
 * Uses the same condition as needsAuthentication; editing only one of them makes the two disagree.
 */
fun authenticateIfNeeded(context: Context): Boolean {
    try {
        if (UserPreferences.isGuest()) {
            return false
        }
        if (UserPreferences.needAuth() && UserPreferences.getProfileModel().grade < UserPreferences.getLimitGrade() && !UserPreferences.isSkipFlag() && !UserPreferences.isRealNameAuthed()) {
            Logger.d("AuthenticationUtil", "needAuth ${UserPreferences.needAuth()} grade ${UserPreferences.getProfileModel()?.grade} GradeLevel ${UserPreferences.getLimitGrade()} SignUP ${UserPreferences.isSkipFlag()} Authenticated ${UserPreferences.isRealNameAuthed()}")
            Navigator.openActivity(context, AuthenticationActivity::class.java, Bundle().apply {
                putBoolean("needAutoBack", true)
            })
            return true
        }
    } catch (e: Exception) {
        Logger.debug(e)
    }
    return false
}
