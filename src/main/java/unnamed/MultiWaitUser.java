package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** One user waiting for a multi-live seat: the apply record id and the user (who applied, so not invited). */
public class MultiWaitUser {
    private final long applyId;
    private final Constant.UserInfo userInfo;

    public MultiWaitUser(long applyId, Constant.UserInfo userInfo) {
        this.applyId = applyId;
        this.userInfo = userInfo;
    }

    public long getApplyId() {
        return applyId;
    }

    /** The id the wait list removes the entry by: the apply record's. */
    public long getId() {
        return applyId;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    /** The waiting user's uid (the wait-list badge skips the current user's own entry). */
    public long getUid() {
        return userInfo == null ? 0 : userInfo.getUId();
    }

    /** Whether the seat request came from an invitation; wait-list entries are applications. */
    public boolean getInviteInfo() {
        return false;
    }

    @Override
    public String toString() {
        return "MultiWaitUser{applyId=" + applyId + ", uid=" + (userInfo == null ? 0 : userInfo.getUId()) + '}';
    }
}
