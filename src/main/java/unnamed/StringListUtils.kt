package unnamed

import com.google.protobuf.ByteString
import com.ixdevex.uplive.live.dao.LiveRoomApi

/**
 * A room reply's repeated bytes (a game room's backup IPs or socket addresses) as the string list
 * the socket client takes, converted as the room API does it (LiveRoomApi.byteStringsToStrings).
 */
object StringListUtils {
    @JvmStatic
    fun toStringList(list: List<ByteString>?, label: String): MutableList<String> =
        LiveRoomApi.byteStringsToStrings(list ?: emptyList(), label)
}
