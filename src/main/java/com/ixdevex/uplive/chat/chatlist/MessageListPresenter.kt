/*
 * Hosts the message list page. Construction builds the list view and the ChatListEngine, makes the
 * list the page's main view, subscribes to EventBus and starts the first load. handleMessage is
 * the one dispatch point for the engine's rows and for the rows' taps. Two EventBus events trigger
 * reloads, and onDestroy unsubscribes before tearing down the list.
 */
package com.ixdevex.uplive.chat.chatlist

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.greet.GreetingListActivity
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.interact.InteractionListActivity
import com.ixdevex.uplive.chat.contracts.ContractsActivity
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.feed.message.FeedMessageActivity
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLauncher
import unnamed.BaseMessageFragment
import unnamed.BaseChatListItem
import unnamed.EventBusUtils
import unnamed.ItemModel
import unnamed.MessageEventType
import unnamed.MessageListDC
import unnamed.Navigator
import unnamed.TopIconItem

/**
 * The conversation list's manager: ChatListEngine loads and sorts the stored conversations (101
 * carries the built rows), and the rows' taps come back here: 1001 a group chat, 1002
 * greetings, 1003 interactions, 1004 an official entry, 1006 contacts and requests, 1007 feed
 * messages, MessageEventType.DELETE a conversation (after asking). New messages and badges reload it.
 */
class MessageListPresenter(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, param: MessageListParam?) :
    BaseMessageFragment(fragment, inflater, container, param) {

    private val listDC = MessageListDC(this, inflater, container, param)
    private val engine = ChatListEngine(this, ChatListEngine.FROM_MESSLIST)

    /**
     * The list view exists and the page is subscribed before the first load starts, so both the
     * load result and any event find a ready list.
     */
    init {
        mainDC = listDC
        listDC.initViews()
        EventBusUtils.registerIfAbsent(this)
        engine.reloadChatList(false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> {
                listDC.setDatas(msg.obj as List<ItemModel>)
                // Set after setDatas, so the flag means rows have been delivered at least once.
                listDC.hasSetDatas = true
            }
            1001 -> (msg.obj as? BaseChatListItem)?.chatListModel?.groupInfo?.let { Navigator.openGroupChat(context, it) }
            1002 -> ActivityLauncher.start(context, GreetingListActivity::class.java)
            1003 -> ActivityLauncher.start(context, InteractionListActivity::class.java)
            // The greeting icon takes the same path as the greeting entry by re-sending 1002; any
            // other icon opens a chat with its uid.
            1004 -> (msg.obj as? TopIconItem)?.let { icon ->
                if (icon.type == TopIconItem.typeGreeting()) sendEmptyMessage(1002)
                else Navigator.openUserProfile2Chat(context, icon.uid)
            }
            1006 -> ActivityLauncher.start(context, ContractsActivity::class.java)
            1007 -> ActivityLauncher.start(context, FeedMessageActivity::class.java)
            // On confirm, the row leaves the screen at once, and the stored chat is deleted
            // afterwards off the main thread.
            MessageEventType.DELETE.code() -> (msg.obj as? BaseChatListItem)?.let { item ->
                showAlert(0, R.string.chat_delete_hint, R.string.cancel, R.string.delete, null) { _, _ ->
                    listDC.removeData(item)
                    TaskScheduler.getInstance().execute {
                        // The second argument is true when the conversation has no positive group
                        // id.
                        ChatManager.getInstance(context).deleteChat(item.chatListModel.chatWithId, item.chatListModel.gid <= 0)
                        // With POSTING mode, onEvent(BadgeEvent) below runs on the scheduler's
                        // thread that posts this, and it reloads the list.
                        EventBusUtils.post(BadgeEvent())
                    }
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    override fun onResume() {
        super.onResume()
        listDC.onResume()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: ChatListEvent) {
        // A ChatListEvent reloads with true, a badge change with false.
        engine.reloadChatList(true)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: BadgeEvent) {
        engine.reloadChatList(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        listDC.onDestroy()
    }
}
