/*
 * Runs the countdown for the gift combo button. showCombo makes the combo view visible and starts
 * a runnable that ticks every 100 ms through the manager, and each tick lowers lianShow from 30.
 * When it reaches 0, the combo hides and onStopCallBack runs, so an untouched combo lasts about 31
 * ticks, roughly 3.1 s. Each tap on the button resets the count and forwards the click.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.RemoteResourceUtils
import unnamed.ActivityContextManager
import unnamed.Logger

class GiftComboHolder(var manager: ActivityContextManager,
                      var onComboClickListener: View.OnClickListener,
                      var onStopCallBack: () -> Unit,
                      var from: String) {

    var ppLianImage: PPImageView? = null
    var flLianfa: View? = null

    private var lianShow = 30
    /**
     * Gates the ticks; lianTimeStart turns it off for 100 ms after each reset.
     */
    private var isRefreshing = true
    private val lianTime = 100L
    val TAG = "GiftComboHolder_" + from

    fun initView(view: View) {
        flLianfa = view.findViewById(R.id.flLianfa)
        ppLianImage = view.findViewById(R.id.ppLianImage)
        flLianfa?.setOnClickListener {
            lianTimeStart()
            onComboClickListener.onClick(it)
        }
    }

    private val runnable = object : Runnable {
        override fun run() {
            // Posts the next tick first, so the removeCallbacks of a stopCombo inside this tick drops it.
            manager.postDelayed(this, lianTime)
            refreshLianfaView()
        }
    }

    fun refreshLianfaView() {
        if (isShowCombo() && isRefreshing) {
            // Starting from 30, thirty ticks bring the count to 0 and the 31st tick stops the
            // combo. Ticks do nothing while the view is hidden or isRefreshing is false.
            if (lianShow == 0) {
                stopCombo()
            } else {
                lianShow--
            }
        }
    }

    fun showCombo() {
        // Removing before posting keeps a single tick loop when showCombo is called again.
        manager.removeCallbacks(runnable)
        manager.post(runnable)
        lianTimeStart()
        ppLianImage?.setAutoPlayUrl(RemoteResourceUtils.GIFT_COMMBO_ANIM_URL)
        flLianfa?.visibility = View.VISIBLE
        Logger.debug(TAG, "showCombo")
    }

    fun stopCombo() {
        lianShow = 30
        flLianfa?.visibility = View.GONE
        isRefreshing = false
        manager.removeCallbacks(runnable)
        onStopCallBack()
        Logger.debug(TAG, "stopCombo")
    }

    private fun lianTimeStart() {
        lianShow = 30
        isRefreshing = false
        manager.postDelayed({ isRefreshing = true }, 100)
        Logger.debug(TAG, "lianTimeStart")
    }

    fun isShowCombo(): Boolean {
        return flLianfa?.visibility == View.VISIBLE
    }

    fun setLianfaVisibility(visibility: Int) {
        flLianfa?.visibility = visibility
    }
}
