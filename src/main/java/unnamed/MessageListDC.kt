/*
 * Drives a message list page with a recycler view, a network-error banner, a customer-service
 * button and an unread badge. The constructor builds the adapter and inflates the layout;
 * initViews finds the views, attaches the adapter and header, and registers on the event bus. The
 * badge count is read on a TaskScheduler thread, and the visibility change is handed back through
 * manager.post. onResume and three bus events all trigger that refresh, and onDestroy unregisters.
 */
package unnamed

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.chatlist.MessageListAdapter
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent
import com.ixdevex.uplive.message.OfficialCustomerActivity
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.ixdevex.uplive.widget.RecyclerViewHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListDC : BaseMessageListDC {
    private val messageAdapter: MessageListAdapter
    private val imManager: ChatManager
    val TAG = "MessageListDC"
    /**
     * Stays null until initViews runs.
     */
    private var recyclerView: RecyclerView? = null
    private var netErrorView: View? = null
    private var visibleCount: Int = 0
    private var selectedIndex = 0
    private var customerServiceButton: ImageView? = null
    private var badgeView: ImageView? = null
    var hasSetDatas = false

    constructor(manager: BaseManager, inflater: LayoutInflater, parent: ViewGroup?, param: MessageListParam?) : super(manager, inflater, parent, param) {
        // The manager must really be a LiveManager; any other BaseManager throws
        // ClassCastException here.
        messageAdapter = MessageListAdapter(manager as LiveManager)
        imManager = ChatManager.getInstance(manager.context)
        setContentView(R.layout.fragment_messagelist, inflater, parent)
    }

    private fun openCustomerService(view: View) {
        ActivityLauncher.start(manager.context, OfficialCustomerActivity::class.java)
    }

    /**
     * Reads the count off the main thread, then touches the view only through manager.post, and
     * skips that post while the activity is finishing; any exception is logged.
     */
    private fun refreshBadgeAsync() {
        try {
            val count = VisitorMessageHelper.getChatBadgeCount()
            if (badgeView != null && manager?.context != null && !manager.context.isFinishing) {
                manager.post { applyBadgeVisibility(count) }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun applyBadgeVisibility(count: Int) {
        badgeView?.run {
            // A count of 3 shows the badge; 0 or a negative count hides it.
            visibility = if (count > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun isUidValid(uid: Long): Boolean = SystemUserFactory.isNoticeSystemUid(uid)
    fun isListVisible(): Boolean {
        try {
            if (recyclerView != null)
                // getLocalVisibleRect is true when any part of the list is on screen.
                return recyclerView?.getLocalVisibleRect(Rect()) ?: false
        } catch (e: Exception) {
            Logger.error(e)
        }
        return false
    }
    fun refreshAdapter() {
        messageAdapter.notifyDataSetChanged()
    }
    /**
     * Removes only the first equal item; if none matches, the list stays as it was but a full
     * refresh still happens.
     */
    fun removeData(messageModel: ItemModel) {
        messageAdapter.getItems().indexOf(messageModel)
        messageAdapter.getItems().remove(messageModel)
        messageAdapter.notifyDataSetChanged()
    }
    fun setDatas(tempList: List<ItemModel>) {
        // Replaces the whole item list rather than merging, then redraws every row.
        messageAdapter.setItems(ListConverter.toMutable(tempList))
        messageAdapter.notifyDataSetChanged()
        Logger.d(TAG, "setDatas " + tempList.size)
    }
    /**
     * The flag is inverted: true, meaning the network is available, hides the banner. Calling this
     * before initViews throws NullPointerException.
     */
    fun setNetErrorVisible(enable: Boolean) {
        netErrorView!!.run {
            visibility = if (!enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun refreshBadge() {
        // Before initViews, badgeView is null, so no background task is queued.
        if (badgeView == null) {
            return
        }
        TaskScheduler.getInstance().execute { refreshBadgeAsync() }
    }

    override fun initViews() {

        // registerIfAbsent skips registration when this page is already registered, so running
        // initViews again does not add a second subscription.
        EventBusUtils.registerIfAbsent(this)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView!!.run {
            layoutManager = LinearLayoutManager(manager.context, RecyclerView.VERTICAL, false)
            adapter = messageAdapter
        }
        val recyclerHeader = rootView.findViewById<RecyclerViewHeader>(R.id.header)
        recyclerHeader.run {
            attachTo(recyclerView!!)
            // The error banner is looked up inside the header view, not the root view.
            netErrorView = findViewById(R.id.rlNetError)
        }
        customerServiceButton = rootView.findViewById<ImageView>(R.id.message_list)
        badgeView = rootView.findViewById<ImageView>(R.id.txtBadge)
        customerServiceButton?.setOnClickListener {openCustomerService(it)};

        // The banner is shown at setup only when the network is unavailable.
        setNetErrorVisible(NetworkUtils.isNetworkAvailable(manager.context))

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshBadge()
    }

    /**
     * Delivered on the main thread, and only queues the background badge refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(event: FriendApplyEvent?) {
        refreshBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: BadgeEvent?) {
        refreshBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: MessageEvent?) {
        refreshBadge()
    }

}
