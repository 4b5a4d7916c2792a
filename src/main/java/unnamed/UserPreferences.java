/*
 * Exposes the signed-in user's session as static calls. Many of them rename inherited UserSession
 * methods; the rest read or write the prefsName store through store() or keep in-memory statics.
 * Per-account values are stored under userKey, which appends the current uid, so after an account
 * switch the same call reads the new user's entry. inviteCode and multiPriceGiftId are stored
 * without the uid and are shared by all accounts. isFirstProfile, isFirstLoudSpeakClick and
 * shouldShowIconGuide read and then write their flag in one call, so calling one again can change
 * its answer.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.game.utils.EnterGameLevelType;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in user's session as most of the app calls it: UserSession under the names its callers use,
 * plus the few values that only these callers keep. Everything lives in UserSession's preference stores.
 */
public class UserPreferences extends UserSession {
    /**
     * Same store name as UserSession.prefsName; store() opens that file.
     */
    public static final String PREFS_NAME = UserSession.prefsName;
    /** Set while the main page lives; the main page clears it when it goes. */
    public static Object instance;
    public static String gameConfigJson;
    public static ChatModelHolder pendingChatHolder;
    /**
     * Pairs of uid and openId, kept only in memory for this process and never written to the store
     * here.
     */
    public static final Map<Long, String> openIdByUid = new HashMap<>();
    /** Lives left without coming back to the list; counted by the watch page on each exit. */
    public static int unusedCounter;
    /** The config's game label switch (1 all game labels, 2 ranked only, 0 none), set at start by UserConfigRepository. */
    public static int loginStatus;
    /**
     * Changed only by addFollowUid and removeFollowUid. It lives in memory only, so it starts
     * empty in each process.
     */
    private static final Set<Long> followUids = new HashSet<>();

    /**
     * Every direct read and write below goes through this store. The writes use apply(), which
     * saves to disk in the background.
     */
    private static SharedPreferences store() {
        return getPrefs(prefsName);
    }

    /**
     * Appends the current uid with no separator: "signUp_" for uid 42 becomes "signUp_42". The uid
     * is read on each call, so the key follows account switches and each account keeps its own
     * value.
     */
    private static String userKey(String key) {
        return key + getUserId();
    }

    /** The user's region keeps them out of some lists (e.g. the ranks): UserSession.isRegionRestricted. */
    public static boolean isRestricted() {
        return isRegionRestricted();
    }

    public static SharedPreferences getSharedPreferences() {
        return store();
    }

    /**
     * Just the uid as text, the same suffix that userKey appends.
     */
    public static String getUserKeyPrefix() {
        return String.valueOf(getUserId());
    }

    public static long getAccountId() {
        return getUserId();
    }

    public static String getNickName() {
        return getUserName();
    }

    public static String getAvatarUrl() {
        return getUserAvatar();
    }

    public static String getPassword() {
        return getUserPass();
    }

    public static String getCountry() {
        return getUserCountry();
    }

    public static String getUserCode() {
        return getUpLiveCode();
    }

    public static ProfileModel getCurrentProfile() {
        return getProfileModel();
    }

    /** The user's own profile is first seen when none was stored yet for its uid. */
    public static boolean isFirstProfile(ProfileModel model) {
        // A null model returns false and leaves the flag unset, so a later call with a profile can
        // still count as the first.
        if (model == null) return false;
        String key = userKey("profileSaved_");
        // Check, then mark: only the first call for a uid returns true. Every later call returns
        // false, even in a new process.
        if (store().getBoolean(key, false)) return false;
        store().edit().putBoolean(key, true).apply();
        return true;
    }

    /** Profiles of other users are cached locally unless they are the signed-in user. */
    public static boolean shouldCacheUser(long uid) {
        // A uid of 0 or below is never cached, and neither is the signed-in user's own uid.
        return uid > 0 && uid != getUserId();
    }

    public static boolean isGuest() {
        return isGuestMode();
    }

    public static boolean isOfficialAccount() {
        return isOfficialAuth();
    }

    public static long getBalance() {
        return getBill();
    }

    public static void setBalance(long balance) {
        setBill(balance);
    }

    public static long getGold() {
        return getGameCoins();
    }

    public static void setDiamondBalance(long diamond) {
        setDiamond(diamond);
    }

    /**
     * Writes the same diamond value as setDiamondBalance.
     */
    public static void setAltDiamondBalance(long diamond) {
        setDiamond(diamond);
    }

    public static void setAvatar(String url) {
        setUserAvatar(url);
    }

    public static void setAvatars(List<ProfileInfoOuterClass.UserAvatarInfo> avatars) {
        setUserAvatars(avatars);
    }

    public static void setBindSources(String sources) {
        setBindSource(sources);
    }

    public static void setVipLevel(int level) {
        setUserVipGrade(level);
    }

    public static void setMemberShipLevel(int level) {
        setMemberShip(level);
    }

    /** Whether the WeChat entrust of this membership product was shown. */
    public static void setMemberWx(int productId, boolean shown) {
        UserSession.setMemberWxShown(productId, shown);
    }

    /** The end time of the user's GVP membership (0: none). */
    public static long getGVPMemberStr() {
        return UserSession.getGVPMemberStr();
    }

    public static void setGVPMemberStr(long subEndTime) {
        UserSession.setGVPMemberStr(subEndTime);
    }

    public static int getMemberShip() {
        return UserSession.getMemberShip();
    }

    public static void setOtherMember(Object otherMember) {
        // Stores the object's toString() under a per-user key; null is stored as an empty string.
        store().edit().putString(userKey("otherMember_"), otherMember == null ? "" : otherMember.toString()).apply();
    }

    public static String getInviteCode() {
        // Empty when no value was ever stored.
        return store().getString("inviteCode", "");
    }

    public static boolean getBoolean(String key, Boolean def) {
        return getBooleanByKey(key, def);
    }

    public static void putBoolean(String key, Boolean value) {
        setBooleanByKey(key, value);
    }

    /** A hint is new until the user has seen it. */
    public static boolean hasHint(String key) {
        // Defaults to true, so a key that was never written counts as a hint still to show. The
        // key is per user, so marking a hint seen for one account leaves it new for another.
        return store().getBoolean(userKey(key), true);
    }

    public static boolean isHintEnabled() {
        return hasHint("crowedfounding_hint");
    }

    /**
     * hasRight, isUserRightBusType and isScreenRecordEnabled all ask the same isUserRightEnabled
     * question for busType.
     */
    public static boolean hasRight(int busType) {
        return isUserRightEnabled(busType);
    }

    public static boolean isUserRightBusType(int busType) {
        return isUserRightEnabled(busType);
    }

    public static boolean isScreenRecordEnabled(int busType) {
        return isUserRightEnabled(busType);
    }

    /** True when the user's dynamic-management rights name the action. */
    public static boolean isEnabled(String right) {
        // A substring test on the stored rights string; a null or empty string denies every right.
        String rights = getDynamicManageRights();
        return !TextUtils.isEmpty(rights) && rights.contains(right);
    }

    public static boolean needAuth() {
        return isNeedAuth();
    }

    public static void applyCountryStyle(View view, String country) {
        hideIfRestricted(view, country);
    }

    /** Sets the hint on the view if it is a TextView, else on its first TextView child. */
    public static void bindHint(View view, String hint) {
        // Only the view itself and its direct children are checked. The first TextView child gets
        // the hint and the loop stops; a view with no TextView is left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(hint);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    ((TextView) group.getChildAt(i)).setText(hint);
                    return;
                }
            }
        }
    }

    /** The user's level shown in a room's chat: their grade. */
    public static int getRoomUserLevel(RoomInfoModel room) {
        ProfileModel p = getProfileModel();
        // Returns 0 when no profile is stored.
        return p == null ? 0 : p.getGrade();
    }

    public static int getRequiredLevel(EnterGameLevelType type) {
        return getEnterGameLevel(type);
    }

    public static int getConferenceFreeCount() {
        return getConferenceFreeTime();
    }

    public static void addFollowUid(long uid) {
        followUids.add(uid);
    }

    public static void removeFollowUid(long uid) {
        followUids.remove(uid);
    }

    public static void disableTab(int tab) {
        disableTabNew(tab);
    }

    public static void incrementCreateGroupIndex() {
        increaseCreateGroupIndex();
    }

    public static boolean isAutoInvite(boolean isNormal, boolean isVipOnly) {
        return isMultiAutoInvite(isNormal, isVipOnly);
    }

    /**
     * True once the decor tips are marked shown, which is what setDecorHintDisabled writes.
     */
    public static boolean isDecorHintDisabled() {
        return hasShownDecorTips();
    }

    public static void setDecorHintDisabled(boolean disabled) {
        setDecorTipsShown(disabled);
    }

    public static boolean isFarmEnabled() {
        return isMyPageManorEnabled();
    }

    public static boolean isManorEnabled() {
        return isHomeManorEnabled();
    }

    public static boolean isH5GameEnabled() {
        return isLiveGameEnable();
    }

    public static boolean isPreloadWebViewEnabled() {
        return isOpenPreload();
    }

    public static boolean isRoomModeGuideDisabled() {
        return isChangeLiveRoomModeGuideShown();
    }

    public static void setRoomModeGuideShown() {
        setChangeLiveRoomModeGuideShown();
    }

    public static boolean isStickHint() {
        return isStickHintShown();
    }

    public static void markStickerClicked() {
        disableStickHint();
    }

    public static boolean isStoragePermHintForShow() {
        return isStorageHintForShow();
    }

    public static void setStoragePermHintForShow() {
        setStoragePermissHintForShow();
    }

    public static void markStoragePermissionRequested() {
        setStoragePermissFirst();
    }

    public static void setFirstChargeToday() {
        setFirstChargeShownToday();
    }

    public static void setLimitedToday() {
        setLimitedShownToday();
    }

    public static void setMainHappyShowTime() {
        setMainhappyShowTime();
    }

    public static void setMultiHintShown() {
        disableMultiHintForShow();
    }

    public static void setPkShow(boolean show) {
        setGetPkShow(show);
    }

    public static void setSupportQQ(boolean support) {
        setQQShown(support);
    }

    public static void setViolationReportOn(boolean on) {
        setViolationReport(on);
    }

    public static void setViolationReportFlag(boolean on) {
        setViolationReport(on);
    }

    public static void onCacheConfigSuccess() {
        // Records the current wall-clock time in milliseconds at the moment the config cache
        // succeeded.
        setConfigInfoTime(System.currentTimeMillis());
    }

    /** Re-reads the cached settings from the stored profile. */
    public static void refreshSettings() {
        ProfileModel p = getProfileModel();
        // Leaves the cached settings as they were when there is no profile or the profile has no
        // setting.
        if (p != null && p.getSetting() != null) setSettingString(p.getSetting());
    }

    public static int getFirstRechargeFlag() {
        // Returns 0 for a user who never had a flag stored.
        return store().getInt(userKey("firstRechargeFlag_"), 0);
    }

    public static void setFirstRechargeFlag(int flag) {
        store().edit().putInt(userKey("firstRechargeFlag_"), flag).apply();
    }

    public static void setFirstRechargeShowStatus(int status) {
        setFirstRechargeNewDialog(status);
    }

    public static void setFollowHideCount(int count) {
        setFollowCloakingCount(count);
    }

    public static void setHotTopLanguages(String languages) {
        store().edit().putString(userKey("hotTopLanguages_"), languages).apply();
    }

    public static void setMultiPriceGiftId(int giftId) {
        store().edit().putInt("multiPriceGiftId", giftId).apply();
    }

    public static void setPositionSwitch(boolean on) {
        setLocationSwitchOpen(on);
    }

    public static void setSignUp(boolean signUp) {
        store().edit().putBoolean(userKey("signUp_"), signUp).apply();
    }

    /** Today's guide state for a room, as yyyyMMdd * 10 + shows (see LiveRoomBase). */
    public static long getGiftGuideTime(long roomId) {
        // The key holds both the room and the uid: room 7 with uid 42 reads "giftGuide_7_42".
        // Returns 0 when nothing was stored.
        return store().getLong(userKey("giftGuide_" + roomId + "_"), 0L);
    }

    public static boolean isFirstLoudSpeakClick() {
        String key = userKey("firstLoudSpeak_");
        // True only on the first call for this uid. The flag is then written as false, so the next
        // call returns false.
        boolean first = store().getBoolean(key, true);
        if (first) store().edit().putBoolean(key, false).apply();
        return first;
    }

    public static boolean isGiftoEnabled() {
        // Enabled whenever the stored id list is non-empty; the ids themselves are not checked.
        return !TextUtils.isEmpty(getGiftoIdList());
    }

    public static boolean isGuardianHidden(String country) {
        // A null or empty country falls back to the user's own country code.
        return isRestrictedLive(TextUtils.isEmpty(country) ? getCountryCode() : country);
    }

    public static boolean isPushEnabled() {
        // Push is on by default for a user with no stored value.
        return store().getBoolean(userKey("pushEnabled_"), true);
    }

    public static boolean isTranslateNeedMsg() {
        return isAnchorTranslateAuth();
    }

    /** The live icon guide shows once a day. */
    public static boolean shouldShowIconGuide() {
        // Locale.US keeps the digits ASCII on every device; the day follows the device's default
        // time zone.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String key = userKey("iconGuideDay_");
        // Compares today with the last day stored for this uid. A second call on the same day
        // returns false; the first call on a later day stores the new day and returns true.
        if (today.equals(store().getString(key, ""))) return false;
        store().edit().putString(key, today).apply();
        return true;
    }

    /** The mount the user rides, from their stored profile, or null without one. */
    public static MountItemHolder getCurrentMount() {
        ProfileModel p = getProfileModel();
        // Returns null without a profile or a mount; otherwise each call builds a new holder
        // around the profile's mount info.
        if (p == null || p.getMountInfo() == null) return null;
        MountItemHolder holder = new MountItemHolder();
        holder.setMountInfo(p.getMountInfo());
        return holder;
    }
}
