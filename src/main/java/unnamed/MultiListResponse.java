package unnamed;

import com.ixdevex.uplive.live.model.LiveMultiListResponse;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;

import java.util.List;

/** The room's mic list as the multi-live users request returns it: the users and the list's time (its version). */
public class MultiListResponse extends LiveMultiListResponse {

    public void setMultiliveUsers(List<MultiliveUserOuterClass.MultiliveUser> users) {
        setUsers(users);
    }

    public List<MultiliveUserOuterClass.MultiliveUser> getMultiUsers() {
        return getUsers();
    }

    public long getTime() {
        return getMultiliveMessageVersion();
    }

    public void setTime(long time) {
        setMultiliveMessageVersion(time);
    }
}
