/*
 * Declares top-level face-verification helpers, exposed to Java as FaceVerifyHelper. Each returns
 * a fixed value without reading its arguments.
 */
@file:JvmName("FaceVerifyHelper")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

fun isResultIntent(intent: Intent?): Boolean {
    return false
}

fun getVersion(context: Context): String {
    return ""
}

fun startVerify(
    context: Activity,
    callback: FaceVerifyCallback,
    bizCode: String,
    certifyId: Long,
    url: String
) : Boolean {
    return false
}
