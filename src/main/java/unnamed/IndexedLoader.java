/*
 * Loads one item by index; may return null or throw any exception.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface IndexedLoader<T> {
    @Nullable T loadItem(int index) throws Exception;
}
