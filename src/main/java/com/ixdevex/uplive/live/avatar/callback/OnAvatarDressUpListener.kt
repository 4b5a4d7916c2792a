package com.ixdevex.uplive.live.avatar.callback

import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel

/** Changes of the avatar being dressed up in the preview. */
interface OnAvatarDressUpListener {
    fun onAvatarDressUpChanged(isChanged: Boolean)
    fun onBuyExpiredDressUpChange(isChanged: Boolean)
    fun onPropsItemsExpired(propsItems: List<AvatarPropsItemModel>)
}
