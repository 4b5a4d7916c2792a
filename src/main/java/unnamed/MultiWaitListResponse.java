/*
 * Holds the wait-list reply: a list of waiting users that starts empty, plus the base response
 * code. getList and getWaitUsers return the same list object, and setWaitUsers replaces it without
 * a null check.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/** The multi-live wait (mic request) list as the room's wait-list request returns it. */
public class MultiWaitListResponse extends ResponseBaseModel {
    private List<MultiWaitUser> waitUsers = new ArrayList<>();

    public List<MultiWaitUser> getWaitUsers() {
        return waitUsers;
    }

    public List<MultiWaitUser> getList() {
        return waitUsers;
    }

    public void setWaitUsers(List<MultiWaitUser> waitUsers) {
        this.waitUsers = waitUsers;
    }

    @Override
    public String toString() {
        return "MultiWaitListResponse{code=" + code + ", waitUsers=" + waitUsers + '}';
    }
}
