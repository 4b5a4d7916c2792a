/*
 * Decides whether the app may show its floating playback window and, when it may not, asks the
 * user to grant the overlay permission. Below Android M the check and the request go through
 * ROM-specific helpers chosen by RomUtils; from M on they use Settings.canDrawOverlays and the
 * overlay settings screen, both reached by reflection. Every request first shows a confirm dialog:
 * confirming opens the settings, and declining stops the player and stores the refusal time, which
 * limitApplyPermission reads to hold back new requests for 72 hours. lastCheckedContextHash is
 * shared state that lets limitApplyPermission start at most one request for each distinct context.
 */
package com.ixdevex.uplive.live.floatingwindow

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.live.utils.MainActivityCheckUtils
import com.ixdevex.uplive.main.home.IWindowDialogUtil
import com.ixdevex.uplive.model.event.ShowMainGroupDialogEvent
import java.lang.reflect.Method
import unnamed.AccountUtils
import unnamed.EventBusUtils
import unnamed.HuaweiUtils
import unnamed.Logger
import unnamed.MeizuUtils
import unnamed.MiuiUtils
import unnamed.QikuUtils
import unnamed.RomUtils

/**
 * As a Kotlin object, its one mutable field is process-wide and shared by every caller.
 */
object FloatWindowPermissionUtils {
    private const val TAG = "FloatWindowUtils"

    //首次拒绝权限的时间，72小时内不再弹出请求权限弹框
    private const val KEY_REFUSE_TIME = "float_window_permission_refuse_time"

    /**
     * Null until the first call that gets past the enabled and granted checks in
     * limitApplyPermission; a later call with the same context stops the player instead of asking
     * again.
     */
    private var lastCheckedContextHash: Int? = null

    /**
     * 申请权限
     */
    fun applyPermission(context: Context, onConfirmResult: OnConfirmResult? = null) {
        // Below M, only the four ROMs matched here get a request. Any other ROM returns without a
        // dialog, and onConfirmResult is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom()) {
                miuiROMPermissionApply(context, onConfirmResult)
            } else if (RomUtils.isMeizuRom()) {
                meizuROMPermissionApply(context, onConfirmResult)
            } else if (RomUtils.isHuaweiRom()) {
                huaweiROMPermissionApply(context, onConfirmResult)
            } else if (RomUtils.is360Rom()) {
                ROM360PermissionApply(context, onConfirmResult)
            }
            return
        }
        // The common path still sends the ROM matched by RomUtils.isMeizuRom to its own helper.
        commonROMPermissionApply(context, onConfirmResult)
    }

    /**
     * 检查权限
     */
    fun checkPermission(context: Context): Boolean {
        // Below M, an unmatched ROM falls through to commonROMPermissionCheck, which returns true
        // for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom()) {
                return miuiPermissionCheck(context)
            } else if (RomUtils.isMeizuRom()) {
                return meizuPermissionCheck(context)
            } else if (RomUtils.isHuaweiRom()) {
                return huaweiPermissionCheck(context)
            } else if (RomUtils.is360Rom()) {
                return qikuPermissionCheck(context)
            }
        }
        return commonROMPermissionCheck(context)
    }

    fun isHuaweiHonorBKLAL20(): Boolean {
        // Returns true only when all three Build fields contain their substrings. String.contains
        // is case-sensitive, so a value with different casing gives false.
        return Build.MANUFACTURER.contains("HUAWEI") && Build.BRAND.contains("HONOR") && Build.MODEL.contains("BKL-AL20")
    }

    /**
     * 特殊限制弹出不与系统fw申请权限
     */
    fun limitApplyPermission(context: Context): Boolean {
        // Returns true only when a permission request was actually started. Every false path stops
        // the player except the one where permission is already granted.
        if (!AccountUtils.getFloatWindowShow()) {
            LivePlayerDelegate.stop()
            Logger.d(TAG, "applyOrShowFloatWindow userRefusedPermission LiveConfigs getFloatWindowShow stop ")
            return false
        }

        // Permission is already granted, so there is nothing to ask for and playback keeps
        // running.
        if (checkPermission(context)) {
            // 获取权限状态 是否有权限
            Logger.d(TAG, "applyOrShowFloatWindow userRefusedPermission checkPermission getFloatWindowShow stop ")
            return false
        }

        // The hash is stored before the refusal window is checked, so a second call with the same
        // context always takes the else branch and stops the player.
        if (lastCheckedContextHash == null || lastCheckedContextHash != context.hashCode()) {
            //重置每次进入的地方hashCode作为判断是否可以执行 权限申请 检测
            lastCheckedContextHash = context.hashCode()
            //开启边播放边看的前提是，先判断有无悬浮窗权限
            //检测用户是否在72小时内拒绝过权限
            val firstRefuseTime: Long = AccountUtils.getPreferences().getLong(KEY_REFUSE_TIME, 0L)
            // 259200000 ms is 72 × 3600 × 1000. Example: after a refusal stored at time T, a
            // request is allowed again only once the current time is past T + 259200000. A stored
            // 0 means no refusal has been recorded.
            if (firstRefuseTime == 0L || System.currentTimeMillis() > firstRefuseTime + 259200000) {
                // The player is muted before asking, not stopped.
                LivePlayerDelegate.setVolume(0f)
                // No callback is passed here, so the outcome shows up only through
                // userRefusedPermission or a later checkPermission.
                applyPermission(context)
                Logger.d(TAG, "applyOrShowFloatWindow applyPermission ")
                return true
            } else {
                LivePlayerDelegate.stop()
                Logger.d(TAG, "applyOrShowFloatWindow LivePlayerDelegate stop ")
            }
            return false
        } else {
            LivePlayerDelegate.stop()
            Logger.d(TAG, "applyOrShowFloatWindow lastCheckedContextHash stop delegate ")
        }
        return false
    }

    private fun huaweiPermissionCheck(context: Context): Boolean {
        return HuaweiUtils.checkFloatWindowPermission(context)
    }

    private fun huaweiROMPermissionApply(context: Context, onConfirmResult: OnConfirmResult? = null) {
        // In this handler and in the ones below, the caller's callback runs first, before the
        // helper or the refusal handling.
        showConfirmDialog(context, object : OnConfirmResult {
            override fun confirmResult(confirm: Boolean) {
                onConfirmResult?.confirmResult(confirm)
                if (confirm) {
                    HuaweiUtils.applyPermission(context)
                } else {
                    Logger.d(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION")
                    // Stops the player and starts the 72-hour suppression window.
                    userRefusedPermission()
                }
            }
        })
    }

    private fun miuiPermissionCheck(context: Context): Boolean {
        return MiuiUtils.checkFloatWindowPermission(context)
    }

    private fun miuiROMPermissionApply(context: Context, onConfirmResult: OnConfirmResult? = null) {
        showConfirmDialog(context, object : OnConfirmResult {
            override fun confirmResult(confirm: Boolean) {
                onConfirmResult?.confirmResult(confirm)
                if (confirm) {
                    MiuiUtils.applyPermission(context)
                } else {
                    Logger.d(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION")
                    userRefusedPermission()
                }
            }
        })
    }

    private fun meizuPermissionCheck(context: Context): Boolean {
        return MeizuUtils.checkFloatWindowPermission(context)
    }

    private fun meizuROMPermissionApply(context: Context, onConfirmResult: OnConfirmResult? = null) {
        showConfirmDialog(context, object : OnConfirmResult {
            override fun confirmResult(confirm: Boolean) {
                onConfirmResult?.confirmResult(confirm)
                if (confirm) {
                    MeizuUtils.applyPermission(context)

                } else {
                    Logger.d(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION")
                    userRefusedPermission()
                }
            }
        })
    }

    private fun ROM360PermissionApply(context: Context, onConfirmResult: OnConfirmResult? = null) {
        showConfirmDialog(context, object : OnConfirmResult {
            override fun confirmResult(confirm: Boolean) {
                onConfirmResult?.confirmResult(confirm)
                if (confirm) {
                    QikuUtils.applyPermission(context)
                } else {
                    Logger.d(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION")
                    userRefusedPermission()
                }
            }
        })
    }

    private fun qikuPermissionCheck(context: Context): Boolean {
        return QikuUtils.checkFloatWindowPermission(context)
    }

    private fun commonROMPermissionApply(context: Context, onConfirmResult: OnConfirmResult? = null) {
        // This ROM keeps its helper-based dialog on every Android version, which matches
        // commonROMPermissionCheck.
        if (RomUtils.isMeizuRom()) {
            meizuROMPermissionApply(context, onConfirmResult)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showConfirmDialog(context, object : OnConfirmResult {
                override fun confirmResult(confirm: Boolean) {
                    onConfirmResult?.confirmResult(confirm)
                    if (confirm) {
                        try {
                            // The action name is read from the Settings field by reflection. Any
                            // failure, including a missing field or no activity able to handle the
                            // intent, is only logged.
                            val settingField = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
                            val intent = android.content.Intent(settingField.get(null).toString())
                            // NEW_TASK is needed because context may not be an Activity.
                            intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                            // The URI has the form package:<packageName>, which points the
                            // settings screen at this app.
                            intent.data = android.net.Uri.parse("package:" + context.packageName)
                            context.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            Logger.d(TAG, Log.getStackTraceString(e))
                        }
                    } else {
                        Logger.d(TAG, "user manually refuse OVERLAY_PERMISSION")
                        userRefusedPermission()
                    }
                }
            })
        }
    }

    private fun commonROMPermissionCheck(context: Context): Boolean {
        if (RomUtils.isMeizuRom()) {
            return meizuPermissionCheck(context)
        }
        // Before M, ROMs other than the one handled above are treated as already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        var result = true
        // Settings.canDrawOverlays is called by reflection. If the lookup or the call throws, the
        // result is true and permission is treated as granted.
        result = try {
            val clazz: Class<*> = Settings::class.java
            val canDrawOverlays: Method = clazz.getDeclaredMethod("canDrawOverlays", Context::class.java)
            canDrawOverlays.invoke(null, context) as Boolean
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
            true
        }
        return result
    }

    fun canShowFloatView(context: Context): Boolean {
        // Returns true when the floating window is enabled and permitted. In every other case the
        // result is forceShowFloatView, which can override both conditions.
        if (AccountUtils.getFloatWindowShow()) {
            if (checkPermission(context)) {
                return true
            }
        }
        return AccountUtils.forceShowFloatView
    }

    /**
     * Returns true when the top task's name contains DiamondListActivity. Any exception, a null
     * name or an empty list gives false, and the dialog is then shown.
     */
    private fun isTasksTopDiamondActivity(context: Context): Boolean {
        try {
            Logger.d(TAG, "isTasksTopDiamondActivity methods is run")
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From M on, only the top activity of the app's first task is checked.
                val runningTasks = manager.appTasks
                if (runningTasks != null && runningTasks.size > 0) {
                    Logger.d(TAG, "isTasksTopDiamondActivity appTasks taskInfo := " + runningTasks[0].taskInfo.topActivity?.getClassName())
                    val className = runningTasks[0].taskInfo.topActivity?.getClassName() ?: return false
                    if (className.contains("DiamondListActivity")) {
                        return true
                    }
                }
            } else {
                // Before M, the same substring test is applied to the top activity of the first
                // running task.
                val runningTasks = manager.getRunningTasks(1)
                if (runningTasks != null && runningTasks.size > 0) {
                    Logger.d(TAG, "isTasksTopDiamondActivity runningTasks := " + runningTasks[0].topActivity?.className)
                    val className = runningTasks[0].topActivity?.className ?: return false
                    if (className.contains("DiamondListActivity")) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return false
    }

    private fun showConfirmDialog(context: Context, result: OnConfirmResult) {
        // Returning here means no callback fires, so both onConfirmResult and the refusal handling
        // are skipped.
        if (isTasksTopDiamondActivity(context)) {
            return
        }
        val context1 = context.getString(R.string.float_window_no_permission)

        showConfirmDialog(context, context1, result)
    }

    private fun showConfirmDialog(context: Context, message: String, result: OnConfirmResult) {
        try {
            Logger.d(TAG, "showConfirmDialog ")
            // The dialog has an empty title and can be cancelled. Back press or an outside tap
            // reaches the cancel listener, which reports false.
            val confirmDialog = AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(
                    R.string.go_to_float_window_setting
                ) { dialog, which ->
                    try {
                        // If the callback throws, the exception is logged and not passed on.
                        result.confirmResult(true)
                        dialog.dismiss()
                        Logger.d(TAG, "showConfirmDialog confirmResult")
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
                .setNegativeButton(
                    context.getString(R.string.cancel)
                ) { dialog, which ->
                    try {
                        // The cancel button reports false, and the ROM handlers treat that as a
                        // refusal.
                        result.confirmResult(false)
                        dialog.dismiss()
                        Logger.d(TAG, "showConfirmDialog cancel")
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
                .setOnCancelListener { _ ->
                    result.confirmResult(false)
                }
                .create()

            // On the main activity the dialog is not shown here. It is queued with these
            // arguments, and a ShowMainGroupDialogEvent is posted on the event bus. Anywhere else
            // it is shown at once.
            if (MainActivityCheckUtils.checkMainActivity(context)) {
                IWindowDialogUtil.pushToDialogQueue(confirmDialog, 1008 , 60, "main", null, null)
                EventBusUtils.post(ShowMainGroupDialogEvent())
            } else {
                confirmDialog.show()
            }

        } catch (e: Exception) {
            // If building or showing the dialog fails, the error is logged and the callback never
            // fires.
            Logger.logException(e)
        }
    }

    /**
     * Each call overwrites the stored time, so the 72-hour window restarts from the latest
     * refusal, not the first one.
     */
    fun userRefusedPermission() {
        LivePlayerDelegate.stop()
        //记录用户拒绝悬浮窗权限的时间，72小时内不再提示
        AccountUtils.getPreferences().edit()
            .putLong(KEY_REFUSE_TIME, System.currentTimeMillis())
            .apply()
        Logger.d(TAG, "userRefusedPermission")

    }

    /**
     * Receives true when the user chooses to go to settings, and false on the cancel button or on
     * a dialog cancel.
     */
    interface OnConfirmResult {
        fun confirmResult(confirm: Boolean)
    }
}
