/*
 * Network contract for loading the rookie feed and the plain feed; each call reports either a
 * possibly null FeedListResponse or an error through the given callbacks.
 */
package com.ixdevex.uplive.main.newperson

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.feed.FeedPlainList
import com.ixdevex.uplive.proto.feed.FeedRookieList
import unnamed.FeedListResponse

interface NewPersonDao {
    fun getFeedRookieList(request: FeedRookieList.Request, listener: NetCallbacks.ResponseListener<FeedListResponse?>, errorListener: NetCallbacks.ErrorCallback)
    fun getFeedPlainList(request: FeedPlainList.Request, listener: NetCallbacks.ResponseListener<FeedListResponse?>, errorListener: NetCallbacks.ErrorCallback)
}
