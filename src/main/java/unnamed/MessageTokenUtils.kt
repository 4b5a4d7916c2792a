package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The live list hands each room's play message (liveMsg) encrypted for the signed-in user: Base64 of
 * AES/ECB/PKCS5 with the MD5 of the user's token as key. decrypt gives "" when it can't be read.
 */
object MessageTokenUtils {
    @JvmStatic
    fun decrypt(enLiveMsg: String?, userToken: String?): String {
        if (enLiveMsg.isNullOrEmpty() || userToken.isNullOrEmpty()) return ""
        return try {
            val key = MessageDigest.getInstance("MD5").digest(userToken.toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            String(cipher.doFinal(Base64.decode(enLiveMsg, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }
}
