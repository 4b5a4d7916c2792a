package unnamed;


public class GameMatchUser {
    public Object uid;
    public Object username;
    public Object avatar;
    public Object openId;
    public Object gender;
    public Object robot;
    public Object index;
    public Object streamId;
    public Object httpFlvPlayUrl;
    public Object coin;
    public Object frame;
    public Object isRobot;
    public Object level;
    public Object nickname;
    public Object userName;
    public Object vip;

    public Object getUid() {
        return uid;
    }

    public Object openId() {
        return openId;
    }

    public void setAvatar(Object value) {
        this.avatar = value;
    }

    public void setCoin(Object value) {
        this.coin = value;
    }

    public void setFrame(Object value) {
        this.frame = value;
    }

    public void setGender(Object value) {
        this.gender = value;
    }

    public void setIsRobot(Object value) {
        this.isRobot = value;
    }

    public void setLevel(Object value) {
        this.level = value;
    }

    public void setNickname(Object value) {
        this.nickname = value;
    }

    public void setOpenId(Object value) {
        this.openId = value;
    }

    public void setUid(Object value) {
        this.uid = value;
    }

    public void setUserName(Object value) {
        this.userName = value;
    }

    public void setUsername(Object value) {
        this.username = value;
    }

    public void setVip(Object value) {
        this.vip = value;
    }

    public Object uid() {
        return uid;
    }
}
