package unnamed

/** The game room's shared data as the protocol processors read it: the room model and its players by openId. */
interface GameDataProvider {
    fun getDataModel(): MessageType

    fun getGameUserModel(openId: String): GameMatchUser?

    fun getUidByOpenid(openId: String): Long?

    fun getOpenidByUid(uid: Long): String?

    fun clearInfoMapOpenId()

    fun saveInfoMapOpenId(openId: String, gameUserModel: GameMatchUser)
}
