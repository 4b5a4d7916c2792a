/*
 * Static helpers callable from Java through @JvmStatic.
 */
package com.ixdevex.uplive.common

import android.content.Context
import android.widget.Toast

/** Small helpers: toasts, empty checks, screen size. */
object CommonUtils {
    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        // Does nothing for a null context or a null or empty message.
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: AppConfig.appContext).resources.displayMetrics.heightPixels
}
