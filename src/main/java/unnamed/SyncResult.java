package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ThirdFriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a third-party friends sync: its code, the server's save time (the sync version stored
 * for the next sync), the invite texts to share and the friends to show.
 */
public class SyncResult {
    private ResultResponse.Code code;
    private long saveTime;
    private List<ThirdFriendInfo.ThirdInviteContent> inviteContentList;
    private final List<AddFriendsItem> friendList = new ArrayList<>();

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getSyncVersion() {
        return saveTime;
    }

    public void setInviteContentList(List<ThirdFriendInfo.ThirdInviteContent> inviteContentList) {
        this.inviteContentList = inviteContentList;
    }

    public List<ThirdFriendInfo.ThirdInviteContent> getInviteContents() {
        return inviteContentList;
    }

    public List<AddFriendsItem> getFriendList() {
        return friendList;
    }

    public List<AddFriendsItem> getFriendItems() {
        return friendList;
    }
}
