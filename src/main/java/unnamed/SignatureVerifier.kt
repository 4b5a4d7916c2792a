/*
 * Checks at runtime that the app is signed with the expected certificate. It takes the MD5 of each
 * signature, writes it as uppercase hex and compares it with the constant for the current build
 * variant. A mismatch, a failed lookup or an unknown variant throws UnsupportedOperationException.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.ixdevex.uplive.common.BuildVariant
import java.security.MessageDigest

/**
 * 验证签名合法性
 */
// 上架
private val ONLINE_APP_SIGNATURE: String
    get() = "FE6015CB35034677F1ADD3A3673D51F6".uppercase()

// 测试版 线上签名
private val TEST_APP_SIGNATURE: String
    get() = "143BADA520F4670789D4D81BA1DA4224".uppercase()

fun toHexString(bs: ByteArray?): String {
    val sb = StringBuilder()
    if (bs == null || bs.isEmpty()) {
        return ""
    }
    for (b in bs) {
        // Masking with 0xFF turns a signed byte into a value from 0 to 255, and single digits get
        // a leading zero. For example, -1 gives "ff" and 10 gives "0a".
        val hex: String = Integer.toHexString(b.toInt() and 0xFF)
        if (hex.length < 2) {
            sb.append(0)
        }
        sb.append(hex)
    }
    return sb.toString()
}

fun verifySignatures(context: Context) {
    var currentSignature: String? = null
    try {
        //获取包管理器 获取当前app的sighture值
        val pm: PackageManager = context.packageManager
        //获取当前包名
        val packageInfo =
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

        //获取签名数组
        val signatures = packageInfo.signatures

        if (signatures == null) {
            Logger.log("signatures ==null")
        } else {
            for (signature in signatures) {
                val md = MessageDigest.getInstance("MD5")
                md.update(signature.toByteArray())
                // When there are several signatures, only the last digest is kept for the
                // comparison.
                currentSignature = toHexString(md.digest()).uppercase()
                Logger.log("currentSignature $currentSignature")
            }
        }
    } catch (e: Exception) {
        // A failed lookup leaves currentSignature null, and the checks below reject null.
        Logger.logError(e)
    }

    //如果签名不正确，将退出，提示不安全
    if (BuildVariant.isOnlineBuild()) {
        if (currentSignature == null || currentSignature != ONLINE_APP_SIGNATURE) {
            throw UnsupportedOperationException("Unsupported APP")
        }
    } else if (BuildVariant.isTestBuild()) {
        if (currentSignature == null || currentSignature != TEST_APP_SIGNATURE) {
            throw UnsupportedOperationException("Unsupported APP")
        }
    } else {
        throw UnsupportedOperationException("Unsupported APP")
    }
}
