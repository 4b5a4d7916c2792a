package unnamed

/**
 * What the H5 page asks to share when inviting friends to a game: the game and its link, the
 * anchor's room, and per-language title, content and highlight texts.
 * type 0 invites to the game itself, other types to the anchor's room.
 */
class InviteShareInfo {
    var type: Int = 0
    var anchorUid: Long = 0
    var anchorRoomId: Long = 0
    var direction: Int = 0
    var gameId: String = ""
    var inviteGameUrl: String = ""
    var gameIcon: String = ""
    var highlightContentList: Map<String, String>? = null
    var titleList: Map<String, String>? = null
    var contentList: Map<String, String>? = null
    /** Mutual-follow friends listed for the invite: type 1 first, the others below. */
    var friendList: List<MutualFriend>? = null
    var otherFriends: List<MutualFriend>? = null

    /** The game whose mutual-follow friends are listed. */
    val userId: String get() = gameId

    /** The friend-list type asked for (the share type). */
    val page: Int get() = type

    fun gameId(): String = gameId
    fun shareType(): Int = type
    fun url(): String = inviteGameUrl
    fun uid(): Long = anchorUid
    fun roomId(): Long = anchorRoomId
    fun picUrl(): String = gameIcon
    fun title(language: String): String = textFor(titleList, language)
    fun content(language: String): String = textFor(contentList, language)
    fun highlightContent(language: String): String = textFor(highlightContentList, language)

    /** The text in the language asked for, else English, else any, else "". */
    private fun textFor(texts: Map<String, String>?, language: String): String =
        texts?.get(language) ?: texts?.get("en") ?: texts?.values?.firstOrNull() ?: ""

    override fun toString(): String =
        "InviteShareInfo(type=$type, anchorUid=$anchorUid, anchorRoomId=$anchorRoomId, gameId=$gameId, url=$inviteGameUrl)"
}
