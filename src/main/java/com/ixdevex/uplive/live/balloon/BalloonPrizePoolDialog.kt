/*
 * The balloon game's prize pool, opened from the "prize pool" item of BalloonMainDialog's menu:
 * every prize of the room's pools (BalloonConfigModel.prizePoolList) in one list, a tap on a prize
 * opens its details (BalloonPrizePoolHolder).
 */
package com.ixdevex.uplive.live.balloon

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.model.BalloonConfigModel
import com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel
import unnamed.BaseDialog
import unnamed.PageManager

class BalloonPrizePoolDialog(manager: PageManager) : BaseDialog(manager) {
    private var config: BalloonConfigModel? = null
    private var poolHolder: BalloonPrizePoolHolder? = null

    override fun initViews(view: View?) {
        poolHolder = BalloonPrizePoolHolder(manager).also { it.initViews(view!!) }
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener { dismiss() }
        showPrizes()
    }

    /** Shows the prizes of the given config; the pools are read again on each call. */
    fun showPrizePool(config: BalloonConfigModel?) {
        this.config = config
        if (poolHolder != null) showPrizes()
        show()
    }

    private fun showPrizes() {
        val prizes = mutableListOf<BalloonPrizeModel>()
        config?.prizePoolList?.forEach { pool -> pool.prizeList?.let { prizes.addAll(it) } }
        poolHolder?.setPrizeList(prizes)
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_prize_pool_dialog

    override fun getDialogGravity(): Int = Gravity.BOTTOM
}
