/*
 * Sends third-party friend requests through HttpClientHelper and turns each raw reply into a typed
 * value inside a parser lambda. The status check unpacks a StatusThirdFriends.Response and, when
 * needSync is set, deletes the stored contacts for each requested third-party type. The sync call
 * builds a SyncThirdFriendsResult holding the code, save time, invite contents and visible
 * friends. Both parsers log exceptions and yield null.
 */
package com.ixdevex.uplive.addfriends.base

import android.content.Context

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.gd.ContactsItemDao
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.StatusThirdFriends
import com.ixdevex.uplive.proto.SyncThirdFriends

import unnamed.AddFriendsDao
import unnamed.DbHelper
import unnamed.ContextHolder
import unnamed.Logger
import unnamed.SyncThirdFriendsResult
import unnamed.ThirdFriendItem

/**
 * The context used by both requests is inherited from ContextHolder.
 */
class ThirdFriendsDataSource constructor(context: Context?) : ContextHolder(context), AddFriendsDao {

    /**
     * The original request is passed to the parser so it knows which contact types to clear; no
     * error callback is given here, unlike syncThirdFriends.
     */
    override fun checkThirdFriendsStatus(request: StatusThirdFriends.Request, listener: ResponseCallbacks.DataCallback<StatusThirdFriends.Response>) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.statusThirdFriendsUrl(), ResponseCallbacks.ResultParser<Any> { result -> checkStatusResponse(request, result) }, listener, null)
    }

    override fun syncThirdFriends(request: SyncThirdFriends.Request, listener: ResponseCallbacks.DataCallback<SyncThirdFriendsResult>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.syncThirdFriendsUrl(), ResponseCallbacks.ResultParser<Any> { result ->
            var friends: SyncThirdFriendsResult? = null
            // An exception while unpacking discards the partly built result, so null is returned
            // rather than a half-filled object.
            try {
                if (result != null && result is ResultResponse.Result) {
                    friends = SyncThirdFriendsResult()
                    friends.setCode(result.code)
                    // A non-success code still yields a result carrying only that code, which
                    // callers can tell apart from a parse failure that yields null.
                    if (result.code === ResultResponse.Code.SC_SUCCESS) {
                        val data = result.data
                        // A payload of another message type leaves a success result with only the
                        // code set and an empty friend list.
                        if (data.`is`(SyncThirdFriends.Response::class.java)) {
                            val response = data.unpack(SyncThirdFriends.Response::class.java)
                            friends.setSaveTime(response.saveTime)
                            Logger.debug("AddFriendsDaoImpl response saveTime " + response.saveTime + " \n " + response.thirdFriendUPUserListList + " \n share " + response.inviteContentListList)
                            friends.setInviteContentList(response.inviteContentListList)

                            if (response.thirdFriendUPUserListList != null) {
                                for (friend in response.thirdFriendUPUserListList) {
                                    // Example: friends with isShow true, false, true give a list
                                    // of two items.
                                    if (friend.isShow) {// 只保留需要展示的好友
                                        friends.getFriendList().add(ThirdFriendItem().apply { setFriendInfo(friend) })
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
                friends = null
            }

            friends
        }, listener, errorListener)
    }

    /**
     * Any non-Result value, non-success code, wrong payload type or failing unpack gives null.
     */
    private fun checkStatusResponse(request: StatusThirdFriends.Request, result: Any?): Any? {
        if (result != null) {
            try {
                if (result is ResultResponse.Result) {
                    if (result.code === ResultResponse.Code.SC_SUCCESS && result.data != null && result.data.`is`(StatusThirdFriends.Response::class.java)) {
                        val response = result.data.unpack(StatusThirdFriends.Response::class.java)
                        // Deletion happens before this parser returns the response.
                        if (response.needSync) {// 需要拉取第三方好友，但是需要清空所有的缓存信息
                            Logger.debug("AddFriends." + request.thirdTypesValueList + ".deleteAll")
                            if (request.thirdTypesList != null) {
                                for (type in request.thirdTypesList) {
                                    try {
                                        // Each type is deleted in its own try, so one failure is
                                        // logged and the other types are still cleared; rows are
                                        // matched on the enum's number.
                                        DbHelper.getSession().contactsItemDao.queryBuilder().where(ContactsItemDao.Properties.Type.eq(type.number)).buildDelete().executeDeleteWithoutDetachingEntities()
                                    } catch (e: Exception) {
                                        Logger.error(e)
                                    }

                                }
                            }
                        }

                        // The response is returned whether or not needSync was set.
                        return response
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
        return null
    }
}
