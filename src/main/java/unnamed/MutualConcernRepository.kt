/*
 * Loads the list of mutually followed users for a game invite and turns the protobuf reply into
 * ConcernFriend items. loadMutualConcerns sends one request with the page, game type and a page
 * size of 1000. parseInviteFriends runs on the reply, and its list is posted to the listener on
 * the main thread. A failed call, wrong payload or empty list gives the listener null.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.invite.InviteFriendsUtils
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.proto.ResultResponse

class MutualConcernRepository(private val context: Context) : MutualConcernSource {
    // The reply comes on the request's worker thread; the listener (the invite picker) gets it on the main thread.
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns null unless the result is a success carrying a FollowMutualConcernList.Response with
     * at least one entry; exceptions during unpacking or copying are logged and also give null.
     */
    private fun parseInviteFriends(type: Int, gameId: String, result: ResultResponse.Result?): List<ConcernFriend>? {
        try {
            if (result != null && result.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(FollowMutualConcernList.Response::class.java)) {
                val response: FollowMutualConcernList.Response = result.data.unpack(FollowMutualConcernList.Response::class.java)
                if (response.infosCount > 0) {
                    val list: MutableList<ConcernFriend> = ArrayList()
                    val currentUserId = UserPreferences.getUserId()
                    // Called once per non-empty reply, before any new item is built, with the same
                    // type the items are tagged with.
                    InviteFriendsUtils.deleteOldRecords(type)
                    for (userInfo in response.infosList) {
                        val concernFriend = ConcernFriend()
                        concernFriend.uid = userInfo.uid
                        concernFriend.type = type
                        concernFriend.username = userInfo.username
                        concernFriend.avatar = userInfo.avatar
                        concernFriend.gender = userInfo.getGender()
                        concernFriend.grade = userInfo.getGrade()
                        concernFriend.upliveCode = userInfo.getUpliveCode()
                        concernFriend.officialAuth = userInfo.getOfficialAuth()
                        concernFriend.officialAuthContent = userInfo.getOfficialAuthContent()
                        concernFriend.vipLevel = userInfo.vipLevel
                        concernFriend.premiumInfo = userInfo.getPremiumInfo()
                        concernFriend.fixedAvatarFrameInfo = userInfo.fixedAvartarFramInfo
                        concernFriend.userMemberCollection = userInfo.getUserMemberCollection()
                        concernFriend.isOnline = userInfo.getIsOnline()
                        concernFriend.isCanInvite = userInfo.getIsCanInvite()
                        concernFriend.langue = userInfo.getLangue()
                        // When the item has no share time yet, it is filled from
                        // InviteFriendsUtils.getShareTime using the current user id, the friend's
                        // uid, gameId and type.
                        var shareTime = concernFriend.shareTime
                        if (shareTime == null) {
                            shareTime = InviteFriendsUtils.getShareTime(currentUserId, concernFriend.uid, gameId, type)
                            concernFriend.shareTime = shareTime
                        }
                        list.add(concernFriend)
                    }
                    return list
                } else {
                    // An empty list is logged and falls through to return null, the same result an
                    // error gives.
                    Logger.debug("InviteFriendsPlayGame", "联系人列表是空 接口没有返回")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null
    }

    override fun loadMutualConcerns(pageNum: Int, gameId: String, type: Int, listener: ResponseCallbacks.DataCallback<List<ConcernFriend>?>) {
        // type is sent as the game type and is also used to tag the parsed items; page size 1000
        // asks for up to 1000 entries in one page.
        HttpClientHelper.sendMessage(context, FollowMutualConcernList.Request.newBuilder().setPage(pageNum).setGameType(type).setPageSize(1000).build(),
        APIConfigs.getMutualConcernListUrl(), ResponseCallbacks.ResultParser<ResultResponse.Result> {
            result -> this.parseInviteFriends(type, gameId, result)
        }, ResponseCallbacks.DataCallback<List<ConcernFriend>?> { data -> handler.post { listener.onData(data) } }, null)
    }
}
