package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * The co-host request button's state animation: while the user may apply, the button's container
 * gently pulses; once queued it stands still.
 */
class AnimationHelper {
    private var container: View? = null
    private var pulse: ObjectAnimator? = null

    fun attach(container: View?) {
        this.container = container
    }

    fun updateState(label: TextView?, available: Boolean, context: Context) {
        val target = container ?: label ?: return
        pulse?.cancel()
        pulse = null
        target.alpha = 1f
        if (available) {
            pulse = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.6f, 1f).apply {
                duration = 1200
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }
}
