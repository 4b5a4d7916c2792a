/*
 * Shows a picture message and opens the chat's picture preview on tap; the uploaded url is
 * preferred, and the local thumbnail file stands in until the upload is done.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.ActivityToaster

/**
 * A picture (MsgPic): the uploaded picture, or the local thumbnail while it uploads. A tap opens
 * the preview of all the chat's pictures.
 */
open class ChatPicHolder(manager: ActivityToaster?, itemView: View?) : ChatItemHolder(manager, itemView) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.chat_content_pic, container, false)

    override fun init() {
        super.init()
        contentView?.setOnClickListener {
            // The preview exists only on a ChatBaseDC page; on any other page the tap does
            // nothing.
            val dc = manager.dc
            if (dc is ChatBaseDC) data?.let { dc.openPicPreview(it) }
        }
    }

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val pic = data.message as? IMMsgContent.MsgPic ?: return
        val url = when {
            !pic.origUrl.isNullOrEmpty() -> pic.origUrl
            !data.thumbPicPath.isNullOrEmpty() -> "file://" + data.thumbPicPath
            else -> null
        }
        // With neither url nor thumbnail the image is left as it was; the cast needs
        // chat_content_pic's root to be a SimpleDraweeView.
        url?.let { (contentView as SimpleDraweeView).setImageURI(it) }
    }
}
