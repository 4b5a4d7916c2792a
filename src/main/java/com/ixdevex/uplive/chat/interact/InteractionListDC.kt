package com.ixdevex.uplive.chat.interact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.chatlist.viewholder.SingleChatListViewHolder
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.interact.settings.InteractionSettingsActivity
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager
import unnamed.ActivityLauncher
import unnamed.ActivityToaster
import unnamed.BaseMessageListDC
import unnamed.ChatListItem
import unnamed.EmptyViewHelper
import unnamed.EventBusUtils
import unnamed.ItemModel
import unnamed.Logger
import unnamed.VisitorMessageHelper

class InteractionListDC(
    manager: ActivityToaster,
    inflater: LayoutInflater,
    container: ViewGroup?,
    messageListParam: MessageListParam?
) :
    BaseMessageListDC(
        manager, inflater, container, messageListParam
    ) {

    /**
     * Each assignment rebinds the whole list and toggles the empty view. Both null and empty show
     * the empty state.
     */
    var data: MutableList<ChatListModel>? = null
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
            if (value == null || value.isEmpty()) {
                emptyState.showEmpty()
            } else emptyState.hideEmpty()
        }

    val adapter = InteractionListAdapter()

    private val emptyState: EmptyViewHelper

    init {
        inflateLayout(R.layout.fragment_interactionlist, inflater, container)

        val toolBar = UpToolBar(view, manager.context).also {
            it.showBackButton()
            it.setBackClickListener {
                goBack()
            }
            it.setTitle(R.string.im_interaction)
            it.setRightIcon(R.mipmap.im_more)
            it.setRightClickListener {
                // `which` indexes this array, so the order here is the order shown in the dialog.
                val clickList = arrayOf(R.string.ignore_unread_message, R.string.settings)
                manager.showListDialog(clickList) { dialog, which ->
                    when (clickList[which]) {
                        R.string.ignore_unread_message -> {
                            // Does nothing when no list has been loaded. Badges are cleared only
                            // for chats already in data.
                            data?.apply {
                                manager.showloading()
                                TaskScheduler.getInstance().execute {
                                    forEach {
                                        ChatManager.getInstance(manager.context)
                                            .clearChatListBadge(it.chatWithId, 0)
                                    }
                                    // Loading is dismissed and the refresh events are posted only
                                    // after every badge has been cleared.
                                    manager.post {
                                        manager.dismissLoading()
                                        VisitorMessageHelper.resetFeedCount()
                                        EventBusUtils.post(ChatListEvent())
                                        EventBusUtils.post(BadgeEvent())
                                        manager.showToastShort(R.string.clear_badge_success)
                                    }
                                }
                            }
                        }
                        R.string.settings -> {
                            ActivityLauncher.start(manager.context, InteractionSettingsActivity::class.java)
                        }
                    }
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.adapter = adapter
            it.layoutManager = WrapContentLinearLayoutManager(manager.context)
        }

        // 100: request the chat list
        manager.sendEmptyMessage(100)
        Logger.log("InteractionListDC start request list")

        this.emptyState = EmptyViewHelper(view, manager)

        setupView(this.view)
        setupToolBar(toolBar)
    }

    override fun initView() {
        // views are set up in init
    }

    /** Shows the given conversations (a copy, so removeModel can change it). */
    fun setModels(models: List<ChatListModel>) {
        data = models.toMutableList()
    }

    fun removeModel(data: ItemModel) {
        val model = (data as ChatListItem).model
        // The index is read before removal because later rows shift up from this position.
        val index = this.data!!.indexOf(model)
        this.data!!.remove(model)
        // Rebinds from the removed position to the end. For example, 5 items with index 2 removed
        // leave 4, so the count is 4 - 2 = 2 and rows 2 and 3 refresh.
        adapter.notifyItemRangeChanged(index, this.data!!.size - index)
    }

    inner class InteractionListAdapter :
        RecyclerView.Adapter<SingleChatListViewHolder>() {

        override fun onBindViewHolder(holder: SingleChatListViewHolder, position: Int) {
            holder.bind(
                ChatListItem(data!![position])
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SingleChatListViewHolder {
            return SingleChatListViewHolder(
                LayoutInflater.from(manager.context)
                    .inflate(R.layout.message_list_item_singlechat, parent, false),
                manager
            )
        }

        override fun getItemCount(): Int {
            // Null data means zero rows, so onBindViewHolder is never called before the list is
            // set.
            return if (data == null) 0 else data!!.size
        }
    }
}
