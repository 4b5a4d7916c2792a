package unnamed;

/**
 * Loads one item by index; it may return null or throw.
 */
public interface IndexedLoader<T> {
    @Nullable3 T loadItem(int index) throws Exception;
}
