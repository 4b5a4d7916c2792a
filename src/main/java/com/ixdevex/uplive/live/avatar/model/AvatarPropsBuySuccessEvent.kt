package com.ixdevex.uplive.live.avatar.model

/** Props were bought (isBuy) or renewed. */
class AvatarPropsBuySuccessEvent(val propsItems: ArrayList<AvatarPropsItemModel>, val isBuy: Boolean)
