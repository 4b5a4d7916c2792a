package unnamed

/**
 * How the backpack list shows its items: the server time the expiries count from (also the props'
 * use time, which the page adds the shown time to), and whether the list holds expired items.
 */
class ShowParams2(var currentTime: Long?, var isExpired: Boolean) {
    fun getUseTime(): Long? = currentTime

    fun setUseTime(useTime: Long?) {
        currentTime = useTime
    }
}
