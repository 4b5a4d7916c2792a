/*
 * Drives a friends screen with two tabs, game friends and recent match records, by updating a
 * FriendsDC view from numeric Message codes. handleMessage dispatches on msg.what: some codes
 * start requests on FriendsListManager (friends, paging), SharkGamePresenter (match records) or
 * NickEditEngine (follow and unfollow), and others hand data or errors to the view while clearing
 * the refresh spinner or loading dialog. targetUserId carries the user id from a follow or
 * unfollow request to the later success branch. The first onResume loads whichever tab currentTab
 * names.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListManager
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.message.FriendsDC
import com.ixdevex.uplive.message.net.MatchRecordInfoModel
import com.ixdevex.uplive.profile.engine.NickEditEngine

class FriendsListController(f: BaseUpFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(f, inflater, container) {
    private val friendsListManager: FriendsListManager
    private val recentController: SharkGamePresenter
    private var nickEditEngine: NickEditEngine? = null
    private var friendsDC: FriendsDC? = null
    private var targetUserId: Int = 0
    /**
     * Defaults to the friends tab; set RECENT before the first onResume to load match records
     * instead.
     */
    private var currentTab: String = GAME_FRIENDS
    /**
     * Makes the initial tab load run on the first resume only, not on every return to the screen.
     */
    private var firstResumePending = true

    fun getCurrentTab(): String {
        return currentTab
    }

    fun setCurrentTab(tab: String) {
        currentTab = tab
    }

    companion object{
        const val RECENT = "recent"
        const val GAME_FRIENDS = "game_friends"
    }

    init {
        friendsDC = FriendsDC(this, inflater, container)
        friendsListManager = FriendsListManager(this)
        recentController = SharkGamePresenter(this)
        nickEditEngine = NickEditEngine(this)
        // mainDC and getDC both refer to the same FriendsDC instance.
        mainDC = friendsDC
    }

    override fun getDC(): BaseItemHolder? {
        return friendsDC
    }

    override fun handleMessage(msg: Message) {
            when (msg.what) {
                10000 -> {
                    dismissLoading()
                    showToastLong(R.string.net_error)
                }

                9001 -> recentController.requestSharkGame()

                // msg.obj must be a List of MatchRecordInfoModel; the unchecked cast throws
                // ClassCastException for any other non-null type.
                9002 -> {
                    friendsDC?.setRefreshing(false)
                    friendsDC?.showMatchRecords(msg.obj as List<MatchRecordInfoModel>)
                }

                9003 -> {
                    friendsDC?.setRefreshing(false)
                    friendsDC?.showLoadFailed()
                }

                // arg1 is kept as the user id for the later success branch, while obj must be a
                // Long id for the engine.
                10019 -> {
                    showloading()
                    targetUserId = msg.arg1
                    nickEditEngine?.follow(msg.obj as Long, false)
                }

                // Marks the user stored by the last 10019 or 10022 as followed; if two requests
                // overlap, only the later id is updated.
                10020 -> {
                    dismissLoading()
                    friendsDC?.showToast(R.string.live_attention_success)
                    friendsDC?.updateFollowState(targetUserId, true)
                }

                10021 -> {
                    dismissLoading()
                    // A positive arg1 is shown as a string resource id; zero or below falls back
                    // to the generic failure text.
                    if (msg.arg1 > 0) {
                        friendsDC?.showToast(msg.arg1)
                    } else {
                        friendsDC?.showToast(R.string.live_attention_failure)
                    }
                }

                10022 -> {
                    showloading()
                    targetUserId = msg.arg1
                    nickEditEngine?.unfollow(msg.obj as Long)
                    showToastShort(R.string.search_user_focus)
                }

                10023 -> {
                    dismissLoading()
                    friendsDC?.showToast(R.string.live_remove_attention_success)
                    friendsDC?.updateFollowState(targetUserId, false)
                }

                10024 -> {
                    dismissLoading()
                    friendsDC?.showToast(R.string.live_remove_attention_failure)
                }

                // A null obj is replaced with an empty list, so the view shows no friends instead
                // of failing the cast below.
                51001 -> {
                    msg.obj?.let { (it as ArrayList<UserInfo>).toMutableList() }
                    if (msg.obj == null) {
                        msg.obj = ArrayList<UserInfo>()
                    }
                    dismissLoading()
                    friendsDC?.setRefreshing(false)
                    // The second argument is false here and true in 51003.
                    friendsDC?.showFriends(msg.obj as List<UserInfo>, false)
                }

                51002 -> {
                    friendsDC?.setRefreshing(false)
                    friendsListManager.refreshFriends()
                }

                // toMutableList copies the list, so later changes to the list in msg.obj do not
                // reach the view.
                51003 -> {
                    val list: List<UserInfo> = if (msg.obj == null) {
                        ArrayList()
                    } else {
                        (msg.obj as ArrayList<UserInfo>).toMutableList()
                    }
                    if (msg.obj == null) {
                        msg.obj = ArrayList<UserInfo>()
                    }
                    dismissLoading()
                    friendsDC?.setRefreshing(false)
                    friendsDC?.showFriends(list, true)
                }

                // Repeats the friends-tab load done on first resume: loadFriends(false) plus the
                // refresh indicator.
                51007 -> {
                    friendsListManager.loadFriends(false)
                    friendsDC?.startRefresh()
                }

                // obj must be an Int page number; it is passed unchanged to loadPage.
                51008 -> {
                    friendsDC?.setRefreshing(true)
                    friendsListManager.loadPage(msg.obj as Int)
                }
            }

    }

    override fun onResume() {
        super.onResume()

        // 第一次 onResume 时加载对应 tab 的数据
        if (firstResumePending) {
            firstResumePending = false
            // Any other value, including RECENT, requests match records.
            if (currentTab == GAME_FRIENDS) {
                friendsListManager.loadFriends(false)
                friendsDC?.startRefresh()
            } else {
                recentController.requestSharkGame()
            }
        }
    }
}
