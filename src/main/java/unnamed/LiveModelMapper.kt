package unnamed

import android.text.TextUtils
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo

/**
 * Turns the rooms of the feed list replies (LiveDetailInfo) into list models.
 */
object LiveModelMapper {
    /**
     * A room row; with a user token the room message is the decrypted enLiveMsg, else liveMsg.
     */
    @JvmStatic
    @JvmOverloads
    fun toLiveListModel(info: LiveDetailInfo, isList: Boolean, isRecommend: Boolean, userToken: String? = null): LiveListModel {
        val model = LiveListModel()
        fill(model, info, isList, isRecommend, userToken)
        return model
    }

    /** The same room as a list row that a page can give another view type. */
    @JvmStatic
    fun toLiveListItem(info: LiveDetailInfo, isList: Boolean, isRecommend: Boolean): LiveListItemModel {
        val model = LiveListItemModel()
        fill(model, info, isList, isRecommend, null)
        return model
    }

    private fun fill(model: LiveListModel, info: LiveDetailInfo, isList: Boolean, isRecommend: Boolean, userToken: String?) {
        model.parseLiveListModel(info, isList, isRecommend)
        model.liveMsg = if (TextUtils.isEmpty(userToken)) info.liveMsg else MessageTokenUtils.decrypt(info.enLiveMsg, userToken)
        model.parseChatAndLiveRoomJsonInfo()
    }
}
