/*
 * Declares the room-list requests. The four feed calls take an optional RoomPageInfo, a request of
 * their own type, a listener for a RoomPageResponse and an error callback. The mall and recommend
 * calls use their own response types. Every listener and callback may be null.
 */
package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.live.model.MallRechargeModel
import com.ixdevex.uplive.live.model.RoomPageResponse
import com.ixdevex.uplive.live.model.RoomRecommendResponse
import com.ixdevex.uplive.model.json.RoomPageInfo
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.proto.CountryLiveList
import com.ixdevex.uplive.proto.FeedLableList
import com.ixdevex.uplive.proto.FeedMergeList
import com.ixdevex.uplive.proto.FeedNearList
import com.ixdevex.uplive.proto.feed.FeedRoomRecommendList
import com.ixdevex.uplive.proto.mall.MallFirstRechargeTreasureBoxOpen

/** Backend calls of the room lists. */
interface LiveRoomListDao {
    /**
     * Lists rooms by country.
     */
    fun feedCountryLiveList(roomPageInfo: RoomPageInfo?, request: CountryLiveList.Request, listener: ResponseListener<RoomPageResponse?>?, errorListener: ErrorCallback?)
    /**
     * Uses a FeedMergeList request.
     */
    fun feedDiscoverNewLiveList(roomPageInfo: RoomPageInfo?, request: FeedMergeList.Request, listener: ResponseListener<RoomPageResponse?>?, errorListener: ErrorCallback?)
    /**
     * Uses a FeedLableList request.
     */
    fun feedLanguageLiveList(roomPageInfo: RoomPageInfo?, request: FeedLableList.Request, listener: ResponseListener<RoomPageResponse?>?, errorListener: ErrorCallback?)
    /**
     * Uses a FeedNearList request.
     */
    fun feedNearbyLiveList(roomPageInfo: RoomPageInfo?, request: FeedNearList.Request, listener: ResponseListener<RoomPageResponse?>?, errorListener: ErrorCallback?)
    /**
     * Takes no request object; the listener receives the response type of
     * MallFirstRechargeTreasureBoxOpen.
     */
    fun getMallFirstRechargeTreasureOpen(listener: ResponseListener<MallFirstRechargeTreasureBoxOpen.Response?>?, errorListener: ErrorCallback?)
    /**
     * The only call keyed by a vuid; its listener gets a MallRechargeModel.
     */
    fun getMallFirstRechargeTreasureShow(vuid: Long, listener: ResponseListener<MallRechargeModel?>?, errorListener: ErrorCallback?)
    /**
     * Takes no RoomPageInfo, and its listener gets a RoomRecommendResponse.
     */
    fun getRoomRecommendList(request: FeedRoomRecommendList.Request, listener: ResponseListener<RoomRecommendResponse?>?, errorListener: ErrorCallback?)
}
