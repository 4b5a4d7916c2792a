/*
 * Row holder showing one selected member's avatar; views are looked up once at construction, and
 * setDatas keeps the UserInfo and loads a 300x300 sized avatar.
 */
package com.ixdevex.uplive.chat.group.shutup.add

import android.view.View

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.chat.model.UserInfo

import unnamed.ImageUrlUtils
import unnamed.PageManager

class GroupShutUpSelectedItemHolder(manager: PageManager?, itemView: View?) : RecyclerHolder<UserInfo>(manager, itemView) {

    var userinfo: UserInfo? = null
    var sdAvatar: PPImageView? = null

    init {
        initView(itemView)
    }

    override fun initView(view: View?) {
        super.initView(view)
        sdAvatar = view?.findViewById(R.id.sdAvatar)
    }

    override fun setDatas(data: UserInfo, position: Int) {
        super.setDatas(data, position)
        userinfo = data
        // A null avatar clears the image so a recycled row shows no previous member's avatar.
        sdAvatar?.setImageURI(data.avatar?.let {
            ImageUrlUtils.getSizedUrl(it, "_300_300")
        })
    }
}
