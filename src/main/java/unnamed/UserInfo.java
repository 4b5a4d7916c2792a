package unnamed;

/** The chat user card (chat.model.UserInfo) under the name the gift animations and friend lists use; level is its grade. */
public class UserInfo extends com.ixdevex.uplive.chat.model.UserInfo {
    public int getLevel() {
        return getGrade();
    }

    public void setUsername(String userName) {
        setUserName(userName);
    }
}
