/*
 * Carries the users recommended to follow beside the base response fields.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.user.RecommendUserModel;

import java.util.ArrayList;
import java.util.List;

/** The result code and the users recommended to follow. */
public class RecommendedUsersResponse extends ResponseBaseModel {
    /**
     * Empty by default, so getUsers is null only after setUsers got null.
     */
    private List<RecommendUserModel> users = new ArrayList<>();

    public List<RecommendUserModel> getUsers() {
        return users;
    }

    public void setUsers(List<RecommendUserModel> users) {
        this.users = users;
    }
}
