/*
 * Shows a selectable friend list on top of GroupCreateDC. Loading starts in the constructor.
 * handleMessage routes incoming message codes either back into FriendsListManager (reload,
 * request) or onto createDC and createEngine (list, refresh state, checks, selection).
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.contracts.friendslists.FriendsListManager
import com.ixdevex.uplive.chat.model.UserInfo

open class FriendsListFragment(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : GroupCreateDC(f, inflater, container) {

    val friendListEngine = FriendsListManager(this)

    init {
        // Starts the first load before any message arrives, so the loading indicator shown next
        // stays until code 51001 or 51003 dismisses it.
        friendListEngine.loadList(true, 1)
        showloading()
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            103 -> {
                createDC.setRefreshing(true)
                // Here obj must be an Int, otherwise the cast throws.
                friendListEngine.loadList(true, message.obj as Int)
            }

            51001 -> {
                dismissLoading()
                createDC.setRefreshing(false)
                createDC.setUserList(message.obj as List<UserInfo>?)
            }

            51002 -> {
                friendListEngine.requestData()
            }

            51003 -> {
                dismissLoading()
                createDC.setRefreshing(false)
                createDC.setUserList(message.obj as List<UserInfo>?)
            }

            51005 -> {
                val item = message.obj as UserInfo
                createDC.onUserChecked(item)
            }

            51006 -> {
                createEngine.selectUser(message.obj as UserInfo)
            }
        }
    }

}
