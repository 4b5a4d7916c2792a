/*
 * Turns result and request messages into updates on the friends view delegate, and starts the
 * first data load when the page is first resumed. The friend-list, recent-match and follow engines
 * are all built with this manager as their target, and their results come back through
 * handleMessage. Follow and unfollow requests also arrive there, with the list row in arg1 and a
 * Long user id in obj. mPosition links each request branch to its later success branch, so it must
 * be stored before the engine call. value chooses which list the first onResume loads.
 */
package com.ixdevex.uplive.friend.im

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListEngine
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.friend.im.message.net.MatchRecordInfoModel
import com.ixdevex.uplive.friend.im.message.net.RecentEngine
import unnamed.GameDelegate
import unnamed.GameEngine
import unnamed.PageManager

class FriendsManager(f: BaseUpFragment, inflater: LayoutInflater, container: ViewGroup?) : PageManager(f, inflater, container) {

    /**
     * Row of the follow/unfollow request still waiting for an answer; written by 10019/10022 and
     * read by 10020/10023, so a second request before the first answer overwrites it and the
     * success marks the newer row.
     */
    private var mPosition: Int = 0
    /**
     * Stops onResume from starting a load more than once per manager.
     */
    private var isFirst = true

    /**
     * Read only on the first onResume: GAME_FRIENDS loads the friend list, any other value (such
     * as RECENT) loads recent match records, so it must be set before that first resume.
     */
    var value: String = GAME_FRIENDS

    private var friendsDC: FriendsDC? = FriendsDC(this, inflater, container)

    private val engine: FriendListEngine = FriendListEngine(this)
    private val recentEngine: RecentEngine = RecentEngine(this)
    private var profileEngine: GameEngine? = GameEngine(this)

    companion object {
        const val GAME_FRIENDS = "game_friends"
        const val RECENT = "recent"
    }

    init {
        // Makes friendsDC the main delegate the page manager shows; getDC returns the same
        // instance.
        setMainDC(friendsDC)
    }


    /**
     *点击关注/取消关注
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            10020 -> {
                dismissLoading()
                friendsDC?.showToastShort(R.string.live_attention_success)
                // true marks the row at mPosition as followed; the unfollow success below passes
                // false for the same row.
                friendsDC?.update(mPosition, true)
            }
            10021 -> {
                dismissLoading()
                val failMsg = msg.arg1
                // A positive arg1 is passed straight to showToastShort as the failure text, and
                // zero or less falls back to the generic failure string.
                if (failMsg > 0) {
                    friendsDC?.showToastShort(failMsg)
                } else {
                    friendsDC?.showToastShort(R.string.live_attention_failure)
                }
            }
            10023 -> {
                dismissLoading()
                friendsDC?.showToastShort(R.string.live_remove_attention_success)
                friendsDC?.update(mPosition, false)
            }
            10024 -> {
                dismissLoading()
                friendsDC?.showToastShort(R.string.live_remove_attention_failure)
            }
            10019 -> {
                showloading()
                mPosition = msg.arg1
                // obj must be a Long, or the cast throws ClassCastException; loading stays shown
                // until a result code calls dismissLoading.
                profileEngine?.follow((msg.obj as Long), false)
            }
            10022 -> {
                showloading()
                mPosition = msg.arg1
                profileEngine?.unfollow((msg.obj as Long))
                showToastShort(R.string.search_user_focus)
            }

            /**
             * 网络错误 10000
             */
            10000 -> {
                dismissLoading()
                showToastLong(R.string.net_error)
            }

            // 好友列表
            51001 -> {
                if (msg.obj == null) ArrayList<UserInfo>() else (msg.obj as ArrayList<UserInfo>).toMutableList()
                // A null payload is replaced by an empty list, so the cast below succeeds and the
                // view is cleared instead of failing.
                if (msg.obj == null) msg.obj = ArrayList<UserInfo>()
                dismissLoading()
                friendsDC?.isRefresh = false
                // Friend-list results and the 51003 results differ only in the flag passed to
                // setData.
                friendsDC?.setData(msg.obj as MutableList<UserInfo>, false)
            }

            51002 -> {
                friendsDC?.isRefresh = false
                engine.getFollowMutualConcernList()
            }

            51003 -> {
                // Copies the payload into a new mutable list, or uses an empty one when obj is
                // null.
                val list = if (msg.obj == null) ArrayList<UserInfo>() else (msg.obj as ArrayList<UserInfo>).toMutableList()
                if (msg.obj == null) msg.obj = ArrayList<UserInfo>()
                dismissLoading()
                friendsDC?.isRefresh = false
                friendsDC?.setData(list, true)
            }
            // 获取好友列表
            51007 -> {
                engine.getFriendList(false)
                // The delegate's page state is reset at the same time as the fresh list request,
                // the same pair onResume uses.
                friendsDC?.resetPage()
            }

            //获取游戏匹配记录
            9001 -> {
                recentEngine.getSharkGameRecent()
            }

            9002 -> {
                friendsDC?.isRefresh = false
                // obj must be a MutableList of MatchRecordInfoModel; the cast is unchecked, so a
                // list of other elements fails only when the view reads it.
                friendsDC?.setRecentData(msg.obj as MutableList<MatchRecordInfoModel>)
            }

            9003 -> {
                friendsDC?.isRefresh = false
                friendsDC?.setRecentError()
            }

            51008 -> {
                // Only this branch sets isRefresh true; each result and error branch sets it back
                // to false.
                friendsDC?.isRefresh = true
                // obj must be an Int, or the cast throws.
                engine.refreshFriendList(msg.obj as Int)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            if (value == GAME_FRIENDS) {
                engine.getFriendList(false)
                friendsDC?.resetPage()
            } else {
                recentEngine.getSharkGameRecent()
            }
        }

    }


    override fun getDC(): GameDelegate? {
        return friendsDC
    }
}
