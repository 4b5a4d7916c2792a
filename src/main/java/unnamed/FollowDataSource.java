package unnamed;

import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.ProfileSet;
import unnamed.Logger;

public interface FollowDataSource {
    void addFollowUsers(FollowUserMultiAdd.Request arg0, Object arg1, Object arg2);
    Object getProfile(ProfileSet.Request arg0, Object arg1);
    void setProfile(ProfileSet.Request arg0, Object arg1, Object arg2);
    void updateProfile(ProfileSet.Request arg0, Object arg1);
}
