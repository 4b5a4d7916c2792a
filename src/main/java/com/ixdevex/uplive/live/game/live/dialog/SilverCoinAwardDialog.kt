/*
 * Shows a centered reward popup with a silver-coin amount and a once-per-second countdown that
 * dismisses it at zero. Callers pass the amount and countdown length to setDialogAwardConfig
 * before show(). show() then writes the amount into the view found in onCreate and starts
 * autoCloseTime, which reschedules itself through the manager with one second less each time. The
 * confirm button dismisses the popup early.
 */
package com.ixdevex.uplive.live.game.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.ixdevex.uplive.live.R
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringFormatUtil

class SilverCoinAwardDialog(private val manager: PageManager):Dialog(manager.context) {
    private var silverNum: TextView? = null
    private var silverAuto: TextView? = null
    private var silverCoinAwardNum: Int? = 0
    private var tvConfirm:TextView? = null
    private var countdownToken = 0
    /**
     * Both values default to 0 until setDialogAwardConfig runs. The ?: 3 in show() only replaces
     * null, so an unconfigured dialog calls autoCloseTime(0) and is dismissed right away.
     */
    private var autoCloseSecond:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_silver_coin_award)
        silverNum = findViewById(R.id.iv_pop_silver_num)
        silverAuto = findViewById(R.id.iv_pop_silver_auto)
        tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvConfirm?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = attributes
            attributes.dimAmount = 0.5f// 调暗0.5
            attributes.gravity = Gravity.CENTER
            setAttributes(attributes)
            setWindowAnimations(R.style.Dialog_FullScreen)
        }
    }

    /**
     * Only stores the values. The views are written later in show(), so this may be called before
     * onCreate has found them.
     */
    fun setDialogAwardConfig(silverCoinAwardNum: Int, autoCloseSecond: Int) {

        Logger.log("setDialogAwardConfig silverCoinAwardNum = $silverCoinAwardNum" +
                " ,  $silverNum , autoCloseSecond = $autoCloseSecond , $silverAuto")
        this.silverCoinAwardNum = silverCoinAwardNum
        this.autoCloseSecond = autoCloseSecond
    }

    override fun show() {
        try {
            // The window is added only when it is not already visible and the host context is
            // neither finishing nor destroyed. The text and countdown lines below run in either
            // case.
            if (!isShowing && !manager!!.context!!.isFinishing && !manager!!.context!!.isDestroyed) {
                super.show()
            }
            silverNum?.text = "$silverCoinAwardNum"
            countdownToken++
            autoCloseTime(autoCloseSecond ?: 3)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Counts down by rescheduling itself. With second = 3 the label shows 3, then 2, then 1 at
     * one-second steps, and the call with 0 dismisses the dialog about three seconds after show().
     */
    private fun autoCloseTime(second: Int){
        try {
            if (second <= 0) {
                dismiss()
            } else {
                silverAuto?.text = StringFormatUtil.format(manager!!.getString(R.string.silver_liveroom_reward_940_2), second)
                val token = countdownToken
                manager!!.postDelayed({ if (token == countdownToken) autoCloseTime(second - 1) }, 1000)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
