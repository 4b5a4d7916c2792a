package com.ixdevex.uplive.live.avatar.callback

/** A cart row changed, so the totals are to be counted again. */
interface ReflushTotalUcoisCountCallBack {
    fun calculationTotalUcoisAndUbeansCount(position: Int)
}
