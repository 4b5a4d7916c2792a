package unnamed;

/**
 * Supplies a PageResult of T each time providePage is called.
 */
public interface PageProvider<T> {

  PageResult<T> providePage();
}
