/*
 * Turns the recent-tab request into the SharkGameService callbacks. The DAO reply is rebuilt as an
 * ItemListModel of FriendModel rows and handed to onData, while a network error goes to onError
 * unchanged.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.friend.im.message.net.RecentDao
import com.ixdevex.uplive.friend.im.message.net.RecentDaoImpl
import com.ixdevex.uplive.net.NetCallbacks

/** The recent matches through the recent tab's request (RecentDaoImpl), as FriendModel rows. */
class SharkGameServiceImpl(context: Context) : SharkGameService {
    private val dao: RecentDao = RecentDaoImpl(context)

    override fun fetchSharkGame(onData: Consumer<ItemListModel>, onError: Consumer<Any>) {
        dao.getSharkGameRecord(NetCallbacks.ResponseListener { game ->
            onData.accept(game?.let {
                // A null reply reaches onData as null; otherwise the reply code is copied over.
                ItemListModel().apply {
                    code = it.code
                    // A null recentInfos leaves items null, not empty; each record must be a
                    // RecentItem, or the cast throws.
                    items = it.recentInfos?.map { record ->
                        val info = record as RecentItem
                        FriendModel().apply {
                            // attention becomes the row's follow state, and the user's fields are
                            // filled through setUserInfo.
                            followState = info.attention
                            matchTime = info.matchTime
                            setUserInfo(info.user)
                        }
                    }
                }
            })
        }, NetCallbacks.ErrorCallback { e -> onError.accept(e) })
    }
}
