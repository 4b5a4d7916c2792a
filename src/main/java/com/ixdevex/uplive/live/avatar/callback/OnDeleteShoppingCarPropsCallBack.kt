package com.ixdevex.uplive.live.avatar.callback

/** A prop was removed from the shopping cart at position. */
interface OnDeleteShoppingCarPropsCallBack {
    fun onDeleteShoppingCarProps(position: Int)
}
