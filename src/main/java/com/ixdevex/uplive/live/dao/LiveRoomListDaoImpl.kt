/*
 * Fetches pages of live rooms, a recommended-room list and first-recharge treasure box data over
 * protobuf requests, and turns each server result into the app's response models. Four feed
 * methods share one path: buildRequestPbModel wraps the request with the class tag and URL,
 * ApiRequests.sendPbRequest sends it, and an anonymous handler unwraps the ResultResponse.Result
 * envelope, checks its code and packed type, then passes the room infos to updateLiveListModels.
 * That method builds one LiveListModel per info, uses the plain message or decrypts it with the
 * request token, and keeps only the models that filterLiveList accepts for the page's selected
 * label. The treasure box methods use ApiRequests.sendRequest with the context instead, and a
 * ResultCallback that returns the unpacked or mapped model, or null on any failure.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import android.text.TextUtils

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.FirstRechargeTask
import com.ixdevex.uplive.live.model.MallRechargeModel
import com.ixdevex.uplive.live.model.RoomPageResponse
import com.ixdevex.uplive.live.model.RoomRecommendResponse
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.RoomPageInfo
import com.ixdevex.uplive.net.ApiRequest
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.RequestExtra
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.net.NetCallbacks.ResultCallback
import com.ixdevex.uplive.proto.CountryLiveList
import com.ixdevex.uplive.proto.FeedLableList
import com.ixdevex.uplive.proto.FeedMergeList
import com.ixdevex.uplive.proto.FeedNearList
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.feed.FeedRoomRecommendList
import com.ixdevex.uplive.proto.mall.MallFirstRechargeTreasureBoxOpen
import com.ixdevex.uplive.proto.mall.MallFirstRechargeTreasureBoxShow
import com.ixdevex.uplive.utils.ListUtils
import com.google.protobuf.Message

import unnamed.DebugConfig
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.MessageTokenUtils

/**
 * mContext can be null and is read only by the two treasure box calls, which pass it to
 * ApiRequests.sendRequest. The protobuf feed requests never use it.
 */
class LiveRoomListDaoImpl(val mContext: Context?) : LiveRoomListDao {

    companion object {
        /**
         * Every ApiRequest built here carries this same tag, so all requests from this class share
         * one tag value.
         */
        const val REQUEST_TAG = "LiveRoomListDaoImpl"
    }

    /**
     * Builds the request wrapper for sendPbRequest: the tag, the protobuf message and the endpoint
     * URL are set on a new ApiRequest. Each call returns a new object, so separate requests never
     * share a wrapper.
     */
    private fun buildRequestPbModel(url: String, request: Message): ApiRequest {
        val requestBody = ApiRequest()
        requestBody.setTag(REQUEST_TAG)
        requestBody.setMessage(request)
        requestBody.url = url
        return requestBody
    }

    // Adds obj to data when it matches the selected label type; without a label type every model is added.
    private fun filterLiveList(labelSelectLabelType: Int, labelIsGame: Boolean, labelSelectLabel: String,
                               data: MutableList<LiveListModel>, obj: LiveListModel, item: LiveDetailInfoOuterClass.LiveDetailInfo) {
        // A selected label type of zero or below means no filter, and the else branch adds every
        // model.
        if (labelSelectLabelType > 0) {
            if (labelIsGame) {
                // The room's gameId must equal the selected label string exactly.
                if (item.gameId == labelSelectLabel) {
                    data.add(obj)
                }
            } else {
                // For a non-game label, only types 3, 4, 6, 8 and 9 can add the model. Any other
                // positive type adds nothing, so the page comes back empty.
                if (labelSelectLabelType == 3) {
                    if (ListUtils.isNotEmpty(item.liveLabelsList)) {
                        // The room's own label values from the proto item are compared with the
                        // selected label, not the fields parsed into the model.
                        for (liveLabel in item.liveLabelsList) {
                            if (liveLabel.labelValue == labelSelectLabel) {
                                data.add(obj)
                            }
                        }
                    }
                } else if (labelSelectLabelType == 4) {
                    // The match is decided by FeatureFlags.matchesLabel on the parsed model, and
                    // the selected label string is not consulted.
                    if (FeatureFlags.matchesLabel(obj)) {
                        data.add(obj)
                    }
                } else if (labelSelectLabelType == 6) {
                    if (obj.isRechargeLive) {
                        data.add(obj)
                    }
                } else if (labelSelectLabelType == 8) {
                    // labels must be a comma-delimited string that also has a leading and a
                    // trailing comma. The token searched for is the type number itself, so type 8
                    // looks for ",8,": ",1,8,12," matches, but "8,12" does not.
                    if (!TextUtils.isEmpty(obj.labels) && obj.labels.contains("," + labelSelectLabelType + ",")) {
                        data.add(obj)
                    }
                } else if (labelSelectLabelType == 9) {
                    // Only models whose qualityAuth is exactly 0 are kept.
                    if (obj.qualityAuth == 0) {
                        data.add(obj)
                    }
                }
            }
        } else {
            data.add(obj)
        }
    }

    /**
     * Fills responseData.datas from the raw room infos. When infos is null or empty, datas is left
     * as it was and no models are built.
     */
    fun updateLiveListModels(roomPageInfo: RoomPageInfo?, infos: List<LiveDetailInfoOuterClass.LiveDetailInfo>?, responseData: RoomPageResponse,
                             userToken: String?) {
        if (ListUtils.isNotEmpty(infos)) {
            val data = mutableListOf<LiveListModel>()
            infos?.forEach { item ->
                val obj = LiveListModel()
                // Each model is parsed from its proto item before the count string and message are
                // set on it.
                obj.parseLiveListModel(item, true, false)
                // onlineTotalStr holds the online total after formatting by ListUtils.formatCount,
                // ready for display.
                obj.onlineTotalStr = ListUtils.formatCount(item.onlineTotal)
                // With no token, the plain liveMsg is used. With a token, the encrypted enLiveMsg
                // is decrypted with that token instead.
                if (TextUtils.isEmpty(userToken)) {
                    obj.liveMsg = item.liveMsg
                } else {
                    obj.liveMsg = MessageTokenUtils.decrypt(item.enLiveMsg, userToken)
                }
                obj.parseChatAndLiveRoomJsonInfo()
                // When roomPageInfo is null, no model is ever added, so datas becomes an empty
                // list even though infos had rooms.
                roomPageInfo?.let {
                    filterLiveList(it.labelSelectLabelType, false, it.labelSelectLabel, data, obj, item)
                }
            }
            // datas is replaced by the filtered list, which can be shorter than infos or empty.
            responseData.datas = data
        }
    }

    /**
     * Requests one page of rooms by country and delivers a RoomPageResponse, or null, to the
     * listener.
     */
    override fun feedCountryLiveList(roomPageInfo: RoomPageInfo?, request: CountryLiveList.Request, listener: ResponseListener<RoomPageResponse?>?,
                                     errorListener: ErrorCallback?) {
        ApiRequests.sendPbRequest(buildRequestPbModel(APIConfigs.getFeedHotListByCountryUrl(), request),
                object : NetCallbacks.ResponseHandler<ResultResponse.Result?> {
                    // The try is the function body, so the handler returns responseData on normal
                    // exit and null if anything throws, for example a failed unpack or decryption.
                    override fun onResponse(response: ResultResponse.Result?, extra: RequestExtra) = try {
                        var responseData: RoomPageResponse? = null
                        // A null response yields null. A non-success code yields a
                        // RoomPageResponse with only the code set, so callers must check the code
                        // before reading page or datas.
                        if (response != null) {
                            responseData = RoomPageResponse()
                            responseData.code = response.code
                            if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                val data = response.data
                                // The `is` check on the packed Any keeps unpack from running on a
                                // different message type. On a mismatch the response keeps the
                                // success code but has no page, canLoadMore or datas set.
                                if (data.`is`(CountryLiveList.Response::class.java)) {
                                    val unpack = data.unpack(CountryLiveList.Response::class.java)
                                    Logger.logWithTag("LiveRoomListDaoImpl.feedCountryLiveList", "roomPage page " + request.page + " infosSize " + unpack.infosCount)
                                    responseData.page = request.page
                                    // canLoadMore uses integer division on the requested page
                                    // size. With pageSize 20 the threshold is 6, so a page of 7 or
                                    // more rooms allows another load and 6 or fewer stops it. The
                                    // raw count is used, before label filtering.
                                    responseData.canLoadMore = unpack.infosCount > request.pageSize / 3
                                    // The token comes from the request extra, and
                                    // updateLiveListModels uses it to decrypt room messages.
                                    updateLiveListModels(roomPageInfo, unpack.infosList, responseData, extra.token)
                                }
                            }
                        }
                        responseData
                    } catch (ex: Exception) {
                        Logger.log("InterfaceMethod feedCountryLiveList ResponseException -->" + ex.message)
                        null
                    }

                    // The untyped overload always returns null, and the typed onResponse above
                    // carries the real parsing.
                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, errorListener)
    }

    /**
     * Same flow as the country feed, using FeedMergeList types and the discover-new URL.
     */
    override fun feedDiscoverNewLiveList(roomPageInfo: RoomPageInfo?, request: FeedMergeList.Request, listener: ResponseListener<RoomPageResponse?>?,
                                         errorListener: ErrorCallback?) {
        ApiRequests.sendPbRequest(buildRequestPbModel(APIConfigs.getFeedDiscoverNewListUrl(), request),
                object : NetCallbacks.ResponseHandler<ResultResponse.Result?> {
                    override fun onResponse(response: ResultResponse.Result?, extra: RequestExtra) = try {
                        var responseData: RoomPageResponse? = null
                        if (response != null) {
                            responseData = RoomPageResponse()
                            responseData.code = response.code
                            if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                val data = response.data
                                if (data.`is`(FeedMergeList.Response::class.java)) {
                                    val unpack = data.unpack(FeedMergeList.Response::class.java)
                                    Logger.logWithTag("LiveRoomListDaoImpl.feedDiscoverNewLiveList", "roomPage page " + request.page + " infosSize " + unpack.infosCount)
                                    responseData.page = request.page
                                    // The same one-third rule as the country feed decides whether
                                    // another page is requested.
                                    responseData.canLoadMore = unpack.infosCount > request.pageSize / 3
                                    updateLiveListModels(roomPageInfo, unpack.infosList, responseData, extra.token)
                                }
                            }
                        }
                        responseData
                    } catch (ex: Exception) {
                        Logger.log("InterfaceMethod feedDiscoverNewLiveList ResponseException -->" + ex.message)
                        null
                    }

                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, errorListener)
    }

    /**
     * Same flow as the country feed, using FeedLableList request and response types and the label
     * URL.
     */
    override fun feedLanguageLiveList(roomPageInfo: RoomPageInfo?, request: FeedLableList.Request, listener: ResponseListener<RoomPageResponse?>?,
                                      errorListener: ErrorCallback?) {
        ApiRequests.sendPbRequest(buildRequestPbModel(APIConfigs.getFeedLabelUrl(), request),
                object : NetCallbacks.ResponseHandler<ResultResponse.Result?> {
                    override fun onResponse(response: ResultResponse.Result?, extra: RequestExtra) = try {
                        var responseData: RoomPageResponse? = null
                        if (response != null) {
                            responseData = RoomPageResponse()
                            responseData.code = response.code
                            if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                val data = response.data
                                if (data.`is`(FeedLableList.Response::class.java)) {
                                    val unpack = data.unpack(FeedLableList.Response::class.java)
                                    Logger.logWithTag("LiveRoomListDaoImpl.feedLanguageLiveList", "roomPage page " + request.page + " infosSize " + unpack.infosCount)
                                    responseData.page = request.page
                                    // The same one-third rule as the country feed decides whether
                                    // another page is requested.
                                    responseData.canLoadMore = unpack.infosCount > request.pageSize / 3
                                    updateLiveListModels(roomPageInfo, unpack.infosList, responseData, extra.token)
                                }
                            }
                        }
                        responseData
                    } catch (ex: Exception) {
                        Logger.log("InterfaceMethod feedLanguageLiveList ResponseException -->" + ex.message)
                        null
                    }

                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, errorListener)
    }

    /**
     * Same flow as the country feed, using FeedNearList request and response types.
     */
    override fun feedNearbyLiveList(roomPageInfo: RoomPageInfo?, request: FeedNearList.Request, listener: ResponseListener<RoomPageResponse?>?,
                                    errorListener: ErrorCallback?) {
        ApiRequests.sendPbRequest(buildRequestPbModel(APIConfigs.feedNearListUrl(), request),
                object : NetCallbacks.ResponseHandler<ResultResponse.Result?> {
                    override fun onResponse(response: ResultResponse.Result?, extra: RequestExtra) = try {
                        var responseData: RoomPageResponse? = null
                        if (response != null) {
                            responseData = RoomPageResponse()
                            responseData.code = response.code
                            if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                val data = response.data
                                if (data.`is`(FeedNearList.Response::class.java)) {
                                    val unpack = data.unpack(FeedNearList.Response::class.java)
                                    Logger.logWithTag("LiveRoomListDaoImpl.feedNearbyLiveList", "roomPage page " + request.page + " infosSize " + unpack.infosCount)
                                    responseData.page = request.page
                                    // The same one-third rule as the country feed decides whether
                                    // another page is requested.
                                    responseData.canLoadMore = unpack.infosCount > request.pageSize / 3
                                    updateLiveListModels(roomPageInfo, unpack.infosList, responseData, extra.token)
                                }
                            }
                        }
                        responseData
                    } catch (ex: Exception) {
                        Logger.log("InterfaceMethod feedNearbyLiveList ResponseException -->" + ex.message)
                        null
                    }

                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, errorListener)
    }

    /**
     * Sends an empty open request and hands the listener the unpacked response as it is, with no
     * mapping.
     */
    override fun getMallFirstRechargeTreasureOpen(listener: ResponseListener<MallFirstRechargeTreasureBoxOpen.Response?>?, errorListener: ErrorCallback?) {
        ApiRequests.sendRequest(mContext, MallFirstRechargeTreasureBoxOpen.Request.newBuilder().build(), APIConfigs.getMallFirstRechargeTreasureOpen(),
                ResultCallback<ResultResponse.Result> { result: ResultResponse.Result? ->
                    try {
                        // A null result, a non-success code, null data or a different packed type
                        // all fall through to the null at the end. Exceptions are logged and also
                        // end in null.
                        if (result != null && result.code == ResultResponse.Code.SC_SUCCESS) {
                            if (result.data != null && result.data.`is`(MallFirstRechargeTreasureBoxOpen.Response::class.java)) {
                                return@ResultCallback result.data.unpack(MallFirstRechargeTreasureBoxOpen.Response::class.java)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    null
                }, listener, errorListener)
    }

    /**
     * The vuid is the only field set on the show request. The reply is copied into a
     * MallRechargeModel rather than returned raw.
     */
    override fun getMallFirstRechargeTreasureShow(vuid: Long, listener: ResponseListener<MallRechargeModel?>?, errorListener: ErrorCallback?) {
        ApiRequests.sendRequest(mContext, MallFirstRechargeTreasureBoxShow.Request.newBuilder().setVuid(vuid).build(), APIConfigs.getMallFirstRechargeTreasureShow(),
                ResultCallback<ResultResponse.Result> { result: ResultResponse.Result? ->
                    try {
                        if (result != null && result.code == ResultResponse.Code.SC_SUCCESS) {
                            if (result.data != null && result.data.`is`(MallFirstRechargeTreasureBoxShow.Response::class.java)) {
                                val response = result.data.unpack(MallFirstRechargeTreasureBoxShow.Response::class.java)
                                val model = MallRechargeModel()
                                model.diamond = response.diamond
                                model.status = response.status
                                model.totalDiamond = response.totalDiamond
                                model.timeLimit = response.timeLimit
                                val tasks: ArrayList<FirstRechargeTask> = ArrayList()
                                // A null or empty task list leaves tasks as an empty ArrayList, so
                                // a model returned from here never has null tasks.
                                if (response.tasksList != null && response.tasksList.size > 0) {
                                    for (i in 0 until response.tasksList.size) {
                                        // Each entry is cast to the task type, and null entries
                                        // are skipped, so tasks can hold fewer items than the
                                        // server list.
                                        val item: MallFirstRechargeTreasureBoxShow.FirstRechargeTreasureBoxTask? = response.tasksList[i] as MallFirstRechargeTreasureBoxShow.FirstRechargeTreasureBoxTask?
                                        if (item != null) {
                                            // Each FirstRechargeTask is built from the item's
                                            // number, diamond and status, in that order.
                                            val task = FirstRechargeTask(item.number, item.diamond, item.status)
                                            tasks.add(task)
                                        }
                                    }
                                }
                                model.tasks = tasks
                                return@ResultCallback model
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    // Reached on any failed check or caught exception, so the listener receives
                    // null in those cases.
                    null
                }, listener, errorListener)
    }

    /**
     * Fetches recommended rooms. Unlike the feed methods, the handler always returns a
     * RoomRecommendResponse, never null.
     */
    override fun getRoomRecommendList(request: FeedRoomRecommendList.Request, listener: ResponseListener<RoomRecommendResponse?>?, errorListener: ErrorCallback?) {
        ApiRequests.sendPbRequest(buildRequestPbModel(APIConfigs.getRoomRecommendtListUrl(), request),
                object : NetCallbacks.ResponseHandler<ResultResponse.Result?> {
                    override fun onResponse(response: ResultResponse.Result?, extra: RequestExtra): Any {
                        val responseData = RoomRecommendResponse()
                        // The response object is created before the try, so on an exception the
                        // partly filled response is still returned. In that case code may be set
                        // while models stays unset.
                        try {
                            if (response != null) {
                                responseData.code = response.code
                                if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                    val data = response.data
                                    if (data.`is`(FeedRoomRecommendList.Response::class.java)) {
                                        val listResponse = data.unpack(FeedRoomRecommendList.Response::class.java)
                                        val listData: ArrayList<LiveListModel> = ArrayList()
                                        // Recommended rooms are not label-filtered. Every info
                                        // becomes a model, and its index from 0 is stored as
                                        // position, which follows the server order.
                                        for (position in listResponse.infosList.indices) {
                                            val item = listResponse.infosList[position] as LiveDetailInfoOuterClass.LiveDetailInfo
                                            val obj = LiveListModel()
                                            obj.parseLiveListModel(item, false, true)
                                            // Message handling matches updateLiveListModels: the
                                            // plain message with no token, otherwise the encrypted
                                            // message decrypted with the token.
                                            if (TextUtils.isEmpty(extra.token)) {
                                                obj.liveMsg = item.liveMsg
                                            } else {
                                                obj.liveMsg = MessageTokenUtils.decrypt(item.enLiveMsg, extra.token)
                                            }
                                            obj.position = position
                                            listData.add(obj)
                                            // The per-item dump is logged only in debug builds,
                                            // while the size log below always runs.
                                            if (DebugConfig.isDebug()) {
                                                Logger.log("getRoomRecommendList single item listModel = $obj")
                                            }
                                        }
                                        Logger.log("getRoomRecommendList response size = " + listData.size)
                                        // models is set only after a successful unpack. Any other
                                        // path leaves it as RoomRecommendResponse's default.
                                        responseData.models = listData
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            Logger.log("InterfaceMethod feedDiscoverNewLiveList ResponseException -->" + ex.message)
                        }
                        return responseData
                    }

                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, errorListener)
    }

}
