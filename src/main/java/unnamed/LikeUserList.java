/*
 * Plain bean that pairs a total with a list of liking users; total is set separately and is not
 * computed from the list.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.FeedLikeUserModel;

import java.util.List;

public class LikeUserList{

    private int total;
    private List<FeedLikeUserModel> users;

    public List<FeedLikeUserModel> getUsers() {
        return users;
    }

    public int getTotal() {
        return total;
    }

    public void setUsers(List<FeedLikeUserModel> users) {
        this.users = users;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
