/*
 * Builds the sender badge drawable and its pop-in animator for the animated drawable base class.
 * createDrawable returns an AvatarBadge holding the grey default avatar and asks
 * LiveBalloonManager for the real one, which replaces it and redraws the host when it arrives. The
 * animator keeps the badge at one point and scales it from 0 to 1.
 */
package com.ixdevex.uplive.live.animation.animation.webpgift

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator
import com.aig.ludoup.R
import com.ixdevex.uplive.utils.BitmapUtils
import com.ixdevex.uplive.utils.manager.LiveBalloonManager
import unnamed.AnimatedDrawable
import unnamed.ColorEvaluatorPair
import unnamed.DisplayUtil
import unnamed.Logger

/**
 * First step of the gift-send animation (GiftSendAnimation): the sender's avatar pops in at the
 * top centre with their level and coins under it. The grey default avatar shows until the
 * sender's picture has loaded.
 */
class WebpGiftTask(
    context: Context,
    private val userId: Long,
    private val avatarUrl: String?,
    private val level: Int,
    private val coins: Long
) : AnimatedDrawable<Drawable>(context) {

    private val badge = AvatarBadge()

    override fun createDrawable(): Drawable {
        // Set before the load starts, so the badge has a picture while loading and keeps it if the
        // load fails.
        badge.avatar = BitmapUtils.toCircleBitmap(
            android.graphics.BitmapFactory.decodeResource(context.resources, R.mipmap.default_user_gray)
        )
        LiveBalloonManager.loadBitmap(context, avatarUrl, object : LiveBalloonManager.LoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                badge.avatar = BitmapUtils.toCircleBitmap(bitmap)
                // postInvalidate asks the host to redraw from any thread; with no host nothing is
                // redrawn.
                host?.postInvalidate()
            }

            override fun onFailure() {
                Logger.d("WebpAnimation", "WebpGiftTask avatar not loaded, uid=$userId")
            }
        })
        return badge
    }

    override fun getDrawBounds(): Rect {
        val size = DisplayUtil.dp2px(60f)
        // A 60dp square centred on the origin, so the animator's point is the avatar's centre; it
        // matches the badge's intrinsic size.
        return Rect(-size / 2, -size / 2, size / 2, size / 2)
    }

    override fun createAnimator(): Animator {
        val x = DisplayUtil.screenWidth / 2f
        val y = DisplayUtil.dp2px(140f).toFloat()
        // Both ends share the point, screen centre and 140dp down, so only the scale changes: 0 to
        // 1 in 400 ms, overshooting past full size before settling.
        val from = ColorEvaluatorPair(x, y).withScale(0f)
        val to = ColorEvaluatorPair(x, y).withScale(1f)
        val animator = ValueAnimator.ofObject(this, from, to)
        animator.duration = 400L
        animator.interpolator = OvershootInterpolator()
        return animator
    }

    /** The round avatar in the bounds and "Lv.N  coins" centred under it. */
    private inner class AvatarBadge : Drawable() {
        var avatar: Bitmap? = null
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = DisplayUtil.dp2px(12f).toFloat()
        }

        override fun draw(canvas: Canvas) {
            avatar?.let { canvas.drawBitmap(it, null, bounds, paint) }
            // The text lies outside bounds: its baseline is 1.2 text sizes below the avatar,
            // 14.4dp for the 12dp text.
            canvas.drawText("Lv.$level  $coins", bounds.exactCenterX(), bounds.bottom + textPaint.textSize * 1.2f, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            textPaint.alpha = alpha
        }

        /**
         * The colour filter reaches only the avatar; the text keeps its white.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun getIntrinsicWidth(): Int = DisplayUtil.dp2px(60f)

        override fun getIntrinsicHeight(): Int = DisplayUtil.dp2px(60f)
    }
}
