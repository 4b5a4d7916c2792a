/*
 * Draws a roulette wheel of user avatars and spins it to a chosen user's slot. The drawable itself
 * is the animator's evaluator and update listener, so each frame's angle flows back through it.
 * Spin requests that arrive while a spin runs are queued, and each spin's end starts the oldest
 * waiting one. The wheel has one more slot than there are users, and slot widths follow from that
 * count.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import com.ixdevex.garuda.chatroom.proto.Constant
import java.util.ArrayDeque
import java.util.NoSuchElementException

class AvatarWheelDrawable(context: Context, val userInfos: List<Constant.UserInfo>) :
    AnimatedDrawable<Drawable>(context) {

    /**
     * New requests go in at the front and are taken from the back, so queued spins run oldest
     * first.
     */
    private var pendingActions: ArrayDeque<Runnable> = ArrayDeque()
    var isSpinning = false

    fun spinToUser(index: Int, animEndListener: () -> Unit) {
        val runnable = Runnable { startSpinAnimation(this, index, animEndListener) }
        // isSpinning turns true only in onAnimationStart, so a request queues only once a spin has
        // started.
        if (isSpinning) {
            pendingActions.addFirst(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * The bounds are always empty, whatever bounds were set.
     */
    override fun getBounds(): Rect {
        return Rect()
    }

    override fun start() {
        super.start()
        // The wheel layer is added after the base start, on every call.
        addDrawable(RouletteWheelDrawable(context, userInfos))
    }

    /**
     * Only sets a resting pose and returns no animator. With 3 users there are 4 slots, so the
     * wheel rests at -90 degrees.
     */
    override fun createAnimator(): Animator? {
        val start = ColorEvaluatorPair(view.measuredWidth / 2f, view.measuredHeight / 2f)
        start.angle = -360f / (userInfos.size + 1)
        applyValue(start)
        return null
    }

    override fun getPlaceholder(): Drawable? {
        return null
    }

    companion object {
        private fun startSpinAnimation(
            go: AvatarWheelDrawable,
            index: Int,
            animEndListener: () -> Unit,
        ) {
            val centerX = go.view.measuredWidth / 2f
            val centerY = go.view.measuredHeight / 2f
            val start = ColorEvaluatorPair(centerX, centerY)
            // Taking the current angle modulo 360 keeps every spin starting within one turn, so
            // the five added turns are not stacked on earlier spins.
            start.angle = (go.currentPair?.angle ?: 0f) % 360f
            val end = ColorEvaluatorPair(centerX, centerY)
            // five full turns, stopping at the centre of the slot for index
            end.angle = (1800 - (360 * (0.5f + index)) / (go.userInfos.size + 1))
            val animator = ValueAnimator.ofObject(go, start, end)
            animator.apply {
                duration = 3000L
                interpolator = DecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        go.isSpinning = false
                        animEndListener.invoke()
                        // Runs at most one queued spin here; that spin's own end then runs the
                        // next.
                        try {
                            // removeLast throws on an empty queue, which the catch below swallows.
                            if (!go.isSpinning) go.pendingActions.removeLast()?.run()
                        } catch (e: NoSuchElementException) {
                            // none pending
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationCancel(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) {
                        go.isSpinning = true
                    }
                })
                addUpdateListener(go)
                start()
            }
        }
    }
}
