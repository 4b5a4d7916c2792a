/*
 * Shows a centered popup for sending a gift, in which the user picks "send now" or "delay" before
 * confirming. The init block inflates the layout once and builds the PopupWindow; show() then
 * resets the choice to "send now", fills in the price and delay text, and displays it. Tapping
 * either option sets delay, whose setter restyles both options, and the send button reports the
 * current choice to the listener given to show() and closes the popup.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.live.R
import unnamed.PanelGift as GiftModel
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import kotlin.math.min
import unnamed.PageManager
import unnamed.StringUtils

/**
 * view is the anchor passed to showAtLocation.
 */
class LiveGiftDelayPackSendHolder constructor(var manager: PageManager, var view: View) {
    lateinit var tvDiamond: TextView
    lateinit var tvSendNow: TextView
    lateinit var tvDelay: TextView
    lateinit var btnSend: View

    var popupWindow: PopupWindow
    /**
     * Replaced on every show() call; the send button reports to this listener.
     */
    private var onSendClickListener: OnSendClickListener? = null

    init {
        val pop = LayoutInflater.from(manager.getContext()).inflate(R.layout.live_gift_delay_redpack_pop, null)
        initViews(pop)
        // The smaller screen side keeps the popup the same size in either orientation: on a
        // 1080x1920 screen the width is 1080 * 0.8 = 864 px.
        var width = min(ListUtils.screenWidth(manager.getContext()), ListUtils.screenHeight(manager.getContext()))
        popupWindow = PopupWindowUtils.buildPop(pop, (width * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initViews(view: View) {
        tvDiamond = view.findViewById(R.id.tvDiamond)
        tvSendNow = view.findViewById(R.id.tvSendNow)
        tvDelay = view.findViewById(R.id.tvDelay)
        btnSend = view.findViewById(R.id.btnSend)
        btnSend.setOnClickListener {
            // The current choice is reported first, and then the popup closes.
            onSendClickListener?.onClick(delay)
            popupWindow.dismiss()
        }
        tvDelay.setOnClickListener { delay = true }
        tvSendNow.setOnClickListener { delay = false }
    }

    fun show(onSendClickListener: OnSendClickListener, giftModel: GiftModel) {
        this.onSendClickListener = onSendClickListener
        this.tvDiamond.text = giftModel.price.toString()
        // Every show starts on "send now", and the setter restyles both options to match.
        this.delay = false
        // The gift's delayMinute value fills the format string for the delay option.
        tvDelay.text = StringUtils.format(manager.getString(R.string.redpack_pop_delay), giftModel.delayMinute())
        // The popup is not shown while the activity is finishing.
        if (manager.getContext().isFinishing.not()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * The setter keeps the styling in sync with the choice: the chosen option gets the rounded
     * white background and the checked color, and the other gets a transparent background and the
     * normal color.
     */
    var delay = false
        set(value) {
            field = value
            if (value) {
                tvDelay.setBackgroundResource(R.drawable.white_corner_four_15dp)
                tvDelay.setTextColor(ContextCompat.getColor(manager.getContext(), R.color.redpack_delay_checked))
                tvSendNow.setBackgroundColor(ContextCompat.getColor(manager.getContext(), R.color.transparent))
                tvSendNow.setTextColor(ContextCompat.getColor(manager.getContext(), R.color.redpack_delay_normal))
            } else {
                tvSendNow.setBackgroundResource(R.drawable.white_corner_four_15dp)
                tvSendNow.setTextColor(ContextCompat.getColor(manager.getContext(), R.color.redpack_delay_checked))
                tvDelay.setBackgroundColor(ContextCompat.getColor(manager.getContext(), R.color.transparent))
                tvDelay.setTextColor(ContextCompat.getColor(manager.getContext(), R.color.redpack_delay_normal))
            }
        }

    /**
     * Receives the user's choice, where true means delayed sending.
     */
    interface OnSendClickListener {
        fun onClick(delay: Boolean)
    }
}
