package unnamed;

import com.ixdevex.uplive.model.user.BaseUserModel;

/**
 * A recent game opponent on the friends page: the user, whether we follow each other (followType,
 * the row's attention state: 1 or 3 = followed) and when the match was.
 */
public class RecentItem {
    private int followType;
    private long matchTime;
    private BaseUserModel userInfo;

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getAttention() {
        return followType;
    }

    public void setAttention(int attention) {
        this.followType = attention;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setUserInfo(BaseUserModel userInfo) {
        this.userInfo = userInfo;
    }

    public BaseUserModel getUser() {
        return userInfo;
    }
}
