/*
 * Shows one official-helper chat message in a dialog, picking a layout by the message's mFormat:
 * plain text, a picture, a picture with a jump link, or text with a jump link. newInstance packs
 * the user and message into the fragment arguments, and onBindViewHolder reads them back to fill
 * the views and record a show event. For jump-capable messages, tapping the item sends the
 * message's goto type and business body to GotoRouter, records a click event and dismisses the
 * dialog. Long-pressing the text goes back through onItemLongClick, which offers a copy action.
 */
package com.ixdevex.uplive.chat.chat.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aig.im.transport.protocol.AigImBody
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.aig.ppim.logic.message.model.wrapper.IMMsgGotoPicWrapper
import com.aig.ppim.logic.message.model.wrapper.IMMsgGotoTextWrapper
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.LinkMovementClickMethod

import unnamed.Analytics
import unnamed.ChatDialogListener
import unnamed.ChatItemLongClickListener
import unnamed.DialogFactory
import unnamed.GotoRouter
import unnamed.LinkOpener
import unnamed.UrlPattern
import unnamed.ViewHolder

/**
 * Implements ChatDialogListener so that the ChatItemLongClickListener set up in onBindViewHolder
 * can call onItemLongClick back on this dialog.
 */
class OfficialHelperMessageDialogFragment: BaseDialogFragment(), ChatDialogListener {
    companion object {
        const val KEY_USER_INFO="KEY_USER_INFO"
        const val KEY_ITEM="KEY_ITEM"

        /**
         * Arguments are attached only when item is non-null, so a null item leaves the fragment
         * without arguments and onBindViewHolder returns before binding anything.
         */
        fun newInstance(userInfo: UserInfo?, item: BaseChatModel?): OfficialHelperMessageDialogFragment {
            val dialog = OfficialHelperMessageDialogFragment()
            item?.apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_USER_INFO,userInfo)
                bundle.putSerializable(KEY_ITEM,item)
                dialog.arguments = bundle
            }

            return dialog
        }
    }

    /**
     * Only formats 0 and 1001 get the copy action. For any other format the list is empty and
     * onItemLongClick shows no menu.
     */
    private fun getActionsByModel(item: BaseChatModel): MutableList<Int> {
        val actions = mutableListOf<Int>()
        when(item.mFormat){
            0, 1001 ->{
                actions.add(R.string.chat_action_copy)
            }
        }
        return actions
    }

    /**
     * Routes only messages that are goto-text or goto-pic bodies, from either the IMMsgContent or
     * the AigImBody protocol. Each wrapper pulls out the goto type and business body, which go to
     * GotoRouter together with the item.
     */
    private fun jumpByGotoType(context: Context?, userInfo: UserInfo?, item: BaseChatModel) {
        val currentUid = userInfo?.uid ?: 0L
        // 处理跳转
        item.message?.run {
            if (this is IMMsgContent.MsgGotoText||
                this is AigImBody.MsgGotoText) {
                context?.let { ctx ->
                    val gotoType = IMMsgGotoTextWrapper.getMsgGotoTextGotoType(this)
                    val bizBody = IMMsgGotoTextWrapper.getMsgGotoTextBizBody(this)
                    GotoRouter.route(ctx, gotoType, bizBody, item)
                }
            } else if (this is IMMsgContent.MsgGotoPic||
                this is AigImBody.MsgGotoPic) {
                context?.let { ctx ->
                    val gotoType = IMMsgGotoPicWrapper.getMsgGotoPicGotoType(this)
                    val bizBody = IMMsgGotoPicWrapper.getMsgGotoPicBizBody(this)
                    GotoRouter.route(ctx, gotoType, bizBody, item)
                }
            } else Unit
        } ?: return
        // The detail-click event is tracked only when the viewed user's uid is a system uid. A
        // missing userInfo gives uid 0L.
        if(AppSettings.isSystemUid(currentUid)){
            Analytics.trackEvent("im_chat_official_detail_click","$currentUid")
        }

    }

    /**
     * The copy action puts item.textContent on the clipboard as plain text. Null or empty text
     * leaves the clipboard unchanged.
     */
    private fun onActionClick(context: Context?, actionId: Int, index: Int, item: BaseChatModel) {
        when(actionId){
            R.string.chat_action_copy ->{
                // A null context gives a null manager, so setPrimaryClip below is skipped.
                val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                item.textContent?.run {

                    if(!TextUtils.isEmpty(this)){
                        val cpy = ClipData.newPlainText("copy",this)
                        cmb?.setPrimaryClip(cpy)
                    }
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_official_helper_prompt_tips_view
    }

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        // Both values come from the bundle built in newInstance under the same keys.
        val item = arguments?.getSerializable(KEY_ITEM) as BaseChatModel?
        val userInfo = arguments?.getParcelable<UserInfo>(KEY_USER_INFO)
        val imageView = holder?.getView(R.id.contentImageView) as PPImageView?
        val contentText = holder?.getView(R.id.contentText) as TextView?
        val jumpContainer = holder?.getView(R.id.jumpContainerView)
        val moreText = holder?.getView(R.id.txtMore) as TextView?
        item ?: return
        val urlPattern = UrlPattern()
        // The show event's flag is 1 for formats 3, 1004, 1 and 1002, and 2 for everything else.
        // For example, mFormat 1001 records flag 2 and binds in the text branch, while mFormat 1
        // records flag 1 but binds in the else branch.
        onSystemAccountAnnouncementShow(if (item.mFormat == 3
                || item.mFormat == 1004
                || item.mFormat == 1
                || item.mFormat == 1002) 1 else 2)
        when(item.mFormat){
            0, 1001 -> {
                val text = item.textContent
                imageView?.visibility = View.GONE
                contentText?.visibility = View.VISIBLE
                jumpContainer?.visibility = View.GONE
                // The three-line limit is applied just before the next draw, not immediately.
                setTextMaxEllipsize(contentText,3,text)
                contentText?.setOnLongClickListener(ChatItemLongClickListener(context, item, this))
                if (!TextUtils.isEmpty(text)) {
                    ListUtils.linkify(contentText, urlPattern) { _, href ->
                        LinkOpener.openUrl(context, href)
                    }
                }
            }
            // Picture-only messages hide the text and jump views and load picOrigUrl. Nothing is
            // loaded when the URL is null.
            2, 1003 ->{
                imageView?.visibility = View.VISIBLE
                contentText?.visibility= View.GONE
                jumpContainer?.visibility = View.GONE
                contentText?.text = ""
                item.picOrigUrl?.let {
                    imageView?.setAutoPlayUrl(it)
                }
            }
            3, 1004 ->{
                // All fields for formats 3 and 1004 are read through the goto-pic wrapper, even
                // though the later tap routing checks the message type itself.
                val gotoType = IMMsgGotoPicWrapper.getMsgGotoPicGotoType(item.message)
                val msgGotoTextContent = IMMsgGotoPicWrapper.getMsgGotoPicContent(item.message)
                val picUrl = IMMsgGotoPicWrapper.getMsgGotoPicUrl(item.message)
                val buttonText = IMMsgGotoPicWrapper.getMsgGotoPicButtonText(item.message)
                imageView?.visibility = View.VISIBLE
                contentText?.visibility = View.VISIBLE
                imageView?.setAutoPlayUrl(picUrl)
                // A goto type of 0 means there is no jump, so the "more" row is hidden.
                jumpContainer?.visibility =  if(gotoType == 0) View.GONE else View.VISIBLE
                setTextMaxEllipsize(contentText,3,msgGotoTextContent)
                if (!TextUtils.isEmpty(msgGotoTextContent)) {
                    ListUtils.linkify(contentText, urlPattern) { _, href ->
                        LinkOpener.openUrl(context, href)
                    }
                }
                // An empty button text falls back to the string resource chat_item_link_view.
                if(!TextUtils.isEmpty(buttonText)){
                    moreText?.text = buttonText
                }else{
                    moreText?.text = context?.getText(R.string.chat_item_link_view)
                }
                contentText?.apply {
                    // With a jump target, links get the primary-dark color and a click movement
                    // method, and a long press opens the action menu through onItemLongClick.
                    // Without one, the movement method is cleared so the text does not react to
                    // link taps.
                    if(gotoType!=0){
                        this@OfficialHelperMessageDialogFragment.context?.let {
                            setLinkTextColor(ContextCompat.getColor(it, R.color.colorPrimaryDark))
                        }
                        movementMethod = LinkMovementClickMethod.getInstance()
                        setOnLongClickListener(ChatItemLongClickListener(this@OfficialHelperMessageDialogFragment.context,item, this@OfficialHelperMessageDialogFragment))
                    }else{
                        movementMethod = null
                    }
                }
                // For formats 3 and 1004 the tap handler on the whole item is always installed,
                // even when gotoType is 0. The handler routes, records the click, then closes the
                // dialog.
                holder?.itemView?.onBlockClick {
                    jumpByGotoType(context, userInfo, item)
                    onSystemAccountAnnouncementClick()
                    dismiss()
                }
            }
            else ->{
                // Every format not matched above, including 1 and 1002, is read as a goto-text
                // message.
                val gotoType = IMMsgGotoTextWrapper.getMsgGotoTextGotoType(item.message)
                val msgGotoTextContent = IMMsgGotoTextWrapper.getMsgGotoTextContent(item.message)
                val buttonText = IMMsgGotoTextWrapper.getMsgGotoTextButtonText(item.message)
                imageView?.visibility = View.GONE
                contentText?.visibility = View.VISIBLE
                jumpContainer?.visibility = if(gotoType == 0) View.GONE else View.VISIBLE
                setTextMaxEllipsize(contentText,3,msgGotoTextContent)
                if (!TextUtils.isEmpty(msgGotoTextContent)) {
                    ListUtils.linkify(contentText, urlPattern) { _, href ->
                        LinkOpener.openUrl(context, href)
                    }
                }
                if(!TextUtils.isEmpty(buttonText)){
                    moreText?.text = buttonText
                }else{
                    moreText?.text = context?.getText(R.string.chat_item_link_view)
                }
                contentText?.apply {
                    if(gotoType!=0){
                        this@OfficialHelperMessageDialogFragment.context?.let {
                            setLinkTextColor(ContextCompat.getColor(it, R.color.colorPrimaryDark))
                        }
                        movementMethod = LinkMovementClickMethod.getInstance()
                        setOnLongClickListener(ChatItemLongClickListener(this@OfficialHelperMessageDialogFragment.context,item, this@OfficialHelperMessageDialogFragment))
                    }else{
                        movementMethod = null
                    }
                }
                // Unlike the picture branch, the item is clickable here only when there is a jump
                // target.
                if(gotoType!=0){
                    holder?.itemView?.onBlockClick {
                        jumpByGotoType(context, userInfo, item)
                        onSystemAccountAnnouncementClick()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Called by ChatItemLongClickListener. A null context shows nothing, and only models whose
     * format yields at least one action open the list dialog.
     */
    override fun onItemLongClick(context: Context?, model: BaseChatModel) {
        context ?: return
        val actions = getActionsByModel(model)
        if (actions.isNotEmpty()) {
            // The index picked in the list dialog selects the string-resource id from actions,
            // which onActionClick matches against.
            DialogFactory(context).showItems(actions) { _, i ->
                onActionClick(context, actions[i], i, model)
            }
        }
    }
    /**
     * Saves a show event whose key1 is the flag computed in onBindViewHolder.
     */
    fun onSystemAccountAnnouncementShow(flag:Int){

        ClientStatisticsReporter.saveStatistics(ClientStatisticsModel()
                .buildEventId("system_account_announcement_show")
                .buildKey1(flag))
    }
    fun onSystemAccountAnnouncementClick(){
        ClientStatisticsReporter.saveStatistics(ClientStatisticsModel().buildEventId("system_account_announcement_click"))
    }
    /**
     * Sets the text at once, then waits for the view's first pre-draw pass and sets the line limit
     * and end ellipsis once. The listener removes itself first so later draws do not overwrite the
     * text. A null view registers nothing.
     */
    private fun setTextMaxEllipsize(textView: TextView?, maxLines: Int, content: String?) {
        if (textView != null) {
            textView.text = content
            textView.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // applies the text with the line limit once, before the first draw
                    textView.viewTreeObserver.removeOnPreDrawListener(this)
                    if (!TextUtils.equals(textView.text, content)) textView.text = content
                    textView.maxLines = maxLines
                    textView.ellipsize = TextUtils.TruncateAt.END
                    return true
                }
            })
        }
    }

    /**
     * Applies the title-less BaseDialog style. Returning true reports that the style was set.
     */
    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
