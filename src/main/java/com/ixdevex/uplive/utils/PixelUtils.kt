/*
 * Both methods use the app context when given a null context.
 */
package com.ixdevex.uplive.utils

import android.content.Context
import com.ixdevex.uplive.common.AppConfig

/**
 * dp to pixel conversion and dimension lookups.
 */
object PixelUtils {
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int {
        val density = (context ?: AppConfig.appContext).resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context?, resId: Int): Int =
        (context ?: AppConfig.appContext).resources.getDimensionPixelSize(resId)
}
