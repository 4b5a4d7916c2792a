package unnamed;

/**
 * The signed-in user as a game room's chat room sees them: RoomChatProcessor fills it from the
 * profile and session, then builds the chat-room login message (user info and register request)
 * from it. The user fields are the live room's ChatUserInfo; a game room adds its app id, session,
 * user token and language.
 */
public class UserInfoModel extends ChatUserInfo {
    private int appId;
    private String sessionId;
    private String userToken;
    private String language;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setHighLevelText(boolean showHighText) {
        setShowHighText(showHighText);
    }
}
