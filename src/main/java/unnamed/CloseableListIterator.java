/*
 * Combines bidirectional list iteration with close(), so it can be used in try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import java.util.ListIterator;

public interface CloseableListIterator<T> extends ListIterator<T>, Closeable {
}
