/*
 * Plain holder of one player's fields, with no logic beyond storing them. Each field has a getter
 * and a setter. Nine of the reference fields also have a no-prefix accessor, such as uid() or
 * avatar(), that returns the same field, so callers of either style see one value.
 */
package unnamed;

/**
 * A player of a game match as the game server lists it (and as the game page is told about it).
 */
public class GameMatchUser {
    /**
     * Boxed, so it stays null until set; unboxing it into a long without a null check throws a
     * NullPointerException.
     */
    private Long uid;
    private String openId;
    /**
     * username and userName are two separate fields that differ only in case. Setting one leaves
     * the other unchanged, so a caller must read the one its data source fills.
     */
    private String username;
    private String nickname;
    private String userName;
    private String avatar;
    private String frame;
    private String streamId;
    private String httpFlvPlayUrl;
    /**
     * These int fields read 0 until their setter is called.
     */
    private int gender;
    private int grade;
    private int userType;
    private int level;
    private int vip;
    private int coin;
    /**
     * isRobot (int) and robot (boolean) are independent fields: neither setter updates the other,
     * so a value written to one is not seen through the other's getter.
     */
    private int isRobot;
    private boolean robot;
    private int index;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long value) {
        this.uid = value;
    }

    /**
     * Returns the same field as getUid(). Only the reference fields have such no-prefix accessors;
     * the int and boolean fields have getters alone.
     */
    public Long uid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String value) {
        this.openId = value;
    }

    public String openId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String username() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }

    public String nickname() {
        return nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String userName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String value) {
        this.avatar = value;
    }

    public String avatar() {
        return avatar;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String value) {
        this.frame = value;
    }

    public String frame() {
        return frame;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String value) {
        this.streamId = value;
    }

    public String streamId() {
        return streamId;
    }

    public String getHttpFlvPlayUrl() {
        return httpFlvPlayUrl;
    }

    public void setHttpFlvPlayUrl(String value) {
        this.httpFlvPlayUrl = value;
    }

    public String httpFlvPlayUrl() {
        return httpFlvPlayUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int value) {
        this.gender = value;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int value) {
        this.grade = value;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int value) {
        this.userType = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int value) {
        this.vip = value;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int value) {
        this.coin = value;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int value) {
        this.isRobot = value;
    }

    public boolean getRobot() {
        return robot;
    }

    public void setRobot(boolean value) {
        this.robot = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
