/*
 * A location-permission dialog with a transparent window background. Both buttons dismiss it, and
 * the main button also sends a click report when the dialog was created with the splash activity
 * as its context.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import com.aig.ludoup.R
import com.ixdevex.uplive.init.splash.SplashActivity
import com.ixdevex.uplive.main.upload.ClientReporter

class LocationPermissionDialog(context: Context) : Dialog(context, R.style.dialog) {
    init {
        setContentView(R.layout.dialog_location_permission)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        findViewById<View>(R.id.button).setOnClickListener {
            // Any reporting error is logged and swallowed, so dismiss() below still runs.
            try {
                if (context is SplashActivity) {
                    ClientReporter.reportLocationPermissionClick()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
            dismiss()
        }

        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
    }
}
