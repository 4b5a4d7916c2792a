/*
 * Holds the feed's recommended users list on top of the shared response base fields.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;

import java.util.ArrayList;
import java.util.List;

/** The feed's recommended users (DynamicRecommendUsers): the result code and the users. */
public class RecommendUsersModel extends ResponseBaseModel {
    /**
     * Starts empty, so getUsers returns null only after setUsers(null).
     */
    private List<BaseUserInfoOuterClass.BaseUserInfo> users = new ArrayList<>();

    public List<BaseUserInfoOuterClass.BaseUserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<BaseUserInfoOuterClass.BaseUserInfo> users) {
        this.users = users;
    }
}
