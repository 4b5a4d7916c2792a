/*
 * Fetches a user's gift mall history, current gift list and brief user profile by sending protobuf
 * requests through HttpClientHelper. Each request is paired with a parser and an error callback.
 * Each parser checks the result code and the packed data type before unpacking, then copies the
 * proto entries into mutable model objects through copyRecordInfo or copyCurrentInfo. Parsers
 * return the model on success and null when the code or payload does not match; two of them return
 * Unit when parsing throws. Network errors go to a failure method that posts onData(null) on the
 * main thread, so callers see null for those errors.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback
import com.ixdevex.uplive.net.ResponseCallbacks.ResultParser
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel
import com.ixdevex.uplive.proto.MallGiftCurrentList
import com.ixdevex.uplive.proto.MallGiftCurrentList.GiftCurrentInfo
import com.ixdevex.uplive.proto.MallGiftRecordList
import com.ixdevex.uplive.proto.MallGiftRecordList.GiftRecordInfo
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.account.UserBriefInfoGet
import com.ixdevex.uplive.proto.account.UserBriefInfoGet.UserBriefInfo

/**
 * Network data source for the gift mall.
 */
class GiftMallRepository(val mContext: Context) : GiftMallDataSource {

    /**
     * Bound to the main looper so every failure callback posted through it runs on the UI thread,
     * whichever thread reported the error.
     */
    private val handler = MainThreadHandler(Looper.getMainLooper())

    /**
     * Fetches gift mall history.
     * @param uid User id
     * @param callback Network callback
     */
    override fun fetchGiftRecords(uid: Long, callback: DataCallback<GiftMallModel>) {
        // The parser turns the raw result into the GiftMallModel passed to callback, and the error
        // lambda sends null to that same callback.
        HttpClientHelper.sendMessage(
                mContext,
                MallGiftRecordList.Request.newBuilder()
                        .setUid(uid)
                        .build(),
                APIConfigs.getMallGiftRecordListUrl(),
                ResultParser<ResultResponse.Result> { result -> parseRecordResponse(result) },
                callback,
                ResponseCallbacks.ErrorCallback { error -> postRecordFailure(callback, error) })
    }

    /**
     * Fetches the current gifts of the gift mall.
     * @param uid User id
     * @param callback Network callback
     */
    override fun fetchGiftCurrent(uid: Long, callback: DataCallback<GiftCurrentModel>) {
        // Same flow as fetchGiftRecords, but the parser builds a GiftCurrentModel that holds both
        // current gifts and history records.
        HttpClientHelper.sendMessage(
                mContext,
                MallGiftCurrentList.Request.newBuilder()
                        .setUid(uid)
                        .build(),
                APIConfigs.getMallGiftCurrentListUrl(),
                ResultParser<ResultResponse.Result> { result -> parseCurrentResponse(result) },
                callback,
                ResponseCallbacks.ErrorCallback { error -> postCurrentFailure(callback, error) })
    }

    /**
     * Fetches user information.
     * @param uid Lookup uid
     * @param callback Network callback
     */
    override fun fetchUserBriefInfo(uid: Long, callback: DataCallback<MutableList<UserBriefInfo>>) {
        // addUid puts one id into a request that takes a list of ids, and on success callback
        // receives the reply's whole infos list.
        HttpClientHelper.sendMessage(
                mContext,
                UserBriefInfoGet.Request.newBuilder().addUid(uid).build(),
                APIConfigs.getBatchUserBriefInfoUrl(),
                ResultParser<ResultResponse.Result> { result -> parseBriefResponse(result) },
                callback,
                ResponseCallbacks.ErrorCallback { error -> postBriefFailure(callback, error) })
    }

    /**
     * Parses the gift history response object.
     * @param result Response object
     * @return Data model
     */
    private fun parseRecordResponse(result: ResultResponse.Result): Any? {
        try {
            if (result.code == ResultResponse.Code.SC_SUCCESS) {
                // The `is` check guards unpack, which would throw on a mismatched type; a success
                // code with no data or another payload type returns null below.
                if (result.hasData() && result.data.`is`(MallGiftRecordList.Response::class.java)) {
                    val response = result.data.unpack(MallGiftRecordList.Response::class.java)
                    val model = GiftMallModel()
                    model.code = result.code
                    model.setSwitchStatus(response.switchStatus)
                    // With zero entries setGiftRecordList is never called, so the list keeps
                    // whatever GiftMallModel starts with, while switchStatus is still set.
                    if (response.infosCount > 0) {
                        model.setGiftRecordList(mutableListOf())
                        for (infos in response.infosList) {
                            val item = GiftRecordModel()
                            copyRecordInfo(infos, item)
                            // The safe call is needed because the getter is nullable; the list was
                            // just set, so each response entry is added in response order.
                            model.getGiftRecordList()?.add(item)
                        }
                    }
                    return model
                }
                return null
            }
        } catch (e: Exception) {
            Logger.logException(e)
            // A failed parse yields Unit rather than null
            return Unit
        }
        // Reached for any non-success code, so callers get the same null for a server error code
        // as for a missing payload.
        return null
    }

    /**
     * Parses the gift response object.
     * @param result Response object
     * @return Data model
     */
    private fun parseCurrentResponse(result: ResultResponse.Result): Any? {
        // Unlike the other two parsers, an exception here is logged and ends in null, the same as
        // a non-success code.
        try {
            if (result.code == ResultResponse.Code.SC_SUCCESS) {
                if (result.hasData() && result.data.`is`(MallGiftCurrentList.Response::class.java)) {
                    val response = result.data.unpack(MallGiftCurrentList.Response::class.java)
                    val model = GiftCurrentModel()
                    model.code = result.code
                    model.setSwitchStatus(response.switchStatus)
                    // One response fills two independent lists: infosList fills the current gift
                    // models and infsList fills the history records. Each list is set only when
                    // its count is above zero, so 3 infos and 0 infs gives a model with three
                    // infos and no record list set.
                    if (response.infosCount > 0) {
                        model.setInfos(mutableListOf())
                        for (infos in response.infosList) {
                            val item = GiftCurrentInfoModel()
                            copyCurrentInfo(infos, item)
                            model.getInfos()?.add(item)
                        }
                    }
                    if (response.infsCount > 0) {
                        model.setGiftRecordList(mutableListOf())
                        for (infos in response.infsList) {
                            val item = GiftRecordModel()
                            copyRecordInfo(infos, item)
                            model.getGiftRecordList()?.add(item)
                        }
                    }
                    return model
                }
                return null
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    /**
     * Parses the user information response object.
     * @param result Response object
     * @return Data model
     */
    private fun parseBriefResponse(result: ResultResponse.Result): Any? {
        try {
            if (result.code == ResultResponse.Code.SC_SUCCESS) {
                if (result.hasData() && result.data.`is`(UserBriefInfoGet.Response::class.java)) {
                    val response = result.data.unpack(UserBriefInfoGet.Response::class.java)
                    // An empty list is mapped to null, so callback never receives an empty list
                    // from this parser.
                    if (response.infosCount > 0) {
                        return response.infosList
                    } else {
                        return null;
                    }
                }
                return null
            }
        } catch (e: Exception) {
            Logger.logException(e)
            // A failed parse yields Unit rather than null
            return Unit
        }
        return null
    }

    /**
     * Copies the name, URL, count, gifId, uid, price and send flag field by field into the record
     * model.
     */
    private fun copyRecordInfo(infos: GiftRecordInfo, item: GiftRecordModel) {
        item.setGiftName(infos.giftName)
        item.setGiftUrl(infos.giftUrl)
        item.setGiftCount(infos.giftCount)
        item.setGifId(infos.gifId)
        item.setUid(infos.uid)
        item.setPrice(infos.price)
        item.setSend(infos.isSend)
    }

    /**
     * Same copying as copyRecordInfo without the count and send flag, which the current-gift model
     * does not receive here.
     */
    private fun copyCurrentInfo(infos: GiftCurrentInfo, item: GiftCurrentInfoModel) {
        item.setGiftName(infos.giftName)
        item.setGiftUrl(infos.giftUrl)
        item.setPrice(infos.price)
        item.setGifId(infos.gifId)
        item.setUid(infos.uid)
    }

    /**
     * The error value is not passed on, so any network error reaches the callback as onData(null),
     * posted to the main thread.
     */
    private fun postRecordFailure(callback: DataCallback<GiftMallModel>, error: Any?) {
        handler.post { callback.onData(null) }
    }

    private fun postCurrentFailure(callback: DataCallback<GiftCurrentModel>, error: Any?) {
        handler.post { callback.onData(null) }
    }

    private fun postBriefFailure(callback: DataCallback<MutableList<UserBriefInfo>>, error: Any?) {
        handler.post { callback.onData(null) }
    }

    class MainThreadHandler(looper: Looper) : Handler(looper)
}
