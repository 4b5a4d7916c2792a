package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Runs work off the calling thread and waits for it only so long. */
object TimeoutRunner {
    private val executor = Executors.newCachedThreadPool()

    /** The block's result, or null (after onTimeout) when it takes longer than [seconds]. */
    fun <T> runWithTimeout(block: () -> T, onTimeout: () -> Unit, seconds: Int): T? {
        val future = executor.submit<T> { block() }
        return try {
            future.get(seconds.toLong(), TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            future.cancel(true)
            onTimeout()
            null
        }
    }
}
