package unnamed

import android.graphics.Rect

/**
 * The async PK state of the room that the overlay shares: the current battle, whether its round has
 * ended, the period it is in, and where the overlay is on screen (null while nothing shows).
 */
object AsyncPkState {
    var battleId: String? = ""
    var pkRoundEnded = false
    var period = 0
    var visibleRect: Rect? = null

    /** Back to no battle (the overlay went away). */
    fun reset() {
        battleId = ""
        pkRoundEnded = false
        period = 0
        visibleRect = null
    }
}
