package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Base class for a [CoroutineContext] element that holds its own key.
 */
@SinceKotlin("1.3")
public abstract class ContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
