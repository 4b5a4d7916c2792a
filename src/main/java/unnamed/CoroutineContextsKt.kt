package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.g

/**
 * Returns this element if it matches the given key, or null otherwise.
 */
@SinceKotlin("1.3")
@g
public fun <E : Element> Element.getPolymorphicElement(key: Key<E>): E? {
    // A polymorphic key matches when this element's key is its sub-key and the cast succeeds. A
    // plain key must be the identical object.
    if (key is AbstractCoroutineContextKey<*, *>) {
        @Suppress("UNCHECKED_CAST")
        return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
    }
    @Suppress("UNCHECKED_CAST")
    return if (this.key === key) this as E else null
}

/**
 * Returns an empty context if this element matches the given key, or this element otherwise.
 */
@SinceKotlin("1.3")
@g
public fun Element.minusPolymorphicKey(key: Key<*>): CoroutineContext {
    // The element is removed exactly when getPolymorphicElement would return it for the same key.
    if (key is AbstractCoroutineContextKey<*, *>) {
        return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
    }
    return if (this.key === key) EmptyCoroutineContext else this
}
