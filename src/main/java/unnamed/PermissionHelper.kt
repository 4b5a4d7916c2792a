/*
 * Checks runtime permissions for the microphone and camera and logs the grant state of many
 * permissions. checkRequiredPermissions returns a small code: it checks the microphone first, then
 * the camera unless a reduced config mode is active. logPermissions only writes log lines and
 * changes no state.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import unnamed.ConfigManager

/**
 * Android permission checks and permission logging.
 */
object PermissionHelper {
    /** The object itself, under the name Java callers use. */
    @JvmField
    val instance = this


    /**
     * Check the microphone and camera permissions.
     * The camera is not checked while any of the config modes below is active.
     *
     * Return code:
     *   0 = all granted (or API level below 23)
     *   1 = microphone denied
     *   2 = camera denied (takes precedence over 1)
     */
    fun checkRequiredPermissions(context: Context): Int {
        var result = 0
        // Below API 23 permissions are granted at install time, so the method returns 0 without
        // checking anything.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val recordAudioGranted = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            if (!recordAudioGranted) {
                // Mic denied and camera granted, or camera skipped, leaves the result at 1.
                result = 1
            }

            // In voice-only, game-only or lite mode the camera check is skipped, so only 0 or 1
            // can come back.
            if (!(ConfigManager.isVoiceOnlyMode() || ConfigManager.isGameOnlyMode() || ConfigManager.isLiteMode())) {
                val cameraGranted = PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                if (!cameraGranted) {
                    // This overwrites 1, so when both permissions are denied the result is 2. A
                    // caller seeing 2 cannot tell whether the mic was also denied.
                    result = 2
                }
            }
        }
        return result
    }

    /**
     * Log the grant status of a fixed list of permissions.
     */
    fun logPermissions(context: Context, tag: String) {
        try {
            Logger.d(tag, "logPermission.start")
            // PackageManager.checkPermission is asked about this app's own package name, not the
            // calling process.
            val pm = context.packageManager
            val permissions = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.VIBRATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.GET_TASKS,
                Manifest.permission.READ_LOGS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.RESTART_PACKAGES,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )

            val packageName = context.packageName
            // Writes one line per permission in list order, for example "has
            // android.permission.CAMERA = true".
            permissions.forEach { perm ->
                val granted = pm.checkPermission(perm, packageName) == PackageManager.PERMISSION_GRANTED
                Logger.d(tag, "has $perm = $granted")
            }

            Logger.d(tag, "logPermission.end")
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
