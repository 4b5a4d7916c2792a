/*
 * Inserts a list of preset quick-chat phrases at the front of an input container and sends a
 * tapped phrase as a chat message. initViews must be called first with a view containing
 * clInputContent; if that container is missing, nothing is added. A tap sends the phrase as the
 * current user, resets the chat input and removes the list through release, so the list serves a
 * single use per initViews.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.AccountUtils
import unnamed.ChatMessageSender
import unnamed.PageManager

class LiveGptQuickChatHolder(private val manager: PageManager, private val quickChatList: List<String>) {
    private var quickChatContentView: View? = null
    private var clInputContent: ViewGroup? = null

    /**
     * The list is inflated without a parent and then added at index 0, so it sits before the
     * container's existing children.
     */
    fun initViews(contentView: View?) {
        clInputContent = contentView?.findViewById(R.id.clInputContent)
        clInputContent?.let {
            quickChatContentView = View.inflate(manager.context, R.layout.live_gpt_quick_chat_list, null)
            quickChatContentView?.let {
                it.findViewById<RecyclerView>(R.id.gptQuickChatListRv)?.adapter = QuickChatListAdapter()
                clInputContent?.addView(it, 0)
            }
        }

    }

    /**
     * Does nothing if initViews never found the container; otherwise it detaches the inflated
     * list.
     */
    fun release() {
        clInputContent?.apply { clInputContent?.removeView(quickChatContentView) }
    }

    inner class QuickChatListAdapter : RecyclerView.Adapter<QuickChatListAdapter.ViewHolder>() {
        private val inflater = LayoutInflater.from(manager.context)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = inflater.inflate(R.layout.item_live_gpt_quick_chat, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The click lambda captures this string, so a tap sends exactly the phrase the row
            // shows.
            val gptGreetStr = quickChatList[position]
            holder.updateView(gptGreetStr)
            holder.itemView.onBlockClick {
                // The sender's identity is built from the current room info when the row is
                // tapped, not when the list was created.
                val selfUserInfo=AccountUtils.toUserInfo(RoomInfoManager.currentUserRoomInfo)
                ChatMessageSender.send(gptGreetStr, manager, selfUserInfo)
                AccountUtils.resetChatInput()
                release()
            }
        }

        override fun getItemCount(): Int {
            return quickChatList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun updateView(gptGreetStr: String) {
                itemView.findViewById<TextView>(R.id.gptQuickChatTv).text = gptGreetStr
            }
        }
    }
}
