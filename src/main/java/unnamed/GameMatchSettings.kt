package unnamed

/**
 * The match settings the H5 page sent last (RoomMatchProcessor): currency type, number of players,
 * stake, whether props are on, and the race id and level (null when not a race).
 */
object GameMatchSettings {
    private var modelTypeValue = ""
    private var peoplesValue = ""
    private var amountValue = ""
    private var propValue = ""
    private var raceIdValue: String? = null
    private var raceLevelValue: String? = null

    fun setModelType(value: String) { modelTypeValue = value }
    fun setPeoples(value: String) { peoplesValue = value }
    fun setAmount(value: String) { amountValue = value }
    fun setProp(value: String) { propValue = value }
    fun setRaceId(value: String?) { raceIdValue = value }
    fun setRaceLevel(value: String?) { raceLevelValue = value }

    fun getModelType(): String = modelTypeValue
    fun getPeoples(): String = peoplesValue
    fun getAmount(): String = amountValue
    fun getProp(): String = propValue
    fun getRaceId(): String? = raceIdValue
    fun getRaceLevel(): String? = raceLevelValue
}
