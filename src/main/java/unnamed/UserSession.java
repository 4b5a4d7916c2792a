/*
 * Keeps the signed-in user's session and many per-user and app-wide flags as static state. The
 * state is backed by named key-value stores that MmkvHolder returns. Most getters fill a static
 * field from a store on first use, with -1, null or empty meaning not read yet, and setters write
 * the field and the store together. Per-user entries append the uid to the key or to the store
 * name. saveProfile and updateProfile copy a ProfileModel in, and clearAll wipes only the "prefs"
 * store. The class also caches guardian and PK configs from the database, builds chat-room
 * UserInfo protos and applies the live chat block rule.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.ixdevex.game.utils.EnterGameLevelType;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.ppmmkvholder.MmkvHolder;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.LevelUpModel;
import com.ixdevex.uplive.model.user.BalanceInfoModel;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UserSession {

    /**
     * Key in the prefsName store that holds the DNS address; setLastDns writes it and getDnsFrom
     * reads it, falling back to a built-in default.
     */
    public static final String lastDnsKey = "last_dns";
    /**
     * Host to address-list cache. getUrlsByHost and getUrlsMap both return this same mutable map,
     * and nothing in this class clears it, so it survives clearAll and clearUserData.
     */
    public static Map<String, List<String>> urlsByHost = new HashMap<>();
    public static ChatModelHolder chatModelHolder;
    /**
     * Name of the "s_name" store that holds most flags. It is also the prefix of the per-user
     * stores built as prefsName + userId, and of the per-key upload stores. clearAll does not wipe
     * any of these stores, so flags kept there outlive a logout.
     */
    public static String prefsName = "s_name";
    /**
     * clearUserData sets this back to true on logout; nothing else here reads or writes it.
     */
    public static boolean needsRefresh = true;
    public static List<LiveListModel> liveList = null;
    public static LiveListModel liveListModel;
    public static List<LiveListModel> recommendList = null;
    public static List<LiveListModel> followList = null;
    /**
     * The final set is shared by every caller and is never replaced. clearUserData empties it in
     * place, so references held elsewhere see it become empty.
     */
    public static final HashSet<Long> chatUidSet = new HashSet();
    public static Uri bannerUri = null;
    public static Uri logoUri = null;
    public static Uri iconUri = null;
    /**
     * Cached uid, where 0 means unknown. getUserId() re-reads the "prefs" store on every call
     * while it is 0. Several store names read this field directly instead of calling getUserId(),
     * so they end in 0 until something has loaded or set the id.
     */
    private static long userId = 0;
    /**
     * saveProfile and updateProfile fill this, but getSetting() always re-reads the store and
     * overwrites it, so the stored value is the one callers see.
     */
    private static String settingCache;
    private static String userToken = null;
    private static String dynamicManageRightsCache;
    private static String countryNameCache;
    private static String userName = null;
    private static String userAvatar = null;
    public static BindMobileSwitchModel bindMobileSwitchModel;
    private static boolean skipFlag = false;
    /**
     * Cached avatar list. When it is null or empty, getUserAvatars rebuilds it from the "preInfo"
     * string or from the single avatar URL.
     */
    private static List<ProfileInfoOuterClass.UserAvatarInfo> userAvatars = null;
    /**
     * Cached profile. getProfileModel loads it from the database by uid when it is null, and
     * otherwise puts an empty ProfileModel here, so that getter never returns null.
     */
    private static ProfileModel profileModel;

    /**
     * Returns the time setConfigInfoTime stored under "config_info" in the s_name store, or 0 when
     * it was never set.
     */
    public static long getConfigInfoTime() {
        return UserSession.getLongByKey("config_info");
    }

    /**
     * From here, numeric fields use -1 and String or Boolean fields use null or empty as the "not
     * read yet" marker. Each getter falls back to its store when it sees that marker, and
     * clearUserData puts many of them back to it.
     */
    private static String showUrl = null;
    private static int userGender = -1;
    private static String userPass = null;
    private static String userPhone = null;
    private static String upLiveCode = null;
    private static String signature = null;
    private static int followTotal = -1;
    private static int fanTotal = -1;
    private static int feedTotal = -1;
    private static String countryCode = null;
    private static String countryName = null;
    private static String openId = null;
    /**
     * The six wallet values (diamond through outdiamond) keep -1 until a setter runs. While a
     * value is -1, its getter returns the per-uid stored value (0 when absent) without caching it,
     * so each such call reads the store.
     */
    private static long diamond = -1;
    private static long gameCoins = -1;
    private static long luckyCoins = -1;
    private static long bill = -1;
    private static long inbill = -1;
    private static long outdiamond = -1;
    /**
     * -1 means unknown; a status of 0 counts as unset in isUpliveCodeUnset.
     */
    private static int upliveCodeStatus = -1;
    private static int officialAuth = -1;
    private static Boolean showNews = null;
    private static int memberShip = -1;
    private static String selectLanguage = null;
    private static boolean savedPhoneContact = false;
    /**
     * Remarks keyed by uid. removeFriend drops the entry for any nonzero uid; clearUserData leaves
     * this map untouched.
     */
    public static HashMap<Long, String> friendRemarkMap = new HashMap();
    private static Boolean feedUnReviewFlag = null;
    /**
     * Guardian configs keyed by guard level. The field is null until first use, and clearUserData
     * sets it back to null so the next access rebuilds it from the database.
     */
    private static SparseArray<GuardianResourceConfigs> guardianConfigs = null;
    /**
     * PK resources keyed by resource key. Unlike guardianConfigs, clearUserData keeps this cache.
     */
    private static SparseArray<PkResourceModel> pkResources = null;
    public static boolean liveRoomFlag = false;
    public static PopupModel popupModel = null;
    /**
     * clearAll sets this to -1; no other method in this class assigns it.
     */
    public static int loginStatus = 0;
    public static boolean noticeShown = false;
    public static String cachedText = null;
    public static long cachedTime = 0;
    public static int cachedCount = 0;
    public static boolean gameEntryMask = false;
    private static int limitGrade = 0;
    public static String emptyString = "";
    /**
     * When non-empty, isChatBlocked applies its limits only to authors whose uid appears in this
     * list.
     */
    public static List<Long> paymentUids;
    public static CheckinMultiDiamondSwitch.Response checkinResponse = null;
    public static boolean giftStartDownload = false;

    /**
     * Guest state cache: -1 unknown, 1 guest, 0 not a guest. isGuestMode fills it from the stored
     * boolean and setGuestMode keeps it in step.
     */
    private static int guestFlag = -1;
    /**
     * -1 means unread. clearUserData resets it, so the next user's own per-uid key is read rather
     * than the previous user's value.
     */
    private static long mainGameBadgeShowTime = -1;
    /**
     * Audit switch cache: -1 unknown, 1 on, 0 off. It is filled once by isGameAuditOn and is not
     * tied to a uid.
     */
    private static int gameAuditStatus = -1;
    /**
     * -1 means unknown; only 1 counts as on in isMallKgOn.
     */
    private static int mallKgFlag = -1;
    /**
     * This field and thirdFriendPopupDays are decoded together from one stored long; see
     * isThirdFriendShow for the packing.
     */
    private static int thirdFriendCommonFlag = -1;
    private static int thirdFriendPopupDays = -1;
    public static FansGroupInfo.GroupInfo fansGroupInfo;
    /**
     * Friend uids as concatenated ",uid," tokens, for example ",5,,9,". Commas on both sides let a
     * contains(",9,") search match whole ids only.
     */
    private static String friendUids;
    private static String vipUids;
    /**
     * Support status: 0 unknown, 1 supported, 2 not supported. Once 1 is recorded,
     * setSupportGoogle no longer changes it.
     */
    private static int supportGoogleStatus = 0;
    /**
     * -1 means not cached; any value of 0 or above stays cached for the rest of the process.
     */
    private static int shumeiRate = -1;
    /**
     * Block configuration read by isChatBlocked. While it is null, nothing is blocked there.
     */
    public static ConfiginfoGet.ImLiveBlockConfig imLiveBlockConfig;


    /**
     * Full logout. It sets loginStatus to -1 and resets the in-memory fields, then clears every
     * key in the "prefs" store, including the empty token and password that clearUserData has just
     * written. The "s_name", "preInfo" and per-user stores are kept, so per-user flags and the
     * cached name and avatar remain.
     */
    public static void clearAll() {
        loginStatus = -1;
        UserSession.clearUserData();
        UserSession.getPrefs().edit().clear().apply();
    }

    /**
     * Resets session fields to their not-read markers so that getters fall back to the stores.
     * Most store keys are left alone, but the token and password are overwritten with "", which is
     * enough to make isLoggedIn() false. guardianConfigs returns to null, while pkResources,
     * friendRemarkMap, limitGrade and the friend string are kept.
     */
    public static void clearUserData() {
        userId = 0;
        settingCache = null;
        userToken = null;
        userName = null;
        userAvatar = null;
        if (userAvatars != null) {
            userAvatars = null;
        }
        showUrl = null;
        userGender = -1;
        userPass = null;
        userPhone = null;
        upLiveCode = null;
        signature = null;
        followTotal = -1;
        fanTotal = -1;
        diamond = -1;
        gameCoins = -1;
        luckyCoins = -1;
        bill = -1;
        inbill = -1;
        outdiamond = -1;
        profileModel = null;
        countryCode = null;
        openId = null;
        // These setters also write "" to the "prefs" store, so a later getUserToken or getUserPass
        // that re-reads the store finds no credentials.
        UserSession.setUserToken("");
        UserSession.setUserPass("");
        bindMobileSwitchModel = null;
        guardianConfigs = null;
        chatUidSet.clear();
        needsRefresh = true;
        mainGameBadgeShowTime = -1;
        fansGroupInfo = null;
        checkinResponse = null;
        giftStartDownload = false;
        skipFlag = false;
    }

    /**
     * Wipes the "preInfo" store for all uids: cached name, avatar, avatar lists, account, country
     * and token expiry times.
     */
    public static void clearPreInfo() {
        UserSession.getPrefs("preInfo").edit().clear().apply();
    }

    public static SharedPreferences getPrefs() {
        return UserSession.getPrefs("prefs");
    }

    /**
     * Every store access passes through here. When AppConfig has no context yet, it is filled from
     * UPApplication first, so a call before AppConfig is set up still works. Each call then asks
     * MmkvHolder for the store by name.
     */
    public static SharedPreferences getPrefs(String name) {
        if (AppConfig.appContext == null) {
            AppConfig.appContext = UPApplication.instance.getAppContext();
        }
        return MmkvHolder.getInstance().getSharedPreferences(AppConfig.appContext, name);
    }

    /**
     * Queries the database only while the cache is null and the uid is positive; a database
     * failure is logged. When nothing was loaded, a new empty ProfileModel is cached and returned.
     * That empty object stays cached until setProfileModel or saveProfile replaces it, so a later
     * sign-in does not trigger a reload by itself.
     */
    public static ProfileModel getProfileModel() {
        try {
            if (profileModel == null && UserSession.getUserId() > 0) {
                profileModel = DbHelper.openSession(UPApplication.instance.getAppContext()).getProfileModelDao().load(UserSession.getUserId());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        if (profileModel == null) {
            profileModel = new ProfileModel();
        }
        return profileModel;
    }

    public static void setProfileModel(ProfileModel model) {
        Logger.debug("setProfileModel", "value = " + model);
        profileModel = model;
    }

    /**
     * Full write of a freshly signed-in profile. Unlike updateProfile, it also stores the uid,
     * password, token, uplive code status, bind source and tk8h time. The uid field is assigned
     * first, so every later key suffixed with getUserId() lands under the new user: a model with
     * uid 42 writes "bill42". A null model is ignored.
     */
    public static void saveProfile(ProfileModel model) {
        if (model == null) {
            return;
        }
        SharedPreferences.Editor editor = UserSession.getPrefs().edit();
        // This must come before any key built from getUserId(), or those keys would still carry
        // the previous uid.
        userId = model.getUidLong();
        userPass = model.getPassword();
        userPhone = model.getMobilePhone();
        userToken = model.getUserToken();
        userGender = model.getGender();
        settingCache = model.getSetting();
        upLiveCode = model.getUpliveCode();
        signature = model.getSignature();
        followTotal = model.getFollowTotal();
        fanTotal = model.getFanTotal();
        // The bill falls back to 0 when the model has no balance info. The same null check guards
        // the stored bill and the inbill update below.
        BalanceInfoModel balanceInfo = model.getModel();
        bill = balanceInfo == null ? 0L : model.getModel().getBill();
        upliveCodeStatus = model.getUpliveCodeStatus();
        officialAuth = model.getOfficialAuth();
        showNews = model.isShowNews();
        memberShip = model.getMemberShip();
        editor.putLong("userId", model.getUidLong());
        editor.putString("userpass", model.getPassword());
        editor.putString("userPhone", model.getMobilePhone());
        editor.putString("userToken", model.getUserToken());
        editor.putInt("userGender", model.getGender());
        editor.putString("setting", model.getSetting());
        editor.putString("upLiveCode", model.getUpliveCode());
        editor.putString("signature", model.getSignature());
        editor.putInt("followTotal", model.getFollowTotal());
        editor.putInt("fanTotal", model.getFanTotal());
        editor.putInt("upliveCodeStatus", model.getUpliveCodeStatus());
        editor.putInt("officialAuth", model.getOfficialAuth());
        editor.putBoolean("showNews", model.isShowNews());
        editor.putInt("member", model.getMemberShip());
        editor.putLong("bill" + UserSession.getUserId(), model.getModel() != null ? model.getModel().getBill() : 0L);
        editor.putString("bindSource", TextUtils.isEmpty(model.getSources()) ? "" : model.getSources());
        // The editor is applied before the setters below, and each of those opens and applies its
        // own edit, some on the "preInfo" store.
        editor.apply();
        // A null avatar or name becomes "". The lazy getters treat empty as unread, so they will
        // go back to the "preInfo" store, which now also holds "".
        UserSession.setUserAvatar(model.getAvatar() == null ? "" : model.getAvatar());
        // An empty or null avatar list keeps the previously cached list and stored string.
        if (CollectionUtils2.isNotEmpty(model.avatars)) {
            UserSession.setUserAvatars(model.avatars);
        }
        UserSession.setUserName2(model.getUsername() != null ? model.getUsername() : "");
        if (model.getModel() != null) {
            UserSession.setInbill(model.getModel().getInbill());
        }
        UserSession.setProfileModel(model);
        UserSession.setCountryCode(model.getCountryCode());
        UserSession.setCountryCodeMapping(model.getRicherMappingCountry());
        UserSession.setUserCountry(model.getCountryCode());
        // Records the save moment under "tk8h" plus the uid; getTk8hTime reads it back.
        UserSession.setTk8hTime(System.currentTimeMillis());
        UserSession.setDynamicManageRights(model.getDynamicManageRights());
    }

    /**
     * Refreshes an already signed-in profile without touching the uid, password, token or uplive
     * code status. Returns false for a null model, a zero uid, or when country code and username
     * are both empty; the && groups before the ||. Otherwise it returns true, even if a later step
     * threw and was only logged.
     */
    public static boolean updateProfile(ProfileModel model) {
        if (model == null) {
            return false;
        }
        try {
            Logger.debug("ProfileModel", model.toString());
            // For example, a uid of 7 with an empty country but a username passes this check; a
            // uid of 7 with both fields empty is rejected.
            if (model.getUidLong() == 0L || TextUtils.isEmpty(model.getCountryCode()) && TextUtils.isEmpty(model.getUsername())) {
                return false;
            }
            SharedPreferences.Editor editor = UserSession.getPrefs().edit();
            userPhone = model.getMobilePhone();
            userGender = model.getGender();
            settingCache = model.getSetting();
            upLiveCode = model.getUpliveCode();
            signature = model.getSignature();
            followTotal = model.getFollowTotal();
            fanTotal = model.getFanTotal();
            // Only this path records the feed total, taken from the model's dynamic count.
            feedTotal = model.getDynamicCount();
            bill = model.getModel() == null ? 0L : model.getModel().getBill();
            officialAuth = model.getOfficialAuth();
            showNews = model.isShowNews();
            memberShip = model.getMemberShip();
            editor.putString("userPhone", model.getMobilePhone());
            editor.putInt("userGender", model.getGender());
            editor.putString("setting", model.getSetting());
            editor.putString("upLiveCode", model.getUpliveCode());
            editor.putString("signature", model.getSignature());
            editor.putInt("followTotal", model.getFollowTotal());
            editor.putInt("fanTotal", model.getFanTotal());
            editor.putInt("feedTotal", model.getDynamicCount());
            editor.putInt("officialAuth", model.getOfficialAuth());
            editor.putBoolean("showNews", model.isShowNews());
            editor.putInt("member", model.getMemberShip());
            editor.putLong("bill" + UserSession.getUserId(), model.getModel() != null ? model.getModel().getBill() : 0L);
            editor.apply();
            UserSession.setUserAvatar(model.getAvatar() == null ? "" : model.getAvatar());
            if (CollectionUtils2.isNotEmpty(model.avatars)) {
                UserSession.setUserAvatars(model.avatars);
            }
            UserSession.setUserName2(model.getUsername() != null ? model.getUsername() : "");
            if (model.getModel() != null) {
                UserSession.setInbill(model.getModel().getInbill());
            }
            UserSession.setProfileModel(model);
            UserSession.setCountryCode(model.getCountryCode());
            UserSession.setCountryCodeMapping(model.getRicherMappingCountry());
            UserSession.setUserCountry(model.getCountryCode());
            UserSession.setDynamicManageRights(model.getDynamicManageRights());
        } catch (Exception e) {
            Logger.error(e);
        }
        return true;
    }

    /**
     * Applies a level-up pushed over IM to the cached profile only, with no database or store
     * write. It does nothing while no profile is cached. A grade of 0 or a grade below the cached
     * one is ignored, so a late message cannot lower the level.
     */
    public static void updateProfileLevelInfoByIM(LevelUpModel upModel) {
        try {
            if (profileModel != null && upModel != null) {
                Logger.info("updateProfileLevelInfoByIM upModel " + upModel.toString());
                // An equal grade passes this check, so experience values still update within the
                // same level; for example, cached grade 5 with an incoming grade 5 updates the
                // experience values.
                if (upModel.getGrade() == 0 || upModel.getGrade() < profileModel.getGrade()) {
                    return;
                }
                profileModel.setGrade(upModel.getGrade());
                profileModel.setExp(upModel.getExp());
                profileModel.setCurrentExp(upModel.getCurrentExp());
                profileModel.setNextExp(upModel.getNextExp());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * This flag is kept per uid in the "prefs" store, so clearAll resets it for every user.
     */
    public static boolean hasShownDecorTips() {
        return getPrefs().getBoolean("hasShowDecorTipsDialog" + UserSession.getUserId(), false);
    }

    public static void setDecorTipsShown(boolean dialog) {
        getPrefs().edit().putBoolean("hasShowDecorTipsDialog" + UserSession.getUserId(), dialog).apply();
    }

    private static void disableFirstMutiAvatar() {
        getPrefs(prefsName).edit().putBoolean("isFirstMutiAvatar" + UserSession.getUserId(), false).apply();
    }

    /**
     * Read-and-clear. It returns the stored flag, or true when the flag was never set, and then
     * stores false. It is therefore true only on the first call per uid, and a second call returns
     * false.
     */
    public static boolean isFirstMutiAvatar() {
        boolean isFFirst = UserSession.getPrefs(prefsName).getBoolean("isFirstMutiAvatar" + UserSession.getUserId(), true);
        UserSession.disableFirstMutiAvatar();
        return isFFirst;
    }

    /**
     * Updates the cache and the per-uid key together, so getMainGameBadgeShowTime does not need to
     * re-read the store.
     */
    public static void setMainGameBadgeShowTime(long showtime) {
        mainGameBadgeShowTime = showtime;
        getPrefs(UserSession.prefsName).edit().putLong("mainGameBadgeShowTime" + UserSession.getUserId(), mainGameBadgeShowTime).apply();
    }

    /**
     * Reads the per-uid key only while the cache is -1. An absent key gives 0, and that 0 is
     * cached.
     */
    public static long getMainGameBadgeShowTime() {
        if (mainGameBadgeShowTime == -1) {
            mainGameBadgeShowTime = getPrefs(UserSession.prefsName).getLong("mainGameBadgeShowTime" + UserSession.getUserId(), 0);
        }
        return mainGameBadgeShowTime;
    }

    public static void setGameAuditStatus(boolean status) {
        gameAuditStatus = status ? 1 : 0;
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("gameAuditSwitchStatus", gameAuditStatus).apply();
    }

    /**
     * Reads the stored status once, treating absence as 0 (off), and caches it.
     */
    public static boolean isGameAuditOn() {
        if (gameAuditStatus == -1) {
            gameAuditStatus = UserSession.getPrefs(UserSession.prefsName).getInt("gameAuditSwitchStatus", 0);
            return gameAuditStatus == 1;
        }
        return gameAuditStatus == 1;

    }

    /** Whether game labels show at all (the config's game label switch is not 0). */
    public static boolean isGameLabelSwitch() {
        return UserPreferences.loginStatus != 0;
    }

    /**
     * Debug builds always show the entry. Otherwise the audit switch must be on and the mask off.
     * The mask defaults to true, so the entry stays hidden until setGameEntryMask(false) has been
     * stored.
     */
    public static boolean isGameEntryShown() {
        if (BuildVariant.isDebug()) {
            return true;
        }
        return isGameAuditOn() && !getGameEntryMask();
    }

    /**
     * The PK hint flags from here default to true and are turned off by their disable methods.
     * They are app-wide entries in the s_name store, not per uid.
     */
    public static boolean isPkIntroClickHint() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("pk_intro_click_hint", true);
    }

    public static void disablePkIntroHint() {
        getPrefs(UserSession.prefsName).edit().putBoolean("pk_intro_click_hint", false).apply();
    }

    public static boolean isPkThemeIconHint() {
        return UserSession.getPrefs(prefsName).getBoolean("pk_theme_icon_click_hint", true);
    }

    public static void disablePkThemeIcon() {
        getPrefs(UserSession.prefsName).edit().putBoolean("pk_theme_icon_click_hint", false).apply();
    }

    /**
     * While the field is -1, this falls back to the stored status without caching it. A stored 0,
     * or no stored value, counts as unset.
     */
    public static boolean isUpliveCodeUnset() {
        if (upliveCodeStatus == -1) {
            return UserSession.getPrefs().getInt("upliveCodeStatus", 0) == 0;
        }
        return upliveCodeStatus == 0;
    }

    public static void setUpliveCodeStatus(int status) {
        upliveCodeStatus = status;
        UserSession.getPrefs().edit().putInt("upliveCodeStatus", status).apply();
    }

    /**
     * Caches only a known status (1 or 2). While the store holds nothing, the field stays 0, each
     * call reads the store again, and the result is false.
     */
    public static boolean isSupportGoogle() {
        if (supportGoogleStatus > 0) {
            return supportGoogleStatus == 1;
        }
        supportGoogleStatus = UserSession.getPrefs(UserSession.prefsName).getInt("SupportGoogle", 0);
        return supportGoogleStatus == 1;
    }

    /**
     * Once support has been recorded as 1, it is never downgraded. A stored 2 can still be
     * overwritten by a later true.
     */
    public static void setSupportGoogle(boolean isSupport) {
        if (supportGoogleStatus == 1) {
            return;
        }
        supportGoogleStatus = isSupport ? 1 : 2;
        getPrefs(UserSession.prefsName).edit().putInt("SupportGoogle", supportGoogleStatus).apply();
    }

    /**
     * Counter keyed by the uid as text: 0 means never recorded, 1 after the first record, 2 after
     * any later one. Errors are logged and read as 0.
     */
    public static int getUserFirstStart() {
        try {
            return UserSession.getPrefs(UserSession.prefsName).getInt("UserFirstStart" + UserSession.getUserIdString(), 0);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    /**
     * Moves the counter 0 → 1 → 2 and then leaves it at 2, so repeated calls never go past 2.
     */
    public static void recordUserFirstStart() {
        try {
            int count = getUserFirstStart();
            if (count == 0) {
                UserSession.getPrefs(UserSession.prefsName).edit().putInt("UserFirstStart" + UserSession.getUserIdString(), 1).apply();
            } else {
                if (1 == count) {
                    UserSession.getPrefs(UserSession.prefsName).edit().putInt("UserFirstStart" + UserSession.getUserIdString(), 2).apply();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * True exactly when recordUserFirstStart has run once for this uid, leaving the counter at 1.
     * A failure is logged and gives true.
     */
    public static boolean isFirstLaunchNotOne() {
        try {
            return UserSession.getUserFirstStart() == 1;
        } catch (Exception e) {
            Logger.error(e);
            return true;
        }
    }

    public static boolean isPkThemeDescPop() {
        return UserSession.getPrefs(prefsName).getBoolean("pk_theme_desc_pop", true);
    }

    public static void disablePkThemeDesc() {
        getPrefs(UserSession.prefsName).edit().putBoolean("pk_theme_desc_pop", false).apply();
    }

    public static boolean isPkPunishDescPop() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("pk_punish_desc_pop", true);
    }

    public static void disablePkPunishDescPop() {
        getPrefs(UserSession.prefsName).edit().putBoolean("pk_punish_desc_pop", false).apply();
    }

    public static boolean isPkPunishIconHint() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("pk_punish_icon_click_hint", true);
    }

    public static void disablePkPunishIconHint() {
        getPrefs(UserSession.prefsName).edit().putBoolean("pk_punish_icon_click_hint", false).apply();
    }

    /**
     * The PK resource strings below are app-wide entries in the s_name store, and each is read
     * back with "" as the default.
     */
    public static void setPkRevengeSuccessWebp(String webp) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkRevengeSuccessWebp", webp).apply();
    }

    public static void setPkRevengeFailWebp(String webp) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkRevengeFailWebp", webp).apply();
    }

    public static String getPkRevengeSuccessWebp() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkRevengeSuccessWebp", "");
    }

    public static String getPkRevengeFailWebp() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkRevengeFailWebp", "");
    }

    public static void setPkResultVictory(String result) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultVictory", result).apply();
    }

    public static String getPkResultVictory() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultVictory", "");
    }

    public static void setPkResultDraw(String result) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultDraw", result).apply();
    }

    public static String getPkResultDraw() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultDraw", "");
    }

    public static void setPkResultLose(String result) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultLose", result).apply();
    }

    public static String getPkResultLose() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultLose", "");
    }

    public static void setPkResultVictorySound(String sound) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultVictorySound", sound).apply();
    }

    public static String getPkResultVictorySound() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultVictorySound", "");
    }

    public static void setPkResultDrawSound(String sound) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultDrawSound", sound).apply();
    }

    public static String getPkResultDrawSound() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultDrawSound", "");
    }

    public static void setPkResultLoseSound(String sound) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkResultLoseSound", sound).apply();
    }

    public static String getPkResultLoseSound() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkResultLoseSound", "");
    }

    public static void setPkCountDown(String count) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pkCountDown", count).apply();
    }

    public static String getPkCountDown() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pkCountDown", "");
    }

    public static void setPkPunishHistory(String record) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("pk_punish_history", record).apply();
    }

    public static String getPkPunishHistory() {
        return UserSession.getPrefs(UserSession.prefsName).getString("pk_punish_history", "");
    }

    /**
     * Creates the cache on first use and files the model by its guard level, replacing any entry
     * with the same level. The model and its level must be non-null, because intValue() on a null
     * level throws.
     */
    public static void putGuardianConfig(GuardianResourceConfigs model) {
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
        }
        guardianConfigs.put(model.getGuardLevel().intValue(), model);
    }

    /**
     * Creates the cache on first use and files the model by its key, replacing any entry with the
     * same key. A null key throws on intValue().
     */
    public static void putPkResource(PkResourceModel model) {
        if (pkResources == null) {
            pkResources = new SparseArray<>();
        }
        pkResources.put(model.getKey().intValue(), model);
    }

    /**
     * Loads the bind-mobile switch row for the current country code. Off the main thread, it loads
     * in place. On the main looper, it hands the load to TaskScheduler's executor, so the database
     * read leaves the UI thread and the field changes later.
     */
    public static void refreshBindMobileSwitch() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            bindMobileSwitchModel = DbHelper.getWritableSession().getBindMobileSwitchModelDao().load(getCountryCode());
        } else {
            TaskScheduler.getInstance().getExecutor().execute(() ->
                    reloadBindMobileSwitch());
        }
    }

    private static void reloadBindMobileSwitch() {
        bindMobileSwitchModel = DbHelper.getWritableSession().getBindMobileSwitchModelDao().load(getCountryCode());
    }

    /**
     * Uses the same thread rule as refreshBindMobileSwitch: reload immediately when off the main
     * looper, otherwise queue the reload on TaskScheduler's executor.
     */
    public static void refreshGuardianConfigs() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            reloadGuardianConfigs();
        } else {
            TaskScheduler.getInstance().getExecutor().execute(() -> reloadGuardianConfigsPlain());
        }
    }

    private static void reloadGuardianConfigsPlain() {
        reloadGuardianConfigs();
    }

    /**
     * Synchronized on the class like getGuardianConfig, so that lookup waits while the map is
     * rebuilt. The cache is cleared first, so levels no longer in the table disappear; then every
     * row is filed by guard level. A failure here is not caught.
     */
    private static synchronized void reloadGuardianConfigs() {
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
        } else {
            guardianConfigs.clear();
        }
        List<GuardianResourceConfigs> list = DbHelper.getSession().getGuardianResourceConfigsDao().loadAll();
        if (CollectionUtils2.isNotEmpty(list)) {
            for (GuardianResourceConfigs model : list) {
                guardianConfigs.put(model.getGuardLevel().intValue(), model);
            }
        }
    }


    /**
     * Unlike reloadGuardianConfigs, this adds or replaces entries without clearing the map first.
     * It is not synchronized, and it logs any failure instead of throwing.
     */
    public static void reloadGuardianConfigsSafe() {
        try {
            if (guardianConfigs == null) {
                guardianConfigs = new SparseArray<>();
            }
            List<GuardianResourceConfigs> list = DbHelper.getSession().getGuardianResourceConfigsDao().loadAll();
            if (CollectionUtils2.isNotEmpty(list)) {
                for (GuardianResourceConfigs model : list) {
                    guardianConfigs.put(model.getGuardLevel().intValue(), model);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Checks the cache first, then loads from the database using the level as a long key. A row
     * that is found is cached and returned. A missing row or a failure returns null and caches
     * nothing, so later lookups for that level query the database again. For example, level 3
     * absent from the cache is loaded, stored at 3 and returned.
     */
    public static synchronized GuardianResourceConfigs getGuardianConfig(int level) {
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
            try {
                GuardianResourceConfigs configs = DbHelper.getSession().getGuardianResourceConfigsDao().load((long) level);
                if (configs != null) {
                    guardianConfigs.put(level, configs);
                    return configs;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            GuardianResourceConfigs configs = guardianConfigs.get(level);
            if (configs != null) {
                return configs;
            } else {
                try {
                    configs = DbHelper.getSession().getGuardianResourceConfigsDao().load((long) level);
                    if (configs != null) {
                        guardianConfigs.put(level, configs);
                        return configs;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return null;
    }


    /**
     * Returns the live cache itself, creating an empty one when it is null. Callers therefore see
     * later reloads and clears, and edits they make change the shared cache.
     */
    public static SparseArray<GuardianResourceConfigs> getGuardianConfigs() {
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
        }
        return guardianConfigs;
    }

    /**
     * Uses the same cache-then-database lookup as getGuardianConfig, keyed by the resource key.
     * Misses return null without being cached, and every failure is logged.
     */
    public static PkResourceModel getPkResource(int key) {
        try {
            // Lite packages always get null, and neither the cache nor the database is touched.
            if (BuildVariant.isLitePackage()) {
                return null;
            }
            if (pkResources == null) {
                pkResources = new SparseArray<>();
                try {
                    PkResourceModel model = DbHelper.getSession().getPkResourceModelDao().load((long) key);
                    if (model != null) {
                        pkResources.put(key, model);
                        return model;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                PkResourceModel model = pkResources.get(key);
                if (model != null) {
                    return model;
                }
                try {
                    model = DbHelper.getSession().getPkResourceModelDao().load((long) key);
                    if (model != null) {
                        pkResources.put(key, model);
                        return model;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public static void setForceUp(boolean isForce) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("forceUp1.7.1", isForce).apply();
    }

    public static boolean isForceUp() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("forceUp1.7.1", false);
    }

    /**
     * getProfileModel never returns null, so without a profile this reads the empty model's value;
     * it is true only when that value is 1.
     */
    public static boolean isRealNameAuthed() {
        return UserSession.getProfileModel().getUserRealNameAuth() == 1;
    }

    public static boolean isQualityAuthed() {
        return UserSession.getProfileModel() != null && UserSession.getProfileModel().getQualityAuth() == 1;
    }

    /**
     * Replaces the whole token string. isBlockedUid only finds ids written as ",uid," tokens. The
     * from argument is only logged.
     */
    public static void setFriendsUids(String uids, String from) {
        if (BuildVariant.isLogEnabled()) {
            Logger.info("setFriendsUids from = " + from + " ,friendsUids = " + uids);
        }
        friendUids = uids;
    }

    /**
     * Appends a ",uid," token. Starting from null, adding 5 and then 9 gives ",5,,9,". Adding a
     * uid that is already present appends a second token.
     */
    public static void addFriend(long uid) {
        if (BuildVariant.isDebug()) {
            Logger.info("addFriends uid = " + uid);
        }
        if (friendUids == null) {
            friendUids = "";
        }
        friendUids = friendUids + "," + uid + ",";
    }

    /**
     * String.replace removes every ",uid," token, so duplicates left by addFriend all go: removing
     * 5 from ",5,,9," leaves ",9,". The remark entry is dropped too, unless the uid is 0.
     */
    public static void removeFriend(long uid) {
        if (!TextUtils.isEmpty(friendUids)) {
            friendUids = friendUids.replace("," + String.valueOf(uid) + ",", "");
        }
        if (uid != 0) {
            friendRemarkMap.remove(uid);
        }
    }

    public static void clearVipUids() {
        vipUids = "";
    }

    /**
     * True when the uid has a token in the in-memory friend string (isBlockedUid) or when
     * UserManager reports it in the blacklist.
     */
    public static boolean isFriendOrVip(long uid) {
        return isBlockedUid(uid) || isInBlacklist(uid);
    }

    /**
     * Searches the in-memory friend string for ",uid,". The surrounding commas stop uid 12 from
     * matching inside ",123,".
     */
    public static boolean isBlockedUid(long uid) {
        if (!TextUtils.isEmpty(getFriendUidsString2())) {
            return getFriendUidsString2().contains("," + uid + ",");

        }
        return false;
    }

    public static boolean isInBlacklist(long uid) {
        return UserManager.isInBlack(uid);
    }

    public static void setVipUids(String uids) {
        vipUids = uids;
    }

    /**
     * Uses the same ",uid," token search, applied to the VIP string set by setVipUids. An empty or
     * cleared string gives false.
     */
    public static boolean isVipUid(long uid) {
        return !TextUtils.isEmpty(getVipUids()) && getVipUids().contains("," + uid + ",");
    }

    /**
     * Builds the ",uid," string from every VipUserInfo row in the database. An empty table or any
     * failure gives "". The result is not written into vipUids.
     */
    public static String getVipUidsString() {
        try {
            List<VipUserInfo> vipUserInfoList = DbHelper.openSession(UPApplication.instance.getAppContext()).getVipUserInfoDao().loadAll();
            if (CollectionUtils2.isEmpty(vipUserInfoList)) return "";
            StringBuilder stringBuilder = new StringBuilder();
            for (VipUserInfo vipUserInfo : vipUserInfoList) {
                stringBuilder.append(",");
                stringBuilder.append(vipUserInfo.getUid());
                stringBuilder.append(",");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Builds the ",uid," string from every FriendListModel row. An empty table or a failure gives
     * "", and the in-memory friendUids is left unchanged.
     */
    public static String getFriendUidsString() {
        try {
            List<FriendListModel> friendListModelList = DbHelper.openSession(UPApplication.instance.getAppContext()).getFriendListModelDao().loadAll();
            if (CollectionUtils2.isEmpty(friendListModelList)) return "";
            StringBuilder stringBuilder = new StringBuilder();
            for (FriendListModel friendListModel : friendListModelList) {
                stringBuilder.append(",");
                stringBuilder.append(friendListModel.getUid());
                stringBuilder.append(",");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Turns null into "" in the field itself, so this getter and its callers never see null.
     */
    public static String getFriendUidsString2() {
        if (TextUtils.isEmpty(friendUids)) {
            friendUids = "";
        }
        return friendUids;
    }

    public static String getVipUids() {
        if (TextUtils.isEmpty(vipUids)) {
            vipUids = "";
        }
        return vipUids;
    }

    /**
     * Returns a new HashSet on each call, so changing it does not affect the store. Each stored
     * string is parsed with Long.valueOf, which throws on a non-numeric entry; addChatting1V1Uid
     * only writes numbers.
     */
    public static HashSet<Long> getChatting1V1Uids() {
        Set<String> stringSet = UserSession.getPrefs(UserSession.prefsName).getStringSet("Chatting1V1Uids", null);
        HashSet<Long> uids = new HashSet<>();
        if (stringSet != null) {
            for (String value : stringSet) {
                uids.add(Long.valueOf(value));
            }
        }
        return uids;
    }

    /**
     * Read-modify-write: loads the set, adds the uid, and stores a freshly built string set. The
     * stored set is never edited in place. Adding a uid that is already present leaves the stored
     * contents the same.
     */
    public static void addChatting1V1Uid(Long uid) {
        HashSet<Long> uids = getChatting1V1Uids();
        uids.add(uid);
        HashSet<String> values = new HashSet<>();
        for (Long id : uids) {
            values.add(String.valueOf(id));
        }
        UserSession.getPrefs(UserSession.prefsName).edit().putStringSet("Chatting1V1Uids", values).apply();
    }

    /**
     * Keeps one int per (state, uid) pair under "friSys_" + state + "_" + uid. getFriSysState
     * returns 0 for a pair that was never set.
     */
    public static void setFriSysState(int state, int set) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("friSys_" + state + "_" + UserSession.getUserId(), set).apply();
    }

    public static int getFriSysState(int state) {
        return UserSession.getPrefs(UserSession.prefsName).getInt("friSys_" + state + "_" + UserSession.getUserId(), 0);
    }

    /**
     * Returns -1 when nothing was stored, so callers can tell "never decided" apart from a stored
     * 0.
     */
    public static int getShowPrivilege() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("showPrivilege", -1);
    }

    public static void setShowPrivilege(int is) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("showPrivilege", is).apply();
    }

    public static boolean isAgreePrivilege() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isAgreePrivilege", false);
    }

    public static void setAgreePrivilege(boolean isAgree) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isAgreePrivilege", isAgree).apply();
    }

    public static void setFamilyId(long id) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("family_id", id).apply();
    }

    public static long getFamilyId() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("family_id", -1);
    }

    public static void setFamilyParentId(long id) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("family_parent_id", id).apply();
    }

    public static long getFamilyParentId() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("family_parent_id", -1);
    }

    public static void setFamilyCountryCode(String country) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("family_country_code", country).apply();
    }

    /**
     * Falls back to the user's own country code when no family country was stored. That default is
     * computed on every call, even when a family country exists.
     */
    public static String getFamilyCountryCode() {
        return UserSession.getPrefs(UserSession.prefsName).getString("family_country_code", getCountryCode());
    }

    /**
     * Returns null when nothing was stored. The SharedPreferences contract forbids modifying the
     * returned set, so callers must copy it before changing it.
     */
    public static Set<String> getFamilyInvitedData() {
        return UserSession.getPrefs(UserSession.prefsName).getStringSet("family_invited_data", null);
    }

    public static void setFamilyInvitedData(Set<String> data) {
        UserSession.getPrefs(UserSession.prefsName).edit().putStringSet("family_invited_data", data).apply();
    }

    public static boolean isFamilyOpen() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFamilyOpen", true);
    }

    public static void setFamilyOpen(boolean is) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFamilyOpen", is).apply();
    }

    public static boolean isObsSwitch() {
        return UserSession.getBooleanPlain("obs_switch", false);
    }

    public static void setObsSwitch(boolean isOpen) {
        setBooleanKey("obs_switch", isOpen);
    }

    /**
     * These three message flags live in a per-user store named prefsName + the userId field. The
     * field is read directly rather than through getUserId().
     */
    public static boolean isMsgAvoidLoudSpeak() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getBoolean("MsgAvoidLoudSpeak", false);
    }

    public static void setMsgAvoidLoudSpeak(boolean isAvoid) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putBoolean("MsgAvoidLoudSpeak", isAvoid).apply();
    }

    public static boolean isMsgAvoidGift() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getBoolean("MsgAvoidGift", false);
    }

    public static void setMsgAvoidGift(boolean isAvoid) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putBoolean("MsgAvoidGift", isAvoid).apply();
    }

    public static boolean isAvoidAll() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getBoolean("AvoidAll", false);
    }

    public static void setAvoidAll(boolean isAvoid) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putBoolean("AvoidAll", isAvoid).apply();
    }

    /**
     * Written to the s_name store under key + uid. isLiveCountDownOn reads the same entry with
     * true as its default.
     */
    public static void setLiveCountDown(boolean is) {
        setBooleanSuffixed("live_count_down", is);
    }

    public static boolean isLiveCountDownOn() {
        return getBooleanOnUser("live_count_down");
    }

    public static boolean isTaskNew() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("taskNew" + UserSession.getUserId(), true);
    }

    public static void disableTaskNew() {
        getPrefs(UserSession.prefsName).edit().putBoolean("taskNew" + UserSession.getUserId(), false).apply();
    }

    /**
     * Compares day numbers formatted as yyyyMMdd, which rise with the date, so numeric order is
     * date order. A value never set gives 0, so the dialog is due.
     */
    public static boolean isPopupDialogDue() {
        long newFlag = UserSession.getPrefs(UserSession.prefsName).getLong("popupDialog" + UserSession.getUserId(), 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        return newFlag <= today;
    }

    /**
     * Stores today + 1, so the check stays false for the rest of day D. At a month end, D + 1 is
     * not a real date (…31 becomes …32), but it is still below the next month's first day, so the
     * dialog becomes due then.
     */
    public static void setPopupDialogDue() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("popupDialog" + UserSession.getUserId(), today + 1).apply();
    }

    public static void setTaskSwitch(int taskSwitch) {
        UserSession.getPrefs().edit().putInt("taskSwitch", taskSwitch).apply();
    }

    public static int getTaskSwitch() {
        return UserSession.getPrefs().getInt("taskSwitch", -1);
    }

    /**
     * Math.abs makes a stored time in the future count as elapsed too. A stored time 13 hours ago
     * exceeds the limit and is due; a time never set is 0 and is always due.
     */
    public static boolean isNotificationDue() {
        long newFlag = UserSession.getPrefs(UserSession.prefsName).getLong("notification_time" + UserSession.getUserId(), 0);
        // 12 hours in milliseconds
        long warnTime = 43200000L;
        return Math.abs(System.currentTimeMillis() - newFlag) > warnTime;
    }

    public static void setNotificationTime() {
        long now = System.currentTimeMillis();
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("notification_time" + UserSession.getUserId(), now).apply();
    }

    /**
     * Returns the yyyyMMdd day number that setRefTime stored for this type, or 0 when it was never
     * set. Callers compare day numbers, not milliseconds.
     */
    public static long getRefTime(int type) {
        return UserSession.getPrefs(UserSession.prefsName).getLong("RefType" + type, 0);
    }

    public static void setRefTime(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("RefType" + type, today).apply();
    }

    public static boolean isPaypass() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("paypass" + UserSession.getUserId(), false);
    }

    public static void setPaypass(boolean pass) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("paypass" + UserSession.getUserId(), pass).apply();
    }

    /**
     * Only applies while the aReward flag is set for this uid. It is then due when today's
     * yyyyMMdd number exceeds the stored day, so it is due once per day after setRewardTime. A
     * user never rewarded has a stored day of 0 and is due.
     */
    public static boolean isRewardDue() {
        if (!UserSession.isAReward()) {
            return false;
        }
        long newFlag = UserSession.getPrefs(UserSession.prefsName).getLong("RewardTime" + UserSession.getUserId(), 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        return today > newFlag;
    }

    public static void setRewardTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("RewardTime" + UserSession.getUserId(), today).apply();
    }

    public static void setAReward(boolean is) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("aReward" + UserSession.getUserId(), is).apply();
    }

    public static boolean isAReward() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("aReward" + UserSession.getUserId(), false);
    }

    public static String getRewardTake() {
        return UserSession.getPrefs(UserSession.prefsName).getString("reward_take", "");
    }

    public static void setRewardTake(String take) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("reward_take", take).apply();
    }

    public static void setManorSwitch(String manorSwitch) {
        Logger.verbose("manorSwitch=" + manorSwitch);
        getPrefs(UserSession.prefsName).edit().putString("manorSwitch", manorSwitch).apply();
    }

    /**
     * manorSwitch holds a JSON object of 0/1 switches, and a key counts as on only when it is
     * present with the number 1. For example, {"individualHome":1} gives true here but false in
     * isMyPageManorEnabled. An empty string gives false, but malformed JSON or a non-object throws
     * to the caller in these checks.
     */
    public static boolean isHomeManorEnabled() {
        String manorSwitch = UserSession.getPrefs(UserSession.prefsName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
        return (jsonObject.has("individualHome") && jsonObject.get("individualHome").getAsInt() == 1);
    }

    public static boolean isIndividualCardEnabled() {
        String manorSwitch = getPrefs(prefsName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
        return (jsonObject.has("individualCard") && jsonObject.get("individualCard").getAsInt() == 1);
    }

    public static boolean isMyPageManorEnabled() {
        String manorSwitch = UserSession.getPrefs(UserSession.prefsName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
        return (jsonObject.has("myPage") && jsonObject.get("myPage").getAsInt() == 1);
    }

    public static boolean isRoomSideShow() {
        String manorSwitch = UserSession.getPrefs(UserSession.prefsName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
        return (jsonObject.has("roomSideShow") && jsonObject.get("roomSideShow").getAsInt() == 1);
    }

    /**
     * The only manorSwitch reader that catches failures. Malformed JSON, a missing key or a
     * non-string value all give "".
     */
    public static String getGameImage() {
        try {
            String manorSwitch = getPrefs(prefsName).getString("manorSwitch", "");
            if (TextUtils.isEmpty(manorSwitch)) {
                return "";
            }
            JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
            if (jsonObject.has("gameImage")) {
                return jsonObject.get("gameImage").getAsString();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    public static boolean isRoomDownShow() {
        String manorSwitch = UserSession.getPrefs(UserSession.prefsName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }
        JsonObject jsonObject = new JsonParser().parse(manorSwitch).getAsJsonObject();
        return (jsonObject.has("roomDownShow") && jsonObject.get("roomDownShow").getAsInt() == 1);
    }

    public static void setVoicePkShow(boolean is) {
        UserSession.getPrefs().edit().putBoolean("VoicePkShow", is).apply();
    }

    public static boolean isVoicePkShow() {
        return UserSession.getPrefs().getBoolean("VoicePkShow", false);
    }

    /**
     * Keyed by the uid as text, so each user keeps their own config version; "" means none was
     * stored.
     */
    public static void setConVersion(String version) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("ConVersion" + UserSession.getUserIdString(), version).apply();
    }

    public static String getConVersion() {
        return UserSession.getPrefs(UserSession.prefsName).getString("ConVersion" + UserSession.getUserIdString(), "");
    }

    /** The last third-party friends sync version of a contact type (4 = Facebook), per user. */
    public static void setThirdSyncVersion(int type, long version) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("ThirdSyncVersion" + type + "_" + UserSession.getUserIdString(), version).apply();
    }

    public static boolean isCheckGiftResources() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isCheckGiftResources", false);
    }

    public static void setCheckGiftResources(boolean is) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isCheckGiftResources", is).apply();
    }

    public static boolean isSocialDialogShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("socialDialogShow" + UserSession.getUserId(), true);
    }

    public static void disableSocialDialog() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("socialDialogShow" + UserSession.getUserId(), false).apply();
    }

    public static int getSocialShowSwitch() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("SocialShowSwitch" + UserSession.getUserId(), -1);
    }

    public static void setSocialShowSwitch(int value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("SocialShowSwitch" + UserSession.getUserId(), value).apply();
    }

    /**
     * Counts language prompts per uid up to 3: a stored 0, 1 or 2 goes up by one, and 3 or more is
     * left alone. On Chinese or Traditional Chinese systems nothing is counted.
     */
    public static void setSelLang() {
        if (DeviceUtil.isTraditionalChinese() || DeviceUtil.isChineseSystem()) {
            return;
        }
        int myLang = getSelLang();
        if (myLang > 2) {
            return;
        }
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("selLang" + UserSession.getUserId(), myLang + 1).apply();
    }

    /**
     * Returns -1 on Chinese or Traditional Chinese systems, and otherwise the stored count, which
     * is 0 when never set.
     */
    public static int getSelLang() {
        if (DeviceUtil.isTraditionalChinese() || DeviceUtil.isChineseSystem()) {
            return -1;
        }
        return UserSession.getPrefs(UserSession.prefsName).getInt("selLang" + UserSession.getUserId(), 0);
    }

    public static void setSelLangStr(String lang) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("selLangStr" + UserSession.getUserId(), lang).apply();
    }

    public static String getSelLangStr() {
        return UserSession.getPrefs(UserSession.prefsName).getString("selLangStr" + UserSession.getUserId(), "");
    }

    public static void setUserVipGrade(int vipGrade) {
        UserSession.getPrefs().edit().putInt("userVipGrade", vipGrade).apply();
    }

    public static int getUserVipGrade() {
        return UserSession.getPrefs().getInt("userVipGrade", -1);
    }

    public static boolean isProfileRewardNew() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("profileRewardNew" + UserSession.getUserId(), true);
    }

    public static void setProfileRewardNew(boolean isNew) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("profileRewardNew" + UserSession.getUserId(), isNew).apply();
    }

    public static String getGroupPermissionResponse() {
        return UserSession.getPrefs().getString("groupPermissionResponse", "");
    }

    public static void setGroupPermissionResponse(String groupPermissionResponse) {
        UserSession.getPrefs().edit().putString("groupPermissionResponse", groupPermissionResponse).apply();
    }

    public static void setStoragePermissFirst() {
        setBooleanKey("storage_permiss_hint_first", true);
    }

    public static boolean isStoragePermissHintFirst() {
        return getBooleanPlain("storage_permiss_hint_first", false);
    }

    /**
     * The key includes TimeUtil.formatDay of now, so the flag covers one day. The next day starts
     * a new key defaulting to false, and old day keys stay in the store.
     */
    public static boolean isStorageHintForShow() {
        return getBooleanPlain("storage_permiss_hint_for_show" + TimeUtil.formatDay(System.currentTimeMillis()), false);
    }

    public static void setStoragePermissHintForShow() {
        setBooleanKey("storage_permiss_hint_for_show" + TimeUtil.formatDay(System.currentTimeMillis()), true);
    }

    public static boolean isStorageReceiveHint() {
        return getBooleanPlain("storage_permiss_hint_receive" + TimeUtil.formatDay(System.currentTimeMillis()), false);
    }

    public static void setStorageReceiveHint() {
        setBooleanKey("storage_permiss_hint_receive" + TimeUtil.formatDay(System.currentTimeMillis()), true);
    }

    public static boolean isStorageRejectForever() {
        return getBooleanPlain("isStorageRejectForever", false);
    }

    public static void setStorageRejectForever() {
        setBooleanKey("isStorageRejectForever", true);
    }


    /**
     * Kept in the per-user store named from the userId field; the lucky gift toast shows by
     * default until this stores false.
     */
    public static void setLuckyGiftToast(boolean isShow) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putBoolean("ShowLuckyGiftToast", isShow).apply();
    }

    public static boolean isLuckyGiftToastShown() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getBoolean("ShowLuckyGiftToast", true);
    }

    /**
     * Assembles the signed-in user's UserInfo from cached session values. An empty name becomes
     * "", grade and mount come from the profile, the VIP grade comes from the store (-1 when never
     * set), and the type is always NORMAL. getProfileModel never returns null, so without a
     * profile the empty model's defaults are sent.
     */
    public static Constant.UserInfo buildUserInfo() {
        return Constant.UserInfo.newBuilder()
                .setUserName(TextUtils.isEmpty(getUserName()) ? "" : getUserName())
                .setLabelHighest(getProfileModel() != null ? getProfileModel().getHighstLevel() : 0)
                .addAllUserLabels(getProfileModel() != null ? getProfileModel().getLabelList() : new ArrayList<>())
                .setOfficialAuth(UserSession.getProfileModel().getOfficialAuth())
                .setUserSex(UserSession.getUserGender())
                .setUserIcon(UserSession.getUserAvatar())
                .setUserGrade(getProfileModel() == null ? 1 : getProfileModel().getGrade())
                .setMountId(getProfileModel() != null ? getProfileModel().getMountId() : 0)
                .setUId(UserSession.getUserId())
                .setFixedAvartarFramInfo(TextUtils.isEmpty(UserSession.getProfileModel().getFixedAvatarFrameInfo()) ? "" : UserSession.getProfileModel().getFixedAvatarFrameInfo())
                .setPremiumInfo(!TextUtils.isEmpty(UserSession.getProfileModel().getPremiumInfo()) ? UserSession.getProfileModel().getPremiumInfo() : "")
                .setVip(UserSession.getUserVipGrade())
                .setUType(Constant.UserType.NORMAL).build();
    }

    /**
     * Room variant of buildUserInfo, built from the builder that buildUserInfoBuilder returns.
     */
    public static Constant.UserInfo buildRoomUserInfo(RoomInfoModel infoModel) {
        return buildUserInfoBuilder(infoModel).build();
    }

    /**
     * Starts from the same profile values as buildUserInfo plus family info, then applies room
     * overrides. A room mount id above 0 wins over the profile's, and a non-empty room label list
     * replaces the profile's. The room's highest label level replaces the profile's whenever a
     * room is given, even if it is 0. Fans group and ext info are added as Gson JSON only when
     * present. A null room keeps every profile value.
     */
    public static Constant.UserInfo.Builder buildUserInfoBuilder(RoomInfoModel infoModel) {
        String family = "";
        if (UserSession.getProfileModel() != null) {
            family = UserSession.getProfileModel().buildFamilyInfoJsonStr();
        }
        Constant.UserInfo.Builder userInfoBuilder = Constant.UserInfo.newBuilder()
                .setUserName(TextUtils.isEmpty(getUserName()) ? "" : getUserName())
                .setLabelHighest(UserSession.getProfileModel() != null ? UserSession.getProfileModel().getHighstLevel() : 0)
                .setOfficialAuth(UserSession.getProfileModel() != null ? UserSession.getProfileModel().getOfficialAuth() : 0)
                .setUserSex(UserSession.getUserGender())
                .setFamilyInfo(family)
                .setPremiumInfo(UserSession.getProfileModel() != null && !TextUtils.isEmpty(UserSession.getProfileModel().getPremiumInfo()) ? UserSession.getProfileModel().getPremiumInfo() : "")
                .setMountId(infoModel != null && infoModel.getMountId() > 0 ? infoModel.getMountId() : UserSession.getProfileModel() != null ? UserSession.getProfileModel().getMountId() : 0)
                .setUserIcon(UserSession.getUserAvatar())
                .setUserGrade(getProfileModel() == null ? 1 : UserSession.getProfileModel().getGrade())
                .setUId(UserSession.getUserId())
                .setNewUserFlag(UserSession.getProfileModel() != null && (UserSession.getProfileModel().isNewUser()) ? 1 : 0)
                .setVip(UserSession.getUserVipGrade())
                .setUType(Constant.UserType.NORMAL)
                .setFixedAvartarFramInfo(!TextUtils.isEmpty(UserSession.getProfileModel().getFixedAvatarFrameInfo()) ? UserSession.getProfileModel().getFixedAvatarFrameInfo() : "");
        if (infoModel != null && infoModel.getFansGroupInfo() != null) {
            Gson gson = new Gson();
            String fansGroupInfo = gson.toJson(infoModel.getFansGroupInfo());
            userInfoBuilder.setFansInfo(fansGroupInfo);
        }
        List<String> labelList = null;
        if (UserSession.getProfileModel() != null) {
            labelList = UserSession.getProfileModel().getLabelList();
        }
        if (infoModel != null) {
            if (CollectionUtils2.isNotEmpty(infoModel.getLabelList())) {
                labelList = infoModel.getLabelList();
            }
            userInfoBuilder.setLabelHighest(infoModel.getLabelHighest());
        }
        // Labels are added only here, after the room-or-profile choice, with an empty list when
        // neither source has any.
        userInfoBuilder.addAllUserLabels(CollectionUtils2.isEmpty(labelList) ? new ArrayList<>() : labelList);
        if (infoModel != null && infoModel.getExtInfo() != null) {
            Gson gson = new Gson();
            String extInfo = gson.toJson(infoModel.getExtInfo());
            userInfoBuilder.setExtInfo(extInfo);
        }
        return userInfoBuilder;
    }

    /**
     * Applies the live IM block config to the current user. The rule is active when the config
     * exists and its range equals the given range or is 3. Each block shows a toast, choosing the
     * live variant for range 1 and the anchor variant otherwise, and returns true. For example, a
     * level limit of 10 with grade 8 shows tip2 formatted with "10".
     */
    public static boolean isChatBlocked(long authorUid, int range, LiveManager manager) {
        ConfiginfoGet.ImLiveBlockConfig config = UserSession.imLiveBlockConfig;
        if (config != null && (range == config.getRange() || UserSession.imLiveBlockConfig.getRange() == 3)) {
            // Checks run in order, and the first match decides. This one exempts authors outside a
            // non-empty paymentUids list. An authorUid of 0 or less skips the exemption, so the
            // limits below still apply.
            if (authorUid > 0L && CollectionUtils2.isNotEmpty(paymentUids) && !paymentUids.contains(authorUid)) {
                Logger.debug("chatBlack", "isChatBlock is not in payments list authorUid " + authorUid);
                return false;
            }
            // A paying-only rule blocks users whose profile isPay is 0, before the grade and VIP
            // limits are checked.
            if (UserSession.imLiveBlockConfig.getIsPay() == 1 && UserSession.getProfileModel().getIsPay() == 0) {
                Logger.debug("chatBlack", "isChatBlock \u672a\u652f\u4ed8\u8fc7");
                manager.showToastShort(range == 1 ? com.aig.ludoup.R.string.live_im_limited_tip1
                        : com.aig.ludoup.R.string.anchor_im_limited_tip1);
                return true;
            }
            int grade = UserSession.getProfileModel().getGrade();
            int levelLimit = UserSession.imLiveBlockConfig.getUserLevel();
            if (grade < levelLimit) {
                Logger.debug("chatBlack",
                        "isChatBlock \u7b49\u7ea7\u9650\u5236 userLevel " + grade + " levelLimit " + levelLimit);
                manager.showToastShort(SafeStringFormatter.format(manager.getString(range == 1 ? com.aig.ludoup.R.string.live_im_limited_tip2
                        : com.aig.ludoup.R.string.anchor_im_limited_tip2), String.valueOf(levelLimit)));
                return true;
            }
            int vipGrade = UserSession.getUserVipGrade();
            int vipLimit = UserSession.imLiveBlockConfig.getVipLevel();
            if (vipGrade < vipLimit) {
                Logger.debug("chatBlack",
                        "isChatBlock vip\u7b49\u7ea7\u4e0d\u591f userVipLevel " + vipGrade + " vipLimit " + vipLimit);
                manager.showToastShort(SafeStringFormatter.format(manager.getString(range == 1 ? com.aig.ludoup.R.string.live_im_limited_tip3
                        : com.aig.ludoup.R.string.anchor_im_limited_tip3), String.valueOf(vipLimit)));
                return true;
            }
        }
        return false;
    }

    public static boolean isSkipFlag() {
        return skipFlag;
    }

    public static void setSkipFlag(boolean skipFlag) {
        UserSession.skipFlag = skipFlag;
    }

    public static boolean isDisabled() {
        return false;
    }

    // Intentionally empty.
    public static void onInit() {
    }


    /**
     * Compares the cached profile grade with getLimitGrade, which is 50 when nothing is stored.
     * With that default, grade 50 reaches the limit and grade 49 does not.
     */
    public static boolean isGradeReached() {
        return UserSession.getProfileModel().getGrade() >= getLimitGrade();
    }

    /**
     * Caches the list and stores it per uid in "preInfo", as url + "identityStatus=" + status +
     * ";;;" for each entry that has a URL. Two avatars give
     * "u1identityStatus=1;;;u2identityStatus=0;;;". getUserAvatars splits on the same markers, so
     * a URL containing either marker does not read back intact. A null list ends up in the field
     * while the store write fails and is logged.
     */
    public static void setUserAvatars(List<ProfileInfoOuterClass.UserAvatarInfo> userAvatars) {
        try {
            UserSession.userAvatars = userAvatars;
            StringBuilder stringBuilder = new StringBuilder();
            for (ProfileInfoOuterClass.UserAvatarInfo avatarInfo : userAvatars) {
                if (!TextUtils.isEmpty(avatarInfo.getUrl())) {
                    stringBuilder.append(avatarInfo.getUrl() + "identityStatus=" + avatarInfo.getIdentityStatus() + ";;;");
                }
            }
            UserSession.getPrefs("preInfo").edit().putString("userAvatars2" + UserSession.getUserId(), stringBuilder.toString()).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Returns the cached list when it is non-empty. Otherwise it parses the stored string: each
     * ";;;" piece is split on "identityStatus=" into URL and status, with index 0, and a piece
     * without the marker gets identity false. With nothing stored, it falls back to a one-item
     * list of getUserAvatar() with status 0. A status that fails to parse is logged and leaves the
     * cache unchanged. The result can be null.
     */
    public static List<ProfileInfoOuterClass.UserAvatarInfo> getUserAvatars() {
        try {
            if (UserSession.userAvatars == null || UserSession.userAvatars.size() == 0) {
                String temp = UserSession.getPrefs("preInfo").getString("userAvatars2" + getUserId(), "");
                Logger.debug("profileInfo.userAvatars", temp);
                if (!TextUtils.isEmpty(temp)) {
                    String[] avarsStr = temp.split(";;;");
                    List<ProfileInfoOuterClass.UserAvatarInfo> avatarInfoList = new ArrayList<>();
                    if (avarsStr != null && avarsStr.length > 0) {
                        for (String str : avarsStr) {
                            if (!TextUtils.isEmpty(str)) {
                                ProfileInfoOuterClass.UserAvatarInfo.Builder builder = ProfileInfoOuterClass.UserAvatarInfo.newBuilder();
                                builder.setIndex(0);
                                String[] arrs = str.split("identityStatus=");
                                if (arrs.length > 0) {
                                    builder.setUrl(arrs[0]);
                                }
                                if (arrs.length > 1) {
                                    builder.setIdentityStatus(Integer.parseInt(arrs[1]));
                                } else {
                                    builder.setIdentity(false);
                                }
                                avatarInfoList.add(builder.build());
                            }
                        }
                    }

                    userAvatars = avatarInfoList;
                } else {
                    String temp2 = UserSession.getUserAvatar();
                    if (!TextUtils.isEmpty(temp2)) {
                        List<ProfileInfoOuterClass.UserAvatarInfo> avatarInfoList = new ArrayList<>();
                        ProfileInfoOuterClass.UserAvatarInfo.Builder builder = ProfileInfoOuterClass.UserAvatarInfo.newBuilder();
                        builder.setUrl(temp2);
                        builder.setIdentityStatus(0);
                        avatarInfoList.add(builder.build());
                        userAvatars = avatarInfoList;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return userAvatars;
    }


    public static void setUserGender(int gender) {
        UserSession.userGender = gender;
        UserSession.getPrefs().edit().putInt("userGender", UserSession.userGender).apply();
    }

    /**
     * -1 means unread; an absent key gives 0, which is then cached. isFemale treats 2 as female.
     */
    public static int getUserGender() {
        if (UserSession.userGender == -1) {
            UserSession.userGender = UserSession.getPrefs().getInt("userGender", 0);
        }
        return UserSession.userGender;
    }

    public static boolean isFemale() {
        return UserSession.getUserGender() == 2;
    }

    public static void setBindSource(String sources) {
        UserSession.getPrefs().edit().putString("bindSource", sources).apply();
    }

    public static String getBindSource() {
        return UserSession.getPrefs().getString("bindSource", "");
    }

    public static void setShowUrl(String url) {
        UserSession.showUrl = url;
        UserSession.getPrefs().edit().putString("showUrl", UserSession.showUrl).apply();
    }

    public static void setUpLiveCode(String code) {
        UserSession.upLiveCode = code;
        UserSession.getPrefs().edit().putString("upLiveCode", code).apply();
    }

    public static void setSignatureValue(String value) {
        UserSession.signature = value;
        UserSession.getPrefs().edit().putString("signature", value).apply();
    }

    public static void setUserPass(String pass) {
        UserSession.userPass = pass;
        UserSession.getPrefs().edit().putString("userpass", pass).apply();
    }

    public static void setUserPhone(String phone) {
        UserSession.userPhone = phone;
        UserSession.getPrefs().edit().putString("userPhone", UserSession.userPhone).apply();
    }

    public static void setUserToken(String token) {
        UserSession.userToken = token;
        UserSession.getPrefs().edit().putString("userToken", UserSession.userToken).apply();
    }

    public static void setUserAccount(String account) {
        UserSession.getPrefs("preInfo").edit().putString("userAccount", account).apply();
    }

    /**
     * Stored per given uid in "preInfo", but getTokenExpireTime reads the session uid's entry. The
     * two therefore meet only when the uid passed here is the signed-in one.
     */
    public static void setTokenExpireTime(long expireTime, long uid) {
        UserSession.getPrefs("preInfo").edit().putLong("TokenExpireTime" + uid, expireTime).apply();
    }

    public static long getTokenExpireTime() {
        return UserSession.getPrefs("preInfo").getLong("TokenExpireTime" + UserSession.getUserId(), 0);
    }

    public static String getUserAccount() {
        return UserSession.getPrefs("preInfo").getString("userAccount", "");
    }

    public static long getTk8hTime() {
        return UserSession.getPrefs().getLong("tk8h" + UserSession.getUserId(), 0);
    }

    public static void setTk8hTime(long time) {
        UserSession.getPrefs().edit().putLong("tk8h" + UserSession.getUserId(), time).apply();
    }


    /**
     * The name lives in "preInfo", which clearAll keeps, so getUserName can still return it after
     * a logout.
     */
    public static void setUserName2(String name) {
        UserSession.userName = name;
        UserSession.getPrefs("preInfo").edit().putString("userName", UserSession.userName).apply();
    }

    public static void setUserAvatar(String pic) {
        UserSession.userAvatar = pic;
        UserSession.getPrefs("preInfo").edit().putString("userAvatar", UserSession.userAvatar).apply();
    }

    public static void setUserRegisterTime(long time) {
        UserSession.getPrefs().edit().putLong("userRegisterTime", time).apply();
    }

    /**
     * Works in seconds: the stored registration time is compared with currentTimeMillis()/1000, so
     * it must be stored in seconds. Registered at 1,000,000 s, the window ends at 1,086,400 s: at
     * 1,050,000 s this is true, at 1,100,000 s it is false. A time never set is 0 and gives false.
     */
    public static boolean isRegisteredWithinDay() {
        long registerTime = UserSession.getPrefs().getLong("userRegisterTime", 0);
        long time = registerTime + 24 * 60 * 60;
        long now = System.currentTimeMillis() / 1000;
        return time > now;
    }

    /**
     * Sets the cached uid and the stored one. Per-uid keys built afterwards, and store names that
     * read the field, use the new id.
     */
    public static void setUserId(long userId) {
        UserSession.userId = userId;
        UserSession.getPrefs().edit().putLong("userId", userId).apply();
    }

    public static void setUserCountry(String country) {
        UserSession.getPrefs("preInfo").edit().putString("userCountry", country).apply();
    }

    /**
     * Writes only the per-uid store entry, leaving the countryName field untouched, so
     * getCountryName reads this value back from the store.
     */
    public static void setCountryName(String name) {
        UserSession.getPrefs().edit().putString("countryName" + UserSession.getUserId(), name).apply();
    }

    public static void setSelectLanguage(String value) {
        selectLanguage = value;
        UserSession.getPrefs(UserSession.prefsName).edit().putString("selectLanguage", UserSession.selectLanguage).apply();
    }

    public static void setSettingString(String setting) {
        UserSession.getPrefs().edit().putString("setting", setting).apply();
    }

    public static void setShortcutAdded() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isShortcutAdded", true).apply();
    }

    public static boolean isShortcutAdded() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isShortcutAdded", false);
    }

    public static String getRoomStickers() {
        return UserSession.getPrefs().getString("roomStickers", "");
    }

    public static void setRoomStickers(String value) {
        UserSession.getPrefs().edit().putString("roomStickers", value).apply();
    }

    public static long getFriendPreShowTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("friendPreShow" + UserSession.getUserId(), 0);
    }

    public static void setFriendPreShow() {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("friendPreShow" + UserSession.getUserId(), System.currentTimeMillis()).apply();
    }

    public static void setPublishGuideShown(boolean isShown) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isHaveShowPublishGuide", isShown).apply();
    }

    public static boolean isPublishGuideShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isHaveShowPublishGuide", false);
    }

    public static void setChangeLiveRoomModeGuideShown() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("ChangeLiveRoomModeGuide" + UserSession.getUserId(), true).apply();
    }

    public static boolean isChangeLiveRoomModeGuideShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("ChangeLiveRoomModeGuide" + UserSession.getUserId(), false);
    }

    public static void setMatchGuideShown() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("ShowMatchGuide" + UserSession.getUserId(), true).apply();
    }

    public static boolean isMatchGuideShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("ShowMatchGuide" + UserSession.getUserId(), false);
    }

    public static void setOpenLiveGuide() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("OpenLiveGuide" + UserSession.getUserId(), true).apply();
    }

    public static boolean isOpenLiveGuideShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("OpenLiveGuide" + UserSession.getUserId(), false);
    }

    @SuppressLintCompat("CommitPrefEdits")
    public static void setOpenLiveGuideDay() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String today = sdf.format(new Date());
            UserSession.getPrefs(UserSession.prefsName).edit().putString("OpenLiveGuideDay" + UserSession.getUserId(), today).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static boolean isOpenLiveGuideToday() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String today = sdf.format(new Date());
            String shownDay = UserSession.getPrefs(UserSession.prefsName).getString("OpenLiveGuideDay" + UserSession.getUserId(), "");
            return today.equals(shownDay);
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean isLiveGuideTipsShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isShowLiveGuideTips" + UserSession.getUserId(), true);
    }

    public static void disableLiveGuideTips() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isShowLiveGuideTips" + UserSession.getUserId(), false).apply();
    }

    public static long getLastPopWindowRefreshTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("LastPopWindowRefreshTime" + UserSession.getUserId(), 0);
    }

    public static void setLastPopWindowRefreshTime(long time) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("LastPopWindowRefreshTime" + UserSession.getUserId(), time).apply();
    }

    public static long getLastHotRefreshTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("LastHotRefreshTime" + UserSession.getUserId(), 0);
    }

    public static void setLastHotRefreshTime(long time) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("LastHotRefreshTime" + UserSession.getUserId(), time).apply();
    }

    public static long getLastAutoExpandTime() {
        return UserSession.getPrefs().getLong("LastAutoExpandCarouselTime", 0);
    }

    public static void setLastAutoExpandTime(long time) {
        UserSession.getPrefs().edit().putLong("LastAutoExpandCarouselTime", time).apply();
    }

    public static long getLastFriendRequestTime() {
        return UserSession.getPrefs().getLong("LastFriendRequestTime", 0);
    }

    public static void setLastFriendRequestTime(long time) {
        UserSession.getPrefs().edit().putLong("LastFriendRequestTime", time).apply();
    }

    public static long getLastFeedMessageTime() {
        return UserSession.getPrefs().getLong("LastFeedMessageTime", 0);
    }

    public static void setLastFeedMessageTime(long time) {
        UserSession.getPrefs().edit().putLong("LastFeedMessageTime", time).apply();
    }

    public static boolean isInteractionNotificationOn() {
        return UserSession.getPrefs().getBoolean("InteracionNotification", true);
    }

    public static void setInteractionNotification(boolean isOn) {
        UserSession.getPrefs().edit().putBoolean("InteracionNotification", isOn).apply();
    }

    public static boolean isProfileComplete() {
        return !isRegionRestricted() || !DeviceUtil.isChineseSystem() || !TextUtils.isEmpty(UserSession.getProfileModel().getMobilePhone());
    }

    public static boolean isCountryFlagHidden() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("CountryFlagShow", 0) == 0;
    }

    public static void setCountryFlag(int value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("CountryFlagShow", value).apply();
    }

    public static boolean isBackgroundMusic() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isBackgroundMusic" + UserSession.getUserId(), true);
    }

    public static void setBackgroundMusic(boolean isBackgroundMusic) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isBackgroundMusic" + UserSession.getUserId(), isBackgroundMusic).apply();
    }

    public static boolean isDynamicMusic() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isDynamicMusic" + UserSession.getUserId(), true);
    }

    public static void setDynamicMusic(boolean isDynamicMusic) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isDynamicMusic" + UserSession.getUserId(), isDynamicMusic).apply();
    }

    public static String getStringPlain(String key) {
        return UserSession.getPrefs().getString(key, "");
    }

    public static void setStringPlain(String key, String info) {
        UserSession.getPrefs().edit().putString(key, info).apply();
    }

    public static void setStringByKey(String key, String value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString(key, value).apply();
    }

    public static String getStringByKey(String key) {
        return UserSession.getPrefs(UserSession.prefsName).getString(key, "");
    }

    /**
     * Writes the key as given to the "prefs" store, with no uid suffix; setBooleanKey writes the
     * same place.
     */
    public static void setBooleanPlain(String key, boolean value) {
        UserSession.getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPlain(String key, Boolean def) {
        return UserSession.getPrefs().getBoolean(key, def);
    }

    /**
     * Writes key + uid to the s_name store. getBooleanOnUser (default true) and getBooleanOr read
     * that same entry back.
     */
    public static void setBooleanSuffixed(String key, boolean value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key + UserSession.getUserId(), value).apply();
    }

    /**
     * Writes false for key + uid in the "prefs" store. isBooleanOnPrefs reads that same entry,
     * with true as its default.
     */
    public static void disableSuffixBoolean(String key) {
        UserSession.getPrefs().edit().putBoolean(key + UserSession.getUserId(), false).apply();
    }

    /**
     * Reads key + uid from the s_name store with true as the default, so a flag counts as on until
     * something stores false.
     */
    public static boolean getBooleanOnUser(String key) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean(key + UserSession.getUserId(), true);
    }

    public static void disableBooleanOnUser(String key) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key + UserSession.getUserId(), false).apply();
    }

    public static boolean getBooleanPrefsNameDef(String key) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean(key, true);
    }

    public static void disableBooleanPrefsName(String key) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key, false).apply();
    }

    /**
     * Re-reads the store whenever the cache is empty, so a stored empty value is read again on
     * every call.
     */
    public static String getDynamicManageRights() {
        if (TextUtils.isEmpty(UserSession.dynamicManageRightsCache)) {
            UserSession.dynamicManageRightsCache = UserSession.getPrefs().getString("dynamicManageRights", "");
        }
        return UserSession.dynamicManageRightsCache;
    }

    public static void setDynamicManageRights(String value) {
        UserSession.dynamicManageRightsCache = value;
        UserSession.getPrefs().edit().putString("dynamicManageRights", value).apply();
    }

    public static void setCountryNameCache(String value) {
        UserSession.countryNameCache = value;
    }

    public static String getCountryNameCache() {
        return UserSession.countryNameCache;
    }

    /**
     * Returns the shared urlsByHost map itself, not a copy; getUrlsMap returns the same instance.
     */
    public static Map<String, List<String>> getUrlsByHost() {
        return urlsByHost;
    }

    /** The host -> addresses cache (urlsByHost) as CacheLookup reads it. */
    public static Map<String, List<String>> getUrlsMap() {
        return urlsByHost;
    }

    /**
     * -1 means not set in this session. In that case the per-uid stored value is returned, 0 when
     * absent, and it is not cached.
     */
    public static long getBill() {
        if (bill == -1) {
            return UserSession.getPrefs().getLong("bill" + UserSession.getUserId(), 0);
        } else {
            return bill;
        }
    }


    public static void setBill(long value) {
        bill = value;
        UserSession.getPrefs().edit().putLong("bill" + UserSession.getUserId(), value).apply();
    }

    public static void setOutdiamond(long value) {
        outdiamond = value;
        UserSession.getPrefs().edit().putLong("outdiamond" + UserSession.getUserId(), value).apply();
    }

    public static long getOutdiamond() {
        if (outdiamond == -1) {
            return UserSession.getPrefs().getLong("outdiamond" + UserSession.getUserId(), 0);
        } else {
            return outdiamond;
        }
    }

    public static void setInbill(long value) {
        inbill = value;
        UserSession.getPrefs().edit().putLong("inbill" + UserSession.getUserId(), value).apply();
    }

    public static long getInbill() {
        if (inbill == -1) {
            return UserSession.getPrefs().getLong("inbill" + UserSession.getUserId(), 0);
        } else {
            return inbill;
        }
    }

    public static void setDiamond(long value) {
        diamond = value;
        UserSession.getPrefs().edit().putLong("diamond" + UserSession.getUserId(), value).apply();
    }

    public static long getDiamond() {
        if (diamond == -1) {
            return UserSession.getPrefs().getLong("diamond" + UserSession.getUserId(), 0);
        } else {
            return diamond;
        }
    }

    public static boolean isDiamondPackageShown() {
        return UserSession.getPrefs().getBoolean("DiamondPackageShowSwitch" + UserSession.getUserId(), true);
    }

    /**
     * Besides storing the value, this posts a GameCoinsChangedEvent carrying it. The other wallet
     * setters post no event.
     */
    public static void setGameCoins(long coins) {
        gameCoins = coins;
        UserSession.getPrefs().edit().putLong("GameCoins" + UserSession.getUserId(), coins).apply();
        EventBusUtils.post(new GameCoinsChangedEvent(coins));
    }

    public static long getGameCoins() {
        if (gameCoins == -1) {
            return UserSession.getPrefs().getLong("GameCoins" + UserSession.getUserId(), 0);
        } else {
            return gameCoins;
        }
    }

    public static void setLuckyCoins(long coins) {
        luckyCoins = coins;
        UserSession.getPrefs().edit().putLong("luckycoins" + UserSession.getUserId(), coins).apply();
    }

    public static long getLuckyCoins() {
        if (luckyCoins == -1) {
            return UserSession.getPrefs().getLong("luckycoins" + UserSession.getUserId(), 0);
        } else {
            return luckyCoins;
        }
    }

    public static void setOpenId(String open) {
        UserSession.openId = open;
        UserSession.getPrefs(UserSession.prefsName).edit().putString("openId" + UserSession.getUserId(), open).apply();
    }

    /**
     * Falls back to the per-uid s_name entry while the field is empty, without caching the value
     * it reads.
     */
    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            return UserSession.getPrefs(UserSession.prefsName).getString("openId" + UserSession.getUserId(), "");
        } else {
            return openId;
        }
    }

    public static void setCurrency(String currency) {
        UserSession.getPrefs().edit().putString("currency" + UserSession.getUserId(), currency).apply();
    }

    public static String getCurrency() {//货币
        return UserSession.getPrefs().getString("currency" + UserSession.getUserId(), "");
    }

    public static void setCountryCode(String code) {
        UserSession.countryCode = code;
        UserSession.getPrefs().edit().putString("countryCode" + UserSession.getUserId(), code).apply();
    }

    /**
     * The field wins when it is non-empty. Otherwise the per-uid stored value (or "") is returned
     * and not cached. saveProfile and updateProfile set both the field and the store.
     */
    public static String getCountryCode() {
        if (TextUtils.isEmpty(UserSession.countryCode)) {
            return UserSession.getPrefs().getString("countryCode" + UserSession.getUserId(), "");
        } else {
            return UserSession.countryCode;
        }
    }

    /**
     * setCountryName writes only the store, so this normally returns the per-uid stored value, or
     * "" when none exists.
     */
    public static String getCountryName() {
        if (TextUtils.isEmpty(countryName)) {
            return UserSession.getPrefs().getString("countryName" + UserSession.getUserId(), "");
        } else {
            return UserSession.countryName;
        }
    }

    public static void setFanTotal(int total) {
        UserSession.fanTotal = total;
        UserSession.getPrefs().edit().putInt("fanTotal", total).apply();
    }

    public static int getFanTotal() {
        if (UserSession.fanTotal == -1) {
            return UserSession.getPrefs().getInt("fanTotal", 0);
        } else {
            return UserSession.fanTotal;
        }
    }

    /**
     * Negative totals are ignored, so this setter never writes the -1 unread marker into the field
     * or the store.
     */
    public static void setFollowTotal(int total) {
        if (total < 0) {
            return;
        }
        UserSession.followTotal = total;
        UserSession.getPrefs().edit().putInt("followTotal", total).apply();
    }

    public static int getFollowTotal() {
        if (UserSession.followTotal == -1) {
            return UserSession.getPrefs().getInt("followTotal", 0);
        } else {
            return UserSession.followTotal;
        }
    }

    public static void setFeedTotal(int total) {
        UserSession.feedTotal = total;
        UserSession.getPrefs().edit().putInt("feedTotal", total).apply();
    }

    public static int getFeedTotal() {
        if (UserSession.feedTotal == -1) {
            return UserSession.getPrefs().getInt("feedTotal", 0);
        } else {
            return UserSession.feedTotal;
        }
    }

    public static void setFeedUnReviewFlag(boolean flag) {
        UserSession.feedUnReviewFlag = flag;
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("feedUnReviewFlag" + UserSession.getUserId(), flag).apply();
    }

    /**
     * null means unread. The per-uid value, false when absent, is cached after the first read.
     */
    public static boolean isFeedUnReview() {
        if (UserSession.feedUnReviewFlag == null) {
            UserSession.feedUnReviewFlag = UserSession.getPrefs(UserSession.prefsName).getBoolean("feedUnReviewFlag" + UserSession.getUserId(), false);
        }
        return UserSession.feedUnReviewFlag;
    }

    public static String getUpLiveCode() {
        if (TextUtils.isEmpty(UserSession.upLiveCode)) {
            return UserSession.getPrefs().getString("upLiveCode", "");
        }
        return UserSession.upLiveCode;
    }

    public static String getSignature() {
        if (TextUtils.isEmpty(UserSession.signature)) {
            return UserSession.getPrefs().getString("signature", "");
        }
        return UserSession.signature;
    }

    public static String getShowUrl() {
        if (TextUtils.isEmpty(UserSession.showUrl)) {
            UserSession.showUrl = UserSession.getPrefs().getString("showUrl", "");
        }
        return UserSession.showUrl;
    }

    /**
     * Returns the stored language only if it appears in CommonFlags.SUPPORTED_LANGUAGES. Anything
     * else, including an unsupported stored code, yields "auto", and failures are logged and also
     * give "auto".
     */
    public static String getLanguage() {
        try {
            String language = getPrefs(prefsName).getString("language", "auto");
            for (String s : CommonFlags.SUPPORTED_LANGUAGES) {
                if (s.equals(language)) {
                    return s;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "auto";

    }

    public static void setLanguage(String value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("language", value).apply();
    }

    /**
     * Always reads the store and refreshes settingCache. setSettingString writes only the store,
     * so its value is seen at once.
     */
    public static String getSetting() {
        UserSession.settingCache = UserSession.getPrefs().getString("setting", "");
        return UserSession.settingCache;
    }

    /**
     * Lazy-loads from "prefs" while the field is empty. After clearUserData the store holds "", so
     * this keeps returning "" and re-reading each call.
     */
    public static String getUserToken() {
        if (TextUtils.isEmpty(UserSession.userToken)) {
            UserSession.userToken = UserSession.getPrefs().getString("userToken", "");
        }
        return UserSession.userToken;
    }

    public static String getUserName() {
        if (TextUtils.isEmpty(UserSession.userName)) {
            UserSession.userName = UserSession.getPrefs("preInfo").getString("userName", "");
        }
        return UserSession.userName;
    }

    /**
     * The cached raw value is passed through ImageUrlUtil.toFullUrl on every call, so callers get
     * the converted form while the field keeps what was stored.
     */
    public static String getUserAvatar() {
        if (TextUtils.isEmpty(UserSession.userAvatar)) {
            UserSession.userAvatar = UserSession.getPrefs("preInfo").getString("userAvatar", "");
        }
        return ImageUrlUtil.toFullUrl(UserSession.userAvatar);
    }

    public static int getAvatarExamineFlag() {
        return UserSession.getPrefs(UserSession.prefsName).getInt(UserSession.getUserId() + "avatarExamineONFlag", 0);
    }

    public static void setAvatarExamineFlag(int flag) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt(UserSession.getUserId() + "avatarExamineONFlag", flag).apply();
    }

    /**
     * Compares the marker stored by setUploadPhotoMarker with the converted avatar URL. Both sides
     * come from getUserAvatar(), so right after marking they match and this is false. A missing
     * marker is read as "".
     */
    public static boolean isPhotoChanged() {
        String prevImg = UserSession.getPrefs(UserSession.prefsName).getString("uploadPhoto1" + UserSession.getUserId(), "");
        return !prevImg.equals(UserSession.getUserAvatar());
    }

    public static void setUploadPhotoMarker() {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("uploadPhoto1" + UserSession.getUserId(), UserSession.getUserAvatar()).apply();
    }

    public static boolean isPhotoChangedFrom(String url) {
        String prevImg = UserSession.getPrefs(UserSession.prefsName).getString("uploadPhoto1" + UserSession.getUserId(), "");
        return !prevImg.equals(url);
    }

    /**
     * Each key gets its own store named prefsName + the userId field + key, holding a single
     * "upload_count" int that defaults to 0.
     */
    public static int getUploadCount(String key) {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId + key).getInt("upload_count", 0);
    }

    public static void setUploadCount(String key, int count) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId + key).edit().putInt("upload_count", count).apply();
    }

    public static String getUserCountry() {
        return UserSession.getPrefs("preInfo").getString("userCountry", "");
    }

    public static String getUserPass() {
        if (TextUtils.isEmpty(UserSession.userPass)) {
            UserSession.userPass = UserSession.getPrefs().getString("userpass", "");
        }
        return UserSession.userPass;
    }

    public static String getUserPhone() {
        if (TextUtils.isEmpty(UserSession.userPhone)) {
            UserSession.userPhone = UserSession.getPrefs().getString("userPhone", "");
        }
        return UserSession.userPhone;
    }

    /**
     * 0 means unknown. While it is 0, every call reads the "prefs" store, and the first nonzero
     * value is cached. Many keys are built from this, so before sign-in they end in 0.
     */
    public static long getUserId() {
        if (UserSession.userId == 0) {
            UserSession.userId = UserSession.getPrefs().getLong("userId", 0);
        }
        return UserSession.userId;
    }

    public static String getUserIdString() {
        return "" + UserSession.getUserId();
    }

    /**
     * Requires a nonzero uid plus a non-empty token and password. clearUserData empties both, so
     * this turns false after logout, and exceptions are read as logged out.
     */
    public static boolean isLoggedIn() {
        try {
            return UserSession.getUserId() != 0L && !TextUtils.isEmpty(UserSession.getUserToken()) && !TextUtils.isEmpty(UserSession.getUserPass());
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean isNewUser2() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isNewUser" + UserSession.getUserId(), true);
    }

    /**
     * Keyed by the id the caller passes. isNewUser2 reads the entry for the session uid, so it
     * sees this value only when myId is that uid.
     */
    public static void setNewUser(boolean value, long myId) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isNewUser" + myId, value).apply();
    }

    public static boolean isFirstPartakeTopic() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstPartakeTopic", true);
    }

    public static void setFirstPartakeTopic(boolean isFirst) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstPartakeTopic", isFirst).apply();
    }

    public static boolean isAnchorTranslateAuth() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isAnchorTranslateAuth" + UserSession.getUserId(), false);
    }

    public static void setAnchorTranslateAuth(boolean isTranslate) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isAnchorTranslateAuth" + UserSession.getUserId(), isTranslate).apply();
    }

    public static boolean isFirstWhisperClick() {
        return UserSession.getPrefs().getBoolean("isFirstWhisperClick", true);
    }

    public static void setFirstWhisperClick(boolean isFirst) {
        UserSession.getPrefs().edit().putBoolean("isFirstWhisperClick", isFirst).apply();
    }

    /**
     * Keyed by the caller's id rather than the session uid; an id never marked reads as true.
     */
    public static boolean isFirstEnterMain(long myId) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstEnterMain" + myId, true);
    }

    public static void setFirstEnterMain(boolean value, long myId) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstEnterMain" + myId, value).apply();
    }

    public static boolean isFirstEnterFerrariMall() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstEnterFerrariMall", true);
    }

    public static void setFirstEnterFerrariMall(boolean value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstEnterFerrariMall", value).apply();
    }

    public static boolean isFirstOpenApp() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstOpenApp", true);
    }

    public static void setFirstOpenApp(boolean value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstOpenApp", value).apply();
    }

    public static boolean isFirstShowNewVideoList() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstShowNewVideoList", true);
    }

    public static void setFirstShowNewVideoList(boolean value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstShowNewVideoList", value).apply();
    }

    public static boolean isFirstMarqueeClickOrBoth() {
        return UserSession.getPrefs().getBoolean("isFirstLoudSpeakClick", true);
    }

    public static boolean isShowNews() {
        if (UserSession.showNews == null) {
            UserSession.showNews = UserSession.getPrefs().getBoolean("showNews", false);
            return UserSession.showNews;
        } else {
            return UserSession.showNews;
        }
    }

    /**
     * A negative value means unread. An absent key gives 0, which is then cached; setMemberShip
     * updates the cache and the store together.
     */
    public static int getMemberShip() {
        if (UserSession.memberShip < 0) {
            UserSession.memberShip = UserSession.getPrefs().getInt("member", 0);
        }
        return UserSession.memberShip;
    }

    public static long getGVPMemberStr() {
        return UserSession.getPrefs().getLong("GVPMemberStr", 0);
    }

    public static void setGVPMemberStr(long value) {
        UserSession.getPrefs().edit().putLong("GVPMemberStr", value).apply();
    }

    public static void setMemberShip(int value) {
        UserSession.memberShip = value;
        UserSession.getPrefs().edit().putInt("member", value).apply();
    }

    public static boolean isMemberWxShown(int type) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("memberwx" + UserSession.getUserId() + type, false);
    }

    public static void setMemberWxShown(int type, boolean shown) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("memberwx" + UserSession.getUserId() + type, shown).apply();
    }

    public static String getSelectLanguage() {
        if (TextUtils.isEmpty(selectLanguage)) {
            return UserSession.getPrefs(UserSession.prefsName).getString("selectLanguage", "");
        } else {
            return UserSession.selectLanguage;
        }
    }

    public static boolean isFirstMarqueeClick() {
        return UserSession.getPrefs().getBoolean("isFirstMarqueeClick", true);
    }

    public static void setFirstClickFollow(boolean isFirst) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstClickFollow" + UserSession.getUserIdString(), isFirst).apply();
    }

    public static boolean isFirstClickFollow() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstClickFollow" + UserSession.getUserIdString(), false);
    }

    public static void setFirstEnter(boolean isFirst) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isFirstEnter" + UserSession.getUserId(), isFirst).apply();
    }

    public static boolean isFirstEnter() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isFirstEnter" + UserSession.getUserId(), false);
    }

    public static int getFirstRechargeNewDialog() {
        return UserSession.getPrefs().getInt("FirstRechargeNewDialog" + UserSession.getUserId(), 0);
    }

    public static void setFirstRechargeNewDialog(int value) {
        UserSession.getPrefs().edit().putInt("FirstRechargeNewDialog" + UserSession.getUserId(), value).apply();
    }

    /**
     * True only when the stored per-uid int is exactly 1; other values, including the default 0,
     * give false.
     */
    public static boolean isFirstRecharge() {
        return UserSession.getPrefs().getInt("FirstRechargeNew" + UserSession.getUserId(), 0) == 1;
    }

    public static void setFirstRechargeNew(int value) {
        UserSession.getPrefs().edit().putInt("FirstRechargeNew" + UserSession.getUserId(), value).apply();
    }

    public static void setFirstChargeShownToday() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String today = sdf.format(new Date());
            UserSession.getPrefs(UserSession.prefsName).edit().putString("isShowFirstChargeToday" + UserSession.getUserIdString(), today).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Compares the stored yyyy-MM-dd string with today's, formatted with Locale.US. Any other day,
     * or nothing stored, gives false, so the flag resets daily without being cleared.
     */
    public static boolean isFirstChargeShownToday() {
        try {
            String shownDay = UserSession.getPrefs(UserSession.prefsName).getString("isShowFirstChargeToday" + UserSession.getUserIdString(), "");
            if (TextUtils.isEmpty(shownDay)) {
                return false;
            }
            return shownDay.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static void setLimitedShownToday() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String today = sdf.format(new Date());
            UserSession.getPrefs(UserSession.prefsName).edit().putString("isShowLimitedToday" + UserSession.getUserIdString(), today).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static boolean isLimitedShownToday() {
        try {
            String shownDay = UserSession.getPrefs(UserSession.prefsName).getString("isShowLimitedToday" + UserSession.getUserIdString(), "");
            if (TextUtils.isEmpty(shownDay)) {
                return false;
            }
            return shownDay.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static void setNeedRefreshFeedList(boolean isNeed) {
        UserSession.getPrefs().edit().putBoolean("needRefreshFeedList" + UserSession.getUserId(), isNeed).apply();
    }

    public static boolean needRefreshFeedList() {
        return UserSession.getPrefs().getBoolean("needRefreshFeedList" + UserSession.getUserId(), false);
    }


    public static void setPublishRight(boolean isGet) {
        UserSession.getPrefs().edit().putBoolean("publishRight" + UserSession.getUserId(), isGet).apply();
    }

    public static boolean isPublishRight() {
        return UserSession.getPrefs().getBoolean("publishRight" + UserSession.getUserId(), false);
    }

    public static void setLastWriteTime(long time) {
        UserSession.getPrefs().edit().putLong("lastWriteTime", time).apply();
    }

    public static void setLastReportTime(long time) {
        UserSession.getPrefs().edit().putLong("lastReportTime", time).apply();
    }

    public static long getLastWriteTime() {
        return UserSession.getPrefs().getLong("lastWriteTime", 0);
    }

    public static long getLastReportTime() {
        return UserSession.getPrefs().getLong("lastReportTime", 0);
    }

    public static int getMinMoney() {
        return UserSession.getPrefs().getInt("minMoney" + UserSession.getUserId(), 0);
    }

    public static void setMinMoney(int money) {
        UserSession.getPrefs().edit().putInt("minMoney" + UserSession.getUserId(), money).apply();
    }

    public static int getMaxMoney() {
        return UserSession.getPrefs().getInt("maxMoney" + UserSession.getUserId(), 0);
    }

    public static void setMaxMoney(int money) {
        UserSession.getPrefs().edit().putInt("maxMoney" + UserSession.getUserId(), money).apply();
    }

    public static int getMoney() {
        return UserSession.getPrefs().getInt("money" + UserSession.getUserId(), 0);
    }

    public static void setMoney(int money) {
        UserSession.getPrefs().edit().putInt("money" + UserSession.getUserId(), money).apply();
    }

    public static float getRate() {
        return UserSession.getPrefs().getFloat("rate" + UserSession.getUserId(), 0f);
    }

    public static void setRate(float rate) {
        UserSession.getPrefs().edit().putFloat("rate" + UserSession.getUserId(), rate).apply();
    }

    public static String getCountryCodeMapping() {
        return UserSession.getPrefs().getString("countryCodeMapping" + UserSession.getUserId(), "");
    }

    public static void setCountryCodeMapping(String value) {
        UserSession.getPrefs().edit().putString("countryCodeMapping" + UserSession.getUserId(), value).apply();
    }

    public static long getServiceSayHiTime() {
        return UserSession.getPrefs().getLong("service_say_hi_time", 0);
    }

    public static void setServiceSayHiTime(long time) {
        UserSession.getPrefs().edit().putLong("service_say_hi_time", time).apply();
    }

    public static long getNextCheckinTime() {
        return UserSession.getPrefs().getLong("nextCheckinTime", 0);
    }

    public static void setNextCheckinTime(long time) {
        UserSession.getPrefs().edit().putLong("nextCheckinTime", time).apply();
    }

    public static boolean isNewUser() {
        try {
            if (UserSession.isRestricted()) {
                return false;
            }
            if (!UserSession.isRestricted()) {
                boolean skip = UserSession.skipFlag;
                int grade = UserSession.getProfileModel().getGrade();
                if (skip) {
                    return false;
                }
                if (grade >= UserSession.getLimitGrade()) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean isNotSignedUp() {
        boolean signUp;
        try {
            if (UserSession.isRestricted()) {
                return false;
            }
            signUp = UserSession.getProfileModel().isSignUP();
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
        return !signUp;
    }

    public static boolean isGuiding(String country) {
        try {
            if (UserSession.isRestricted()) {
                return false;
            }
            if (TextUtils.isEmpty(country)) {
                return !UserSession.getProfileModel().isSignUP() && UserSession.getProfileModel().getGrade() < UserSession.getLimitGrade();
            }
            return !DeviceUtil.isChinaCountry(country) && !UserSession.getProfileModel().isSignUP() && UserSession.getProfileModel().getGrade() < UserSession.getLimitGrade();
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;

    }

    public static boolean isRestrictedLive(String country) {
        try {
            if (UserSession.isRestricted()) {
                return false;
            }
            if (country.toUpperCase().equals("CN")) return false;
            if (!UserSession.isRestricted()) {
                boolean skip = UserSession.skipFlag;
                boolean vip = UserSession.isVipUid(UserSession.getUserId());
                int grade = UserSession.getProfileModel().getGrade();
                if (skip) {
                    return false;
                }
                if (vip) {
                    return false;
                }
                return grade < UserSession.getLimitGrade();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public static void hideIfRestricted(View view, String country) {
        setVisibilityIfRestricted(view, country, View.GONE);
    }

    public static void setVisibilityIfRestricted(View view, String country, int visibility) {
        try {
            if (!UserSession.isRestricted()) {
                if (view == null) {
                    return;
                }
                if (view.getVisibility() == View.VISIBLE && UserSession.isRestrictedLive(country)) {
                    view.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(view, visibility);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static boolean isRestricted() {
        return true;
    }

    public static boolean isImRefuseShow() {
        return false;
    }


    public static boolean isLimitManualFps() {
        SharedPreferences preferences = getPrefs(prefsName);
        return preferences.getBoolean("limitManualFps", false);
    }

    public static void setLimitManualFps(boolean value) {
        SharedPreferences preferences = getPrefs(prefsName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("limitManualFps", value);
        editor.apply();
    }

    public static boolean isLimitFps() {
        SharedPreferences preferences = getPrefs(prefsName);
        return preferences.getBoolean("limitFps", false);
    }

    public static void setLimitFps(boolean value) {
        SharedPreferences preferences = getPrefs(prefsName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("limitFps", value);
        editor.apply();
    }

    public static void setHasEverLive(boolean value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("HasEverLive", value).apply();
    }

    public static boolean isHasEverLive() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("HasEverLive", false);
    }

    public static boolean isRegionRestricted() {
        return RegionChecker.isRestricted();
    }

    /**
     * Only a region-restricted build running in mainland China limits countries, and then only
     * "CN" passes. Everywhere else every country passes, including null.
     */
    public static boolean isCountryAllowed(String country) {
        if (UserSession.isRegionRestricted()) {
            if (DeviceUtil.isMainlandChina()) {
                return "CN".equals(country);
            }
        }
        return true;
    }

    /**
     * Values of 0 or less are ignored, so neither the cache nor the stored per-uid limit is ever
     * set below 1 here.
     */
    public static void setLimitGrade(int grade) {
        if (grade > 0) {
            UserSession.limitGrade = grade;
            UserSession.getPrefs(UserSession.prefsName).edit().putInt("limitGrade" + UserSession.getUserId(), grade).apply();
        }
    }

    /**
     * Reads the per-uid limit while the cache is 0 or less, defaulting to 50. clearUserData does
     * not reset this cache.
     */
    public static int getLimitGrade() {
        if (UserSession.limitGrade <= 0) {
            UserSession.limitGrade = UserSession.getPrefs(UserSession.prefsName).getInt("limitGrade" + UserSession.getUserId(), 50);
        }
        return UserSession.limitGrade;
    }

    public static void setPayLimitSwitch(boolean isOn) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("payLimitSwitch" + UserSession.getUserId(), isOn).apply();
    }

    public static boolean isPayLimitOn() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("payLimitSwitch" + UserSession.getUserId(), false);
    }

    public static void setCanScrollRoom(boolean isOn) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isCanScrollRoom" + UserSession.getUserId(), isOn).apply();
    }

    public static boolean canScrollRoom() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isCanScrollRoom" + UserSession.getUserId(), true);
    }

    /**
     * Keyed by AppConfig.versionName, so each app version name has its own flag and starts unset.
     */
    public static void setCanLoginGuest(boolean isOn) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("canLoginGuest" + AppConfig.versionName, isOn).apply();
    }

    public static boolean isMainDialogCheckOn() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("MainDialogCheckSwitch", true);
    }

    public static boolean isMainDialogOpenHint() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("MainDialogOpenHint", false);
    }

    public static boolean isMainDialogCloseHint() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("MainDialogCloseHint", false);
    }

    public static int getVipBadgeCount() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("vipBadgeCount" + UserSession.getUserId(), 0);
    }

    public static void setVipBadgeCount(int count) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("vipBadgeCount" + UserSession.getUserId(), count).apply();
    }

    public static void setMainDialogCheck(boolean isCheck) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("MainDialogCheckSwitch", isCheck).apply();
    }

    public static void setMainDialogOpenHint() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("MainDialogOpenHint", true).apply();
    }

    public static void setMainDialogCloseHint() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("MainDialogCloseHint", true).apply();
    }

    public static boolean isYouthModeOpen() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isYouthModeOpen", false);
    }

    public static void setYouthModeOpen(boolean isYouth) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isYouthModeOpen", isYouth).apply();
    }

    public static boolean isYouthModeRestricted() {
        return !isRestricted() && isYouthModeOpen();
    }

    public static void setYouthAntiAddictionTime() {
        String key = "youthAntiAddiction" + UserSession.getUserId();
        long now = System.currentTimeMillis();
        UserSession.getPrefs(UserSession.prefsName).edit().putLong(key, now).apply();
    }

    public static long getYouthAntiAddictionTime() {
        String key = "youthAntiAddiction" + UserSession.getUserId();
        return UserSession.getPrefs(UserSession.prefsName).getLong(key, 0);
    }

    /**
     * The key combines the uid and today's yyyyMMdd, so watch time restarts at 0 each formatted
     * day; earlier days' keys stay in the store.
     */
    public static long getYouthWatchTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        String key = "youthWatchTime" + UserSession.getUserId() + today;
        return UserSession.getPrefs(UserSession.prefsName).getLong(key, 0);
    }

    public static void setYouthWatchTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        String key = "youthWatchTime" + UserSession.getUserId() + today;
        UserSession.getPrefs(UserSession.prefsName).edit().putLong(key, time).apply();
    }

    public static boolean isExitYouthWatchToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        String key = "exitYouthWatchTime" + UserSession.getUserId() + today;
        return UserSession.getPrefs(UserSession.prefsName).getBoolean(key, false);
    }

    public static void setExitYouthWatchToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        String key = "exitYouthWatchTime" + UserSession.getUserId() + today;
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key, true).apply();
    }

    // Returns whether the dialog is due today and marks it as shown.
    public static boolean isYouthModeDialogDue() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        // The key is per uid and per day, so the true default applies again on the next formatted
        // day.
        String key = "youthModeDialog" + UserSession.getUserId() + today;
        boolean due = UserSession.getPrefs(UserSession.prefsName).getBoolean(key, true);
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key, false).apply();
        return due;
    }

    // Returns whether the unread message hint is due today and marks it as shown.
    public static boolean isUnReadMessageDue() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = sdf.format(new Date());
        String key = "unReadMessage" + UserSession.getUserId() + today;
        boolean due = UserSession.getPrefs(UserSession.prefsName).getBoolean(key, true);
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key, false).apply();
        return due;
    }

    /**
     * Decided by the build variant alone: true for China or China test packages, whatever the
     * stored youth mode flag says.
     */
    public static boolean isYouthModeActive() {
        return BuildVariant.isChinaPackage() || BuildVariant.isChinaTestPackage();
    }

    /**
     * Outside China packages this is always false. Inside them, it is true until
     * setFollowedAnchorNotificationShown stores today's yyyy/MM/dd string for this uid. Both
     * methods format with the default locale, so their strings compare alike.
     */
    public static boolean shouldShowFollowedAnchorNotification() {
        if (!BuildVariant.isChinaPackage() && !BuildVariant.isChinaTestPackage()) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        return !today.equals(UserSession.getPrefs(UserSession.prefsName).getString("LastShowFollowedAnchorNotification" + UserSession.getUserId(), ""));
    }

    public static void setFollowedAnchorNotificationShown() {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        UserSession.getPrefs(UserSession.prefsName).edit().putString("LastShowFollowedAnchorNotification" + UserSession.getUserId(), today).apply();
    }

    public static boolean isYouthHasSetPwd() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isYouthHasSetPwd", false);
    }

    public static void setYouthHasSetPwd(boolean set) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isYouthHasSetPwd", set).apply();
    }

    /**
     * Re-reads the store while the cached value is 0 or less, so an unauthenticated user reads it
     * on every call. Only 2 counts as authenticated.
     */
    public static boolean isOfficialAuth() {
        if (UserSession.officialAuth <= 0) {
            UserSession.officialAuth = UserSession.getPrefs().getInt("officialAuth", 0);
            return UserSession.officialAuth == 2;
        }
        return UserSession.officialAuth == 2;
    }

    public static int getOfficialAuth2() {
        return UserSession.getPrefs().getInt("officialAuth", 0);
    }

    public static boolean isGuardRankBadgeShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("getGuardRankShowBadge", true);
    }

    public static void setGuardRankBadge(boolean isBadge) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("getGuardRankShowBadge", isBadge).apply();
    }

    public static int getMultiSwitchAutoHintTimes() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("multi_switch_auto_hint_times", 0);
    }

    public static void setMultiSwitchAutoHintTimes(int times) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("multi_switch_auto_hint_times", times).apply();
    }

    public static boolean isMultiHintVoice() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("multi_hint_voice", true);
    }

    public static void disableMultiHintVoice() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("multi_hint_voice", false).apply();
    }

    public static boolean isMultiHintVideo() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("multi_hint_video", true);
    }

    public static void disableMultiHintVideo() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("multi_hint_video", false).apply();
    }

    public static boolean isMultiHintForShow() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("multi_hint_for_show", true);
    }

    public static void disableMultiHintForShow() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("multi_hint_for_show", false).apply();
    }

    /**
     * isNormal picks between two independent keys. When the chosen key is unset, the default is
     * true only for isVipOnly on a non-Chinese system.
     */
    public static boolean isMultiAutoInvite(boolean isNormal, boolean isVipOnly) {
        if (!isNormal) {
            return UserSession.getPrefs().getBoolean("multi_auto_invite1", isVipOnly && !DeviceUtil.isChineseSystem());
        } else {
            return UserSession.getPrefs().getBoolean("multi_auto_invite", isVipOnly && !DeviceUtil.isChineseSystem());
        }
    }

    public static void setMultiAutoInvite(boolean isNormal, boolean isAuto) {
        if (!isNormal) {
            UserSession.getPrefs().edit().putBoolean("multi_auto_invite1", isAuto).apply();
        } else {
            UserSession.getPrefs().edit().putBoolean("multi_auto_invite", isAuto).apply();
        }
    }

    public static boolean isMultiAutoNormal(boolean isNormal, boolean isVipOnly) {
        if (!isNormal) {
            return UserSession.getPrefs().getBoolean("multi_autoNormal1", isVipOnly && !DeviceUtil.isChineseSystem());
        } else {
            return UserSession.getPrefs().getBoolean("multi_autoNormal", isVipOnly && !DeviceUtil.isChineseSystem());
        }
    }

    public static void setMultiAutoNormal(boolean isNormal, boolean isAuto) {
        if (!isNormal) {
            UserSession.getPrefs().edit().putBoolean("multi_autoNormal1", isAuto).apply();
        } else {
            UserSession.getPrefs().edit().putBoolean("multi_autoNormal", isAuto).apply();
        }
    }

    public static boolean isMultiAutoVip() {
        return UserSession.getPrefs().getBoolean("multi_autoVip", false);
    }

    public static void setMultiAutoVip(boolean isAuto) {
        UserSession.getPrefs().edit().putBoolean("multi_autoVip", isAuto).apply();
    }

    public static boolean isPkBadgeShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("showPkBadge", true);
    }

    public static void setPkBadgeShown(boolean pkday) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("showPkBadge", pkday).apply();
    }

    public static boolean isIMCountrySwitchOn() {
        return UserSession.getBooleanPlain("IMCountrySwitch", false);
    }

    public static void setIMCountrySwitch(boolean open) {
        setBooleanKey("IMCountrySwitch", open);
    }

    /**
     * Stored per uid as 1 for multi and 2 for not, so getStartMultiMic can return 0 for "never
     * chosen".
     */
    public static void setStartMultiMic(boolean isMulti) {
        setIntSuffixed("start_multi_mic", isMulti ? 1 : 2);
    }

    public static int getStartMultiMic() {
        return getIntWithSuffix("start_multi_mic", 0);
    }

    public static void setGetStartLiveConfig(long time) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("getStartLiveConfig" + UserSession.getUserId(), time).apply();
    }

    public static long getStartLiveConfigTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("getStartLiveConfig" + UserSession.getUserId(), 0);
    }

    public static void setGetPkShow(boolean show) {
        UserSession.getPrefs().edit().putBoolean("getPkShow", show).apply();
    }

    public static boolean isGetPkShow() {
        return UserSession.getPrefs().getBoolean("getPkShow", false);
    }

    public static void setGiftShow(boolean show) {
        UserSession.getPrefs().edit().putBoolean("gift_show", show).apply();
    }

    public static boolean isGiftShow() {
        return UserSession.getPrefs().getBoolean("gift_show", true);
    }

    public static void setMultiLiveSwitch(boolean sw) {
        UserSession.getPrefs().edit().putBoolean("isDiscoverMultiLiveSwitchOpen", sw).apply();
    }

    public static boolean isDiscoverMultiLiveOn() {
        return UserSession.getPrefs().getBoolean("isDiscoverMultiLiveSwitchOpen", false);
    }

    public static void setGiftAnim(boolean show) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("giftAnim" + UserSession.getUserId(), show).apply();
    }

    public static boolean isGiftAnimEnabled() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("giftAnim" + UserSession.getUserId(), false);
    }

    public static void setGiftAnimContent(boolean show) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("giftAnimContent" + UserSession.getUserId(), show).apply();
    }

    public static boolean isGiftAnimContentEnabled() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("giftAnimContent" + UserSession.getUserId(), false);
    }

    public static int getMultiLivePrice() {
        return UserSession.getPrefs().getInt("multiliveprice", 3);
    }

    public static void setMultiLivePrice(int price) {
        UserSession.getPrefs().edit().putInt("multiliveprice", price).apply();
    }

    public static int getMultiLiveFree() {
        return UserSession.getPrefs().getInt("multiliveFree", 0);
    }

    public static void setMultiLiveFree(int free) {
        UserSession.getPrefs().edit().putInt("multiliveFree", free).apply();
    }

    public static void setGiftoIdList(String list) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("gifto_id_list", list).apply();
    }

    public static String getGiftoIdList() {
        return UserSession.getPrefs(UserSession.prefsName).getString("gifto_id_list", "");
    }

    public static boolean isGiftoWalletShown() {
        return UserSession.getPrefs().getBoolean("getGiftoWalletShow", false);
    }

    public static void setGiftoWalletShow(boolean show) {
        UserSession.getPrefs().edit().putBoolean("getGiftoWalletShow", show).apply();
    }

    /**
     * The store name uses getUserId(), so unlike the danmu and message stores it triggers the lazy
     * uid load.
     */
    public static int getConferenceFreeTime() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId()).getInt("shwownConferenceFreetime", 0);
    }

    public static void setConferenceFreeTime(int time) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId()).edit().putInt("shwownConferenceFreetime", time).apply();
    }

    public static boolean isQQShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isSupportQQ", false);
    }

    public static void setQQShown(boolean isSupport) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isSupportQQ", isSupport).apply();
    }

    public static void setAR(boolean isAR) {
        UserSession.getPrefs().edit().putBoolean("isAR" + UserSession.getUserId(), isAR).apply();
    }

    public static boolean isAR() {
        return UserSession.getPrefs().getBoolean("isAR" + UserSession.getUserId(), false);
    }

    public static void setBalloonDrawAnim(boolean isOpen) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isShowBalloonDrawAnim", isOpen).apply();
    }

    public static boolean isBalloonDrawAnimShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isShowBalloonDrawAnim", true);
    }

    public static void setBalloonDrawAnimUrl(String url) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("balloonDrawAnimUrl", url).apply();
    }

    public static String getBalloonDrawAnimUrl() {
        return UserSession.getPrefs(UserSession.prefsName).getString("balloonDrawAnimUrl", "");
    }

    public static void setBalloonHomeAnimUrl(String url) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("balloonHomeAnimUrl", url).apply();
    }

    public static String getBalloonHomeAnimUrl() {
        return UserSession.getPrefs(UserSession.prefsName).getString("balloonHomeAnimUrl", "");
    }

    public static void setGreetNotification(boolean isOn) {
        UserSession.getPrefs().edit().putBoolean("GreetNotification", isOn).apply();
    }

    public static boolean isGreetNotificationOn() {
        return UserSession.getPrefs().getBoolean("GreetNotification", true);
    }

    public static boolean isFloatWindowShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("FloatWindowShow", true);
    }

    public static void setFloatWindowShow(boolean isShow) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("FloatWindowShow", isShow).apply();
    }

    public static boolean isFloatWindowHintDisabled() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("FloatWindowDisableHint", true);
    }

    public static void setFloatWindowHintDisabled(boolean disable) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("FloatWindowDisableHint", disable).apply();
    }

    public static void enableRtmp() {
        setBooleanKey("use_rtmp", true);
    }

    public static boolean isRtmpUsed() {
        return getBooleanPlain("use_rtmp", false);
    }

    public static void setSpeechLang(String lang) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("speechLang" + UserSession.getUserId(), lang).apply();
    }

    public static String getSpeechLang() {
        return UserSession.getPrefs(UserSession.prefsName).getString("speechLang" + UserSession.getUserId(), "");
    }

    public static void disableDiamondPackageSwitch() {
        UserSession.getPrefs().edit().putBoolean("DiamondPackageShowSwitch" + UserSession.getUserId(), false).apply();
    }

    public static boolean isSharkRewardShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isSharkRewardShown" + UserSession.getUserIdString(), false);
    }

    public static void setSharkRewardShown(boolean isShown) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isSharkRewardShown" + UserSession.getUserIdString(), isShown).apply();
    }

    public static void setDiamondNewLayout(boolean ab) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("diamondNewLayout", ab).apply();
    }

    public static boolean isDiamondNewLayout() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("diamondNewLayout", false);
    }

    public static int getLastLiveType() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("last_live_type" + UserSession.getUserId(), 1);
    }

    public static void setLastLiveType(int type) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("last_live_type" + UserSession.getUserId(), type).apply();
    }

    /**
     * The live-start country and grade share the per-user store named from the userId field; the
     * grade reads -1 when never set.
     */
    public static void setLiveStartCountry(String code) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putString("live_start_country", code).apply();
    }

    public static String getLiveStartCountry() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getString("live_start_country", "");
    }

    public static void setLiveStartGrade(int grade) {
        UserSession.getPrefs(UserSession.prefsName + UserSession.userId).edit().putInt("live_start_grade", grade).apply();
    }

    public static int getLiveStartGrade() {
        return UserSession.getPrefs(UserSession.prefsName + UserSession.userId).getInt("live_start_grade", -1);
    }

    /** The grade limit of the last start (the stored live-start grade), 0 when none was set. */
    public static int getLiveStartVipLimit() {
        return Math.max(getLiveStartGrade(), 0);
    }

    /** The countries of the last start, comma-joined (the stored live-start country). */
    public static String getLiveStartCountryList() {
        return getLiveStartCountry();
    }

    public static void disableLiveFirstRecharge() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("live_first_recharge_hint", false).apply();
    }

    public static boolean isLiveFirstRechargeHint() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("live_first_recharge_hint", true);
    }

    public static boolean isLiveScrollOn() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("live_scroll_switch", true);
    }

    public static void disableLiveScroll() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("live_scroll_switch", false).apply();
    }

    public static boolean isLiveGameEnable() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("LiveGameEnable", true);
    }

    public static void setLiveGameEnable(boolean on) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("LiveGameEnable", on).apply();
    }

    public static void setLastDns(String lastDnsUrl) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString(lastDnsKey, lastDnsUrl).apply();
    }

    public static String getDns() {
        SharedPreferences sp = UserSession.getPrefs(UserSession.prefsName);
        return getDnsFrom(sp);
    }

    /**
     * Takes the store as a parameter, so a caller with its own SharedPreferences uses the same key
     * and default. The built-in default is returned when no DNS address has been saved.
     */
    public static String getDnsFrom(SharedPreferences sp) {
        String lastDnsUrl = sp.getString(lastDnsKey, "https://a.example");

        Logger.debug("DNSSwitcher", "getDNS=" + lastDnsUrl);
        return lastDnsUrl;
    }

    public static String getRoomWebGameUrl() {
        return UserSession.getPrefs().getString("roomWebGameUrl", "");
    }

    public static void setRoomWebGameUrl(String url) {
        UserSession.getPrefs().edit().putString("roomWebGameUrl", url).apply();
    }

    public static void setMainhappyShowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("mainHappyShowTime" + UserSession.getUserId(), today).apply();
    }

    /**
     * Due when today's yyyyMMdd number exceeds the day stored by setMainhappyShowTime, so it is
     * true at most once per formatted day after being marked. A day never stored is 0, so it is
     * due.
     */
    public static boolean isMainHappyDue() {
        long newFlag = UserSession.getPrefs(UserSession.prefsName).getLong("mainHappyShowTime" + UserSession.getUserId(), 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        return today > newFlag;
    }

    /**
     * Caches any stored value of 0 or above. Absence gives -1, which is not cached, so the store
     * is read again next time.
     */
    public static int getShumeiRate() {
        if (shumeiRate > -1) {
            return shumeiRate;
        } else {
            shumeiRate = UserSession.getPrefs(UserSession.prefsName).getInt("shumeiRate", -1);
            return shumeiRate;
        }

    }

    public static void setShumeiRate(int rate) {
        shumeiRate = rate;
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("shumeiRate", rate).apply();
    }

    public static void disableGameBadge() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("GameBadgeShow" + UserSession.getUserId(), false).apply();
    }

    public static boolean isGameBadgeShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("GameBadgeShow" + UserSession.getUserId(), true);
    }

    /**
     * Boxed and read from "prefs" with true as the default, so the game entry is masked until
     * false is stored.
     */
    public static Boolean getGameEntryMask() {
        return UserSession.getPrefs().getBoolean("gameEntryMask", true);
    }

    public static void setGameEntryMask(boolean mask) {
        UserSession.getPrefs().edit().putBoolean("gameEntryMask", mask).apply();
    }

    public static void setGuestCountryCode(String code) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("guestCountryCode", code).apply();
    }

    public static String getGuestCountryCode() {
        return UserSession.getPrefs(UserSession.prefsName).getString("guestCountryCode", "");
    }

    public static void setGuestWatchTime(long time) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("guestWatchTime", time).apply();
    }

    public static long getGuestWatchTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("guestWatchTime", 0);
    }

    public static void setBroadcastUsingHardware(boolean isUsingSystem) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isBroadcastUsingHardware", isUsingSystem).apply();
    }

    public static boolean isBroadcastUsingHardware() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isBroadcastUsingHardware", true);
    }

    public static void setGuestMode(boolean yes) {
        guestFlag = yes ? 1 : 0;
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isGuestMode", yes).apply();
    }

    /**
     * Caches the stored flag as 1 or 0 on the first read; setGuestMode keeps the cache in step
     * afterwards.
     */
    public static boolean isGuestMode() {
        if (guestFlag > -1) {
            return guestFlag == 1;
        } else {
            guestFlag = UserSession.getPrefs(UserSession.prefsName).getBoolean("isGuestMode", false) ? 1 : 0;
            return guestFlag != 0;
        }
    }

    public static void setMallKgFlag(int flag) {
        mallKgFlag = flag;
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("mallKgFlag", mallKgFlag).apply();
    }

    /**
     * Reads with the current -1 as the default, so when nothing is stored the field stays -1 and
     * the store is read again on the next call. Only 1 is on.
     */
    public static boolean isMallKgOn() {
        if (mallKgFlag == -1) {
            mallKgFlag = UserSession.getPrefs(UserSession.prefsName).getInt("mallKgFlag", mallKgFlag);
        }
        return mallKgFlag == 1;
    }

    /**
     * The stored long packs days * 10 + flag. For example, 7 days with flag 1 is stored as 71 and
     * decoded as 71 % 10 = 1 and 71 / 10 = 7. Both fields are filled together, and flag 1 means
     * show. Nothing stored decodes to 0 and 0, which are then cached.
     */
    public static boolean isThirdFriendShow() {
        if (thirdFriendCommonFlag == -1) {
            long flags = UserSession.getPrefs(UserSession.prefsName).getLong("ThirdFriendShowFlagInfo" + UserSession.getUserId(), 0);
            thirdFriendCommonFlag = (int) (flags % 10);
            thirdFriendPopupDays = (int) (flags / 10);
            return thirdFriendCommonFlag == 1;
        }
        return thirdFriendCommonFlag == 1;
    }

    public static int getThirdFriendPopupDays() {
        if (thirdFriendPopupDays == -1) {
            long flags = UserSession.getPrefs(UserSession.prefsName).getLong("ThirdFriendShowFlagInfo" + UserSession.getUserId(), 0);
            thirdFriendCommonFlag = (int) (flags % 10);
            thirdFriendPopupDays = (int) (flags / 10);
        }
        return thirdFriendPopupDays;
    }

    /**
     * Packs the value as days * 10 + flag in int arithmetic before widening to long. The flag must
     * be 0 to 9 to decode back, and a days value above about 214 million overflows the int.
     */
    public static void setThirdFriendShowFlag(ConfiginfoGet.ThirdFriendShowFlagInfo flagInfo) {
        thirdFriendCommonFlag = flagInfo.getCommonFlag();
        thirdFriendPopupDays = flagInfo.getPopupIntervalDays();
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("ThirdFriendShowFlagInfo" + UserSession.getUserId(), thirdFriendPopupDays * 10 + thirdFriendCommonFlag).apply();
    }

    public static void setGameSwitch(String json) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("GameSwitch" + UserSession.getUserId(), json).apply();
    }

    /**
     * The stored per-uid JSON maps game ids, as string keys, to booleans. A listed id returns its
     * value; an unlisted id, a non-object, or empty or unparsable text returns true. For example,
     * {"3":false} gives false for 3 and true for 4.
     */
    public static boolean getGameSwitch(int gameId) {
        Logger.info("getGameSwitch gameId " + gameId);
        String str = UserSession.getPrefs(UserSession.prefsName).getString("GameSwitch" + UserSession.getUserId(), "");
        if (str == null) return true;

        try {
            JsonElement gameSwitch = JsonParser.parseString(str);
            if (gameSwitch == null) return true;
            Logger.info("getGameSwitch gameId " + gameId + ", GameSwitch = " + str);
            if (gameSwitch.isJsonObject()) {
                JsonObject jsonObject = gameSwitch.getAsJsonObject();
                if (jsonObject.has("" + gameId)) {
                    boolean gameSwitchBoolean = jsonObject.get("" + gameId).getAsBoolean();
                    Logger.info("getGameSwitch gameId " + gameId + " , asBoolean = " + gameSwitchBoolean);
                    return gameSwitchBoolean;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return true;
    }

    /**
     * Keyed by type.value() in the s_name store, not per uid. An unset level, or a failure, reads
     * as 0.
     */
    public static int getEnterGameLevel(EnterGameLevelType type) {
        try {
            return UserSession.getPrefs(UserSession.prefsName).getInt("EnterGameLevelType" + type.value(), 0);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    public static void setEnterGameLevel(EnterGameLevelType type, int level) {
        try {
            UserSession.getPrefs(UserSession.prefsName).edit().putInt("EnterGameLevelType" + type.value(), level).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void setFootballLotteryShow(boolean isShow) {
        UserSession.getPrefs().edit().putBoolean("getFootballLotteryShow", isShow).apply();
    }

    public static boolean isFootballLotteryShown() {
        return UserSession.getPrefs().getBoolean("getFootballLotteryShow", true);
    }

    public static void setGameString(String key, String value) {
        getPrefs(UserSession.prefsName).edit().putString("game" + key, value).apply();
    }

    public static String getGameString(String key) {
        return getPrefs(UserSession.prefsName).getString("game" + key, "");
    }

    public static boolean isBroadcastHD() {
        return getPrefs(prefsName).getBoolean("isBroadcastHD", isDefaultBroadcastRegion());
    }

    public static void setBroadcastHD(boolean value) {
        getPrefs(prefsName).edit().putBoolean("isBroadcastHD", value).apply();
    }

    /**
     * Uses contains, so any country code string that includes one of these five codes matches. An
     * empty code matches none of them and gives false.
     */
    private static boolean isDefaultBroadcastRegion() {
        return getCountryCode().contains("CN") || getCountryCode().contains("US") || getCountryCode().contains("KR")
                ||
                getCountryCode().contains("MY") || getCountryCode().contains("ID");
    }

    public static boolean isBroadcastHDStart() {
        return getPrefs(prefsName).getBoolean("isBroadcastHDstart", isDefaultBroadcastRegion());

    }

    public static void setBroadcastHDStart(boolean value) {
        getPrefs(prefsName).edit().putBoolean("isBroadcastHDstart", value).apply();
    }

    public static void setFansGroupAvailable(boolean isAvailable) {
        getPrefs(UserSession.prefsName).edit().putBoolean("isFansGroupAvailable", isAvailable).apply();
    }

    public static boolean isFansGroupAvailable() {
        return getPrefs(UserSession.prefsName).getBoolean("isFansGroupAvailable", true);
    }

    public static void setProfileFansGroupShowTime(long showTime) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("ProfileFansGroupShowTime" + UserSession.getUserId(), showTime).apply();
    }

    public static long getProfileFansGroupShowTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("ProfileFansGroupShowTime" + UserSession.getUserId(), 0);
    }

    public static int getContactListUpdateTime() {
        return UserSession.getPrefs().getInt("ContactGetListUtime", 0);
    }

    public static void setContactListUpdateTime(int utime) {
        UserSession.getPrefs().edit().putInt("ContactGetListUtime", utime).apply();
    }

    /**
     * Counts group creations per day. The stored index is returned only if its last update was
     * today according to TimeUtil.isToday; otherwise the count restarts at 1.
     */
    public static int getCreateGroupIndex() {
        if (TimeUtil.isToday(UserSession.getPrefs().getLong("createGroupIndexUpdateTime", 0))) {
            return UserSession.getPrefs().getInt("createGroupIndex", 1);
        }
        return 1;
    }

    /**
     * Writes index + 1 and the update time in one edit. The first call on a day reads 1 and stores
     * 2, and the next call stores 3.
     */
    public static void increaseCreateGroupIndex() {
        UserSession.getPrefs().edit().putInt("createGroupIndex", getCreateGroupIndex() + 1)
                .putLong("createGroupIndexUpdateTime", System.currentTimeMillis()).apply();
    }

    public static void setLocationShowTime(long time) {
        UserSession.getPrefs().edit().putLong(getUserId() + "locationShowTime", time).apply();
    }

    public static long getLocationShowTime() {
        return UserSession.getPrefs().getLong(getUserId() + "locationShowTime", 0);
    }

    public static void setLocationRequestTime(long requestTime) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("locationRequest", requestTime).apply();
    }

    public static long getLocationRequestTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("locationRequest", 0);
    }

    public static boolean isLocationSwitchOpen() {
        return UserSession.getPrefs().getBoolean("isLocationSwitchOpen", true);
    }

    public static void setLocationSwitchOpen(boolean isOpen) {
        UserSession.getPrefs().edit().putBoolean("isLocationSwitchOpen", isOpen).apply();
    }

    /**
     * Stores yyyyMMdd * 10 + 1 under the viewer uid followed by the target uid. The last digit 1
     * marks the status, and value / 10 recovers the day. getLiveRoomGiftStatus returns 0 when
     * nothing was stored.
     */
    public static void setLiveRoomGiftStatus(long uid) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = Long.parseLong(sdf.format(new Date()));
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("LiveRoomGiftStatus" + UserSession.getUserId() + uid, today * 10 + 1).apply();
    }

    public static long getLiveRoomGiftStatus(long uid) {
        return UserSession.getPrefs(UserSession.prefsName).getLong("LiveRoomGiftStatus" + UserSession.getUserId() + uid, 0);
    }

    public static void setGiftAllRequest() {
        setLongByKey("gift_all_request", System.currentTimeMillis());
    }

    public static long getGiftAllRequestTime() {
        return getLongByKey("gift_all_request");
    }

    public static void setGiftStartDownload(boolean sd) {
        setBooleanKey("gift_start_download", sd);
    }

    public static boolean isGiftStartDownload() {
        return getBooleanPlain("gift_start_download", false);
    }

    public static boolean isFirstSendPackMultiAll() {
        return getBooleanByKey("first_send_pack_multi_all", Boolean.TRUE);
    }

    public static void disableFirstSendPackMultiAll() {
        setBooleanByKey("first_send_pack_multi_all", Boolean.FALSE);
    }

    public static void setFollowCheckTime() {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong("followcheck" + UserSession.getUserId(), System.currentTimeMillis()).apply();
    }

    public static long getFollowCheckTime() {
        return UserSession.getPrefs(UserSession.prefsName).getLong("followcheck" + UserSession.getUserId(), 0);
    }

    public static int getFollowCloakingCount() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("folloCloakingCount" + UserSession.getUserId(), 0);
    }

    public static void setFollowCloakingCount(int count) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("folloCloakingCount" + UserSession.getUserId(), count).apply();
    }

    /**
     * Packs time and source into one long as millis * 10, plus 1 when auto-shown or plus 0
     * otherwise. Millis around 10^12 times 10 stays far below the long limit.
     */
    public static void setPhonePermissionRequest(boolean isAutoShow) {
        setLongByKey("phone_permission_request", System.currentTimeMillis() * 10 + (isAutoShow ? 1 : 0));
    }

    public static long getPhonePermissionTime() {
        return getLongByKey("phone_permission_request");
    }

    /**
     * Dividing by 10 drops the auto-shown digit and recovers the millis: stored 10T + 1 gives T. A
     * value never set is 0, which lies far in the past, so this returns false.
     */
    public static boolean isPhonePermissionRecent() {
        // within two days
        return System.currentTimeMillis() - getLongByKey("phone_permission_request") / 10L < 172800000L;
    }

    public static void setLiveRoomLoudSpeakTipsTime(int def) {
        UserSession.getPrefs(UserSession.prefsName).edit().putInt("liveRoomLoudSpeakTipsTime" + UserSession.getUserId(), def).apply();
    }

    public static int getLiveRoomLoudSpeakTipsTime() {
        return UserSession.getPrefs(UserSession.prefsName).getInt("liveRoomLoudSpeakTipsTime" + UserSession.getUserId(), 11);
    }

    public static boolean isOpenPreload() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("openPreload", true);
    }

    public static void setOpenPreload(boolean isShow) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("openPreload", isShow).apply();
    }

    public static void setFirstLaunch() {
        UserSession.getPrefs().edit().putInt("isFirst" + UserSession.getUserId(), 1).apply();
    }

    /**
     * 0 or absent means this uid's first launch; setFirstLaunch stores 1 in the "prefs" store,
     * which clearAll wipes.
     */
    public static boolean isFirstLaunch() {
        return UserSession.getPrefs().getInt("isFirst" + UserSession.getUserId(), 0) == 0;
    }

    public static void setWithdraw(boolean hasW) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("withdraw" + UserSession.getUserId(), hasW).apply();
    }

    public static boolean isWithdraw() {
        boolean hasW = UserSession.getPrefs(UserSession.prefsName).getBoolean("withdraw" + UserSession.getUserId(), false);
        return hasW;
    }

    /**
     * Keyed by the owner id passed in, not the session uid, so each manor keeps its own "new"
     * flag, true until disabled.
     */
    public static boolean isManorNew(long ownerId) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("getManorNew" + ownerId, true);
    }

    public static void disableManorNew(long ownerId) {
        getPrefs(UserSession.prefsName).edit().putBoolean("getManorNew" + ownerId, false).apply();
    }

    /**
     * isFrom1 picks the decor URL over the manor URL. A positive target uid is appended as the
     * farmOwnerId query, so 7 gives url + "?farmOwnerId=7", while 0 or less returns the bare URL.
     * The base URL must not already carry a query.
     */
    public static String getFarmUrl(long targetUid, boolean isFrom1) {
        String url;
        if (isFrom1) {
            url = APIConfigs.getManorDecorUrl();
        } else {
            url = APIConfigs.getManorUrl();
        }
        return targetUid > 0L ? url + "?farmOwnerId=" + targetUid : url;
    }

    /**
     * The danmu settings share the per-user store named from the userId field. Location reads -1
     * when never set; alpha, size and speed read 0.
     */
    public static void setDanmuTxtAlpha(int alpha) {
        UserSession.getPrefs(UserSession.prefsName + userId).edit().putInt("danmu_txt_alpha", alpha).apply();
    }

    public static int getDanmuTxtAlpha() {
        return UserSession.getPrefs(UserSession.prefsName + userId).getInt("danmu_txt_alpha", 0);
    }

    public static void setDanmuTxtLocation(int location) {
        UserSession.getPrefs(UserSession.prefsName + userId).edit().putInt("danmu_txt_location", location).apply();
    }

    public static int getDanmuTxtLocation() {
        return UserSession.getPrefs(UserSession.prefsName + userId).getInt("danmu_txt_location", -1);
    }

    public static void setDanmuTxtSize(int size) {
        UserSession.getPrefs(UserSession.prefsName + userId).edit().putInt("danmu_txt_size", size).apply();
    }

    public static int getDanmuTxtSize() {
        return UserSession.getPrefs(UserSession.prefsName + userId).getInt("danmu_txt_size", 0);
    }

    public static void setDanmuTxtSpeed(int speed) {
        UserSession.getPrefs(UserSession.prefsName + userId).edit().putInt("danmu_txt_speed", speed).apply();
    }

    public static int getDanmuTxtSpeed() {
        return UserSession.getPrefs(UserSession.prefsName + userId).getInt("danmu_txt_speed", 0);
    }

    /**
     * Reads key + uid from the "prefs" store; setIntSuffixed writes the same entry.
     */
    public static int getIntWithSuffix(String key, int def) {
        return UserSession.getPrefs().getInt(key + UserSession.getUserId(), def);
    }

    public static int getIntByKey(String key, int def) {
        return UserSession.getPrefs().getInt(key, def);
    }

    public static void setIntSuffixed(String key, int value) {
        UserSession.getPrefs().edit().putInt(key + UserSession.getUserId(), value).apply();
    }

    public static void setIntPlain(String key, int value) {
        UserSession.getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean getBooleanOr(String key, boolean isT) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean(key + UserSession.getUserId(), isT);
    }

    /**
     * Reads key + uid from the "prefs" store with true as the default; disableSuffixBoolean writes
     * false to that entry.
     */
    public static boolean isBooleanOnPrefs(String key) {
        return UserSession.getPrefs().getBoolean(key + UserSession.getUserId(), true);
    }

    public static void setBooleanKey(String key, Boolean t) {
        UserSession.getPrefs().edit().putBoolean(key, t).apply();
    }

    public static void setBooleanByKey(String key, Boolean t) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean(key, t).apply();
    }

    public static boolean getBooleanByKey(String key, Boolean t) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean(key, t);
    }

    public static void setLongByKey(String key, long value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putLong(key, value).apply();
    }

    /**
     * Reads a long from the s_name store with no uid suffix, returning 0 when the key was never
     * set.
     */
    public static long getLongByKey(String key) {
        return UserSession.getPrefs(UserSession.prefsName).getLong(key, 0);
    }

    public static void setGoogleSubsInfo(String info) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("GoogleSubsInfo", info).apply();
    }

    public static String getGoogleSubsInfo() {
        return UserSession.getPrefs(UserSession.prefsName).getString("GoogleSubsInfo", "");
    }

    public static void setHomePageMatchGuideShown() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("HomePageMatchGuide" + UserSession.getUserId(), true).apply();
    }

    public static boolean isHomePageMatchGuideShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("HomePageMatchGuide" + UserSession.getUserId(), false);
    }

    public static long getLavelSaveTime() {
        long time = UserSession.getLongByKey("lavel_save_success");
        return time;
    }

    public static void setLavelSaveTime(long time) {
        UserSession.setLongByKey("lavel_save_success", time);
    }

    public static void setConfigInfoTime(long t) {
        UserSession.setLongByKey("config_info", t);
    }

    public static boolean isHotDialogTipsShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("hotDialogTipsShow", true);
    }

    public static void disableHotDialogTips() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("hotDialogTipsShow", false).apply();
    }

    public static boolean isTreasureBuyHintShown() {
        return UserSession.getPrefs().getBoolean("showTreasureBuyHint", true);
    }

    public static void setTreasureBuyHintShown(boolean show) {
        UserSession.getPrefs().edit().putBoolean("showTreasureBuyHint", show).apply();
    }

    public static boolean isTreasureHintShown() {
        return UserSession.getPrefs().getBoolean("showTreasureHint", true);
    }

    public static void setTreasureHintShown(boolean show) {
        UserSession.getPrefs().edit().putBoolean("showTreasureHint", show).apply();
    }

    public static boolean isClickedAutoReply() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isClickedAutoReply", false);
    }

    public static void setClickedAutoReply(boolean clicked) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isClickedAutoReply", clicked).apply();
    }

    public static boolean isClickedFamilyMine() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isClickedFamilyMine", false);
    }

    public static void setClickedFamilyMine(boolean clicked) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isClickedFamilyMine", clicked).apply();
    }

    @Deprecated
    public static void setSavedPhoneContact(boolean saved) {
        savedPhoneContact = saved;
        UserSession.getPrefs().edit().putBoolean("isSavedPhoneContact", saved).apply();
    }

    /**
     * Caches only true. While the field is false, each call re-reads the store, so a stored true
     * is picked up however it was written.
     */
    public static boolean isSavedPhoneContact() {
        if (!savedPhoneContact) {
            savedPhoneContact = UserSession.getPrefs().getBoolean("isSavedPhoneContact", false);
        }
        return savedPhoneContact;
    }

    public static boolean isNeedAuth() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("needAuth" + UserSession.getUserId(), false);
    }

    public static void setNeedAuth(boolean need) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("needAuth" + UserSession.getUserId(), need).apply();
    }

    public static boolean isKeyboardException() {
        return UserSession.getPrefs().getBoolean("keyboardexception", false);
    }

    public static void setKeyboardException(boolean exception) {
        UserSession.getPrefs().edit().putBoolean("keyboardexception", exception).apply();
    }

    /**
     * Key is "userRight" + uid + "busType" + type. Only a stored 1 counts as enabled, and failures
     * are logged and read as false.
     */
    public static boolean isUserRightEnabled(int busType) {
        try {
            return UserSession.getPrefs(UserSession.prefsName).getInt("userRight" + UserSession.getUserId() + "busType" + busType, 0) == 1;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static void setUserRight(int busType, int value) {
        try {
            UserSession.getPrefs(UserSession.prefsName).edit().putInt("userRight" + UserSession.getUserId() + "busType" + busType, value).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static String getSourceRefuse() {
        return UserSession.getPrefs(UserSession.prefsName).getString("SourceRefuse", "");
    }

    public static void setSourceRefuse(String value) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("SourceRefuse", value).apply();
    }

    public static boolean isStickHintShown() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("stick_hint", true);
    }

    public static void disableStickHint() {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("stick_hint", false).apply();
    }

    public static boolean isSquareOpen() {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("isSquareOpen", true);
    }

    public static void setSquareOpen(boolean open) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("isSquareOpen", open).apply();
    }

    public static String getUpGradeUrl() {
        return UserSession.getPrefs(UserSession.prefsName).getString("upGradeUrl", "");
    }

    public static void setUpGradeUrl(String url) {
        UserSession.getPrefs(UserSession.prefsName).edit().putString("upGradeUrl", url).apply();
    }

    public static boolean isTabNew(int tab) {
        return UserSession.getPrefs(UserSession.prefsName).getBoolean("tab_" + tab, true);
    }

    public static void disableTabNew(int tab) {
        UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("tab_" + tab, false).apply();
    }

    public static boolean isViolationReportOn() {
        return UserSession.getPrefs().getBoolean("violationReportFlag", true);
    }

    public static void setViolationReport(boolean on) {
        UserSession.getPrefs().edit().putBoolean("violationReportFlag", on).apply();
    }

    /**
     * The methods from here are alternate names that delegate to the methods above and add no
     * behavior of their own.
     */
    public static long getUid() {
        return getUserId();
    }

    public static ProfileModel getProfile() {
        return getProfileModel();
    }

    public static void saveProfileModel(ProfileModel model) {
        saveProfile(model);
    }

    /**
     * Calls setProfileModel first, then saveProfile, which sets the same model again. A null model
     * clears the cache through setProfileModel while saveProfile returns early, so the next
     * getProfileModel reloads from the database.
     */
    public static void saveProfileModelFull(ProfileModel model) {
        setProfileModel(model);
        saveProfile(model);
    }

    public static int getVipLevel() {
        return getUserVipGrade();
    }

    public static String getSubsInfo() {
        return getGoogleSubsInfo();
    }

    public static void hideViewIfRestricted(View view, String country) {
        hideIfRestricted(view, country);
    }

    public static Constant.UserInfo buildUserInfoFromRoom(RoomInfoModel room) {
        return buildRoomUserInfo(room);
    }

    /**
     * The label shown before the signed-in user's name in this room: the first label the room's
     * user info carries (the room's labels when it has any, else the profile's), "" when none.
     */
    public static String getUserLabel(RoomInfoModel room) {
        // Builds a full builder, including any Gson work for the room's extras, only to read its
        // label list.
        List<String> labels = buildUserInfoBuilder(room).getUserLabelsList();
        return CollectionUtils2.isEmpty(labels) ? "" : labels.get(0);
    }

    /**
     * Empties only the in-memory friend string; the database friend table is left as it is.
     */
    public static void clearFriendUids() {
        setFriendsUids("", "clear");
    }

    public static void markFirstLaunch() {
        setFirstLaunch();
    }

    // The session under the names its callers use (UserPreferences adds the rest).
    public static long userId() {
        return getUserId();
    }

    public static long currentUid() {
        return getUserId();
    }

    public static String getToken() {
        return getUserToken();
    }

    /** How the account was registered, as the chat room's user info carries it (0 when none was stored). */
    public static int getRegisterType() {
        return UserSession.getPrefs().getInt("registerType", 0);
    }

    /** The key the user's own stored values are filed under (his uid as text), for the chat room's user info. */
    public static String getUserKey() {
        return UserPreferences.getUserKeyPrefix();
    }

    public static String getAvatar() {
        return getUserAvatar();
    }

    public static String getUserIcon() {
        return getUserAvatar();
    }

    public static ProfileModel getUserProfile() {
        return getProfileModel();
    }

    /** The signed-in user (getProfileModel()). */
    public static ProfileModel currentUser() {
        return getProfileModel();
    }

    public static Constant.UserInfo getUserInfo() {
        return buildUserInfo();
    }

    public static int getUserSex() {
        return getUserGender();
    }

    public static String getUserSign() {
        return getSignature();
    }

    /** Whether the game entry shows (isGameEntryShown). */
    public static boolean isShowGame() {
        return isGameEntryShown();
    }

    /** A config value stored under its key (getStringByKey), "" when none is stored. */
    public static String getConfigValue(String key) {
        return getStringByKey(key);
    }

    public static String getDNS() {
        return getDns();
    }

    /** The friend uids as ",uid," tokens; never null. */
    public static String getFriendUids() {
        return getFriendUidsString2();
    }

    /**
     * Null uids are ignored, so only real ids reach the stored set.
     */
    public static void addChattingUid(Long uid) {
        if (uid != null) addChatting1V1Uid(uid);
    }
}
