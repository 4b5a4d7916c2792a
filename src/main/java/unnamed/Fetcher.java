/*
 * Declares one operation that produces a FetchResult typed by T.
 */
package unnamed;

public interface Fetcher<T> {
   FetchResult<T> fetch();
}
