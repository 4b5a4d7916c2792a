package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Logs whether the camera and microphone permissions are granted when a stream starts. */
object PermissionLogger {
    private const val TAG = "PermissionLogger"

    fun logPermissions(context: Context?, from: String) {
        if (context == null) return
        val camera = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val audio = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        Logger.d(TAG, "$from camera=$camera recordAudio=$audio")
    }
}
