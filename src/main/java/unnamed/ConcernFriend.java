package unnamed;


public class ConcernFriend {
    public Object uid;
    public Object username;
    public Object avatar;
    public Object gender;
    public Object grade;
    public Object upliveCode;
    public Object officialAuth;
    public Object officialAuthContent;
    public Object vipLevel;
    public Object premiumInfo;
    public Object fixedAvatarFrameInfo;
    public Object userMemberCollection;
    public Object isOnline;
    public Object isCanInvite;
    public Object langue;
    public Object shareTime;
}
