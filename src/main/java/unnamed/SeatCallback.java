package unnamed;

import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/** The room's label (seat permission) user list as the room API returns it: the code and the users. */
public class SeatCallback {
    private ResultResponse.Code code;
    private List<ProfileModel> users = new ArrayList<>();

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public List<ProfileModel> getUsers() {
        return users;
    }

    public void setUsers(List<ProfileModel> users) {
        this.users = users;
    }

    public List<ProfileModel> getResult() {
        return users;
    }
}
