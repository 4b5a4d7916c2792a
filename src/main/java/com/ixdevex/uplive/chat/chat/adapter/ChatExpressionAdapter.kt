/*
 * Shows a grid of emoji cells whose width splits the screen into column equal parts, and forwards
 * a tapped emoji to the PageManager as a message. onCreateViewHolder hands each holder the
 * adapter's current onItemClick, and the holder's click listener calls it with the bound model.
 * That handler drops taps within 500 ms of the last accepted one, fills resultPic from
 * randomEmojiInfo when a URL can be built, and sends message 32 carrying the model. Assigning data
 * replaces the list and redraws every cell.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.live.model.LiveEmojiModel
import com.ixdevex.uplive.proto.MallEmojiInfo
import com.ixdevex.uplive.utils.ListUtils
import kotlin.math.abs
import unnamed.DebugConfig
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class ChatExpressionAdapter(val items: List<LiveEmojiModel>, val column: Int, val manager: PageManager) : RecyclerView.Adapter<ChatExpressionAdapter.EmojiListViewHolder>() {

    /**
     * Time in ms of the last accepted tap. Starting at 0 lets the first tap through, and because
     * every holder shares it, the 500 ms gap applies across the whole grid.
     */
    var lastClick: Long = 0;

    // Builds urlPrefix + random index in [randomRangeStart, randomRangeEnd] + fileFormat.
    fun getNewResultPic(randomEmojiInfo: MallEmojiInfo.RandomEmojiInfo): String? {
        if (!TextUtils.isEmpty(randomEmojiInfo.urlPrefix) && !TextUtils.isEmpty(randomEmojiInfo.fileFormat)) {
            val start = randomEmojiInfo.randomRangeStart
            val end = randomEmojiInfo.randomRangeEnd
            // Math.random() is in [0, 1), so with start 3 and end 5 the value lies in [3, 6) and
            // floors to 3, 4 or 5; when end is not above start, start is used as is.
            val id = if (end > start) {
                (Math.random() * (end - start + 1) + start).let {
                    Math.floor(it).toInt()
                }
            } else {
                start
            }
            return StringBuilder(randomEmojiInfo.urlPrefix).append(id)
                    .append(randomEmojiInfo.fileFormat).toString()
        } else {
            return null
        }
    }

    var data: List<LiveEmojiModel> = items
        @LintSuppress("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: EmojiListViewHolder, position: Int) {
        holder.data = data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiListViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        // The listener is read only here, so reassigning onItemClick later reaches only holders
        // created afterwards.
        return EmojiListViewHolder(item, onItemClick)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnItemClick {
        fun onItemClick(data: LiveEmojiModel?);
    }

    var onItemClick = object : OnItemClick {
        override fun onItemClick(data: LiveEmojiModel?) {
            // Because of abs, a tap also gets through if the clock has moved back by more than 500
            // ms.
            if (abs(System.currentTimeMillis() - lastClick) > 500) {
                lastClick = System.currentTimeMillis()
                data?.run {
                    randomEmojiInfo?.let {
                        if (!TextUtils.isEmpty(this@ChatExpressionAdapter.getNewResultPic(it))) {
                            this.resultPic = this@ChatExpressionAdapter.getNewResultPic(it)
                        }
                    }
                    Logger.d("chat_expression_tag", "表情：OnClick $data")
                    manager.sendMessage(manager.obtainMessage(32, this))
                }
            } else {
                if (DebugConfig.isDebug()) Logger.log("click too fast expression item ")
            }
        }
    }

    inner class EmojiListViewHolder(itemView: View, var onitemClick: OnItemClick) : RecyclerView.ViewHolder(itemView) {
        var data: LiveEmojiModel? = null
            set(value) {
                field = value
                if (value === null) {
                    // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
                    itemView.visibility = View.INVISIBLE
                } else {
                    itemView.visibility = View.VISIBLE
                    (itemView as? PPImageView)?.setImageURI(value.icon)
                }
            }

        init {
            itemView.layoutParams.apply {
                // column must be non-zero; on a 1080 px wide screen with 4 columns, each cell is
                // 270 px wide.
                width = ListUtils.getScreenWidth(manager.context) / column
            }
            itemView.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    itemClick()
                }
            })
        }

        private fun itemClick() {
            onitemClick.onItemClick(data)
        }
    }
}
