/*
 * Fetches the next page of a live room list by building one of four protobuf request types, chosen
 * by liveListType in RoomPageInfo, and passing it to a LiveRoomListDao made from the manager's
 * context. Success and failure both post message 2 to the manager. Success carries the
 * RoomPageResponse and failure carries null. Callers pass the page they last loaded, because the
 * increment happens here.
 */
package com.ixdevex.uplive.live.engine

import com.ixdevex.uplive.live.dao.LiveRoomListDao
import com.ixdevex.uplive.live.dao.LiveRoomListDaoImpl
import com.ixdevex.uplive.live.model.RoomPageResponse
import com.ixdevex.uplive.model.json.RoomPageInfo
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.CountryLiveList
import com.ixdevex.uplive.proto.FeedLableList
import com.ixdevex.uplive.proto.FeedMergeList
import com.ixdevex.uplive.proto.FeedNearList
import unnamed.AccountUtils
import unnamed.ActivityContextManager
import unnamed.BaseEngine
import unnamed.Logger

class LiveRoomListEngine(manager: ActivityContextManager?) : BaseEngine(manager) {
    /**
     * Assigned once in init. Because the type is nullable, every use goes through ?.apply and is
     * skipped when the DAO is null.
     */
    private var listDao: LiveRoomListDao? = null

    /**
     * Sent as the page size for every list type. Nothing in this class changes it.
     */
    private var pageSize = 50

    val TAG = "LiveRoomListEngine"

    init {
        this.listDao = LiveRoomListDaoImpl(manager?.context)
    }

    fun requestNextPage(roomPageInfo: RoomPageInfo) {
        // Success and error post the same message code, so the receiver can tell them apart only
        // by whether the object is null.
        var responseListener = NetCallbacks.ResponseListener<RoomPageResponse> {
            manager.sendMessage(manager.obtainMessage(2, it))
        }
        var roomPageError = NetCallbacks.ErrorCallback {
            Logger.d(TAG, "requestNextPage roomPage error = $it ,request = $roomPageInfo")
            manager.sendMessage(manager.obtainMessage(2, null))
        }

        // For example, a RoomPageInfo whose page is 3 requests page 4.
        val page = roomPageInfo.page + 1
        // A liveListType outside 1 to 4 matches no branch, builds nothing and posts no message, so
        // the manager gets no message 2 for that call.
        if (roomPageInfo.liveListType == 1) {
            listDao?.apply {
                var request = CountryLiveList.Request.newBuilder()
                        .setPage(page)
                        .setPageSize(pageSize)
                        .setCountry(roomPageInfo.countryCode).build()
                this.feedCountryLiveList(roomPageInfo, request, responseListener, roomPageError)
            }
        } else if (roomPageInfo.liveListType == 2) {
            listDao?.apply {
                var request = FeedLableList.Request.newBuilder()
                        .setLable(roomPageInfo.languageLabel)
                        .setIsLanguageLable(roomPageInfo.isLanguage)
                        .setPage(page)
                        .setPageSize(pageSize).build()
                this.feedLanguageLiveList(roomPageInfo, request, responseListener, roomPageError)
            }
        } else if (roomPageInfo.liveListType == 3) {
            // This branch ignores countryCode in roomPageInfo and takes the country code from
            // AccountUtils instead.
            listDao?.apply {
                var request = FeedMergeList.Request.newBuilder()
                        .setCountryCode(AccountUtils.getCountryCode())
                        .setPage(page)
                        .setPageSize(pageSize).build()
                this.feedDiscoverNewLiveList(roomPageInfo, request, responseListener, roomPageError)
            }
        } else if (roomPageInfo.liveListType == 4) {
            listDao?.apply {
                // Location requests send only lat and lng plus paging, with no country or label.
                var request = FeedNearList.Request.newBuilder()
                        .setLat(roomPageInfo.lat)
                        .setLng(roomPageInfo.lng)
                        .setPage(page)
                        .setPageSize(pageSize).build()
                this.feedNearbyLiveList(roomPageInfo, request, responseListener, roomPageError)
            }
        }
    }
}
