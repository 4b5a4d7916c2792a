package unnamed

import android.content.Context
import android.content.Intent

/** Intents of the app itself. */
object IntentUtils {
    /** The intent that opens the app as its launcher icon does. */
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
}
