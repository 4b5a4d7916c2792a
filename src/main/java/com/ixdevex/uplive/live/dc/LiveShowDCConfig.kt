/*
 * Answers live-show configuration queries; it never reports a multi-live room.
 */
package com.ixdevex.uplive.live.dc

import unnamed.LiveShowDataCenter

class LiveShowDCConfig(private val liveShowDC: LiveShowDataCenter) {
    open fun isMultiLiveRoom(): Boolean = false
}
