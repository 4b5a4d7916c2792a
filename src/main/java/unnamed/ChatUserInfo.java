/*
 * Plain mutable bean: each getter and setter only reads or assigns its field, with no validation,
 * so the object holds exactly what its builder put in. Numeric fields start at 0, the boolean at
 * false and references at null until set, and a reader sees whatever state the object has at that
 * moment.
 */
package unnamed;

/**
 * The signed-in user as the chat room socket's login message carries it (BaseLiveManager.buildUserInfo).
 */
public class ChatUserInfo {
    /**
     * The int fields are raw codes stored as given; 0 is also what an unset field reads as, so an
     * unset value and a real 0 look the same.
     */
    private int grade;
    private int officialAuth;
    private int qualityAuth;
    private String countryCode;
    private String appVersion;
    private String appBuildId;
    private int registerType;
    private String userIcon;
    private int userSex;
    /**
     * uid is a long, so ids above the int range are kept whole.
     */
    private long uid;
    private String userName;
    private String userSign;
    private String userKey;
    /**
     * token and userKey are stored and returned as plain strings with no transformation.
     */
    private String token;
    private String acceptLanguage;
    /**
     * userLabels starts as null, not as an empty list, so a reader should check for null before
     * iterating.
     */
    private java.util.List<String> userLabels;
    private int labelHighest;
    private boolean showHighText;
    private String ab;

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

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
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

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAcceptLanguage() {
        return acceptLanguage;
    }

    public void setAcceptLanguage(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public java.util.List<String> getUserLabels() {
        return userLabels;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are seen
     * here.
     */
    public void setUserLabels(java.util.List<String> userLabels) {
        this.userLabels = userLabels;
    }

    public int getLabelHighest() {
        return labelHighest;
    }

    public void setLabelHighest(int labelHighest) {
        this.labelHighest = labelHighest;
    }

    /**
     * The boolean getter uses the is- prefix, so bean tools map it to the property showHighText.
     */
    public boolean isShowHighText() {
        return showHighText;
    }

    public void setShowHighText(boolean showHighText) {
        this.showHighText = showHighText;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }
}
