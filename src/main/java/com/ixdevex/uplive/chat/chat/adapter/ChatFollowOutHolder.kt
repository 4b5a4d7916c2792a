/*
 * Shows an outgoing follow notice in the chat list, using the same im_follow TextView setup as the
 * incoming holder. When the model carries user info, setDatas fills the chat_follow_out template
 * with that name. Otherwise the text stays empty. A system rid gets a locally built user whose
 * avatar is shown. Any other rid is handed to the manager through a Message so it can fetch the
 * user.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC
import com.ixdevex.uplive.chat.model.BaseChatModel

import unnamed.ActivityToaster
import unnamed.Logger
import unnamed.SystemUserFactory

class ChatFollowOutHolder : ChatItemHolder {

    private lateinit var text: TextView

    constructor(manager: ActivityToaster?, view: View?) : super(manager, view)

    override fun getContentTextView(): TextView {
        return text
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = inflater.inflate(R.layout.im_follow, container, false)
        text = binding as TextView
        return binding
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val dc: ChatBaseDC = manager.dc as ChatBaseDC
        try {
            // With user info the name is shown; without it the text is cleared and the user
            // is resolved below.
            data.userInfo?.let {
                text.text = String.format(manager.context.getString(R.string.chat_follow_out), it.userName)
            } ?: run {
                text.text = ""
                // System uids are resolved locally from the rid with no message sent. Their avatar
                // is set only when the built user is non-null and has a non-empty avatar, so
                // otherwise the avatar view keeps whatever it already showed.
                if (SystemUserFactory.isSystemUid(data.rid)) {
                    val uInfo = SystemUserFactory.createSystemUser(manager.getContext(), data.rid)
                    uInfo?.let {
                        user ->
                        if (!TextUtils.isEmpty(user.avatar)) {
                            avatarView.setImageURI(user.avatar)
                        }
                    }

                } else {
                    // ask the manager to load the unknown user's info
                    manager.sendMessage(Message.obtain(manager, 12, data.rid))
                }
            }
        } catch (e: Exception) {
            // Any exception while binding is logged and swallowed. The item stays in whatever
            // state it reached, for example with empty text.
            Logger.logException(e)
        }
    }
}
