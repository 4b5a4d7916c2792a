/*
 * Shows a dialog asking the user to enable notifications when they are off and AccountUtils allows
 * the hint. Tapping open sends the user to the system notification settings, falling back to the
 * app details page if that launch throws. The dialog is kept in a field so dismiss can close it
 * later; each show call replaces it. Both showing and dismissing check that the activity is not
 * finishing.
 */
package com.ixdevex.uplive.live.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils
import unnamed.AccountUtils

class NotificationHint(private val context: Activity) {
    /**
     * Latest dialog built by showOpenNotificationDialogIfClosed; null until one is created.
     */
    private var dialog: Dialog? = null

    /**
     * Fallback target: the system app details page for this package.
     */
    private fun goToSet() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts(
            "package",
            context.application.packageName, null
        )
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Extra keys depend on API level: 26 and up use the platform keys, older versions use
     * app_package and app_uid; any exception from starting the activity falls through to goToSet.
     */
    private fun jumpToOpenNotification(activity: Activity?) {
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.application?.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity?.application?.applicationInfo?.uid)
                activity?.startActivity(intent)
            } else {
                //这种方案适用于 API 26 以下的版本
                intent.putExtra("app_package", activity?.application?.packageName)
                intent.putExtra("app_uid", activity?.application?.applicationInfo?.uid)
                activity?.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 出现异常则跳转到应用设置界面
            goToSet()
        }
    }


    /**
     * Skipped while the activity is finishing, so a dialog is not dismissed from a closing window.
     */
    fun dismiss() {
        if (!context.isFinishing) {
            if (dialog != null && dialog != null) {
                dialog?.dismiss()
            }
        }
    }

    fun showOpenNotificationDialogIfClosed() {
        val notification = NotificationManagerCompat.from(context.applicationContext)
        val isEnable = notification.areNotificationsEnabled()
        // If notifications are enabled or AccountUtils declines, no dialog is built and the field
        // keeps its old value.
        if (!isEnable && AccountUtils.shouldShowNotificationHint()
        ) {
            dialog = Dialog(context, R.style.dialog_trans)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.notification_open_hint, null)
            val openBtn: View = view.findViewById(R.id.btnOpen)
            openBtn.setOnClickListener { v ->
                jumpToOpenNotification(context)
                dialog?.dismiss()
            }
            val closeBtn: View = view.findViewById(R.id.ivClose)
            closeBtn.setOnClickListener { v -> dialog?.dismiss() }
            dialog?.setContentView(view)
            // Tapping outside also closes the dialog.
            dialog?.setCanceledOnTouchOutside(true)
            val params = dialog?.window?.attributes
            // Width is 80% of screen width with integer division, e.g. 1080 px gives 1080 * 80 /
            // 100 = 864 px.
            params?.width = ListUtils.getScreenWidth(context) * 80 / 100
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            if (!context.isFinishing) {
                dialog?.show()
                // Marked only after show, so the hint counts as shown only when it actually
                // appeared.
                AccountUtils.markNotificationHintShown()
            }
        }
    }
}
