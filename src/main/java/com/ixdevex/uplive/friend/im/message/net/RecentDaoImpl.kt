/*
 * Posts an empty SharkGameMatchRecord request to the sharkGameRecent endpoint and turns the reply
 * into a GroupRecentGame for the listener. The result callback unpacks the protobuf Any payload
 * into RecentGameInfo items. Each item holds the follow type, the match time and a BaseUserModel
 * built from the record's user details. Parsing returns null when the code is not success, the
 * data is missing or of another type, or an exception is thrown. Network errors reach the listener
 * as a null response posted on the main looper.
 */
package com.ixdevex.uplive.friend.im.message.net

import android.content.Context
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.user.BaseUserModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.shark.SharkGameMatchRecord
import unnamed.GroupRecentGame
import unnamed.Logger
import unnamed.MemberUtils
import unnamed.RecentGameInfo

class RecentDaoImpl(var context: Context) : RecentDao {
    /**
     * Bound to the main looper, so the error path calls the listener on the UI thread.
     */
    private val handler = RecentDaoHandler(Looper.getMainLooper())

    override fun getSharkGameRecord(
        listener: NetCallbacks.ResponseListener<GroupRecentGame>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.postRequest(
            context,
            SharkGameMatchRecord.Request.newBuilder().build(),
            APIConfigs.sharkGameRecent,
            NetCallbacks.ResultCallback { result ->
                try {
                    // The payload type is checked with is before unpack, because unpack throws
                    // when the type does not match.
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(
                            SharkGameMatchRecord.Response::class.java
                        )
                    ) {
                        val response = result.data.unpack(
                            SharkGameMatchRecord.Response::class.java
                        )
                        // A successful reply with no records still yields a GroupRecentGame, only
                        // without recentInfos set.
                        val groupRecentGame = GroupRecentGame()
                        groupRecentGame.code = result.code
                        if (response != null && response.matchRecordInfosCount > 0) {
                            val recentInfos = ArrayList<RecentGameInfo>()
                            // Records are copied in server order; two records give RecentGameInfo
                            // entries at indices 0 and 1.
                            for (index in 0 until response.matchRecordInfosCount) {
                                val matchRecordInfo = response.matchRecordInfosList[index]
                                val recentGameInfo = RecentGameInfo()
                                recentGameInfo.setFollowType(matchRecordInfo.followType)
                                recentGameInfo.setMatchTime(matchRecordInfo.matchTime)
                                val userInfo = BaseUserModel().apply {
                                    // When userDetailInfos is null, the model keeps its default
                                    // values.
                                    matchRecordInfo.userDetailInfos?.run {
                                        setUid(this.uid)
                                        setUsername(this.username)
                                        setAvatar(this.avatar)
                                        setGender(this.gender)
                                        setSignature(this.signature)
                                        setGrade(this.grade)
                                        setVipLevel(this.vipLevel)
                                        // MemberUtils converts the premium info and member
                                        // collection into the model's membership fields.
                                        setMemberShip(MemberUtils.toMemberShip(this.premiumInfo))
                                        setGvpMember(MemberUtils.toGvpMember(this.userMemberCollection))
                                    }
                                }
                                recentGameInfo.setUserInfo(userInfo)
                                recentInfos.add(recentGameInfo)
                            }
                            groupRecentGame.setRecentInfos(recentInfos)
                        }
                        return@ResultCallback groupRecentGame
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                // Null is the parse result for failure codes, unexpected payloads and exceptions.
                return@ResultCallback null
            },
            listener,
            NetCallbacks.ErrorCallback {
                // Posted to the main looper so the listener runs on the UI thread; the null
                // response makes RecentEngine send SHARK_GAME_ERROR.
                handler.post {
                    listener.onResponse(null)
                }

            })
    }
}
