/*
 * Shows only the greeting conversations, using InteractionListDC as the list and ChatListEngine
 * for loading. The presenter is the fragment's manager and handles its messages in handleMessage:
 * 100 reloads, 101 carries the loaded chats, and a delete removes the row and then the stored
 * chat. A ChatListEvent on the event bus also reloads, so the presenter registers when built and
 * unregisters in onDestroy.
 */
package com.ixdevex.uplive.chat.greet

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.chatlist.ChatListEngine
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.interact.InteractionListDC
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseMessageFragment
import unnamed.BaseChatListItem
import unnamed.EventBusUtils
import unnamed.ItemModel
import unnamed.MessageEventType

/**
 * The stranger messages (greetings) screen: the conversations of type "greeting", shown like the
 * interaction list. A row opens the chat; delete removes the stored chat.
 */
class GreetingListActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = GreetingListFragment()

    class GreetingListFragment : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val presenter = GreetingListPresenter(this, inflater, container)
            manager = presenter
            return presenter.mainDC.view
        }
    }

    class GreetingListPresenter(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
        BaseMessageFragment(fragment, inflater, container, null) {

        private val listDC = InteractionListDC(this, inflater, container, null)
        private val engine = ChatListEngine(this)

        init {
            // The list becomes the main display controller, whose view onCreateView returns.
            mainDC = listDC
            UpToolBar(listDC.view, context).setTitle(R.string.im_greetings)
            EventBusUtils.registerIfAbsent(this)
        }

        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A reload by message passes false; one caused by a ChatListEvent passes true.
                100 -> engine.reloadChatList(false)
                // The engine's list is filtered by conversationType, so other chats never show
                // here; with no greeting chats the list is empty.
                101 -> listDC.setModels((msg.obj as List<ChatListModel>).filter { it.conversationType == "greeting" })
                MessageEventType.DELETE.code() -> {
                    val item = msg.obj as ItemModel
                    // The row leaves the screen first. Deleting the stored chat and posting the
                    // BadgeEvent are handed to TaskScheduler, and the BadgeEvent is posted only
                    // after deleteChat returns.
                    listDC.removeModel(item)
                    TaskScheduler.getInstance().execute {
                        ChatManager.getInstance(context).deleteChat((item as BaseChatListItem).chatListModel.chatWithId, true)
                        EventBusUtils.post(BadgeEvent())
                    }
                }
                else -> super.handleMessage(msg)
            }
        }

        /**
         * POSTING runs this handler on whichever thread posted the event.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        fun onEvent(event: ChatListEvent) {
            engine.reloadChatList(true)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Unregistering stops ChatListEvent from reaching a destroyed presenter.
            EventBusUtils.unregister(this)
        }
    }
}
