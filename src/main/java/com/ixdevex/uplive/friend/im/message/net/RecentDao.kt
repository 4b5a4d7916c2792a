/*
 * Fetches recent game match records into a GroupRecentGame, with a separate error callback.
 */
package com.ixdevex.uplive.friend.im.message.net

import com.ixdevex.uplive.net.NetCallbacks
import unnamed.GroupRecentGame

interface RecentDao {


    fun getSharkGameRecord(
        listener: NetCallbacks.ResponseListener<GroupRecentGame>,
        errorListener: NetCallbacks.ErrorCallback
    )
}
