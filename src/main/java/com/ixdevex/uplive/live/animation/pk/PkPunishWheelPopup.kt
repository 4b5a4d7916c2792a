/*
 * Shows a full-screen PK punishment wheel with a once-per-second countdown image, six sector
 * labels, an avatar and a spinning cursor. startAnimation drives all of it and stores the caller's
 * listener. dismiss cancels the countdown timer and then calls that listener, whether the
 * 12-second auto close or other code triggers it.
 */
package com.ixdevex.uplive.live.animation.pk

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView

import unnamed.Logger

class PkPunishWheelPopup(val context: Context) :
        PopupWindow(View.inflate(context, R.layout.pk_punish_wheel, null), -1, -1) {
    var countDownTimer: CountDownTimer? = null

    private val countDownImage: ImageView = contentView.findViewById(R.id.countDownImage)

    private val avatar: SimpleDraweeView = contentView.findViewById(R.id.avatar)

    private val cursor: View = contentView.findViewById(R.id.cursor)

    private val text1: TextView = contentView.findViewById(R.id.text1)

    private val text2: TextView = contentView.findViewById(R.id.text2)

    private val text3: TextView = contentView.findViewById(R.id.text3)

    private val text4: TextView = contentView.findViewById(R.id.text4)

    private val text5: TextView = contentView.findViewById(R.id.text5)

    private val text6: TextView = contentView.findViewById(R.id.text6)

    /**
     * Defaults to a no-op, so a dismiss before startAnimation calls nothing.
     */
    private var dismissListener: () -> Unit = {}

    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
        dismissListener()
    }

    /**
     * Spins the cursor to 360*5 + result*60 degrees after a 4-second delay over 5 seconds; e.g.
     * result 2 gives 1920 degrees, five turns plus 120, ending about 9 seconds in.
     */
    fun startAnimation(titles: Array<String?>, result: Int, avatarUrl: String, animationListener: () -> Unit) {
        // Holds the countdown frames in display order, advanced once per tick by indexI.
        val imgs = IntArray(6)
        var index = 0
        imgs[index++] = R.mipmap.pk_03
        imgs[index++] = R.mipmap.pk_02
        imgs[index++] = R.mipmap.pk_01
        imgs[index++] = R.mipmap.pk_go
        dismissListener = animationListener

        var indexI = 0
        countDownTimer = object : CountDownTimer(6 * 1000, 1000) { // 6秒倒计时
            override fun onTick(millisUntilFinished: Long) {
                // Each tick posts to the view's queue and advances indexI; an index past the array
                // end is caught and logged.
                countDownImage.post {
                    try {
                        countDownImage.setImageResource(imgs[indexI])
                        countDownImage.setImageResource(imgs[indexI])
                        indexI += 1
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()

        //文字部分
        val textViews = arrayOf<TextView>(this.text1, this.text2, this.text3, this.text4, this.text5, this.text6)
        var t = 0
        for (textView in textViews) {
            try {
                // A titles array shorter than six throws for the remaining views; the exception is
                // logged and those views keep their previous text.
                textView.text = titles[t++]
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        // Closes the popup 12 seconds after start unless it is no longer showing; closing here
        // also fires the listener.
        contentView.postDelayed({
            if (isShowing) {
                dismiss()
            }
        }, (12 * 1000).toLong())

        //头像
        avatar.setImageURI(avatarUrl)

        //转盘部分
        cursor.animate().rotation((result * 60 + 360 * 5).toFloat()).setStartDelay((2 * 2 * 1000).toLong()).setDuration(5000).start()
    }

}
