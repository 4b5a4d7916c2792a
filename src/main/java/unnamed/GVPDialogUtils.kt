package unnamed

/**
 * State of the GVP guide dialogs: whether the "go play" and "get GVP" guides may still show, and
 * asking the member page (GvpGoGameEvent) to offer playing with the GVP just received.
 */
object GVPDialogUtils {
    @JvmField
    var SHOW_GVP_GO_GAME_DIALOG = false

    @JvmField
    var SHOW_GVP_GET_GUIDE_DIALOG = true

    @JvmStatic
    fun showGoGame(gvpCount: Long) {
        SHOW_GVP_GO_GAME_DIALOG = true
        EventBusUtils.post(GvpGoGameEvent(gvpCount))
    }
}
