package unnamed

import android.net.Uri
import android.widget.FrameLayout

/**
 * Plays a PAG animation file in a frame (BalloonDrawAnimDialog's draw animation). The build has
 * no PAG renderer, so nothing is drawn and the loaded listener is never called: the animation
 * counts as ended `delay` ms after creation (the end listener then runs once on the frame's
 * thread), so its caller moves on as after a played animation. stop() and destroy() cancel a
 * pending end.
 */
class PagComponent(
    private val frame: FrameLayout,
    val file: Uri,
    val repeatCount: Int,
    val delay: Long
) {
    private var onLoaded: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var stopped = false

    private val endTask = Runnable {
        if (!stopped) {
            stopped = true
            onEnd?.invoke()
        }
    }

    init {
        frame.postDelayed(endTask, delay)
    }

    fun setOnLoadedListener(listener: () -> Unit) {
        onLoaded = listener
    }

    fun setOnEndListener(listener: () -> Unit) {
        onEnd = listener
    }

    fun stop() {
        stopped = true
        frame.removeCallbacks(endTask)
    }

    fun destroy() {
        stop()
        onLoaded = null
        onEnd = null
    }
}
