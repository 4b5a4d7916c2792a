package unnamed;

import com.ixdevex.uplive.proto.RankingTop;

/** One page of a rank list as the rank screens bind it: the room result of the rank request. */
public class RankItem extends RoomResult {
    /** The ranked user this item is about (a row's entry), for the rows that key on its uid. */
    private RankingTop.RankInfo userInfo;

    public RankingTop.RankInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RankingTop.RankInfo userInfo) {
        this.userInfo = userInfo;
    }
}
