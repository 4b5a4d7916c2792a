/*
 * Supplies a paging source wrapper for items of type T and a total item count.
 */
package unnamed;

public interface PagedDataSource<T> {

    PublisherWrapper<T> getPagingSource();

    int getTotalCount();
}
