/*
 * Shows an invite text message with a tappable link appended. setDatas casts the model's message
 * to MsgGotoText, appends the invite_user_link string and covers only that appended part with a
 * ClickableSpan. Tapping the link parses bizBody as JSON to open a live room. The link colour
 * depends on the sender's VIP level.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.google.gson.JsonParser

import unnamed.ActivityToaster
import unnamed.Navigator
import unnamed.UserSession

open class ChatUserInviteHolder : ChatItemHolder {

    lateinit var textView: TextView

    constructor(manager: ActivityToaster?, view: View?) : super(manager, view)

    override fun getContentTextView(): TextView {
        return textView
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = inflater.inflate(R.layout.chat_content_text_in, container, false) as TextView
        textView = binding
        return binding
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        textView.movementMethod = LinkMovementMethod.getInstance() // setMovementMethod is required, or the ClickableSpan can not be clicked
        // Your own messages take the VIP level from the session. Others take it from the attached
        // user info, which may be null.
        val t3 = if (data.sid == UserSession.getUid()) {
            UserSession.getVipLevel()
        } else {
            data.userInfo?.vipLevel
        }
        // A null message gives the TextView null text.
        textView.text = (data.message as IMMsgContent.MsgGotoText?)?.let {
            b ->
            val ss = SpannableString(b.content + manager.getString(R.string.invite_user_link))

            val vipLevel: Int? = t3
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Navigator.openLiveRoom(manager.context, JsonParser().parse(b.bizBody).asJsonObject.let {
                        t ->
                            LiveListModel().apply {
                            // Missing keys fall back to the sender id for uid and to 0 for roomId.
                            uid = if (t.has("uid")) t["uid"].asLong else data.sid
                            roomId = if (t.has("roomId")) t["roomId"].asLong else 0
                        }
                    }, 1)
                }

                override fun updateDrawState(ds: TextPaint) {

                    // A null level counts as 0. Level 12 gets the fixed link colour, level 5 keeps
                    // the default.
                    if (vipLevel ?: 0 >= 10) {
                        ds.linkColor = -0x1
                    }

                    // This must run after linkColor is set, because ClickableSpan applies
                    // linkColor to the text colour.
                    super.updateDrawState(ds)
                }
            }, b.content.length, ss.length, 33)
            ss
        }
    }
}
