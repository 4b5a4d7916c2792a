/*
 * Boolean guide flags and one int position are kept in the session's SharedPreferences, each under
 * a key made from a fixed name and the current user id, so another account on the same device
 * starts with every guide unseen. Each public is/set pair goes through shown or setShown, which
 * build the key with key. The user id is read again on every call, so a flag written before the
 * signed-in user changes stays with the earlier user.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Which avatar and live-room guides the signed-in user has seen (kept per user in the app's
 * preferences), and the avatar customize position the guides go back to.
 */
public final class GuideStateStore {
    /**
     * Private constructor: every member is static.
     */
    private GuideStateStore() {
    }

    /**
     * Nothing is cached here; each read and write asks the session for its preferences again.
     */
    private static SharedPreferences prefs() {
        return UserSession.getPrefs();
    }

    private static String key(String name) {
        // Example: name "GuideShown" with user id 42 gives "guide_GuideShown_42", while user 7
        // gets "guide_GuideShown_7", a separate entry.
        return "guide_" + name + "_" + UserSession.getUserId();
    }

    private static boolean shown(String name) {
        // A flag that was never written reads false, so a new user sees every guide once.
        return prefs().getBoolean(key(name), false);
    }

    private static void setShown(String name, boolean value) {
        // apply writes to disk in the background, but the new value is readable from the same
        // preferences at once, so a check right after a set sees it.
        prefs().edit().putBoolean(key(name), value).apply();
    }

    public static boolean isAuthorPanGuideShown() {
        return shown("AuthorPanGuideShown");
    }

    public static void setAuthorPanGuideShown(boolean shown) {
        setShown("AuthorPanGuideShown", shown);
    }

    public static boolean isAuthorRotateGuideShown() {
        return shown("AuthorRotateGuideShown");
    }

    public static void setAuthorRotateGuideShown(boolean shown) {
        setShown("AuthorRotateGuideShown", shown);
    }

    public static boolean isAuthorZoomGuideShown() {
        return shown("AuthorZoomGuideShown");
    }

    public static void setAuthorZoomGuideShown(boolean shown) {
        setShown("AuthorZoomGuideShown", shown);
    }

    public static boolean isAvatarBubbleShown() {
        return shown("AvatarBubbleShown");
    }

    public static void setAvatarBubbleShown(boolean shown) {
        setShown("AvatarBubbleShown", shown);
    }

    public static boolean isDressUpBtnGuideShown() {
        return shown("DressUpBtnGuideShown");
    }

    public static void setDressUpBtnGuideShown(boolean shown) {
        setShown("DressUpBtnGuideShown", shown);
    }

    public static boolean isDressUpGuideShown() {
        return shown("DressUpGuideShown");
    }

    public static void setDressUpGuideShown(boolean shown) {
        setShown("DressUpGuideShown", shown);
    }

    public static boolean isDressUpGuideStep2Shown() {
        return shown("DressUpGuideStep2Shown");
    }

    public static void setDressUpGuideStep2Shown(boolean shown) {
        setShown("DressUpGuideStep2Shown", shown);
    }

    public static boolean isDressUpGuideStep3Shown() {
        return shown("DressUpGuideStep3Shown");
    }

    public static void setDressUpGuideStep3Shown(boolean shown) {
        setShown("DressUpGuideStep3Shown", shown);
    }

    public static boolean isDressUpGuideStep4Shown() {
        return shown("DressUpGuideStep4Shown");
    }

    public static void setDressUpGuideStep4Shown(boolean shown) {
        setShown("DressUpGuideStep4Shown", shown);
    }

    /**
     * The general guide flag, kept under its own key apart from the avatar and room guide flags.
     */
    public static boolean isGuideShown() {
        return shown("GuideShown");
    }

    public static void setGuideShown(boolean shown) {
        setShown("GuideShown", shown);
    }

    public static boolean isHeightGuideShown() {
        return shown("HeightGuideShown");
    }

    public static void setHeightGuideShown(boolean shown) {
        setShown("HeightGuideShown", shown);
    }

    public static boolean isLabelTabGuideShown() {
        return shown("LabelTabGuideShown");
    }

    public static void setLabelTabGuideShown(boolean shown) {
        setShown("LabelTabGuideShown", shown);
    }

    public static boolean isLianMaiGuideShown() {
        return shown("LianMaiGuideShown");
    }

    public static void setLianMaiGuideShown(boolean shown) {
        setShown("LianMaiGuideShown", shown);
    }

    public static boolean isPropsListGuideShown() {
        return shown("PropsListGuideShown");
    }

    public static void setPropsListGuideShown(boolean shown) {
        setShown("PropsListGuideShown", shown);
    }

    public static boolean isSaveBtnGuideShown() {
        return shown("SaveBtnGuideShown");
    }

    public static void setSaveBtnGuideShown(boolean shown) {
        setShown("SaveBtnGuideShown", shown);
    }

    public static boolean isSexGuideShown() {
        return shown("SexGuideShown");
    }

    public static void setSexGuideShown(boolean shown) {
        setShown("SexGuideShown", shown);
    }

    public static boolean isStartLiveDialogShown() {
        return shown("StartLiveDialogShown");
    }

    public static void setStartLiveDialogShown(boolean shown) {
        setShown("StartLiveDialogShown", shown);
    }

    public static boolean isWatchClickGuideShown() {
        return shown("WatchClickGuideShown");
    }

    public static void setWatchClickGuideShown(boolean shown) {
        setShown("WatchClickGuideShown", shown);
    }

    public static boolean isWatchRotateGuideShown() {
        return shown("WatchRotateGuideShown");
    }

    public static void setWatchRotateGuideShown(boolean shown) {
        setShown("WatchRotateGuideShown", shown);
    }

    public static boolean isWatchSendGiftGuideShown() {
        return shown("WatchSendGiftGuideShown");
    }

    public static void setWatchSendGiftGuideShown(boolean shown) {
        setShown("WatchSendGiftGuideShown", shown);
    }

    public static boolean isWatchZoomGuideShown() {
        return shown("WatchZoomGuideShown");
    }

    public static void setWatchZoomGuideShown(boolean shown) {
        setShown("WatchZoomGuideShown", shown);
    }

    /**
     * userId, getCurrentUserId and getCurrentUid all return the same session id; none of them
     * stores it.
     */
    public static long userId() {
        return UserSession.getUserId();
    }

    public static long getCurrentUserId() {
        return UserSession.getUserId();
    }

    public static long getCurrentUid() {
        return UserSession.getUserId();
    }

    /** Prefix of the user's transaction ids (the user id); the caller appends the time. */
    public static String seed() {
        // Example: user id 42 gives "42", to which the caller adds the time.
        return String.valueOf(UserSession.getUserId());
    }

    /** The avatar customize position (tab) to reopen at. */
    public static int getState() {
        // Stored under the same per-user key scheme, name "state"; a position that was never set
        // reads 0.
        return prefs().getInt(key("state"), 0);
    }

    public static void setState(int state) {
        // Written with apply like the flags, so getState and its aliases see the new value at
        // once.
        prefs().edit().putInt(key("state"), state).apply();
    }

    /**
     * currentState, getGuideState, getGuideId and getDressUpLaunchArg all read this one stored
     * value, so setState changes what every one of them returns.
     */
    public static int currentState() {
        return getState();
    }

    public static int getGuideState() {
        return getState();
    }

    public static int getGuideId() {
        return getState();
    }

    public static int getDressUpLaunchArg() {
        return getState();
    }
}
