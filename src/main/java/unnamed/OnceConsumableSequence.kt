/*
 * Makes iterator() work once. getAndSet(null) takes the source atomically, so even concurrent
 * callers get at most one iterator, and every later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence that can only be enumerated once.
 */
class OnceConsumableSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sourceRef = AtomicReference<Sequence<T>?>(sequence)
    override fun iterator(): Iterator<T> {
        val sequence = sourceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
