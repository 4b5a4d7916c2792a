/*
 * Drives a flexible in-app update through the Play Core AppUpdateManager for one host
 * FragmentActivity. checkForNewVersion limits how often it runs using a timestamp kept in shared
 * preferences. It then creates the manager and starts the update flow when an update is available,
 * or resumes one already started. The host must forward onResume and onActivityResult, and both
 * lead to checkDownloadState. That method listens for install progress and, once the download is
 * finished, shows one cached confirm dialog whose button calls completeUpdate. Everything after
 * the first check depends on appUpdateManager, which stays null until checkForNewVersion gets past
 * its time gate.
 */
package com.ixdevex.uplive.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixdevex.uplive.utils.callback.UtilsCallback
import com.ixdevex.uplive.utils.callback.UtilsUserConfigsCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.math.abs
import unnamed.BackgroundExecutor
import unnamed.CallbackProvider
import unnamed.DialogFactory
import unnamed.Logger
import unnamed.TimeFormatUtils

class GPInstallChecker(var context: FragmentActivity) {
    var appUpdateManager: AppUpdateManager? = null

    private val utilsUserConfigsCallback: UtilsUserConfigsCallback by lazy { CallbackProvider.get().userConfigsCallback() }

    private val utilsCallback: UtilsCallback by lazy { CallbackProvider.get().utilsCallback() }

    /**
     * A null forceCheck also forces the check, because null == false is false. With no stored time
     * the read gives 0, so the gap is the whole current epoch time in milliseconds.
     */
    fun checkForNewVersion(forceCheck: Boolean? = false) {
        val lastCheckTime = getLiveCommonLong("last_check_time");
        Logger.d(TAG, "checkForNewVersion lastCheckTime = $lastCheckTime forceCheck = $forceCheck")
        //间隔时间内且非强制检查时不用再次检查
        if (abs(System.currentTimeMillis() - lastCheckTime) < TimeFormatUtils.INTERVAL && forceCheck == false) {
            Logger.d(TAG, "checkForNewVersion not reach the right time")
            return
        }
        // The time is stored before the query runs, so a query that later fails still delays the
        // next unforced check by a full interval.
        setLiveCommonLong("last_check_time", System.currentTimeMillis())
        // The manager is kept in a field because checkDownloadState and the dialog's button use it
        // later; until this line has run, those calls do nothing.
        appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager?.getAppUpdateInfo()
        Logger.d(TAG, "checkForNewVersion appUpdateInfoTask isComplete = ${appUpdateInfoTask?.isComplete} isSuccessful = ${appUpdateInfoTask?.isSuccessful}")

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            Logger.d(TAG, "addOnSuccessListener appUpdateInfo updateAvailability ${appUpdateInfo.updateAvailability()} isUpdateTypeAllowed ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")
            // Both branches ask for the flexible flow, but the resume branch does not check
            // isUpdateTypeAllowed again.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                requestUpdate(appUpdateInfo)
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // 更新已在进行中，需要恢复继续完成 app 的更新
                requestUpdate(appUpdateInfo)
            }
        }
    }

    fun onResume() {
        checkDownloadState()
    }

    /**
     * The flow is started with MY_REQUEST_CODE, so its result comes back through the host's
     * onActivityResult, which must pass it on to this class.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        BackgroundExecutor.get().execute(context) {
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, context, MY_REQUEST_CODE)
        }
    }

    /**
     * Only results tagged MY_REQUEST_CODE are acted on. Any exception is printed and swallowed, so
     * the host's own result handling goes on.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            Logger.d(TAG, "onActivityResult checkout for requestCode $requestCode resultCode $resultCode")
            if (requestCode == MY_REQUEST_CODE) {
                // 当请求成功返回之后，检查 APK 更新是否失败
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d(TAG, " checkout for update success ")
                    checkDownloadState()
                } else {
                    Logger.d(TAG, " checkout for update fail ")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while appUpdateManager is null. The listener only logs byte counts while
     * downloading and reacts to DOWNLOADED; every other status is ignored.
     */
    private fun checkDownloadState() {
        installListener?.let { appUpdateManager?.unregisterListener(it) }
        installListener = InstallStateUpdatedListener { installState ->

            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = installState.bytesDownloaded()
                val totalBytesToDownload = installState.totalBytesToDownload()
                Logger.d(TAG, "registerListener DOWNLOADING bytesDownloaded $bytesDownloaded totalBytesToDownload $totalBytesToDownload")
            } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Logger.d(TAG, "registerListener DOWNLOADED")
                // APK 最新版本已下载，提示安装
                showDownloadCompleteDialog()
            }
        }
        installListener?.let { appUpdateManager?.registerListener(it) }
    }

    /**
     * The dialog is built once and kept in the field, so repeated DOWNLOADED callbacks reuse it,
     * and the isShowing check keeps it from being shown twice. Its confirm callback installs the
     * downloaded update through completeUpdate.
     */
    private fun showDownloadCompleteDialog() {
        if (dialog == null) {
            dialog = context.let { it1 ->
                val dialogFactory = DialogFactory(it1)
                dialogFactory.createConfirmDialog(
                        utilsCallback.getHintStringId(),
                        utilsCallback.getUpdateHasDownloadStringId(),
                        utilsCallback.getUpdateLateStringId(),
                        utilsCallback.getUpdateReloadStringId(), null
                ) { _, _ ->
                    appUpdateManager?.completeUpdate()
                }
            }
        }
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Reads from the preferences file named by getNoClearCacheName; a missing key gives 0.
     */
    fun getLiveCommonLong(key: String?): Long {
        val sp = SPUtils.getSharedPreferences(utilsUserConfigsCallback.getNoClearCacheName())
        return sp.getLong(key, 0L)
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory value is updated at once, so a read
     * right after in the same process sees it.
     */
    fun setLiveCommonLong(key: String?, value: Long) {
        val editor = SPUtils.getSharedPreferences(utilsUserConfigsCallback.getNoClearCacheName()).edit()
        editor.putLong(key, value).apply()
    }

    private var dialog: Dialog? = null

    private var installListener: InstallStateUpdatedListener? = null

    companion object {
        val TAG = "GPInstallChecker"
        /**
         * The host activity must not use this request code for anything else, or its results would
         * be taken for update results.
         */
        val MY_REQUEST_CODE = 1001
    }
}
