/*
 * Runs the official-customer page. Construction builds an OfficialCustomerView and registers it as
 * the main data controller, resume is passed on to it, and handler messages become navigation.
 * Message 1002 opens the greeting list and logs a click event. Message 1005 expects a UserInfo in
 * obj and opens a chat with that user.
 */
package unnamed

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.chat.ChatActivity
import com.ixdevex.uplive.chat.greet.GreetingListActivity
import com.ixdevex.uplive.chat.model.UserInfo

class OfficialCustomerManager(fragment: BaseUpFragment, inflater: LayoutInflater, group: ViewGroup?) :
    LiveManager(fragment, inflater, group) {

    companion object {
        const val TAG = "OfficialCustomerManager"
    }

    private var dataController: OfficialCustomerView? = null

    init {
        // This has to happen before setMainDC so that a non-null controller is registered; getDC
        // returns this same instance.
        dataController = OfficialCustomerView(this, inflater, group)
        setMainDC(dataController)
    }

    override fun getDC(): DataController? {
        return dataController
    }

    override fun onResume() {
        super.onResume()
        dataController?.onResume()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Opens the greeting list
            1002 -> {
                Logger.d(TAG, "handleMessage GREETING_CHAT_JUMP messageListParam")
                ActivityLauncher.start(context, GreetingListActivity::class.java)
                AnalyticsTracker.onEvent("im_chatlist_click", "apply")
            }
            // Opens a single chat with the given user
            1005 -> {
                try {
                    // A null obj, or one that is not a UserInfo, throws here. The catch prints the
                    // trace and no chat opens.
                    val userInfo: UserInfo = msg.obj as UserInfo
                    Logger.d(TAG, "handleMessage SINGLE_CHAT_JUMP_WITH_USERINFO userInfo = $userInfo")
                    val args = Bundle()
                    args.putParcelable("KEY_USER_INFO", userInfo)
                    args.putString("conversationType", "chatlist")
                    Navigator.startActivity(getContext(), ChatActivity::class.java, args)
                    // The click event is logged only for system user ids, with the uid as its
                    // label.
                    if (SystemUserFactory.isSystemUid(userInfo.uid.toLong())) {
                        AnalyticsTracker.onEvent("im_chatlist_click", userInfo.uid.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
