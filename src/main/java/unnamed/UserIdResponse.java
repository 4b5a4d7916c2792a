/*
 * Response model carrying a single user id, extending ResponseBaseModel; userId stays 0 until it
 * is set.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

public class UserIdResponse extends ResponseBaseModel {
    public long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
