package unnamed

import android.util.Base64
import com.google.protobuf.ByteString

object ProtoBase64 {
    /** encodeBase64 under the name the room calls. */
    fun encode(byteString: ByteString?): String? = encodeBase64(byteString)

    /**
     * Encode byteString to base64 as java.lang.String.
     *
     * @param byteString byteString object to be encoded
     * @return base64-encoded java.lang.String object
     */
    fun encodeBase64(byteString: ByteString?): String? {
        return if (byteString != null) {
            val param = byteString.toByteArray()
            // Base64.DEFAULT wraps lines and adds a trailing newline, so the output may span
            // several lines.
            Base64.encodeToString(param!!, Base64.DEFAULT)
        } else null
    }

    /**
     * Decode base64 java.lang.String to com.google.protobuf.ByteString.
     *
     * @param string base64 encoded java.lang.String object to be decoded
     * @return decoded com.google.protobuf.ByteString object
     */
    fun decodeBase64(string: String?): ByteString? {
        // A null string gives null. Invalid base64 makes Base64.decode throw
        // IllegalArgumentException.
        return if (string != null) ByteString.copyFrom(Base64.decode(string, Base64.DEFAULT)) else null
    }
}
