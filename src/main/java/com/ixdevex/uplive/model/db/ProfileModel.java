/*
 * Gathers a user's profile into one mutable object: identity and login fields, counters and
 * levels, the raw settings JSON with its parsed model, and nested protobuf messages for family,
 * fans group, mount, live details and a game report. Most members are plain accessors. Those with
 * logic derive values from stored fields: setSetting parses the settings JSON into
 * profileSettingsModel with Gson, hadFollowed and hadPublishRight test int codes, getMountId and
 * buildFamilyInfoJsonStr read nested protos with a fallback for null, getLabelList substitutes an
 * empty list, and the fan and follow getters narrow long counts to int.
 */
package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.model.response.SharkGameReportModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.model.user.BalanceInfoModel;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass.OfficialAuthInfo;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass.UserAvatarInfo;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.shark.SharkGameReportOuterClass;

import java.util.Collections;
import java.util.List;

/**
 * A user's profile as the server sends it (ProfileInfo and the profile replies), kept in the
 * ProfileModel table for the signed-in user. Its result code is that of the reply it came from.
 */
public class ProfileModel extends ResponseBaseModel {
    /**
     * A primitive long, so an unset profile has uid 0. getUidLong boxes this same value for
     * callers that need a Long.
     */
    private long uid;
    private String username;
    private String upliveCode;
    /**
     * Public as well as behind getAvatar and setAvatar, so code can assign it without going
     * through the setter.
     */
    public String avatar;
    private int gender;
    /**
     * The raw settings JSON. setSetting keeps profileSettingsModel in step with it, while
     * setProfileSettingsModel changes the model without touching this string.
     */
    private String setting;
    private String password;
    private String userToken;
    private String signature;
    private int grade;
    private String location;
    private String mobilePhone;
    /**
     * fanTotal and followTotal are stored as long, and their setters accept any long. The getters
     * return int casts of them.
     */
    private long fanTotal;
    private long followTotal;
    private int highstLevel;
    /** The user's top languages for the hot list. */
    private List<String> hotTopLanguages;
    private long chatroomid;
    /**
     * Stored as given by setFollowType, with no range check; hadFollowed is the only method here
     * that interprets it.
     */
    private int followType;
    private long exp;
    private long currentExp;
    private long nextExp;
    private int officialAuth;
    private String officialAuthContent;
    /**
     * A proto list kept by reference; a null list passed to the setter stays null.
     */
    private List<OfficialAuthInfo> officialAuthInfos;
    private int qualityAuth;
    private String countryCode;
    private String countryName;
    private String richerMappingCountry;
    private int admin;
    private int upliveCodeStatus;
    private int userRealNameAuth;
    private String acceptAgreement;
    private int dynamicCount;
    /**
     * Read by hadPublishRight, which treats only the value 1 as granting the right.
     */
    private int dynamicPublishRight;
    private String dynamicManageRights;
    private int liveType;
    private long enterNeedDiamond;
    private boolean newUser;
    private int guardCount;
    private int guardLevel;
    private String birthDay;
    private String sources;
    /**
     * Null until setModel runs. getModel returns this same instance, so edits made through it show
     * up in this profile.
     */
    private BalanceInfoModel model;
    /**
     * Stored as handed in. Unlike labelList, its getter has no empty-list fallback and may return
     * null.
     */
    private List<Integer> colorLabels;
    /**
     * May stay null; getLabelList hides that by returning an empty list instead.
     */
    private List<String> labelList;
    /**
     * A raw List, so the compiler checks no element type. Readers must cast each element, and a
     * wrong cast fails only at run time with ClassCastException.
     */
    private List labelInfoModels;
    /**
     * Also a raw List, with the same cast rule as labelInfoModels.
     */
    private List permissionInfoModels;
    /**
     * signUP, fromGuest and firstLogin are separate booleans, each false until its own setter
     * runs. Nothing here derives one from another.
     */
    private boolean signUP;
    private boolean fromGuest;
    private boolean firstLogin;
    private com.ixdevex.ppthird.PP_SHARE_CHANNEL channel;
    private String thirdId;
    private String thirdToken;
    private String openId;
    private boolean aR;
    private String fixedAvatarFrameInfo;
    /**
     * Nested proto read by buildFamilyInfoJsonStr; when it is null, that method returns an empty
     * string.
     */
    private ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo;
    /**
     * Kept apart from familyInfo's own brand. setFamilyBrand and setFamilyInfo each change only
     * their own field, so the two can differ.
     */
    private String familyBrand;
    private FansGroupInfo.FansInfo fansGroupInfo;
    private String guardStarInfo;
    /**
     * The only source of getMountId's value; the class keeps no separate mount id field.
     */
    private MallMountInfo.MountInfo mountInfo;
    private int isPay;
    private String mallUrl;
    private int paidLiveSwitch;
    private int pkLevel;
    private String pkLevelPicUrl;
    private int pkStarNum;
    private String profileBoxUrl;
    private boolean showNews;
    private int newsStorySwitch;
    private String rankAvatar;
    private long rankUid;
    private String rankUserName;
    /**
     * A single proto report kept apart from sharkGameReports, and no method here copies one into
     * the other.
     */
    private SharkGameReportOuterClass.SharkGameReport gameReport;
    private List<SharkGameReportModel> sharkGameReports;
    private String premiumInfo;
    private int memberShip;
    private int gvpMember;
    /**
     * Filled either by setSetting parsing the JSON or by setProfileSettingsModel directly. It
     * stays null until one of them runs with usable input.
     */
    private ProfileSettingsModel profileSettingsModel;
    private LiveDetailInfoOuterClass.LiveDetailInfo liveInfo;
    private boolean rechargeLive;
    private boolean agencyRecharge;
    /** The photo wall (ProfileInfo.avatars). */
    public List<UserAvatarInfo> avatars;

    public long getUid() {
        return uid;
    }

    /**
     * Any long is accepted, including 0 and negatives, and getUid and getUidLong both reflect it
     * at once.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUpliveCode() {
        return upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSetting() {
        return setting;
    }

    /** The settings JSON, also read as the settings model. */
    public void setSetting(String setting) {
        // The string is stored before parsing. If Gson throws JsonSyntaxException on malformed
        // JSON, setting holds the new text while profileSettingsModel keeps its old value.
        this.setting = setting;
        // A null or empty string skips parsing and leaves the previous profileSettingsModel in
        // place rather than clearing it. For example, setSetting("{}") followed by setSetting("")
        // keeps the model parsed from "{}".
        if (setting != null && !setting.isEmpty()) {
            // A new Gson instance is built on each call. Under Gson's default handling, JSON
            // members that ProfileSettingsModel has no field for are ignored.
            this.profileSettingsModel = new com.google.gson.Gson().fromJson(setting, ProfileSettingsModel.class);
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * A cast, not a clamp: a stored 3000000000 comes back as -1294967296, because only the low 32
     * bits are kept.
     */
    public int getFanTotal() {
        return (int) fanTotal;
    }

    public void setFanTotal(long fanTotal) {
        this.fanTotal = fanTotal;
    }

    /**
     * The same int narrowing as getFanTotal, applied to followTotal.
     */
    public int getFollowTotal() {
        return (int) followTotal;
    }

    public void setFollowTotal(long followTotal) {
        this.followTotal = followTotal;
    }

    public long getChatroomid() {
        return chatroomid;
    }

    public void setChatroomid(long chatroomid) {
        this.chatroomid = chatroomid;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    /** Followed (1) or mutual (3), as the follow buttons read followType. */
    public boolean hadFollowed() {
        // Any other value, including the default 0, yields false; for example, followType 2 reads
        // as not followed.
        return followType == 1 || followType == 3;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getCurrentExp() {
        return currentExp;
    }

    public void setCurrentExp(long currentExp) {
        this.currentExp = currentExp;
    }

    public long getNextExp() {
        return nextExp;
    }

    public void setNextExp(long nextExp) {
        this.nextExp = nextExp;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getOfficialAuthContent() {
        return officialAuthContent;
    }

    public void setOfficialAuthContent(String officialAuthContent) {
        this.officialAuthContent = officialAuthContent;
    }

    public List<OfficialAuthInfo> getOfficialAuthInfos() {
        return officialAuthInfos;
    }

    public void setOfficialAuthInfos(List<OfficialAuthInfo> officialAuthInfos) {
        this.officialAuthInfos = officialAuthInfos;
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

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRicherMappingCountry() {
        return richerMappingCountry;
    }

    public void setRicherMappingCountry(String richerMappingCountry) {
        this.richerMappingCountry = richerMappingCountry;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public int getUpliveCodeStatus() {
        return upliveCodeStatus;
    }

    public void setUpliveCodeStatus(int upliveCodeStatus) {
        this.upliveCodeStatus = upliveCodeStatus;
    }

    public int getUserRealNameAuth() {
        return userRealNameAuth;
    }

    public void setUserRealNameAuth(int userRealNameAuth) {
        this.userRealNameAuth = userRealNameAuth;
    }

    public String getAcceptAgreement() {
        return acceptAgreement;
    }

    public void setAcceptAgreement(String acceptAgreement) {
        this.acceptAgreement = acceptAgreement;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getDynamicPublishRight() {
        return dynamicPublishRight;
    }

    public void setDynamicPublishRight(int dynamicPublishRight) {
        this.dynamicPublishRight = dynamicPublishRight;
    }

    public String getDynamicManageRights() {
        return dynamicManageRights;
    }

    public void setDynamicManageRights(String dynamicManageRights) {
        this.dynamicManageRights = dynamicManageRights;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getEnterNeedDiamond() {
        return enterNeedDiamond;
    }

    public void setEnterNeedDiamond(long enterNeedDiamond) {
        this.enterNeedDiamond = enterNeedDiamond;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getGuardCount() {
        return guardCount;
    }

    public void setGuardCount(int guardCount) {
        this.guardCount = guardCount;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public BalanceInfoModel getModel() {
        return model;
    }

    public void setModel(BalanceInfoModel model) {
        this.model = model;
    }

    public List<Integer> getColorLabels() {
        return colorLabels;
    }

    public void setColorLabels(List<Integer> colorLabels) {
        this.colorLabels = colorLabels;
    }

    /** The user's labels; empty when the profile has none (UserSession.buildUserInfo adds them all). */
    public List<String> getLabelList() {
        // Collections.emptyList is immutable, so adding to the fallback throws
        // UnsupportedOperationException. A list that was set is returned as the same reference, so
        // edits to it go into the model.
        return labelList != null ? labelList : Collections.<String>emptyList();
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List getLabelInfoModels() {
        return labelInfoModels;
    }

    public void setLabelInfoModels(List labelInfoModels) {
        this.labelInfoModels = labelInfoModels;
    }

    public List getPermissionInfoModels() {
        return permissionInfoModels;
    }

    public void setPermissionInfoModels(List permissionInfoModels) {
        this.permissionInfoModels = permissionInfoModels;
    }

    public boolean isSignUP() {
        return signUP;
    }

    public void setSignUP(boolean signUP) {
        this.signUP = signUP;
    }

    public boolean isFromGuest() {
        return fromGuest;
    }

    public void setFromGuest(boolean fromGuest) {
        this.fromGuest = fromGuest;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public com.ixdevex.ppthird.PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public void setChannel(com.ixdevex.ppthird.PP_SHARE_CHANNEL channel) {
        this.channel = channel;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isAR() {
        return aR;
    }

    public void setAR(boolean aR) {
        this.aR = aR;
    }

    public String getFixedAvatarFrameInfo() {
        return fixedAvatarFrameInfo;
    }

    public void setFixedAvatarFrameInfo(String fixedAvatarFrameInfo) {
        this.fixedAvatarFrameInfo = fixedAvatarFrameInfo;
    }

    public ProfileUserCoreInfoOuterClass.UserFamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    /** The family as the chat room's user info carries it: {"familyBrand", "familyId"}, or "" without one. */
    public String buildFamilyInfoJsonStr() {
        // Checked first so the proto getters below are never called on a null message. An empty
        // string, not null, tells callers there is no family.
        if (familyInfo == null) return "";
        // Built fresh on each call, so the result reflects familyInfo as it is at that moment.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("familyBrand", familyInfo.getFamilyBrand());
        // Properties are written in the order they are added, so toString gives compact JSON with
        // familyBrand before familyId.
        json.addProperty("familyId", familyInfo.getFamilyId());
        return json.toString();
    }

    public List<String> getHotTopLanguages() {
        return hotTopLanguages;
    }

    public void setHotTopLanguages(List<String> hotTopLanguages) {
        this.hotTopLanguages = hotTopLanguages;
    }

    /** The level of the user's highest label. */
    public int getHighstLevel() {
        return highstLevel;
    }

    public void setHighstLevel(int highstLevel) {
        this.highstLevel = highstLevel;
    }

    /** The mount the user rides in, 0 without one. */
    public int getMountId() {
        // Because it reads through mountInfo, setMountInfo(null) resets this to 0 with no other
        // field to clear.
        return mountInfo != null ? mountInfo.getMountId() : 0;
    }

    public String getFamilyBrand() {
        return familyBrand;
    }

    public void setFamilyBrand(String familyBrand) {
        this.familyBrand = familyBrand;
    }

    public FansGroupInfo.FansInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public void setFansGroupInfo(FansGroupInfo.FansInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    public String getGuardStarInfo() {
        return guardStarInfo;
    }

    public void setGuardStarInfo(String guardStarInfo) {
        this.guardStarInfo = guardStarInfo;
    }

    public MallMountInfo.MountInfo getMountInfo() {
        return mountInfo;
    }

    public void setMountInfo(MallMountInfo.MountInfo mountInfo) {
        this.mountInfo = mountInfo;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public int getPaidLiveSwitch() {
        return paidLiveSwitch;
    }

    public void setPaidLiveSwitch(int paidLiveSwitch) {
        this.paidLiveSwitch = paidLiveSwitch;
    }

    public int getPkLevel() {
        return pkLevel;
    }

    public void setPkLevel(int pkLevel) {
        this.pkLevel = pkLevel;
    }

    public String getPkLevelPicUrl() {
        return pkLevelPicUrl;
    }

    public void setPkLevelPicUrl(String pkLevelPicUrl) {
        this.pkLevelPicUrl = pkLevelPicUrl;
    }

    public int getPkStarNum() {
        return pkStarNum;
    }

    public void setPkStarNum(int pkStarNum) {
        this.pkStarNum = pkStarNum;
    }

    public String getProfileBoxUrl() {
        return profileBoxUrl;
    }

    public void setProfileBoxUrl(String profileBoxUrl) {
        this.profileBoxUrl = profileBoxUrl;
    }

    public boolean isShowNews() {
        return showNews;
    }

    public void setShowNews(boolean showNews) {
        this.showNews = showNews;
    }

    public int getNewsStorySwitch() {
        return newsStorySwitch;
    }

    public void setNewsStorySwitch(int newsStorySwitch) {
        this.newsStorySwitch = newsStorySwitch;
    }

    public String getRankAvatar() {
        return rankAvatar;
    }

    public void setRankAvatar(String rankAvatar) {
        this.rankAvatar = rankAvatar;
    }

    public long getRankUid() {
        return rankUid;
    }

    public void setRankUid(long rankUid) {
        this.rankUid = rankUid;
    }

    public String getRankUserName() {
        return rankUserName;
    }

    public void setRankUserName(String rankUserName) {
        this.rankUserName = rankUserName;
    }

    public SharkGameReportOuterClass.SharkGameReport getGameReport() {
        return gameReport;
    }

    public void setGameReport(SharkGameReportOuterClass.SharkGameReport gameReport) {
        this.gameReport = gameReport;
    }

    public List<SharkGameReportModel> getSharkGameReports() {
        return sharkGameReports;
    }

    /**
     * Stored by reference. Unlike getLabelList, getSharkGameReports has no fallback and returns
     * null when nothing was set.
     */
    public void setSharkGameReports(List<SharkGameReportModel> sharkGameReports) {
        this.sharkGameReports = sharkGameReports;
    }

    public String getPremiumInfo() {
        return premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public int getGvpMember() {
        return gvpMember;
    }

    public void setGvpMember(int gvpMember) {
        this.gvpMember = gvpMember;
    }

    /**
     * May be null when no non-empty settings JSON was given and setProfileSettingsModel was never
     * called.
     */
    public ProfileSettingsModel getProfileSettingsModel() {
        return profileSettingsModel;
    }

    /**
     * Does not rewrite the setting string, so getSetting may afterwards describe different
     * settings than this model holds.
     */
    public void setProfileSettingsModel(ProfileSettingsModel profileSettingsModel) {
        this.profileSettingsModel = profileSettingsModel;
    }

    public LiveDetailInfoOuterClass.LiveDetailInfo getLiveInfo() {
        return liveInfo;
    }

    /**
     * Generated protobuf messages are immutable, so keeping the caller's reference cannot pick up
     * later edits to it.
     */
    public void setLiveInfo(LiveDetailInfoOuterClass.LiveDetailInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public boolean isRechargeLive() {
        return rechargeLive;
    }

    public void setRechargeLive(boolean rechargeLive) {
        this.rechargeLive = rechargeLive;
    }

    public boolean isAgencyRecharge() {
        return agencyRecharge;
    }

    public void setAgencyRecharge(boolean agencyRecharge) {
        this.agencyRecharge = agencyRecharge;
    }

    /** The uid as a Long object (for maps and the DAO key). */
    public Long getUidLong() {
        // Autoboxes the primitive uid, so the result is never null; a profile whose uid was never
        // set gives 0L.
        return uid;
    }

    /**
     * Returns the same guardStarInfo text as getGuardStarInfo, unparsed; the two getters differ
     * only in name.
     */
    public String getGuardStarInfoAvatar() {
        return guardStarInfo;
    }

    /**
     * Only the value 1 grants the right. The default 0 and any other code, such as 2, return
     * false.
     */
    public boolean hadPublishRight() {
        return dynamicPublishRight == 1;
    }

    /** When the membership ends (the purchase's subEndTime), as text. */
    private String memberShipTime;

    /**
     * Independent of memberShip: setting one never touches the other, so the two can disagree.
     */
    public String getMemberShipTime() {
        return memberShipTime;
    }

    public void setMemberShipTime(String memberShipTime) {
        this.memberShipTime = memberShipTime;
    }
}
