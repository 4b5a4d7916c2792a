package com.ixdevex.uplive.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ixdevex.uplive.widget.LiveInviteDialog

/**
 * Room invitations copied to the clipboard: when the app comes to the front with a shared room
 * link there (a URL with roomId and uid), the room invite dialog offers to open that room; the
 * clipboard is then cleared so it is offered once.
 */
class ClipBoardHandler private constructor() {
    /** The room a copied link points to. */
    class ClipboardLiveRoomModel(val uid: Long, val roomid: Long, val username: String?, val avatar: String?)

    private var context: Context? = null
    private var enabled = false

    fun init() {
        enabled = true
    }

    fun attach(context: Context?) {
        this.context = context?.applicationContext
    }

    fun release() {
        enabled = false
        context = null
    }

    fun checkClipboard(activity: Activity?) {
        if (!enabled || activity !is FragmentActivity) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: return
        val model = parse(text) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        LiveInviteDialog().apply { data = model }.show(activity.supportFragmentManager, "LiveInviteDialog")
    }

    private fun parse(text: String): ClipboardLiveRoomModel? {
        val url = Regex("https?://\\S+").find(text)?.value ?: return null
        val uri = Uri.parse(url)
        fun param(vararg names: String) = names.firstNotNullOfOrNull { uri.getQueryParameter(it) }
        val roomId = param("roomId", "roomid")?.toLongOrNull() ?: return null
        val uid = param("uid", "shareUid", "hostId")?.toLongOrNull() ?: return null
        return ClipboardLiveRoomModel(uid, roomId, param("username", "name"), param("avatar"))
    }

    companion object {
        @JvmField
        val instance = ClipBoardHandler()
    }
}
