package unnamed;

/** The signed-in user just bought VIP in the room (2009): the new VIP level and who bought it. */
public class VipBuySuccess {
    private final int vipLevel;
    private final String userName;
    private final String avatar;
    private final int grade;

    public VipBuySuccess(int vipLevel, String userName, String avatar, int grade) {
        this.vipLevel = vipLevel;
        this.userName = userName;
        this.avatar = avatar;
        this.grade = grade;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGrade() {
        return grade;
    }
}
