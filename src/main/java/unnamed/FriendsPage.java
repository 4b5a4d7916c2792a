package unnamed;

import java.util.List;

/** One loaded page of the add-friends list: its index (0 = first) and its rows. */
public class FriendsPage {
    private int pageIndex;
    private List<AddFriendsItem> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<AddFriendsItem> getItems() {
        return items;
    }

    public void setItems(List<AddFriendsItem> items) {
        this.items = items;
    }
}
