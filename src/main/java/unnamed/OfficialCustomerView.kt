package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent
import com.ixdevex.uplive.message.adapter.OfficialCustomerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OfficialCustomerView(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : DataController(manager, inflater, container) {
    private var toolBar: UpToolBar? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: OfficialCustomerAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private val chatManager = ChatManager.getInstance(manager.context)

    init {
        setView(R.layout.activity_official_customer, inflater, container)
    }

    override fun initView() {
        // Paired with the unregister in onDestroy. Each subscriber below rebuilds the badges on
        // the main thread.
        EventBusUtils.registerIfAbsent(this)
        toolBar = UpToolBar(rootView, manager.getContext())
        toolBar?.setTitle(R.string.customer_assistant_title)
        toolBar?.initBack()

        recyclerView = rootView.findViewById(R.id.official_customer_list)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds on every resume so badge changes made while paused are shown.
        refreshBadges()
    }
    
    /**
     * The subscribers are told apart by event type, not by name. Two of them share a name and
     * differ only in parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(event: FriendApplyEvent?) {
        refreshBadges()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: BadgeEvent?) {
        refreshBadges()
    }
    
    /**
     * Every call builds a new list, adapter and layout manager. Rows always appear in this order:
     * customer service, assistant, gift assistant. Each id is used both for the chat lookup and
     * for the row.
     */
    fun refreshBadges() {
        val listData: ArrayList<TopIconItem> = ArrayList()

        var chatModel1 = ChatManager.getInstance(manager.context).queryChatListModel(10005L)
        var model = chatManager.queryChatListModel(10005L)
        var item = TopIconItem(model, R.mipmap.social_icon_official_service, R.string.up_customerservice, TopIconItem.typeCustomerService(), 10005L)
        // With no chat list model for the id, the badge is 0.
        item.setBadge(if (chatModel1 == null) 0 else chatModel1.badge)
        listData.add(item)

        chatModel1 = ChatManager.getInstance(manager.context).queryChatListModel(10001L)
        model = chatManager.queryChatListModel(10001L)
        item = TopIconItem(model, R.mipmap.official_helper, R.string.up_assistant, TopIconItem.typeAssistant(), 10001L)
        item.setBadge(if (chatModel1 == null) 0 else chatModel1.badge)
        listData.add(item)

        chatModel1 = ChatManager.getInstance(manager.context).queryChatListModel(10004L)
        model = chatManager.queryChatListModel(10004L)
        item = TopIconItem(model, R.mipmap.social_icon_gift, R.string.up_giftassistant, TopIconItem.typeGift(), 10004L)
        item.setBadge(if (chatModel1 == null) 0 else chatModel1.badge)
        listData.add(item)

        adapter = OfficialCustomerAdapter(manager, listData)
        layoutManager = LinearLayoutManager(manager.getContext())
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
    }

    /**
     * MessageEvent overload. It does the same full rebuild as the other handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: MessageEvent?) {
        refreshBadges()
    }
}
