/*
 * Shows a prompt asking the user to turn on app notifications and opens the system settings if
 * they agree. show builds the dialog only when notifications are off and UserPreferences says a
 * prompt is due. After showing, it records the time so the next call is skipped. Settings are
 * opened with an intent chosen by API level, and the app details screen is the fallback.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.aig.ludoup.R
import com.growingio.android.sdk.autoburry.VdsAgent

class NotificationHintDialog(context: Activity) {
    private var dialog: Dialog? = null
    private val activity = context
    fun show() {
        if (NotificationManagerCompat.from(activity.applicationContext).areNotificationsEnabled() || !UserPreferences.isNotificationDue()) {
            return
        }
        dialog = Dialog(activity, R.style.dialog_trans)
        val view = LayoutInflater.from(activity).inflate(R.layout.notification_open_hint, null)
        // Open starts the settings screen first and then dismisses; the VdsAgent calls pass the
        // click to the GrowingIO SDK.
        view.findViewById<View>(R.id.btnOpen).setOnClickListener { VdsAgent.lambdaOnClick(it);openNotificationSettings(activity);dialog?.dismiss() }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { VdsAgent.lambdaOnClick(it);dialog?.dismiss() }
        dialog?.setContentView(view)
        dialog?.setCanceledOnTouchOutside(true)
        // Width is 80% of the screen: 1080 px gives 1080 * 80 / 100 = 864 px, and integer math
        // drops any fraction.
        dialog?.window?.attributes?.width = CollectionUtils2.getScreenWidth(activity) * 80 / 100
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // If the activity is finishing, nothing is shown and the time is not recorded, so the
        // prompt stays due for the next call.
        if (activity.isFinishing) {
            return
        }
        dialog?.show()
        dialog?.let { VdsAgent.showDialog(it) }
        UserPreferences.setNotificationTime()
    }

    fun dismiss() {
        // Only a dialog that is showing is dismissed, including while the activity is finishing.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    private fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // API 26 and later pass the package under the platform's extra name, 21 to 25 use the
            // app_package and app_uid extras, and older versions open the app details screen
            // instead.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.application?.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity?.application?.applicationInfo?.uid)
                activity?.startActivity(intent)
            } else if (Build.VERSION.SDK_INT >= 21) {
                intent.putExtra("app_package", activity?.application?.packageName)
                intent.putExtra("app_uid", activity?.application?.applicationInfo?.uid)
                activity?.startActivity(intent)
            } else {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", activity?.application?.packageName)
                activity?.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            openAppDetailSettings()
        }
    }

    private fun openAppDetailSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Unlike the branches above, the package goes into the intent data as a package: URI, and
        // this call is not wrapped in a try.
        val uri = Uri.fromParts("package", activity.application.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
