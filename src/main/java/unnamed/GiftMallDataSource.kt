package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel
import com.ixdevex.uplive.proto.account.UserBriefInfoGet.UserBriefInfo

/** The gift mall API: a user's gift records, the current gifts and users' brief infos (null on failure). */
interface GiftMallDataSource {
    fun fetchGiftRecords(uid: Long, callback: DataCallback<GiftMallModel>)

    fun fetchGiftCurrent(uid: Long, callback: DataCallback<GiftCurrentModel>)

    fun fetchUserBriefInfo(uid: Long, callback: DataCallback<MutableList<UserBriefInfo>>)
}
