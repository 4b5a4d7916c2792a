/*
 * Counts down in one-second ticks, writing the remaining whole seconds into textView, then asks
 * the adapter to drop expired packs.
 */
package com.ixdevex.uplive.sharkhome

import android.os.CountDownTimer
import android.widget.TextView

import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils

class TextCountdownTimer(val textView: TextView, var adapter: SharkHomeRewardBundleAdapter, private val millis: Long) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        adapter.removeExpiredPacks()
    }

    override fun onTick(millisUntilFinished: Long) {
        textView.text = RewardGiftUtils.getCountDownTimeFormat(millisUntilFinished / 1000)
    }
}
