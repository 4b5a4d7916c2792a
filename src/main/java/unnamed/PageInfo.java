/*
 * Mutable holder for a page number, page size and timestamp; it checks no ranges, and all three
 * stay zero until set.
 */
package unnamed;

public class PageInfo {
    private int page;
    private int pageSize;
    private long timestamp;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
