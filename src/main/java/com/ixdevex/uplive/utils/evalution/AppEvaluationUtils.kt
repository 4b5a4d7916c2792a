/*
 * Offers a store rating only when BuildVariant.isGooglePlayAvailable says so, and opens the app's
 * page by package name.
 */
package com.ixdevex.uplive.utils.evalution

import android.content.Intent
import android.net.Uri
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.BuildVariant

/** "Rate us": opens the app's store page (offered only where a store app is installed). */
class AppEvaluationUtils {
    fun isEnableEvaluation(): Boolean = BuildVariant.isGooglePlayAvailable()

    fun evaluation() {
        val context = AppConfig.appContext
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The market link needs a store app; if starting it throws, the same page opens as a web
        // link. NEW_TASK is required because the application context is not an activity.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
