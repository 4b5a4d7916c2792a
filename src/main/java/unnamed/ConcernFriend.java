package unnamed;

/**
 * A mutual-follow friend (FollowMutualConcernList user info) offered in invite lists; type 1 = a
 * friend, other types are listed below them.
 */
public class ConcernFriend {
    public long uid;
    public String username;
    public String avatar;
    public int gender;
    public int grade;
    public String upliveCode;
    public int officialAuth;
    public String officialAuthContent;
    public int vipLevel;
    public String premiumInfo;
    public String fixedAvatarFrameInfo;
    public int userMemberCollection;
    public boolean isOnline;
    public boolean isCanInvite;
    public int langue;
    public Long shareTime;
    public int type;
}
