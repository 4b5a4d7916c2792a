package unnamed;


public class FeedCommentModel {
    public String avatar;
    public Object content;
    public Object dynamicId;
    public Object name;
    public Object replyTo;
    public int rid;
    public Object time;
    public Object user;
    public Object userId;

    public String getAvatar() {
        return avatar;
    }

    public Object getContent() {
        return content;
    }

    public Object getDynamicId() {
        return dynamicId;
    }

    public Object getName() {
        return name;
    }

    public Object getReplyTo() {
        return replyTo;
    }

    public int getRid() {
        return rid;
    }

    public Object getTime() {
        return time;
    }

    public Object getUser() {
        return user;
    }

    public Object getUserId() {
        return userId;
    }
}
