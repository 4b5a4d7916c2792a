/*
 * Renders an official-account chat message in a chat row, choosing one of four layouts from the
 * message's format code. onCreateContentView inflates the content layout and keeps its image,
 * text, jump container and button views in fields. setDatas then clears the row padding and calls
 * bindView, which shows or hides those views and fills them from the message. Text is scanned with
 * the holder's URL pattern so links open through LinkOpener. The background is always transparent,
 * whatever the grade or direction.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.im.transport.protocol.AigImBody
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.aig.ppim.logic.message.model.wrapper.IMMsgGotoPicWrapper
import com.aig.ppim.logic.message.model.wrapper.IMMsgGotoTextWrapper
import com.aig.ppim.logic.message.model.wrapper.IMMsgPicWrapper
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.utils.linkifyUrls
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import com.ixdevex.uplive.widget.LinkMovementClickMethod
import unnamed.LinkOpener
import unnamed.PageManager
import unnamed.UrlPattern

/**
 * The out flag is only read once, at construction, to pick the white outgoing background.
 */
class ChatOfficialHolder(manager: PageManager?, itemView: View?, out: Boolean) : ChatItemHolder(manager, itemView) {
    var contentImageView: PPImageView? = null
    @JvmField
    var contentTextView: TextView? = null

    override fun getContentTextView(): TextView? = contentTextView
    var timeTextView: TextView? = null
    var jumpContainerView: View? = null

    var txtMore: TextView? = null

    /**
     * One matcher per holder, reused on every rebind of this row.
     */
    private val urlPattern = UrlPattern()

    init {
        if (out) {
            setOutWhiteBg()
        }
    }

    fun bindView(context: Context, itemInfo: BaseChatModel) {
        // The time line is filled before the format switch, so every format shows it.
        timeTextView?.text = PPI18nUtils.getI18nApi().createIMTimeString(itemInfo.receiveTime)

        when (itemInfo.mFormat) {
            // 文本消息
            0, 1001 -> {
                // Formats 0 and 1001 store the text in different message classes. The nullable
                // cast gives null content when message is null, which leaves the text view empty
                // and skips linkifying.
                val textContent: String? = if (itemInfo.mFormat == 0) {
                    (itemInfo.message as IMMsgContent.MsgText?)?.content
                } else {
                    (itemInfo.message as AigImBody.MsgText?)?.content
                }

                // Each branch sets all visibilities because a recycled holder still shows whatever
                // the previous message left visible.
                contentImageView?.visibility = View.GONE
                contentTextView?.visibility = View.VISIBLE
                jumpContainerView?.visibility = View.GONE

                contentTextView?.text = textContent

                // Null or empty text skips linkifying, so no link spans or click handlers are
                // attached.
                if (!TextUtils.isEmpty(textContent)) {
                    contentTextView.linkifyUrls(urlPattern) { _, it ->
                        LinkOpener.openLink(context, it)
                    }
                }
            }
            // 图片消息
            1003 -> {
                val img = (itemInfo.message as AigImBody.MsgPic?)?.origUrl
                contentImageView?.visibility = View.VISIBLE
                contentTextView?.visibility = View.GONE
                jumpContainerView?.visibility = View.GONE

                // Clears the hidden text view so no text from an earlier bind stays in this
                // recycled holder.
                contentTextView?.text = ""

                img?.run {
                    contentImageView?.setAutoPlayUrl(this)
                }
            }
            // 图片消息
            2 -> {
                // Format 2 reads its URL through the wrapper rather than a direct cast as in
                // format 1003.
                val img = IMMsgPicWrapper.getMsgPicOrigUrl(itemInfo.message)
                contentImageView?.visibility = View.VISIBLE
                contentTextView?.visibility = View.GONE
                jumpContainerView?.visibility = View.GONE
                contentTextView?.text = ""
                contentImageView?.setAutoPlayUrl(img)
            }

            // 图文跳转消息
            3, 1004 -> {
                // Picture-and-jump messages take their image, goto type, body text and button
                // label from the message through the same wrapper.
                val img = IMMsgGotoPicWrapper.getMsgGotoPicUrl(itemInfo.message)
                val gotoUrl = IMMsgGotoPicWrapper.getMsgGotoPicGotoType(itemInfo.message)
                val text = IMMsgGotoPicWrapper.getMsgGotoPicContent(itemInfo.message)
                val button_text = IMMsgGotoPicWrapper.getMsgGotoPicButtonText(itemInfo.message)
                contentImageView?.visibility = View.VISIBLE
                contentTextView?.visibility = View.VISIBLE
                contentImageView?.run { setAutoPlayUrl(img) }

                // A goto type of 0 hides the jump area; any other value, for example 1, shows it.
                jumpContainerView?.visibility = if (gotoUrl == 0) View.GONE else View.VISIBLE


                contentTextView?.text = text

                if (!TextUtils.isEmpty(text)) {
                    contentTextView.linkifyUrls(urlPattern) { _, it ->
                        LinkOpener.openLink(context, it)
                    }
                }

                // When the message carries no button label, the localized chat_item_link_view
                // string is used instead.
                if (!TextUtils.isEmpty(button_text)) {
                    txtMore?.run {
                        this.text = button_text
                    }
                } else {
                    txtMore?.run {
                        this.text = context.getText(R.string.chat_item_link_view)
                    }
                }
            }

            // 其余按文本跳转消息处理
            else -> {
                // Any format not listed above, including unknown ones, is read through the
                // goto-text wrapper and rendered as text with an optional jump button.
                val text = IMMsgGotoTextWrapper.getMsgGotoTextContent(itemInfo.message)
                val gotoUrl = IMMsgGotoTextWrapper.getMsgGotoTextGotoType(itemInfo.message)
                val button_text = IMMsgGotoTextWrapper.getMsgGotoTextButtonText(itemInfo.message)

                contentImageView?.visibility = View.GONE
                contentTextView?.visibility = View.VISIBLE

                jumpContainerView?.visibility = if (gotoUrl == 0) View.GONE else View.VISIBLE


                contentTextView?.text = text

                if (!TextUtils.isEmpty(text)) {
                    contentTextView.linkifyUrls(urlPattern) { _, it ->
                        LinkOpener.openLink(context, it)
                    }
                }

                if (!TextUtils.isEmpty(button_text)) {
                    txtMore?.run {
                        this.text = button_text
                    }
                } else {
                    txtMore?.run {
                        this.text = context.getText(R.string.chat_item_link_view)
                    }
                }
            }
        }
    }

    public override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val contentView = inflater.inflate(R.layout.chat_item_official_helper_content_view, container, false)
        // The time view is looked up on itemView rather than contentView because it sits in the
        // row outside the inflated content.
        timeTextView = itemView.findViewById(R.id.timeText)
        contentImageView = contentView.findViewById(R.id.contentImageView)
        contentTextView = contentView.findViewById(R.id.contentText)
        jumpContainerView = contentView.findViewById(R.id.jumpContainerView)
        txtMore = contentView.findViewById(R.id.txtMore)

        // Link color and movement method are set once here, so every linkified span in later binds
        // is colored and receives taps.
        contentTextView?.setLinkTextColor(manager.getColor(R.color.colorPrimaryDark))
        contentTextView?.movementMethod = LinkMovementClickMethod.getInstance()

        // Long presses on the text go to the holder itself, which acts as the listener.
        contentTextView?.setOnLongClickListener(this)

        return contentView
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        // Runs after super.setDatas, so the padding is always zero.
        main.setPadding(0, 0, 0, 0)

        bindView(manager.context, data)
    }

    /**
     * gradeLevel, isIn and data are ignored.
     */
    override fun setBg(gradeLevel: Int, isIn: Boolean, data: BaseChatModel?) {
        main?.run {
            setBackgroundResource(R.color.transparent)
        }

    }

}
