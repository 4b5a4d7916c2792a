/*
 * Reads and writes the user's local settings and one-time hint flags. The private get and put
 * store booleans in the UserSession preferences file under keys with the current user id appended,
 * so each account on the device has its own values. Many other methods only forward to
 * UserSession, SystemUserFactory, BuildVariant or CommonFlags. getPreferences opens any named
 * app-private file through AppConfig.appContext, so AppConfig.initRuntime must have run first.
 */
package com.ixdevex.uplive.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevex.garuda.chatroom.proto.Constant;

import unnamed.SystemUserFactory;
import unnamed.UserSession;

/**
 * The user's local settings and one-time hints, kept per user in the session preferences;
 * settings that UserSession already keeps are read and written there.
 */
public class AppSettings {
    public static final String PREFERENCES_KEY = "app_settings";
    /**
     * Another name for the same file, so both open identical preferences.
     */
    public static final String PREF_NAME = PREFERENCES_KEY;

    /**
     * Uses AppConfig.appContext, which is null until AppConfig.initRuntime runs.
     */
    public static SharedPreferences getPreferences(String name) {
        return AppConfig.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app-wide settings file (PREFERENCES_KEY). */
    public static SharedPreferences getPreferences() {
        return getPreferences(PREFERENCES_KEY);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getPreferences(name);
    }

    /**
     * The per-user values live in the file named by UserSession.prefsName, not in PREFERENCES_KEY.
     */
    private static SharedPreferences prefs() {
        return UserSession.getPrefs(UserSession.prefsName);
    }

    /**
     * For user id 42, the key checkinAutoShow is stored as checkinAutoShow42, so after an account
     * switch the other user's values are not seen.
     */
    private static boolean get(String key, boolean def) {
        return prefs().getBoolean(key + UserSession.getUserId(), def);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key + UserSession.getUserId(), value).apply();
    }

    // Check-in
    public static boolean isCheckinAutoShow() { return get("checkinAutoShow", true); }
    public static void setCheckinAutoShow(boolean show) { put("checkinAutoShow", show); }
    /**
     * Hint flags default to false and are only ever set to true here, so each hint shows once per
     * user.
     */
    public static boolean isAutoShowOpenHintShown() { return get("checkinOpenHint", false); }
    public static void setAutoShowOpenHintShown() { put("checkinOpenHint", true); }
    public static boolean isAutoShowCloseHintShown() { return get("checkinCloseHint", false); }
    public static void setAutoShowCloseHintShown() { put("checkinCloseHint", true); }
    /**
     * The tip methods are other names for the auto-show hint flags and share their keys.
     */
    public static boolean hasOpenTipShown() { return isAutoShowOpenHintShown(); }
    public static void markOpenTipShown() { setAutoShowOpenHintShown(); }
    public static boolean hasCloseTipShown() { return isAutoShowCloseHintShown(); }
    public static void markCloseTipShown() { setAutoShowCloseHintShown(); }
    public static void setCheckinServerTime(long time) { UserSession.setNextCheckinTime(time); }

    // Guides and one-time hints
    public static boolean isMatchGuideShown() { return UserSession.isMatchGuideShown(); }
    public static void markMatchGuideShown() { UserSession.setMatchGuideShown(); }
    /**
     * Inverted: the guide is enabled until UserSession records it as shown.
     */
    public static boolean isOpenLiveGuideEnabled() { return !UserSession.isOpenLiveGuideShown(); }
    public static boolean isOpenLiveGuideBlocked() { return !UserSession.isLiveGuideTipsShown(); }
    /**
     * onOpenLiveGuideDismissed records both the shown flag and the day, which this check reads
     * back.
     */
    public static boolean isOpenLiveGuideSkipped() { return UserSession.isOpenLiveGuideToday(); }
    public static void onOpenLiveGuideDismissed() {
        UserSession.setOpenLiveGuide();
        UserSession.setOpenLiveGuideDay();
    }
    /**
     * True until setMultiRecommendShown stores the flag for this user.
     */
    public static boolean needShowMultiRecommend() { return !get("multiRecommendShown", false); }
    public static void setMultiRecommendShown() { put("multiRecommendShown", true); }
    public static void setLoginIntroductionChecked(boolean checked) { put("loginIntroduction", checked); }
    public static boolean isRewardCoinChecked() { return get("rewardCoinChecked", false); }
    public static void setRewardCoinChecked(boolean checked) { put("rewardCoinChecked", checked); }
    /**
     * Keyed by the uid passed in rather than by the signed-in user's id.
     */
    public static void setMedalInfoRead(long uid, boolean read) {
        prefs().edit().putBoolean("medalInfoRead" + uid, read).apply();
    }

    // New messages: the time (seconds) a new message is due, or -1, and the unread flag.
    public static long getNewMessageTime() { return prefs().getLong("newMessageTime" + UserSession.getUserId(), -1); }
    public static boolean hasNewMessage() { return get("newMessage", false); }
    public static boolean isNewMessageFlag() { return hasNewMessage(); }

    // Broadcast
    public static boolean isLimitFps() { return UserSession.isLimitFps(); }
    public static void setLimitFps(boolean limit) { UserSession.setLimitFps(limit); }
    public static void setLimitFpsSetByUser(boolean byUser) { UserSession.setLimitManualFps(byUser); }
    public static boolean isBroadcastHardware() { return UserSession.isBroadcastUsingHardware(); }
    public static void setBroadcastHardware(boolean hardware) { UserSession.setBroadcastUsingHardware(hardware); }

    // Account
    public static boolean isAuthenticated() { return UserSession.isRealNameAuthed(); }
    public static String getOpenId() { return UserSession.getOpenId(); }
    public static Constant.UserInfo getUserInfo() { return UserSession.buildUserInfo(); }
    public static boolean isSystemUid(long uid) { return SystemUserFactory.isSystemUid(uid); }
    /**
     * These per-user longs default to 0 when nothing is stored.
     */
    public static long getFreeBeans() { return prefs().getLong("freeBeans" + UserSession.getUserId(), 0); }
    public static long getVipExpireTime() { return prefs().getLong("vipExpireTime" + UserSession.getUserId(), 0); }

    // Features of this build
    public static boolean isUCoinExchangeEnabled() { return !BuildVariant.isLudo(); }
    public static boolean isFarmEnabled() { return !BuildVariant.isLudo(); }
    public static String getFarmUrl(long uid, boolean fromProfile) { return UserSession.getFarmUrl(uid, fromProfile); }
    public static boolean isOccLayout() { return BuildVariant.isLudo(); }
    public static boolean getOccStyleEnabled() { return isOccLayout(); }
    /**
     * True for any current language that does not start with ar.
     */
    public static boolean isWesternStyle() { return !CommonFlags.isRtl(); }
}
