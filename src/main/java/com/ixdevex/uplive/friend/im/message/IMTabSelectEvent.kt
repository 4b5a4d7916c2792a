/*
 * Integer tab keys that IMHomeAdapter maps to page fragments and titles.
 */
package com.ixdevex.uplive.friend.im.message

class IMTabSelectEvent {
    companion object {
        const val MESSAGE = 0
        const val FRIENDS = 1
        const val RECENT = 2
        const val VIEW_RECORD = 3
    }
}
