/*
 * Narrows BaseFilter to a single yes-or-no matches test per item.
 */
package unnamed;

public interface ItemFilter<T> extends BaseFilter<T> {
    boolean matches(T item);
}
