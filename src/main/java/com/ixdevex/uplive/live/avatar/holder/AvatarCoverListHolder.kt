/*
 * Binds one avatar cover row, showing the item's icon and reporting taps to the page through its
 * manager. View lookup runs from init, so sdCover is already found before setDatas runs.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.view.View
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.avatar.AvatarItemInfo
import unnamed.PageManager

class AvatarCoverListHolder(manager:PageManager,itemView:View):RecyclerHolder<AvatarItemInfo.ItemInfo>(manager,itemView) {

    private var sdCover:PPImageView?=null

    init {
        initView(itemView)
    }

    override fun initView(view: View?) {
        super.initView(view)
        sdCover = view?.findViewById(R.id.sdCover)
    }

    override fun setDatas(data: AvatarItemInfo.ItemInfo, position: Int) {
        super.setDatas(data, position)
        itemView?.run {
            // The row's tag holds its adapter position at bind time.
            tag = position
        }
        sdCover?.setAutoPlayUrl(data.icon)

        // 把点击的位置发给页面
        sdCover?.setOnClickListener {
            // Message code 1000 carries the tapped position in obj, and the page handles it from
            // the manager's message queue.
            manager.sendMessage(manager.obtainMessage(1000, position))
        }
    }

}
