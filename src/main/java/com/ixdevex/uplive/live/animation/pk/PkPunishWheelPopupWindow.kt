/*
 * Shows a full-screen punishment wheel made of a countdown image sequence, six segment titles and
 * an avatar, then turns a cursor onto the chosen segment. start() drives the whole sequence. It
 * runs a one-second CountDownTimer for the countdown images, fills the titles, schedules
 * self-dismissal at 12 s and queues the cursor rotation 4 s in. dismiss() cancels the timer and
 * then always calls the listener passed to start(), whether the window closed itself or was closed
 * elsewhere.
 */
package com.ixdevex.uplive.live.animation.pk

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R

import unnamed.Logger

class PkPunishWheelPopupWindow(val context: Context) : PopupWindow(View.inflate(context, R.layout.pk_punish_wheel, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {


    private val countDownImage: ImageView = contentView.findViewById(R.id.countDownImage)

    private val avatar: PPImageView = contentView.findViewById(R.id.avatar)
    private val cursor: View = contentView.findViewById(R.id.cursor)

    private val text1: TextView = contentView.findViewById(R.id.text1)
    private val text2: TextView = contentView.findViewById(R.id.text2)
    private val text3: TextView = contentView.findViewById(R.id.text3)
    private val text4: TextView = contentView.findViewById(R.id.text4)
    private val text5: TextView = contentView.findViewById(R.id.text5)
    private val text6: TextView = contentView.findViewById(R.id.text6)

    /**
     * Defaults to a no-op, so a dismiss() before start() calls nothing.
     */
    private var animationListener: () -> Unit = {}

    /**
     * Held so dismiss() can stop the countdown if the window closes early. It is nulled afterwards
     * so it is never cancelled twice.
     */
    var countDownTimer: CountDownTimer? = null

    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
        animationListener()
    }

    fun start(titles: Array<String>, result: Int, avatarUrl: String, animationListener: () -> Unit) {
        this.animationListener = animationListener
        // One entry per tick. The tick fired at start shows pk_03, and later ticks step through
        // pk_02, pk_01 and pk_go.
        val imgs = arrayOf(R.mipmap.pk_03, R.mipmap.pk_02, R.mipmap.pk_01, R.mipmap.pk_go, 0, 0)
        var index = 0
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                countDownImage.post {
                    try {
                        // index is read and advanced inside the posted block on the UI thread. An
                        // index past the array end throws, and the exception is caught and logged.
                        countDownImage.setImageResource(imgs[index])
                        countDownImage.setImageResource(imgs[index])

                        index++
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
        }.apply {
            this.start()
        }

        var titleIndex = 0

        val titleViewArray = arrayOf(
                text1, text2, text3, text4, text5, text6
        )

        // Titles map to views by position. A missing title is logged and leaves that view's text
        // unchanged, while titleIndex still advances.
        titleViewArray.forEach {
            try {
                it.text = titles[titleIndex]
            } catch (e: Exception) {
                Logger.logException(e)
            }
            titleIndex++
        }

        // 12 s is past the cursor's 4 s delay plus 5 s turn, so the result stays on screen for
        // about 3 s. For example, result 2 turns the cursor to 1800 + 120 = 1920 degrees.
        contentView.postDelayed({
            if (isShowing) {
                this.dismiss()
            }
        }, 12000)

        // The avatar is set straight away, so it shows while the countdown runs.
        this.avatar.setImageURI(avatarUrl)


        // five full turns, then 60 degrees per segment
        cursor.animate().rotation((1800 + result * 60).toFloat())
                .setDuration(5000)
                .setStartDelay(4000)
                .start()
    }

}
