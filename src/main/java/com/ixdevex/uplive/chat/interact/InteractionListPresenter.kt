/*
 * Drives the interaction list. Construction makes an InteractionListDC the main data controller,
 * registers on the event bus and creates a ChatListEngine bound to this presenter. Message 100
 * shows loading and reloads the list. Message 101 carries a loaded chat list, filtered to
 * interaction conversations and handed to the DC. DELETE removes an item at once, deletes the chat
 * on a background task and then posts a BadgeEvent. Badge and chat-list events trigger reloads
 * until onDestroy unregisters.
 */
package com.ixdevex.uplive.chat.interact

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.chatlist.ChatListEngine
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseMessageFragment
import unnamed.BaseChatListItem
import unnamed.DataController
import unnamed.EventBusUtils
import unnamed.ItemModel
import unnamed.Logger
import unnamed.MessageEventType

class InteractionListPresenter(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, param: MessageListParam?) : BaseMessageFragment(fragment, inflater, container, param) {

    private val interactionListDC: InteractionListDC

    /**
     * The cast holds because init assigns interactionListDC to mainDC.
     */
    override fun getDC(): DataController = mainDC as DataController

    private val tag = "InteractionListManager"

    private val engine: ChatListEngine

    init {
        interactionListDC = InteractionListDC(this, inflater, container, param)
        // getDC and the fragment's back handling read mainDC, so it is set during construction.
        mainDC = interactionListDC
        // This registration is paired with the unregister in onDestroy.
        EventBusUtils.registerIfAbsent(this)

        engine = ChatListEngine(this)

    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            100 -> {
                showloading()
                engine.reloadChatList(false)
            }
            // obj is cast unchecked to List<ChatListModel>. For example, models typed
            // "interaction", "single" and "interaction" leave two in the DC.
            101 -> {
                Logger.logWithTag(tag, "COMMON_GET_DATA_RESULT ")
                dismissLoading()

                // Only interaction conversations are shown in this list.
                (msg.obj as List<ChatListModel>).filter {
                    it.conversationType == "interaction"
                }.toList().let {
                    interactionListDC.setModels(it)
                }

            }
            MessageEventType.DELETE.code() -> {
                val model = msg.obj as ItemModel
                // The row is removed on the handling thread before the background delete, so it
                // disappears without waiting for deleteChat.
                interactionListDC.removeModel(model)
                TaskScheduler.getInstance().execute {
                    with(model as BaseChatListItem) {
                        // The second argument is true when gid is zero or negative. For example,
                        // gid 0 gives true and gid 42 gives false.
                        ChatManager.getInstance(context).deleteChat(chatListModel.chatWithId, chatListModel.gid <= 0)
                    }
                    // This presenter's own onBadgeEvent receives the event, so the list reloads
                    // after each delete.
                    EventBusUtils.post(BadgeEvent())
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    /**
     * POSTING runs the handler on the posting thread, so a reload can start from the background
     * delete task.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onBadgeEvent(event: BadgeEvent) {
        engine.reloadChatList(false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops badge and chat-list events from reaching the destroyed presenter.
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRecieveChatMessage(event: ChatListEvent) {
        engine.reloadChatList(true)
    }


}
