package com.ixdevex.uplive.live.avatar.callback

import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel

/** A prop in the dress-up lists was tapped. */
interface OnAvatarPropsItemClick {
    fun onPropsItemClick(propsItem: AvatarPropsItemModel)
}
