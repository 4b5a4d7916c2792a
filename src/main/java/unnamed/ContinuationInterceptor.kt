/*
 * Lets a coroutine context element wrap continuations, and look it up or remove it by key. get and
 * minusKey match keys the same way: a polymorphic AbstractCoroutineContextKey matches when
 * isSubKey accepts this element's key and tryCast succeeds. Otherwise only the exact companion Key
 * matches.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@SinceKotlin("1.3")
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * By default, releasing an intercepted continuation does nothing.
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>) {
    }

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // a polymorphic key matches when this element's key is one of its sub-keys
        if (key is AbstractCoroutineContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if(ContinuationInterceptor === key) this as E else null
    }

    /**
     * A match yields EmptyCoroutineContext, because this single element is the whole context.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
