/*
 * Hosts the message tab by building an IMHomePage as its main data controller and refreshing it
 * from EventBus events. It registers with EventBus during construction and unregisters in
 * onDestroy, so an instance keeps receiving events until it is destroyed.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent
import com.ixdevex.uplive.message.IMHomePage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息tab
 */
class MessageLiveManager(f: BaseUpFragment, inflater: LayoutInflater, group: ViewGroup?) : LiveManager(f, inflater, group) {
    private var dataController: IMHomePage? = null

    init {
        dataController = IMHomePage(this, inflater, group)
        EventBusUtils.registerIfAbsent(this)
        setMainDC(dataController!!)
    }

    override fun getDC(): BaseItemHolder? {
        return dataController
    }

    override fun handleMessage(msg: Message) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Friend requests, badge changes and message events all lead to the same refresh of the
     * selected tab, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(event: FriendApplyEvent?) {
        dataController?.refreshSelectedTab()
    }

    // 消息未读数变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: BadgeEvent?) {
        dataController?.refreshSelectedTab()
    }

    /**
     * This handler has the same name as the BadgeEvent handler, and EventBus tells the two apart
     * by their parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: MessageEvent?) {
        dataController?.refreshSelectedTab()
    }
}
