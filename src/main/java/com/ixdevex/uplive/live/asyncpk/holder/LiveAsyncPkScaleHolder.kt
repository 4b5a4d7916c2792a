package com.ixdevex.uplive.live.asyncpk.holder

import android.view.View
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import unnamed.PageManager

/**
 * The scale side of the async PK overlay (LiveAsyncPkHolder). Views the overlay takes from its cache come
 * back at their full, unscaled size through resetScaleState. Every period update the overlay shows is
 * mirrored here, so this side always knows the current period and push, the number of players left to
 * pair and whether the room is the host's or a viewer's.
 */
class LiveAsyncPkScaleHolder(val manager: PageManager, private var showOrWatch: Boolean) {

    private var leftUserNum = 0
    private var period = 0
    private var asyncPkInfo: AsyncPkInfo? = null

    fun setShowOrWatch(isShowOrWatch: Boolean) {
        showOrWatch = isShowOrWatch
    }

    fun setCurrentLeftUserNum(num: Int) {
        leftUserNum = num
    }

    /** The view back at full size around its centre. */
    fun resetScaleState(view: View) {
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    fun updatePromotionStartView(info: AsyncPkInfo) = mirror(info)

    fun updatePromotionRankView(info: AsyncPkInfo) = mirror(info)

    fun updatePromotionView(info: AsyncPkInfo) = mirror(info)

    fun updatePkResultView(info: AsyncPkInfo) = mirror(info)

    fun updatePkFightView(info: AsyncPkInfo) = mirror(info)

    fun updateOnlyWinnerView(currentPeriod: Int) {
        period = currentPeriod
    }

    private fun mirror(info: AsyncPkInfo) {
        asyncPkInfo = info
        period = info.currentPeriod
        if (info.leftUserNum > 0) {
            leftUserNum = info.leftUserNum
        }
    }
}
