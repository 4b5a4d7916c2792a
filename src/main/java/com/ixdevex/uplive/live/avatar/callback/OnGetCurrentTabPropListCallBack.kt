package com.ixdevex.uplive.live.avatar.callback

import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel

/** Hands over the props of the tab on screen (null when it has none). */
interface OnGetCurrentTabPropListCallBack {
    fun onGetCurrentTabPropListCallBack(propsItemModels: ArrayList<AvatarPropsItemModel>?)
}
