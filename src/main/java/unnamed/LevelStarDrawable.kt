/*
 * Plays a level-result overlay as an AnimatorSet of three steps: fade and grow in, hold for
 * `duration`, then shrink and fade out. When the entry step starts, it adds the level image and
 * then either the final-level star with its count, or up to five slot stars laid out by maxStars.
 * Each star is lit at start and at end by comparing its slot with startStars and endStars. The
 * stars' start delays are 300 ms steps, so gained or lost stars change one after another.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * 等坐拉起后的星星們
 */
class LevelStarDrawable(context: Context,
                               val levelImage: String?,
                               val maxStars: Int,
                               val startStars: Int,
                               val endStars: Int,
                               val delay: Long,
                               val duration: Long,
                               val isFinalLevel: Boolean = false) : AnimatedDrawable<BitmapDrawable>(context) {

    /**
     * Indexed by slot; slots at or above maxStars stay null and are skipped when delays are set
     * and children are added.
     */
    val starArray = arrayOfNulls<StarView>(5)

    override fun getDrawable(): BitmapDrawable? = null

    override fun createBounds() = Rect()

    override fun createAnimator(): Animator {
        // Start and center share one point at 50% width and 60% height; start differs only by
        // alpha 0 and scale 0, so the motion is in place.
        val start = ColorEvaluatorPair(screenWidth * 0.5F, screenHeight * 0.6F)
        start.setAlpha(0)
        start.setScale(0f)

        val center = ColorEvaluatorPair(screenWidth * 0.5F, screenHeight * 0.6F)

        // ValueAnimator.ofObject takes this drawable as its TypeEvaluator for the start and center
        // values.
        val startToCenter = ValueAnimator.ofObject(this, start, center)
        startToCenter.duration = 300
        startToCenter.interpolator = DecelerateInterpolator()
        startToCenter.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                // 蓋上關卡圖
                addChild(LevelImageDrawable(context, levelImage))

                // 這個不在星線上的是過關特效
                if (isFinalLevel) {
                    // The final level shows one star and a StarCountDrawable instead of the slot
                    // row; the return skips the layout and the delay steps.
                    val earn = StarView(context, dp2Px(24f) * -1, dp2Px(106f) * -1, startStars > 0, endStars > 0)
                    earn.setStartDelay(300)
                    addChild(earn)//StarView
                    addChild(StarCountDrawable(context, startStars, endStars))
                    return
                }

                // Offsets are in dp with every y negative; x values come in mirrored pairs about
                // 0. A maxStars outside 1..5 leaves every slot null, so no slot star is added.
                when (maxStars) {
                    1 -> {
                        starArray[0] = StarView(context, 0, dp2Px(106f) * -1, startStars > 0, endStars > 0)
                    }

                    2 -> {
                        // Slot i is lit at start when startStars > i and at end when endStars > i.
                        starArray[0] = StarView(context, dp2Px(48f) * -1, dp2Px(94f) * -1, startStars > 0, endStars > 0)
                        starArray[1] = StarView(context, dp2Px(48f), dp2Px(94f) * -1, startStars > 1, endStars > 1)
                    }

                    3 -> {
                        starArray[0] = StarView(context, dp2Px(48f) * -1, dp2Px(94f) * -1, startStars > 0, endStars > 0)
                        starArray[1] = StarView(context, 0, dp2Px(106f) * -1, startStars > 1, endStars > 1)
                        starArray[2] = StarView(context, dp2Px(48f), dp2Px(94f) * -1, startStars > 2, endStars > 2)
                    }

                    4 -> {
                        starArray[0] = StarView(context, dp2Px(71f) * -1, dp2Px(78f) * -1, startStars > 0, endStars > 0)
                        starArray[1] = StarView(context, dp2Px(27f) * -1, dp2Px(102f) * -1, startStars > 1, endStars > 1)
                        starArray[2] = StarView(context, dp2Px(27f), dp2Px(102f) * -1, startStars > 2, endStars > 2)
                        starArray[3] = StarView(context, dp2Px(71f), dp2Px(78f) * -1, startStars > 3, endStars > 3)
                    }

                    5 -> {
                        starArray[0] = StarView(context, dp2Px(88f) * -1, dp2Px(62f) * -1, startStars > 0, endStars > 0)
                        starArray[1] = StarView(context, dp2Px(48f) * -1, dp2Px(94f) * -1, startStars > 1, endStars > 1)
                        starArray[2] = StarView(context, 0, dp2Px(106f) * -1, startStars > 2, endStars > 2)
                        starArray[3] = StarView(context, dp2Px(48f), dp2Px(94f) * -1, startStars > 3, endStars > 3)
                        starArray[4] = StarView(context, dp2Px(88f), dp2Px(62f) * -1, startStars > 4, endStars > 4)
                    }
                }

                var payload = 0L
                var index = 0

                // Count the stars gained over all five slots first
                while (index < 5) {
                    // Counts the slots in [startStars, endStars): start 1, end 3 gives payload 2;
                    // the count is 0 whenever endStars <= startStars.
                    if (index < endStars && startStars <= index) {
                        payload = payload + 1
                    }
                    index++
                }

                // Payload keeps the first count and rises again at each gained slot before that
                // slot's delay is set. With start 1 and end 3, slot 0 gets 600 ms, slot 1 gets 900
                // ms, and slots 2 to 4 get 1200 ms.
                if (endStars > startStars) {
                    index = 0
                    while (index < 5) {
                        if (index < endStars && startStars <= index) {
                            payload = payload + 1
                        }
                        starArray[index]?.also {
                            it.setStartDelay(payload * 300)
                        }

                        index++
                    }

                } else {
                    // In the loss case the slots are walked last to first, and each is compared
                    // with the counts by its original slot number. Example: start 3, end 1 gives
                    // slots 4 and 3 a 0 ms delay, slot 2 300 ms and slot 1 600 ms.
                    val reversedStars = starArray.reversedArray()
                    index = 0
                    while (index < 5) {
                        // 4 - index is the original slot of reversedStars[index]. Payload enters
                        // at 0 here, so when start equals end nothing is counted and every delay
                        // is 0.
                        if (4 - index < startStars && endStars <= 4 - index) {
                            payload = payload + 1
                        }
                        reversedStars[index]?.also {
                            it.setStartDelay(payload * 300)
                        }

                        index++
                    }
                }
                // Children are added in slot order, after every delay is set.
                starArray.forEach {
                    it?.also {
                        addChild(it)
                    }
                }
            }
        })

        // Animates from center to center, so it holds the pose for `duration` ms; disMiss then
        // returns to start in 300 ms.
        val stayInCenter = ValueAnimator.ofObject(this, center, center)
        stayInCenter.duration = duration
        stayInCenter.interpolator = LinearInterpolator()

        val disMiss = ValueAnimator.ofObject(this, center, start)
        disMiss.duration = 300
        disMiss.interpolator = AccelerateInterpolator()

        // After `delay`, the sequence runs 300 + duration + 300 ms; a duration of 1000 gives 1600
        // ms.
        val set = AnimatorSet()
        set.setStartDelay(delay)
        set.playSequentially(startToCenter, stayInCenter, disMiss)
        return set
    }
}
