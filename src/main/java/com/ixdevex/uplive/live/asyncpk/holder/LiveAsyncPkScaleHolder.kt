package com.ixdevex.uplive.live.asyncpk.holder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import unnamed.PageManager

/**
 * The scale side of the async PK overlay (LiveAsyncPkHolder). Every view the overlay takes from its cache
 * passes through resetScaleState (back at full size, any running scale stopped) just before the overlay
 * shows it; the period update that follows is mirrored here and scales that view: it pops in around its
 * centre when the PK moves on (a new stage, or a new count of players left to pair), and a fight push
 * that changes the contribution makes the fight view pulse. Pushes of an unchanged state leave it still.
 */
class LiveAsyncPkScaleHolder(val manager: PageManager, private var showOrWatch: Boolean) {

    private var leftUserNum = 0
    private var period = 0
    private var shownView: View? = null
    private var scaleAnim: AnimatorSet? = null
    private var poppedLeftUserNum = 0
    private var fight = -1L

    fun setShowOrWatch(isShowOrWatch: Boolean) {
        if (showOrWatch != isShowOrWatch) {
            period = 0 // the room changed sides: the next update pops in again
        }
        showOrWatch = isShowOrWatch
    }

    fun setCurrentLeftUserNum(num: Int) {
        leftUserNum = num
    }

    /** The view back at full size around its centre; it is the one the next update scales. */
    fun resetScaleState(view: View) {
        scaleAnim?.cancel()
        scaleAnim = null
        centrePivot(view)
        view.scaleX = 1f
        view.scaleY = 1f
        shownView = view
    }

    fun updatePromotionStartView(info: AsyncPkInfo) = mirror(info)

    fun updatePromotionRankView(info: AsyncPkInfo) = mirror(info)

    fun updatePromotionView(info: AsyncPkInfo) = mirror(info)

    fun updatePkResultView(info: AsyncPkInfo) = mirror(info)

    fun updatePkFightView(info: AsyncPkInfo) {
        val newPeriod = stage(info.currentPeriod) != period || leftUserNum != poppedLeftUserNum
        val total = info.totalFightExp
        mirror(info)
        if (!newPeriod && total != fight) {
            scale(1f, 1.1f, 1f)
        }
        fight = total
    }

    fun updateOnlyWinnerView(currentPeriod: Int) = update(currentPeriod)

    private fun mirror(info: AsyncPkInfo) = update(info.currentPeriod)

    private fun update(currentPeriod: Int) {
        val stage = stage(currentPeriod)
        if (stage != period || leftUserNum != poppedLeftUserNum) {
            scale(0.6f, 1f)
        }
        period = stage
        poppedLeftUserNum = leftUserNum
    }

    /** Period 4 goes on from 3 (promotion ranking) and 10 from 9 (the fight) on the same view. */
    private fun stage(currentPeriod: Int) = when (currentPeriod) {
        4 -> 3
        10 -> 9
        else -> currentPeriod
    }

    /** Scales the shown view through the given factors around its centre, if it is on screen. */
    private fun scale(vararg values: Float) {
        val view = shownView ?: return
        if (view.parent == null) return
        scaleAnim?.cancel()
        centrePivot(view)
        scaleAnim = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, *values),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, *values))
            duration = 300
            start()
        }
    }

    /** A view not laid out yet keeps the default pivot, which follows its centre. */
    private fun centrePivot(view: View) {
        if (view.width > 0 && view.height > 0) {
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
        }
    }
}
