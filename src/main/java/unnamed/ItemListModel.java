/*
 * Response model holding a FriendModel list exactly as given; getItems returns null until setItems
 * is called.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

public class ItemListModel extends ResponseBaseModel {

    private List<FriendModel> items;

    public List<FriendModel> getItems() {
        return items;
    }

    public void setItems(List<FriendModel> items) {
        this.items = items;
    }
}
