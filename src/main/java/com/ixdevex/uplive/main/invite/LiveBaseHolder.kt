package com.ixdevex.uplive.main.invite

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.Toast
import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppConfig
import unnamed.InviteShareInfo
import unnamed.MutualFriend

/**
 * The "invite friends to play" picker of the H5 game: mutual friends (those of type 1 first), a
 * tap invites one (an IM bubble with the game link, recorded so they are not asked again within
 * the share interval); friends already invited are marked and skipped.
 */
class LiveBaseHolder(private val context: Context?, private val model: InviteShareInfo) {

    private val friends: List<MutualFriend> = (model.friendList ?: emptyList()) + (model.otherFriends ?: emptyList())
    private val invited = HashSet<Long>()

    init {
        friends.filter { (it.shareTime ?: 0L) > 0L }.forEach { invited.add(it.uid) }
    }

    private fun label(friend: MutualFriend): String =
        if (invited.contains(friend.uid)) "${friend.username ?: friend.uid.toString()} ✓" else (friend.username ?: friend.uid.toString())

    fun show() {
        val ctx = context ?: return
        // The invite bridge calls this from the friends request's callback, off the main thread: the dialog is built on it.
        Handler(Looper.getMainLooper()).post {
            val items = friends.map { label(it) }.toMutableList()
            val adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, items)
            AlertDialog.Builder(ctx)
                .setTitle(R.string.invite_friends)
                .setAdapter(adapter, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .apply {
                    // The dialog builds its list when it shows: before, listView is null.
                    show()
                    listView?.setOnItemClickListener { _, _, position, _ ->
                        val friend = friends[position]
                        if (invited.add(friend.uid)) {
                            InviteFriendsUtils.saveShareRecordAsync(friend.uid, AppConfig.HTTP_ACCEPT_LANGUAGE, model)
                            items[position] = label(friend)
                            adapter.notifyDataSetChanged()
                            Toast.makeText(ctx, R.string.invite_success, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }
    }
}
