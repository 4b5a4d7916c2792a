package com.ixdevex.uplive.game.holder

import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ixdevex.uplive.live.model.LiveMsgModel
import unnamed.LiveManager

/**
 * The room chat and gift messages of the game room. The game page opens the list (refresh); while
 * it is closed new messages count as unread and onUnreadChanged gets the count.
 */
class MessageListHolder(private val manager: LiveManager, private val onUnreadChanged: (Int?) -> Unit) {
    private val messages = mutableListOf<String>()
    private var unread = 0
    private var dialog: Dialog? = null
    private var adapter: ArrayAdapter<String>? = null

    fun addMessage(msg: LiveMsgModel?) {
        msg ?: return
        addText("${msg.getUserName() ?: ""}: ${msg.getText() ?: ""}")
    }

    fun addText(text: String) {
        messages.add(text)
        if (dialog?.isShowing == true) {
            adapter?.notifyDataSetChanged()
        } else {
            unread++
            onUnreadChanged(unread)
        }
    }

    /** Opens the list; its messages count as read. */
    fun refresh() {
        if (manager.context.isFinishing) return
        if (dialog == null) {
            val list = ListView(manager.context)
            adapter = ArrayAdapter(manager.context, android.R.layout.simple_list_item_1, messages)
            list.adapter = adapter
            dialog = Dialog(manager.context).apply { setContentView(list) }
        }
        adapter?.notifyDataSetChanged()
        dialog?.show()
        unread = 0
        onUnreadChanged(unread)
    }

    /** Back closes the open list first. */
    fun onBackPressed(): Boolean {
        val open = dialog?.isShowing == true
        if (open) dialog?.dismiss()
        return open
    }

    /** A new game: no messages, nothing unread. */
    fun reset() {
        messages.clear()
        adapter?.notifyDataSetChanged()
        dialog?.dismiss()
        unread = 0
        onUnreadChanged(unread)
    }
}
