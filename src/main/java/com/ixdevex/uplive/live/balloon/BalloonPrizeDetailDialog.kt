/*
 * Shows the details of one balloon prize in a centered, wrap-content dialog: its name, icon,
 * diamond value and expiry. showDialog stores the model and then calls show(). initViews fills the
 * views from that stored model. If no model is set yet, only the close button is wired.
 */
package com.ixdevex.uplive.live.balloon

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel
import unnamed.BaseDialog
import unnamed.PageManager
import unnamed.TimeFormatUtils

class BalloonPrizeDetailDialog(manager: PageManager) : BaseDialog(manager) {
    private var prizeModel: BalloonPrizeModel? = null

    override fun initViews(view: View?) {
        prizeModel?.let {
            findViewById<TextView>(R.id.prizeNameTv).text = it.giftName
            // Special prizes get their own icon background, the same one the prize pool list uses
            // for them.
            if (it.isSpecial) {
                findViewById<ImageView>(R.id.prizeIconBg).setBackgroundResource(R.mipmap.balloon_special_prize_bg)
            } else {
                findViewById<ImageView>(R.id.prizeIconBg).setBackgroundResource(R.mipmap.balloon_prize_icon_bg)
            }
            findViewById<PPImageView>(R.id.prizeIconIv).setImageURI(it.giftUrl)
            findViewById<TextView>(R.id.diamondTv).text = it.diamonds.toString()
            // expTime is formatted by TimeFormatUtils.formatDate and placed into the end_time
            // format string.
            findViewById<TextView>(R.id.validPeriodTv).text =
                String.format(manager.getString(R.string.end_time), TimeFormatUtils.formatDate(it.expTime))
        }

        // The close button is set up whether or not a model is present.
        findViewById<ImageView>(R.id.balloonCloseBtn).setOnClickListener {
            dismiss()
        }
    }

    fun showDialog(prizeModel: BalloonPrizeModel) {
        this.prizeModel = prizeModel
        show()
    }

    override fun getLayoutId(): Int = R.layout.balloon_popping_prize_detail_dialog

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimStyleId(): Int {
        return R.style.DialogWithBottomToTopAnim
    }
}
