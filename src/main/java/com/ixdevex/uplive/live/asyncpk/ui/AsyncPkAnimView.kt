/*
 * Plays a short overlay that shows an icon or a cached file animation with two outlined text
 * lines; the overlay zooms in, holds, then zooms out. prepareAnim must run first, because it
 * inflates the child views and builds mAnimatorSet. startAnim(Boolean, Int) then picks the icon
 * and texts by period and runs the set. When the set ends, the view resets its children and
 * removes itself from its parent; onDetachedFromWindow cancels a running set and does the same
 * reset.
 */
package com.ixdevex.uplive.live.asyncpk.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.animation.animation.purewebp.PureWebpAnimation
import com.ixdevex.uplive.live.animation.base.AnimationConfigs
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.RemoteResourceUtils
import com.ixdevex.uplive.utils.download.CacheManager
import java.io.File
import kotlinx.android.synthetic.main.live_async_pk_anim.view.*
import unnamed.Animation
import unnamed.AnimationListener
import unnamed.Logger
import unnamed.TextDrawable

class AsyncPkAnimView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defaultStyleAttr) {

    /**
     * Null until prepareAnim calls initAnimSet; while it is null, startAnim fills in the icon and
     * texts but starts no animation.
     */
    private var mAnimatorSet: AnimatorSet? = null

    /**
     * 动画播放之后
     */
    private fun animationFinish() {
        // Restores the default child state (icon shown, file-animation layout hidden, both texts
        // and backgrounds cleared), so the next run starts like a freshly prepared view.
        liveAsyncPkAnimIconSd.setImageURI("")
        if (liveAsyncPkAnimIconSd.visibility != View.VISIBLE) {
            liveAsyncPkAnimIconSd.visibility = View.VISIBLE
        }
        if (asyncPkMp4AnimLayout.visibility != View.GONE) {
            asyncPkMp4AnimLayout.visibility = View.GONE
        }
        liveAsyncPkAnimTv1.text = ""
        liveAsyncPkAnimTv1.background = null
        liveAsyncPkAnimTv2.text = ""
        liveAsyncPkAnimTv2.background = null
    }


    /**
     * 获取文字图片
     * @param textStr 文字描述内容
     * @param textSize 文字大小
     */
    private fun getTextDrawable(textStr: String?, textSize: Float): TextDrawable? {
        try {
            // Null or blank text yields null, and so does any exception, which is logged; callers
            // then fall back to setting plain text on the TextView.
            if (textStr.isNullOrBlank()) {
                return null
            }
            return TextDrawable(context).apply {
                text = textStr
                // The size goes through AnimationConfigs.getScaleTextSize, and the white bold text
                // gets a 2dp outline in async_pk_txt_stroke.
                setTextSize(AnimationConfigs.getScaleTextSize(textSize))
                typeface = Typeface.DEFAULT_BOLD  //黑体
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setStroke(PixelUtils.dip2px(context, 2F), ContextCompat.getColor(context, R.color.async_pk_txt_stroke))
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }


    /**
     * 初始化动画集合对象，设置放大、缩小动画
     */
    private fun initAnimSet() {
        // The open phase scales from 6x down to 1x while fading in, over 500 ms.
        val openAnim = AnimatorSet()
        openAnim.playTogether(
            ObjectAnimator.ofFloat(this, View.SCALE_X, 6F, 1F),
            ObjectAnimator.ofFloat(this, View.SCALE_Y, 6F, 1F),
            ObjectAnimator.ofFloat(this, View.ALPHA, 0F, 1F)
        )
        openAnim.duration = 500
        openAnim.interpolator = AccelerateDecelerateInterpolator()
        val closeAnim = AnimatorSet()
        closeAnim.playTogether(
            ObjectAnimator.ofFloat(this, View.SCALE_X, 1F, 6F),
            ObjectAnimator.ofFloat(this, View.SCALE_Y, 1F, 6F),
            ObjectAnimator.ofFloat(this, View.ALPHA, 1F, 0F)
        )
        closeAnim.duration = 500
        // The 2000 ms delay is the hold time; with both 500 ms phases, one run takes about 3000 ms
        // from start to end.
        closeAnim.startDelay = 2000
        closeAnim.interpolator = AccelerateDecelerateInterpolator()
        mAnimatorSet = AnimatorSet().apply {
            // playSequentially makes the close phase, including its delay, begin only after the
            // open phase ends.
            playSequentially(openAnim, closeAnim)
        }
    }

    private fun playMp4Animation(mp4AnimFile: File?) {
        // Wraps the given file in a PureWebpAnimation hosted in asyncPkMp4Fl and hands it to
        // asyncPkMp4AnimView through setAnimation.
        val animationUnit = PureWebpAnimation(context, mp4AnimFile, null, 1, asyncPkMp4Fl)
        animationUnit.setAnimationView(asyncPkMp4AnimView)
        animationUnit.addListener(object : AnimationListener {
            override fun onStart(animation: Animation?) {

            }

            override fun onComplete(animation: Animation?) {

            }
        })
        asyncPkMp4AnimView.setAnimation(animationUnit)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel, so the end callback does not fire and call
        // removeView while the view is already being detached.
        mAnimatorSet?.let { set ->
            set.removeAllListeners()
            if (set.isRunning) {
                set.cancel()
            }
        }

        animationFinish()
    }

    /**
     * 配置异步PK的动画
     */
    fun prepareAnim() {
        // Inflates live_async_pk_anim into this FrameLayout; the synthetic child references used
        // everywhere else depend on this having run.
        inflate(context, R.layout.live_async_pk_anim, this)
        initAnimSet()
        // Starts fully transparent, so nothing shows before the open phase fades it in.
        alpha = 0F
    }

    /**
     * 开始动画
     */
    fun startAnim(isShowOrWatch: Boolean, currentPeriod: Int) {
        // A period not listed below keeps these defaults, so both text lines are cleared and no
        // text drawable is built.
        var uriString = ""
        var content1 = ""
        var content2 = ""
        when (currentPeriod) {
            6 -> {
                uriString = "res:///${R.mipmap.live_async_pk_promotion_icon}"
                // The first line depends on isShowOrWatch; periods 6 and 7 produce identical
                // content.
                content1 = context.getString(if (isShowOrWatch) R.string.fansgroup_dialog_tips else R.string.congratulations_to_anchor)
                content2 = context.getString(R.string.live_async_pk_promotion_success1)
            }
            7 -> {
                uriString = "res:///${R.mipmap.live_async_pk_promotion_icon}"
                content1 = context.getString(if (isShowOrWatch) R.string.fansgroup_dialog_tips else R.string.congratulations_to_anchor)
                content2 = context.getString(R.string.live_async_pk_promotion_success1)
            }
            3 -> {
                uriString = "res:///${R.mipmap.live_async_pk_start_icon}"
                content1 = context.getString(R.string.live_async_pk)
                content2 = context.getString(R.string.live_async_pk_start)
            }
            12 -> {
                uriString = "res:///${R.mipmap.live_async_pk_win_icon}"
                content1 = context.getString(if (isShowOrWatch) R.string.fansgroup_dialog_tips else R.string.congratulations_to_anchor)
                content2 = context.getString(R.string.live_async_pk_pk_win)
            }
            13, 14 -> {
                content1 = context.getString(if (isShowOrWatch) R.string.live_async_pk_only_winner_hint3 else R.string.live_async_pk_only_winner_hint4)
                content2 = context.getString(R.string.live_async_pk_only_winner)

                // Periods 13 and 14 prefer the downloaded LIVE_ASYNC_PK_ONLY_WINNER file; when it
                // is null or missing on disk, the static only-winner icon is used instead.
                val file = CacheManager.getDownloadedFileFromUrl(RemoteResourceUtils.LIVE_ASYNC_PK_ONLY_WINNER)
                if (file != null && file.exists()) {
                    // Hiding the icon view here makes the private startAnim skip setImageURI, so
                    // uriString is not applied on this branch.
                    asyncPkMp4AnimLayout.visibility = View.VISIBLE
                    liveAsyncPkAnimIconSd.visibility = View.GONE
                    playMp4Animation(file)
                } else {
                    asyncPkMp4AnimLayout.visibility = View.GONE
                    liveAsyncPkAnimIconSd.visibility = View.VISIBLE
                    uriString = "res:///${R.mipmap.live_async_pk_only_winner_icon}"
                }
            }
        }
        startAnim(uriString, content1, content2)
    }

    private fun startAnim(uriString: String, textStr1: String, textStr2: String) {
        if (liveAsyncPkAnimIconSd.visibility == View.VISIBLE) {
            liveAsyncPkAnimIconSd.setImageURI(uriString)
        }
        with(liveAsyncPkAnimTv1) {
            // The first line is drawn at size 24 and the second at 18 before scaling; a successful
            // drawable becomes the TextView background instead of its text.
            var textDrawable = getTextDrawable(textStr1, 24F)
            if (textDrawable != null) {
                background = textDrawable
            } else {
                text = textStr1
            }
        }
        with(liveAsyncPkAnimTv2) {
            var textDrawable = getTextDrawable(textStr2, 18F)
            if (textDrawable != null) {
                background = textDrawable
            } else {
                text = textStr2
            }
        }

        mAnimatorSet?.apply {
            // On end, the listener resets the children and removes this view from its parent if
            // the parent is a ViewGroup, so one run clears the overlay away.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    //移除动画
                    animationFinish()
                    val parentView = this@AsyncPkAnimView.parent
                    if (parentView is ViewGroup) {
                        parentView.removeView(this@AsyncPkAnimView)
                    }
                }
            })
            start()
        }
    }
}
