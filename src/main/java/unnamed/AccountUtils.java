/*
 * Passes account reads and writes through to UserSession; several names here return the same
 * value. One-time hint flags are stored in UserSession's preferences under the key plus "_" plus
 * the user id. A flag that was never stored reads as false, so many getters return its negation: a
 * hint shows until its mark method stores true. Balance setters write to UserSession and then post
 * a BalanceRefreshEvent. Keys that do not go through userKey, such as float_window_show,
 * occ_style, rtmp_enabled and live_gift_http_interval, are shared by every user of the device.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixdevex.game.utils.EnterGameLevelType;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;

import java.util.ArrayList;

/**
 * The signed-in account as the live and avatar code reads it: ids, balances and one-time hint
 * flags. Session values come from UserSession; hint flags are kept per user in its preferences.
 */
public final class AccountUtils {
    /** Rows of the list a live room was opened from, for swiping between rooms. */
    public static ArrayList<LiveListModel> liveListCache;
    public static ArrayList<LiveListModel> watchList;
    public static ArrayList<LiveListModel> liveRoomList;
    public static FansGroupInfo.GroupInfo groupInfo;
    /** Lets the float window show without the overlay permission check (set by tests of the page). */
    public static boolean forceShowFloatView;
    public static String liveRestrictUrl = "";
    public static String liveRuleUrl = "";

    private AccountUtils() {
    }

    /**
     * All six id getters return the same UserSession id; anchorVideoUid gives that id as a decimal
     * string.
     */
    public static long getUid() {
        return UserSession.getUserId();
    }

    public static long getCurrentUid() {
        return UserSession.getUserId();
    }

    public static long currentUserUid() {
        return UserSession.getUserId();
    }

    public static long currentUid() {
        return UserSession.getUserId();
    }

    public static long getUserId() {
        return UserSession.getUserId();
    }

    public static long currentUserId() {
        return UserSession.getUserId();
    }

    public static String anchorVideoUid() {
        return String.valueOf(UserSession.getUserId());
    }

    public static String getCurrentNickname() {
        return UserSession.getUserName();
    }

    public static String getCurrentAvatar() {
        return UserSession.getUserAvatar();
    }

    public static String getCurrentUpliveCode() {
        return UserSession.getUpLiveCode();
    }

    public static String getCountryCode() {
        return UserSession.getCountryCode();
    }

    /**
     * Returns the session's user token.
     */
    public static String getSecretKey() {
        return UserSession.getUserToken();
    }

    public static boolean hasAccount() {
        return UserSession.isLoggedIn();
    }

    /**
     * Always the opposite of hasAccount.
     */
    public static boolean isGuest() {
        return !UserSession.isLoggedIn();
    }

    public static Constant.UserInfo toUserInfo(RoomInfoModel roomInfo) {
        // A null room builds the plain user info; otherwise the room's own user info is built.
        return roomInfo == null ? UserSession.buildUserInfo() : UserSession.buildRoomUserInfo(roomInfo);
    }

    public static GuardianResourceConfigs getGuardianConfig(int level) {
        return UserSession.getGuardianConfig(level);
    }

    // ---- balances

    public static long getDiamondCount() {
        return UserSession.getDiamond();
    }

    public static long getDiamondPayAmount() {
        return UserSession.getDiamond();
    }

    /**
     * Returns the same long diamond count, widened to double.
     */
    public static double getDiamondBalance() {
        return UserSession.getDiamond();
    }

    public static long getCoinBalance() {
        return UserSession.getGameCoins();
    }

    public static void updateDiamond(long diamond, String from) {
        // The from value is used only in this log line.
        Logger.d("AccountUtils", "updateDiamond " + diamond + " from " + from);
        UserSession.setDiamond(diamond);
        // The event is posted after the write, so subscribers that re-read the balance see the new
        // value.
        EventBusUtils.post(new BalanceRefreshEvent());
    }

    public static void updateDiamonds(long diamond, String from) {
        updateDiamond(diamond, from);
    }

    /**
     * The bean value is stored as lucky coins and triggers the same refresh event.
     */
    public static void updateBean(long bean) {
        UserSession.setLuckyCoins(bean);
        EventBusUtils.post(new BalanceRefreshEvent());
    }

    // ---- preferences and flags

    public static SharedPreferences getPreferences() {
        return UserSession.getPrefs();
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return UserSession.getPrefs(name);
    }

    private static String userKey(String key) {
        // Example: key "scroll_hint" for user 123 becomes "scroll_hint_123", so each signed-in
        // user has separate flags.
        return key + "_" + UserSession.getUserId();
    }

    private static boolean flag(String key) {
        // A key that was never stored reads as false.
        return getPreferences().getBoolean(userKey(key), false);
    }

    private static void setFlag(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        getPreferences().edit().putBoolean(userKey(key), value).apply();
    }

    /** True until dismissFlag(key) was called for this user. */
    public static boolean readFlag(String key) {
        return !flag(key);
    }

    public static void dismissFlag(String key) {
        setFlag(key, true);
    }

    public static boolean hasBadge(String key) {
        // Badges use the prefix "badge_"; for example "gift" becomes "badge_gift_<uid>", and
        // dismissFlag("badge_gift") hides it.
        return !flag("badge_" + key);
    }

    public static boolean isAudioInputLangPopShown() {
        return flag("audio_input_lang_pop");
    }

    public static void setAudioInputLangPopShown() {
        setFlag("audio_input_lang_pop", true);
    }

    public static boolean isAudioInputClicked() {
        return flag("audio_input_clicked");
    }

    public static void setAudioInputClicked() {
        setFlag("audio_input_clicked", true);
    }

    public static void setLanguage(String language) {
        // The language is stored per user as a string, beside the boolean flags.
        getPreferences().edit().putString(userKey("audio_input_lang"), language).apply();
    }

    public static boolean scrollSwitchHintEnabled() {
        return !flag("scroll_hint");
    }

    public static void markScrollHintShown() {
        setFlag("scroll_hint", true);
    }

    public static boolean isShowHintForShow() {
        return !flag("show_hint");
    }

    public static boolean isMultiHintShown() {
        return flag("multi_hint");
    }

    public static boolean isHintMultiVideo() {
        return !flag("multi_hint_video");
    }

    public static boolean isHintMultiVoice() {
        return !flag("multi_hint_voice");
    }

    public static void markMultiHintWatchVideoShown() {
        // Each of the two watch hints also sets the shared multi_hint flag, so isMultiHintShown
        // turns true after either one.
        setFlag("multi_hint_video", true);
        setFlag("multi_hint", true);
    }

    public static void markMultiHintWatchVoiceShown() {
        setFlag("multi_hint_voice", true);
        setFlag("multi_hint", true);
    }

    public static boolean isHintShown(int type) {
        // The type goes into the key; for example type 3 reads "hint_3_<uid>".
        return flag("hint_" + type);
    }

    public static void setHintShown(int type) {
        setFlag("hint_" + type, true);
    }

    public static boolean isSwitchHintShown() {
        return flag("switch_hint");
    }

    public static void setSwitchHintShown(boolean shown) {
        // Takes a value, so unlike the mark methods it can also set the flag back to false.
        setFlag("switch_hint", shown);
    }

    public static boolean shouldShowNotificationHint() {
        return !flag("notification_hint");
    }

    public static void markNotificationHintShown() {
        setFlag("notification_hint", true);
    }

    public static boolean getFloatWindowShow() {
        // Not per user, and it defaults to true when never stored.
        return getPreferences().getBoolean("float_window_show", true);
    }

    public static boolean isOccStyle() {
        return getPreferences().getBoolean("occ_style", false);
    }

    public static boolean readFirstStartLive() {
        return !flag("first_start_live");
    }

    public static void setFirstSendLiveShown() {
        setFlag("first_send_live", true);
    }

    /**
     * Writes the same key as setFirstSendLiveShown.
     */
    public static void markFirstSendLiveShown() {
        setFlag("first_send_live", true);
    }

    public static boolean isDrawAnimEnabled() {
        // Per user and defaulting to true, unlike the setFlag-based hints; setShowDrawAnim(false)
        // writes the same key to turn it off.
        return getPreferences().getBoolean(userKey("draw_anim"), true);
    }

    public static void setShowDrawAnim(boolean show) {
        setFlag("draw_anim", show);
    }

    public static String getDrawAnimUrl() {
        return getPreferences().getString("draw_anim_url", "");
    }

    public static String getMultiPkSearchHistory() {
        return getPreferences().getString(userKey("multi_pk_search"), "");
    }

    public static void setMultiPkSearchHistory(String history) {
        getPreferences().edit().putString(userKey("multi_pk_search"), history).apply();
    }

    /** Bits of the permissions asked before a live start: 1 camera, 2 microphone, 4 storage. */
    public static int getRequestedPermissionFlags() {
        // Test a bit with a mask; for example 5 means camera and storage but not microphone. It is
        // 0 when never stored.
        return getPreferences().getInt(userKey("live_permission_flags"), 0);
    }

    public static void setRtmpEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("rtmp_enabled", enabled).apply();
    }

    public static void markRtmpSwitched() {
        // Stores the current wall-clock time in milliseconds, shared by every user of the device.
        getPreferences().edit().putLong("rtmp_switch_time", System.currentTimeMillis()).apply();
    }

    // ---- live sequence (day * 10 + n) and the live start gate

    public static long getSequence() {
        // Returns 0 when no sequence has been stored for this user.
        return getPreferences().getLong(userKey("live_sequence"), 0);
    }

    public static void setLiveSequence(long sequence) {
        getPreferences().edit().putLong(userKey("live_sequence"), sequence).apply();
    }

    public static void setSessionId(long sessionId) {
        getPreferences().edit().putLong(userKey("avatar_session"), sessionId).apply();
    }

    public static boolean isLiveAllowed() {
        return !UserSession.isRestricted();
    }

    public static boolean canStartLive() {
        // Starting a live needs both a signed-in session and no restriction.
        return UserSession.isLoggedIn() && isLiveAllowed();
    }

    public static boolean isAllowed() {
        return !UserSession.isRegionRestricted();
    }

    public static int enterGameLevel(EnterGameLevelType type) {
        return UserSession.getEnterGameLevel(type);
    }

    public static long getLiveGiftHttpInterval() {
        // Defaults to 5000 ms when the key has never been stored.
        return getPreferences().getLong("live_gift_http_interval", 5000L);
    }

    public static void resetChatInput() {
        // Removing the key makes the next read return its default.
        getPreferences().edit().remove(userKey("chat_input")).apply();
    }

    // ---- first recharge

    public static boolean isFirstRechargeEnabled() {
        return UserSession.isFirstRecharge();
    }

    public static boolean isPremiumFirstRecharge() {
        // Only the value 1 counts as the premium dialog.
        return UserSession.getFirstRechargeNewDialog() == 1;
    }

    public static boolean isHighLevelMallFirstRecharge(boolean def) {
        // def is returned when nothing is stored for this user.
        return getPreferences().getBoolean(userKey("high_level_first_recharge"), def);
    }

    public static String getMallFirstRechargeAnimation() {
        return getPreferences().getString("mall_first_recharge_anim", "");
    }

    /** Shows the country flag of the user in the given view, hidden where flags are off. */
    public static void bindCountry(View view, String countryCode) {
        if (view == null) return;
        // The view is hidden when flags are off or the code is null or empty, and shown otherwise.
        view.setVisibility(UserSession.isCountryFlagHidden() || countryCode == null || countryCode.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
