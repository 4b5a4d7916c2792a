/*
 * Holds a LiveShowDc, and isEnabled always returns false.
 */
package unnamed

import com.ixdevex.uplive.live.liveshow.LiveShowDc

class LiveShowDcGate(
    private val liveShowDC: LiveShowDc
) {

    fun isEnabled(): Boolean {
        return false
    }
}
