package unnamed;

/**
 * A user's entrance into the room as the entrance banner plays it: the entrance animation level
 * (1..19: car, ship, airplane), the user's name, avatar and grade, the VIP level, the sound to play
 * (a raw resource, 0 for none) and how long the banner stays.
 */
public class EnterRoomModel {
    private final int animation;
    private final String userName;
    private final String avatar;
    private final int grade;
    private int vipLevel;
    private int soundRes;
    private long duration = 4000;

    public EnterRoomModel(int animation, String userName, String avatar, int grade) {
        this.animation = animation;
        this.userName = userName;
        this.avatar = avatar;
        this.grade = grade;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGrade() {
        return grade;
    }

    /** There is an entrance to play (its animation level is set). */
    public boolean hasEntrance() {
        return animation > 0;
    }

    /** How long the banner slides, in ms. */
    public long getDuration() {
        return duration;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getSoundRes() {
        return soundRes;
    }

    public int getAnimation() {
        return animation;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /** The user is a VIP: the VIP banner plays. */
    public boolean isVip() {
        return vipLevel > 0;
    }

    /** Sets the entrance sound (a raw resource). */
    public void setSoundRes(int rawRes) {
        soundRes = rawRes;
    }

    @Override
    public String toString() {
        return "EnterRoomModel{animation=" + animation + ", userName=" + userName + ", grade=" + grade + ", vipLevel=" + vipLevel + "}";
    }
}
