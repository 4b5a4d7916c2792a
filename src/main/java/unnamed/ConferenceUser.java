package unnamed;


public class ConferenceUser {
    public Object uid;
    public Object username;
    public Object avatar;
    public Object isShowOrWatch;
    public Object upliveCode;
}
