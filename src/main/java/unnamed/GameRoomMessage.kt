package unnamed

/** A message between the app and the H5 game page: a channel code and its payload (sent as JSON). */
class GameRoomMessage @JvmOverloads constructor(channelId: Int, info: Any? = null) {
    @JvmField
    val code: Int = channelId

    @JvmField
    val data: Any? = info

    fun type(): Int = code

    fun data(): Any? = data

    override fun toString() = "GameRoomMessage(code=$code, data=$data)"
}
