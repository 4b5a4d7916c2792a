package unnamed

/**
 * How the backpack list shows its items: the server time the expiries count from (also the props'
 * use time, which the page adds the shown time to), whether the list holds expired items, and
 * the page type (1: the gift page).
 */
class PackShowParams(var currentTime: Long?, var isExpired: Boolean) {
    var type: Int = 0

    fun getUseTime(): Long? = currentTime

    fun setUseTime(useTime: Long?) {
        currentTime = useTime
    }
}
