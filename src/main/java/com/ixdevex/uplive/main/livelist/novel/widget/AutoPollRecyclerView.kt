/*
 * Makes a RecyclerView scroll itself vertically in small steps. A countdown timer ticks every
 * TIME_INTERVAL ms and posts smoothRunnable, which scrolls by scrollHeight pixels. Auto-scroll
 * runs only while isRecycle is true. Touch handling stops it on press or drag, then restarts it on
 * release: at once after a real drag, or after TIME_INTERVAL_CLICK ms after a tap. As a
 * LifecycleObserver it also stops on pause, stop and destroy and restarts on resume.
 * doTopGradualEffect adds a decoration that fades out the list's right edge.
 */
package com.ixdevex.uplive.main.livelist.novel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.widget.bubbleview.Utils
import unnamed.Logger
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class AutoPollRecyclerView : RecyclerView, LifecycleObserver {
    var mPaint: Paint? = null
    private var linearGradient: LinearGradient? = null
    private var layerId = 0
    private var preWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveY = 0f
    private var currentMS: Long = 0
    private var scrollHeight = 3
    /**
     * A duration of Int.MAX_VALUE ms makes the timer effectively endless. With 10 ms ticks and 3dp
     * steps, it asks for about 300dp of scrolling per second.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            post(smoothRunnable)
        }

        override fun onFinish() {}
    }

    val smoothRunnable: Runnable = Runnable {
        smoothScrollBy(0, scrollHeight)
    }

    val runnable: Runnable = Runnable {
        resume()
    }

    /**
     * Cancels future ticks and also drops a step that was posted but has not yet run.
     */
    private fun countCancel() {
        countDownTimer.cancel()
        removeCallbacks(smoothRunnable)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The field default of 3 is raw pixels; here it is replaced by the pixel size of
        // SCROLL_HEIGHT dp.
        scrollHeight = Utils.dp2px(SCROLL_HEIGHT)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destory() {
        try {
            removeCallbacks(runnable)
            countCancel()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Setting it to false cancels the timer at once. Setting it to true starts nothing until
     * resume is called.
     */
    var isRecycle = false
        set(item) {
            if (!item) {
                countDownTimer.cancel()
            }
            field = item
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isRecycle) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    stop()
                    moveX += abs(ev.x - downX)
                    moveY += abs(ev.y - downY)
                    downX = ev.x
                    downY = ev.y
                }
                MotionEvent.ACTION_DOWN -> {
                    removeCallbacks(runnable)
                    stop()
                    downX = ev.x
                    downY = ev.y
                    moveX = 0F
                    moveY = 0F
                    currentMS = System.currentTimeMillis()
                }
                // A release counts as a drag when the press lasted over 200 ms and the summed
                // movement on either axis passed 20 px. For example, 300 ms with 25 px horizontal
                // movement resumes at once, while a quick tap restarts only 600 ms later.
                MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - currentMS > 200 && (moveX > 20 || moveY > 20)) {
                    resume()
                } else {
                    // Dropping any pending restart first means repeated taps leave a single
                    // restart, timed from the last tap.
                    removeCallbacks(runnable)
                    postDelayed(runnable, TIME_INTERVAL_CLICK)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> resume()
                else -> {
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    fun doTopGradualEffect(itemViewWidth: Int) {
        mPaint = Paint()

        val porterDuffModeDstIn: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mPaint!!.xfermode = porterDuffModeDstIn

        this.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // Opens an offscreen layer before the items draw, so the DST_IN rect in onDrawOver
                // masks only this list's content before restoring to layerId.
                layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            }

            override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(canvas, parent, state)
                if (linearGradient == null || preWidth != parent.width) {
                    // Rebuilt only when the width changes. The fade runs from opaque at half an
                    // item width before the right edge to transparent at the edge; for example,
                    // width 1080 and item 400 fade from x 880 to 1080.
                    linearGradient = LinearGradient((parent.width - itemViewWidth / 2).toFloat(), 0f, parent.width.toFloat(), 0f, intArrayOf(-0x1000000, 0), null, Shader.TileMode.CLAMP)
                    preWidth = parent.width
                }
                mPaint?.xfermode = porterDuffModeDstIn
                mPaint?.shader = linearGradient
                canvas.drawRect(0f, 0f, parent.right.toFloat(), parent.bottom.toFloat(), mPaint!!)
                mPaint?.xfermode = null
                canvas.restoreToCount(layerId)
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
            }
        })
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        try {
            countCancel()
            stopScroll()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        if (isRecycle) {
            countDownTimer.start()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun stop() {
        try {
            countCancel()
            stopScroll()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {
        const val SCROLL_HEIGHT = 3
        const val TIME_INTERVAL = 10L //每一次步长时间间隔，时间越小滑动越快
        const val TIME_INTERVAL_CLICK = 600L
    }
}
