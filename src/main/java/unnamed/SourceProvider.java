/*
 * One-method interface, so a lambda can supply the PageResult of T.
 */
package unnamed;

public interface SourceProvider<T> {
    PageResult<T> source();
}
