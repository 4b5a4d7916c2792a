package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** A co-host applicant in the room's queue: the apply record id and the applicant. */
public class ConferenceRequest {
    public long applyHisId;
    public Constant.UserInfo userInfo;
    public boolean gameFlag;

    public void setGameFlag(boolean gameFlag) {
        this.gameFlag = gameFlag;
    }
}
