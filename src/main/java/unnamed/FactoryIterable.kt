/*
 * Each iteration calls the factory anew and wraps its iterator in IndexedIterator.
 */
package unnamed

import kotlin.collections.Iterable

class FactoryIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = IndexedIterator(iteratorFactory())
}
