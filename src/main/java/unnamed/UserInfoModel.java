package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as a game room's chat room sees them: RoomChatProcessor fills it from the
 * profile and session, then builds the chat-room login message (user info and register request)
 * from it.
 */
public class UserInfoModel {
    private long uid;
    private String userName;
    private String userIcon;
    private int userSex;
    private int grade;
    private int officialAuth;
    private int qualityAuth;
    private int labelHighest;
    private int registerType;
    private List<String> userLabels = new ArrayList<>();
    private int appId;
    private String sessionId;
    private String userToken;
    private String language;
    private String acceptLanguage;
    private String countryCode;
    private String appVersion;
    private String appBuildId;
    private boolean showHighText;
    private String ab;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public int getQualityAuth() {
        return qualityAuth;
    }

    public void setQualityAuth(int qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public int getLabelHighest() {
        return labelHighest;
    }

    public int getRegisterType() {
        return registerType;
    }

    public List<String> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }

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

    public String getAcceptLanguage() {
        return acceptLanguage;
    }

    public void setAcceptLanguage(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppBuildId() {
        return appBuildId;
    }

    public void setAppBuildId(String appBuildId) {
        this.appBuildId = appBuildId;
    }

    /** Whether the user's messages show in the high-level text style (profile setting 1). */
    public boolean isShowHighText() {
        return showHighText;
    }

    public void setHighLevelText(boolean showHighText) {
        this.showHighText = showHighText;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }
}
