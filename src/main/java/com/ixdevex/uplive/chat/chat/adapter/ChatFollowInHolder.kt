/*
 * Shows an incoming follow notice in the chat list. createContentView inflates im_follow, casts
 * its root to a TextView and keeps it in text, so it must run before getContentTextView or
 * setDatas. setDatas then fills that view from the model's user name.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.chat.model.BaseChatModel

import unnamed.ActivityToaster

class ChatFollowInHolder : ChatItemHolder {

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
        // If userInfo or its name is null, the template is formatted with an empty name, so the
        // notice still shows.
        text.text = String.format(manager.context.getString(R.string.chat_follow_in), data.userInfo?.userName
                ?: "")
    }
}
