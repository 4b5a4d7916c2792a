/*
 * Vibrates once for the given milliseconds, choosing the API by platform level.
 */
package com.ixdevex.uplive.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Short vibrations (button feedback). */
object VibrateManagerUtils {
    @JvmStatic
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // From API 26 a one-shot effect at default amplitude; earlier levels use the deprecated
        // duration call.
        if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        else @Suppress("DEPRECATION") vibrator.vibrate(millis)
    }
}
