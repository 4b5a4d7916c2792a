/*
 * Shows chat messages as scrolling danmaku over the live room while the game stage is hidden.
 * hideGameStage inflates a DanmakuView into mainLayout, builds a fresh DanmakuContext with
 * DanmakuStyle as its cache stuffer, and prepares the view with an empty parser; drawing starts
 * from the prepared callback. showGameStage and resetState release and detach that view and null
 * the field, so addDanmaku and setDanmakuShown return early until the next hideGameStage.
 * danmakuContext is not cleared there, so the direction, speed and scale setters keep acting on
 * the last context built.
 */
package com.ixdevex.uplive.live.dc.holder.chatdanmu

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import unnamed.DensityUtil
import unnamed.LiveManager

/**
 * 弹幕显示
 */
class ChatDanmakuHolder(manager: LiveManager) : BaseLiveHolder(manager, false) {

    private var danmakuContext: DanmakuContext? = null
    private var danmakuView: DanmakuView? = null
    private var danmakuParser: BaseDanmakuParser? = null
    /**
     * Fixed at construction from the RTL flag; it is both the type passed to createDanmaku and the
     * key of the max-lines and overlap maps, so all three stay in agreement.
     */
    private val scrollDirectionType = if (CommonFlags.isRtl()) 6 else 1
    /**
     * Passed to setCacheStuffer together with DanmakuStyle; releaseResource is empty, so nothing
     * per danmaku is freed here.
     */
    private val cacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
        private var drawable: Drawable? = null

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
                drawable?.let { drawable ->
                    drawable.setBounds(0, 0, DensityUtil.dip2px(AppConfig.appContext, 35f), DensityUtil.dip2px(AppConfig.appContext, 35f))
                    danmaku.text = SpannableStringBuilder()

                    danmakuView?.invalidateDanmaku(danmaku, false);
                }
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {}
    }

    override fun initViews(view: View) {}

    /**
     * Clears queued danmaku, releases the view and detaches it; nulling the field lets the next
     * hideGameStage inflate a new one.
     */
    override fun resetState() {
        super.resetState()
        danmakuView?.removeAllDanmakus(true)
        danmakuView?.release()
        // The as? cast skips removal when the view has no ViewGroup parent.
        danmakuView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        danmakuView = null
    }

    /**
     * Unlike resetState, this only detaches and releases the view without removing its danmaku
     * first; afterwards no view exists while the game stage is shown.
     */
    override fun showGameStage() {
        super.showGameStage()
        danmakuView?.let {
            if (it.parent != null) {
                val parent = it.parent as ViewGroup
                parent.removeView(it)
            }
            it.release()
            danmakuView = null
        }
    }

    /**
     * 添加弹幕视图
     */
    override fun hideGameStage() {
        super.hideGameStage()

        // Repeated calls keep a single view; without this guard a second view would be added to
        // mainLayout and the first would lose its only reference.
        if (danmakuView != null) return

        // The content view supplies layout params only (attachToRoot is false); the view is
        // actually added to mainLayout on the next line.
        danmakuView = LayoutInflater.from(manager.context).inflate(R.layout.chat_danmu_layout, manager.dc.getContentView() as ViewGroup, false) as DanmakuView

        manager.dc.getContentView().findViewById<ViewGroup>(R.id.mainLayout).addView(danmakuView)

        // At most 5 lines for the scroll type, and overlap prevention is enabled for that type and
        // for key 5.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[scrollDirectionType] = 5
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[scrollDirectionType] = true
        overlappingEnablePair[5] = true

        // A new context is built each time a view is created, so values set earlier by setSpeed,
        // setScale or setDirectionType are replaced by the defaults below.
        danmakuContext = DanmakuContext.create()
        //幕的样式
        danmakuContext?.setDanmakuStyle(2, 3f)?.setDuplicateMergingEnabled(false)
                ?.setScrollSpeedFactor(1.2f)
                ?.setScaleTextSize(1.2f)
                ?.setCacheStuffer(DanmakuStyle(), cacheStufferAdapter)
                ?.setMaximumLines(maxLinesPair)
                ?.preventOverlapping(overlappingEnablePair)
                ?.setDanmakuMargin(DensityUtil.dip2px(AppConfig.appContext, 20f))
        danmakuView?.let {
            it.enableDanmakuDrawingCache(true)
            it.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {
                }

                // Playback starts only once the view reports it is prepared with the parser and
                // context passed to prepare below.
                override fun prepared() {
                    danmakuView?.start()
                }

                override fun danmakuShown(danmaku: BaseDanmaku) {

                }

                override fun drawingFinished() {

                }
            })
            // The parser returns an empty Danmakus, so the view starts with no items and shows
            // only what addDanmaku adds.
            danmakuParser = DefaultDanmakuParser()
            it.prepare(danmakuParser, danmakuContext)
            // Applies a 14 dp margin through the view's config after prepare; the context was
            // given 20 dp before prepare.
            danmakuView?.getConfig()?.setDanmakuMargin(DensityUtil.dip2px(AppConfig.appContext, 14f))
        }
    }

    /**
     * 添加弹幕
     */
    fun addDanmaku(spannableString: CharSequence) {
        // Returns silently when there is no context, when the factory yields null, or when the
        // view was released by showGameStage or resetState.
        danmakuContext?.let {
            val danmaku = it.mDanmakuFactory.createDanmaku(scrollDirectionType) ?: return
            danmakuView ?: return
            danmaku.text = spannableString
            danmaku.padding = DensityUtil.dip2px(AppConfig.appContext, 2.5f)
            danmaku.priority = 1
            danmaku.isLive = true
            // Scheduled 1200 ahead of the view's clock: a current time of 50000 gives 51200.
            danmaku.setTime(danmakuView!!.getCurrentTime() + 1200)
            danmaku.textSize = DensityUtil.sp2px(AppConfig.appContext, 14f)
            danmaku.textColor = Color.WHITE
            danmaku.textShadowColor = Color.BLACK
            danmakuView?.addDanmaku(danmaku)
        }
    }

    /**
     * 显示隐藏弹幕
     */
    fun setDanmakuShown(show: Boolean) {
        if (danmakuView == null) {
            return
        }
        if (show) {
            danmakuView?.show()
        } else {
            danmakuView?.hide()
        }
    }

    /**
     * 设置滚动方向
     */
    fun setDirectionType(type: Int) {
        // Types 0 and 1 both cap the scroll type at 2 lines and differ only in the argument to c;
        // type 2 restores 5 lines; any other value changes nothing. Each call passes a new map
        // holding only the scroll type.
        when (type) {
            0 -> danmakuContext?.apply {
                val maxLinesPair = HashMap<Int, Int>()
                maxLinesPair[scrollDirectionType] = 2
                this.setMaximumLines(maxLinesPair)
                c(false)
            }
            1 -> danmakuContext?.apply {
                val maxLinesPair = HashMap<Int, Int>()
                maxLinesPair[scrollDirectionType] = 2
                this.setMaximumLines(maxLinesPair)
                c(true)
            }
            2 -> danmakuContext?.apply {
                val maxLinesPair = HashMap<Int, Int>()
                maxLinesPair[scrollDirectionType] = 5
                this.setMaximumLines(maxLinesPair)
                c(false)
            }
        }

    }

    /**
     * 设置透明度 0-255
     */
    fun setDanmakuAlpha(alpha: Int) {
        // Maps 0–255 onto 0f–1f by float division, e.g. 128 gives about 0.502; values outside that
        // range are passed on without clamping.
        danmakuView?.setAlpha(alpha / 255f)
    }

    /**
     * 设置速度
     */
    fun setSpeed(speed: Float) {
        // Acts only on an existing context; before the first hideGameStage this does nothing, and
        // a later hideGameStage resets the factor to 1.2.
        danmakuContext?.setScrollSpeedFactor(speed)
    }

    /**
     * 设置大小
     */
    fun setScale(scale: Float) {
        // Like setSpeed, the scale is lost when hideGameStage builds a new context with 1.2.
        danmakuContext?.setScaleTextSize(scale)
    }

    /**
     * Cache stuffer that draws each danmaku on a rounded translucent background and draws no
     * stroke.
     */
    class DanmakuStyle : SpannedCacheStuffer() {
        /**
         * One Paint shared by all background draws; its colour is set again on every
         * drawBackground call.
         */
        val paint = Paint()

        override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
            // Replaces any padding value, including the 2.5 dp set in addDanmaku, with 10 dp before
            // super.measure runs.
            danmaku.padding = DensityUtil.dip2px(AppConfig.appContext, 10f)
            super.measure(danmaku, paint, fromWorkerThread)
        }

        /**
         * Both canvas and danmaku are dereferenced with !!, so a null for either throws instead of
         * skipping the background.
         */
        override fun drawBackground(danmaku: BaseDanmaku?, canvas: Canvas?, left: Float, top: Float) {
            paint.color = Color.parseColor("#60000000")
            // Translucent black rounded background with 14 dp corners, paintWidth wide and inset 6 dp from
            // the top and bottom of paintHeight.
            canvas!!.drawRoundRect(RectF(left, top + DensityUtil.dip2px(AppConfig.appContext, 6f), left + danmaku!!.paintWidth, top + danmaku.paintHeight - DensityUtil.dip2px(AppConfig.appContext, 6f)),
                    DensityUtil.dip2px(AppConfig.appContext, 14f).toFloat(),
                    DensityUtil.dip2px(AppConfig.appContext, 14f).toFloat(), paint)
        }

        /**
         * Empty override; the parent's drawStroke is not called.
         */
        override fun drawStroke(danmaku: BaseDanmaku, lineText: String?, canvas: Canvas, left: Float, top: Float, paint: Paint) {
        }
    }

    /**
     * Parser used only to satisfy prepare; it supplies no initial danmaku.
     */
    class DefaultDanmakuParser : BaseDanmakuParser() {
        override fun parse(): Danmakus {
            return Danmakus()
        }
    }

}
