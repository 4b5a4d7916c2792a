package com.ixdevex.uplive.live.dc

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.aig.ludoup.R
import unnamed.LiveManager

/**
 * The permissions that starting a live needs: which of them are still missing, and the prompts
 * that ask for them.
 */
object LiveStartLocalPrepare {
    /** Start type of a voice-only live, which needs no camera. */
    const val TYPE_VOICE = 1

    /** The start permissions not granted yet for this start type, or null when none is missing. */
    @JvmStatic
    fun startLivePermission(type: Int, manager: LiveManager): Array<String>? {
        val wanted = ArrayList<String>()
        if (type != TYPE_VOICE) wanted.add(Manifest.permission.CAMERA)
        wanted.add(Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < 33) wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val missing = wanted.filter {
            ActivityCompat.checkSelfPermission(manager.context, it) != PackageManager.PERMISSION_GRANTED
        }
        return if (missing.isEmpty()) null else missing.toTypedArray()
    }

    /**
     * A granted permission runs the listener at once; a missing one is asked for with the request
     * code, and the page's permission result handles the answer.
     */
    @JvmStatic
    fun showPermissionDialog(manager: LiveManager, permission: String, cancelListener: View.OnClickListener?,
                             listener: View.OnClickListener?, requestCode: Int) {
        val activity = manager.context ?: return
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener?.onClick(null)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    /**
     * Before Android 6 the permissions come with the install: the dialog only lists what a live
     * uses, and its confirm runs the listener.
     */
    @JvmStatic
    fun showPermissionListDialog(manager: LiveManager?, context: Activity, cancelListener: View.OnClickListener?,
                                 listener: View.OnClickListener?, message: String) {
        if (context.isFinishing) return
        val text = if (message.isNotEmpty()) message else "Camera, microphone and storage are used to go live."
        AlertDialog.Builder(context)
            .setMessage(text)
            .setNegativeButton(R.string.cancel) { _, _ -> cancelListener?.onClick(null) }
            .setPositiveButton(R.string.confirm) { _, _ -> listener?.onClick(null) }
            .show()
    }
}
