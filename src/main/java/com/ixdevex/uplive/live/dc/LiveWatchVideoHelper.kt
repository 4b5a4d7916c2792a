/*
 * Handles the video stream area of the live-watch page and owns a draggable floating view built
 * from the watch manager's activity context. onRoomChange returns to normal screen only while
 * isFullScreen is set. The nested view turns raw touch coordinates into clamped layout margins: a
 * down event records where the finger sits inside the view, each move recomputes the margins and
 * pushes them to parentGroup, and an up with no movement counts as a click.
 */
package com.ixdevex.uplive.live.dc

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.Logger
import unnamed.NetworkUtils2

/**
 *desc:直播观看页面，视频流的处理
 */
class LiveWatchVideoHelper(private val watchDC: LiveConferenceDC) {

    private val tag = "LiveWatchVideoHelper"

    private var videoContainerParent: ViewGroup? = null
    private var flStreamParent: ViewGroup? = null

    private var isFullScreen = false

    private var gameUpFloatViewContainer: FrameLayout? = null
    private var gameUpFloatView: GameUpFloatView

    init {
        val context: BaseActivity = watchDC.watchManager.context
        this.gameUpFloatView = GameUpFloatView(context)
    }

    fun onRoomChange() {
        if (isFullScreen) {
            onGameNormalScreen()
        }
    }

    fun onGameFullScreen() {

    }


    fun onGameNormalScreen() {
        Logger.d(tag, "onGameNormalScreen")
    }


    @SuppressLint("ViewConstructor")
    class GameUpFloatView(context: Context) : FrameLayout(context) {
        //移动屏幕中点的变量
        private var xInScreen: Float = 0f
        private var yInScreen: Float = 0f

        //点击屏幕的变量
        private var xDownInScreen: Float = 0f
        private var yDownInScreen: Float = 0f

        //触屏时 位于view的变量
        private var xInView: Float = 0f
        private var yInView: Float = 0f

        private var xMax = 0
        private var yMax = 0
        private var yMin = 0

        var parentGroup: FrameLayout? =null

        val mParams = LayoutParams(
            PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_video_width),
            PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_video_height)
        )

        /**
         * Subtracting the in-view offset keeps the same point of the view under the finger. Top is
         * clamped to yMin..yMax, start to 0..xMax; e.g. screen width 1080 and view width
         * 360 give xMax 720, so raw x 1000 with xInView 100 gives 900, clamped to 720.
         */
        private fun updateViewPosition() {
            try {
                /**view相对于Screen的x和y**/
                mParams.marginStart = (xInScreen - xInView).toInt()
                mParams.topMargin = (yInScreen - yInView).toInt()
                if (mParams.topMargin < yMin)
                    mParams.topMargin = yMin
                if (mParams.topMargin > yMax)
                    mParams.topMargin = yMax
                if (mParams.marginStart > xMax)
                    mParams.marginStart = xMax
                if (mParams.marginStart < 0)
                    mParams.marginStart = 0

                Logger.d("LiveWatchVideoHelper.GameUpFloatView", "x  ${mParams.marginStart}   y  ${mParams.topMargin}")

                // The view's own x and y also take the margins, floored at 0.
                x = mParams.marginStart.coerceAtLeast(0).toFloat()
                y = mParams.topMargin.coerceAtLeast(0).toFloat()

                // Nothing is relaid out while parentGroup is null; any exception is logged instead
                // of escaping the touch handler.
                parentGroup?.updateViewLayout(this, mParams)
            } catch (e: Exception) {
                Logger.logException(e)
            }

        }


        override fun performClick(): Boolean {
            Logger.d("LiveWatchVideoHelper.GameUpFloatView","performClick")
            return super.performClick()
        }

        /**
         * 触屏监听
         *
         * @param event
         * @return
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN//手指接触屏幕的瞬间
                -> {
                    //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                    xInView = event.x
                    yInView = event.y

                    xDownInScreen = event.rawX
                    yDownInScreen = event.rawY

                    xInScreen = event.rawX
                    yInScreen = event.rawY
                }
                MotionEvent.ACTION_MOVE//手指在屏幕上移动时触发 updateViewPosition()这里需要调用
                -> {
                    xInScreen = event.rawX
                    yInScreen = event.rawY
                    updateViewPosition()
                }
                // xInScreen changes only on move, so an exact match with the down point means no
                // movement was reported.
                MotionEvent.ACTION_UP//手指离开屏幕时触发
                -> if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    performClick()
                }
            }
            // Returning true for every action keeps this view receiving the rest of the gesture.
            return true
        }


        /**
         * mParams is declared above, so its size is known here. E.g. screen height 1920 and view
         * height 480 give yMax 1440, so the view starts at the right edge with top margin 720.
         */
        init {
            yMin = NetworkUtils2.getStatusBarHeight(context)

            yMax = ListUtils.getScreenHeight(context) - mParams.height

            xMax = ListUtils.getScreenWidth(context) - mParams.width

            mParams.topMargin = yMax / 2
            mParams.marginStart = xMax
        }
    }
}
