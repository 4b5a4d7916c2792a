/*
 * Binds LiveMultiModel entries as selectable gift-recipient rows. getViewHolder inflates a row and
 * wraps it in LiveHolder, whose setDatas fills in the avatar, click handling, selection styling
 * and gift count. A tap passes the row's model to the shared liveTopHolder through
 * selectGiftAuthor. The adapter keeps no selection state of its own, so the highlight comes from
 * each model's isSelected() when the row is bound.
 */
package com.ixdevex.uplive.live.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import unnamed.LiveHouseTopHolder
import com.ixdevex.uplive.live.model.LiveMultiModel
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.ResIds
import unnamed.SafeClickListener

/**
 * liveTopHolder is a var that the click listener reads when a row is tapped, so replacing it also
 * redirects taps on rows already bound.
 */
class LiveGiftAuthorAdapter(datas: List<LiveMultiModel>, manager: LiveManager, var liveTopHolder: LiveHouseTopHolder) : RecyclerAdapter<LiveMultiModel>(datas, manager) {

    /**
     * viewType is ignored, and every row uses live_gift_author_item.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*>? {
        var holder: RecyclerHolder<LiveMultiModel>? = null
        try {
            val view = LayoutInflater.from(manager.context).inflate(R.layout.live_gift_author_item, parent, false)
            holder = LiveHolder(manager, view)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If inflating or building the holder throws, the stack trace is printed and null is
        // returned to RecyclerAdapter.
        return holder
    }

    inner class LiveHolder(manager: LiveManager, itemView: View) : RecyclerHolder<LiveMultiModel>(manager, itemView) {

        @SuppressLint("SetTextI18n")
        override fun setDatas(data: LiveMultiModel) {
            super.setDatas(data)
            //主播头像
            if (!TextUtils.isEmpty(data.avatar)) {
                itemView.findViewById<SimpleDraweeView>(ResIds.id.ivAuthorAvatar).setImageURI(ImageUrlUtil.sizedUrl(data.avatar, "_50_50"))
            } else {
                itemView.findViewById<SimpleDraweeView>(ResIds.id.ivAuthorAvatar).setImageURI("res:///2131624112")
            }
            // A new listener replaces the old one on each bind, so a recycled row always selects
            // the model it currently shows.
            itemView.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View) {
                    liveTopHolder.selectGiftAuthor(data)
                }
            })
            // Both branches set the background, text colour and count background, so a recycled
            // row keeps none of the other state's styling.
            if(data.isSelected()){
                itemView.findViewById<View>(ResIds.id.authorItemLayout).setBackgroundResource(R.drawable.live_gift_author_selected)
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).setTextColor(manager.getColor(R.color.white))
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).setBackgroundResource(R.drawable.live_gift_btn_selecor)
            }else {
                itemView.findViewById<View>(ResIds.id.authorItemLayout).setBackgroundResource(R.drawable.transparent_drawable)
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).setTextColor(manager.getColor(R.color.black))
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).setBackgroundResource(R.drawable.white_bg_round_big_corner)
            }
            // With zero gifts the icon is shown and the count is blank, in its selected or black
            // variant; for example, giftCount 3 hides the icon and shows "3".
            if (data.giftCount == 0) {
                if(data.isSelected()){
                    itemView.findViewById<View>(ResIds.id.ivAuthorIcon).setBackgroundResource(R.mipmap.live_gift_author)
                }else {
                    itemView.findViewById<View>(ResIds.id.ivAuthorIcon).setBackgroundResource(R.mipmap.live_gift_author_black)
                }
                itemView.findViewById<View>(ResIds.id.ivAuthorIcon).visibility = View.VISIBLE
                // The text is cleared so a recycled row does not keep an earlier count.
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).text = ""
            } else {
                itemView.findViewById<View>(ResIds.id.ivAuthorIcon).visibility = View.GONE
                itemView.findViewById<TextView>(ResIds.id.tvGiftCount).text = data.giftCount.toString()
            }

        }
    }
}
