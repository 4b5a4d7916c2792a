/*
 * Most of the state here sits in public static fields that any class can read and overwrite, and
 * the helpers below read those fields. The room on screen is one RoomState object published under
 * four names. getLiveModel prefers the separately set liveListModel over that object, so the voice
 * checks follow whichever one is set. clearRoomInfo, resetPlayState and clearPkStatus each reset a
 * different part of this state, and none of them calls another. Every public share overload ends
 * in one private share, which builds the channel's builder and fires it.
 */
package com.ixdevex.uplive.live.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.AbstractStreamObject;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdShareType;
import com.ixdevex.uplive.live.model.json.TaskManor;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.floatingwindow.FloatingWindow;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.utils.PPThirdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AnchorInfo;
import unnamed.BaseShareBuilder;
import unnamed.ChatController;
import unnamed.FeatureFlags;
import unnamed.PanelGift;
import unnamed.LevelUpEvent;
import unnamed.LiveManager;
import unnamed.RoomInfo;
import unnamed.ShareCallback;
import com.ixdevex.uplive.model.db.ProfileModel;
import unnamed.UserSession;
import unnamed.ZegoStreamCallback;

/**
 * Process-wide live state and helpers: server switches that the config replies fill, the room kept
 * by the floating window, intent keys of the room screens, user label and display rules, sharing,
 * permissions and small view helpers.
 */
public final class LiveBaseUtil {
    // ---- intent keys of the room screens
    public static final String LIVE_ROOM_VIEW = "live_room_view";
    public static final String JOIN_GROUPID = "join_group_id";
    public static final String JOIN_VIP = "join_vip";
    public static final String JOIN_PK = "join_pk";
    public static final String ROOM_TYPE = "room_type";
    public static final String ROOM_SEAT = "room_seat";
    public static final String ROOM_GAME = "room_game";
    public static final String INTENT_FLAG_KEY = "intent_flag";
    /**
     * getRegisterType reads this key and readParams reads PARAMS_KEY. getRoomId reads
     * LIVE_ROOM_VIEW and then the plain roomId extra.
     */
    public static final String REGISTER_TYPE_KEY = "register_type";
    public static final String PARAMS_KEY = "params";

    // ---- labels, scenes and codes
    public static final String ADMIN_LABEL = "admin";
    /**
     * Holds the same string as ADMIN_LABEL under a second name, so the two constants compare
     * equal.
     */
    public static final String adminLabel = ADMIN_LABEL;
    public static final String SPECIAL_LABEL = "special";
    /** The label a system notice carries when it is meant for the room's chat. */
    public static final String NOTICE_LABEL = "notice";
    /** Intent extras of the live room: open the room's game at once, and in full screen. */
    public static final String EXTRA_AUTO_SHOW = "auto_show";
    public static final String EXTRA_SHOW_FULL = "show_full";
    public static final String SPECIAL_ROOM_LABEL = "special_room";
    public static final int MULTI_SCENE = 2;
    public static final int PROFILE_TYPE_NO_POPUP = 1;
    public static final int RECHARGE_FROM_TURNTABLE = 3;
    public static final String PRELOAD_UPDATE_TIME_KEY = "preload_update_time";
    public static final String PRELOAD_SYNC_TIME_KEY = "preload_sync_time";
    /** Gift type ids the room plays. */
    private static final int MAX_GIFT_TYPE = 20;
    /** Gift ids that change the room cover instead of playing an animation. */
    private static final long[] COVER_GIFT_IDS = {1016L, 1017L};
    /**
     * The only ids that isBuiltInPokemon accepts; any other id gives false.
     */
    private static final int[] BUILT_IN_POKEMONS = {2001, 2002, 2003};
    /**
     * Keys in UserSession's preferences: the mirror switch, the last login platform, the last
     * login event and the mode that setMode stores.
     */
    private static final String MIRROR_KEY = "live_mirror_enabled";
    private static final String LOGIN_PLATFORM_KEY = "login_platform";
    private static final String LOGIN_EVENT_KEY = "login_event";
    private static final String MODE_KEY = "live_mode";

    // ---- switches the config replies fill
    public static boolean allowTurntableFlag;
    public static boolean turnTableEnabled;
    public static int turntableFee;
    public static double diamondExpRate;
    public static boolean wishGiftSwitch;
    public static boolean multipleLiveOpened;
    public static boolean obsCansShowOn;
    public static int fundingSwitch;
    public static int gameSwitch;
    public static int competitionFlag;
    public static int competitionType;
    public static boolean socialFlag;
    public static boolean isPartyRoom;
    /**
     * These three start as true, while the other switches start as false or 0 until something sets
     * them.
     */
    public static boolean openLiveEnabled = true;
    public static boolean multiLiveEnabled = true;
    public static boolean canScrollRoom = true;
    public static boolean useRtmp;
    public static boolean isPlayGiftSound = true;
    public static boolean isPlayCarSound = true;
    public static boolean isPlayerMode;
    private static boolean facialEnabled = true;
    private static int liveMode;

    // ---- caches and queues of the app
    public static final List<RoomInfoModel> roomCache = new ArrayList<>();
    public static final List<PanelGift> giftCache = new ArrayList<>();
    public static final List<LevelUpEvent> levelUpEvents = new ArrayList<>();
    public static final LinkedList<Object> rewardQueue = new LinkedList<>();
    public static TaskManor taskManorModel;

    // ---- the room that the floating window keeps while the viewer is elsewhere
    public static final RoomState liveRoom = new RoomState();
    /**
     * Four names for one RoomState object: a set or a clear made through any of them shows through
     * all of them.
     */
    public static final RoomState liveRoomManager = liveRoom;
    public static final RoomState floatWindow = liveRoom;
    public static final RoomState liveSession = liveRoom;
    /**
     * The one StreamState of the process. resetPlayState and clearPkStatus empty its users, and
     * isVideoPkMode counts them.
     */
    public static final StreamState streamManager = new StreamState();
    public static AbstractStreamObject stream;
    public static final List<AnchorInfo> anchors = new ArrayList<>();
    public static LiveListModel liveListModel;
    public static ChatController chatController;
    public static RoomInfo backgroundRoom;
    public static long roomId;
    public static long anchorUid;
    public static int roomType;
    public static String httpFlvUrl;
    /**
     * updatePkStatus sets this and clearPkStatus removes it. isVideoPkMode needs it to be
     * non-null.
     */
    private static PkStatus pkStatus;

    private LiveBaseUtil() {
    }

    /** The room on screen or in the floating window. */
    public static final class RoomState {
        /**
         * The model also acts as the active flag: isActive is true exactly while it is non-null.
         */
        private LiveListModel currentLiveModel;
        private RoomInfoModel room;
        private long anchor;

        public boolean isActive() {
            return currentLiveModel != null;
        }

        public LiveListModel getCurrentLiveModel() {
            return currentLiveModel;
        }

        public RoomInfoModel getRoom() {
            return room;
        }

        public long getAnchor() {
            return anchor;
        }

        /**
         * Replaces all three values at once. A null model makes the state inactive even when a
         * room and an anchor are passed.
         */
        public void set(LiveListModel model, RoomInfoModel room, long anchor) {
            this.currentLiveModel = model;
            this.room = room;
            this.anchor = anchor;
        }

        /** The floating window is closed when it no longer shows. */
        public boolean isClosed() {
            // Reads the floating window's singleton, not this object, so a RoomState can be active
            // and closed at the same time.
            return !FloatingWindow.Manager.getInstance().isShowing();
        }

        public void clear() {
            currentLiveModel = null;
            room = null;
            anchor = 0;
        }
    }

    /** The streams of a PK or co-host room the floating window plays on. */
    public static final class StreamState {
        public ZegoStreamCallback streamCallback;
        public final List<AnchorInfo> users = new ArrayList<>();
        public long anchorId;
    }

    // ---- the floating-window room

    public static LiveListModel getLiveModel() {
        // The directly set liveListModel wins. Only when it is null does the floating-window room
        // answer, so this returns null only after both are cleared, as clearRoomInfo does.
        return liveListModel != null ? liveListModel : liveRoom.getCurrentLiveModel();
    }

    public static void setMode(LiveManager manager, int mode) {
        // Keeps the mode in memory and saves it under MODE_KEY with apply, which writes in the
        // background. setLiveMode changes only the copy in memory.
        liveMode = mode;
        UserSession.getPrefs().edit().putInt(MODE_KEY, mode).apply();
    }

    public static void setLiveMode(int mode) {
        liveMode = mode;
    }

    public static boolean isRoomMode() {
        // Example: roomType 0, a model without the voice flag, and a PK status with one stream
        // user gives true, because video PK needs two users or more.
        return roomType == 0 && !isVoiceMode() && !isVideoPkMode();
    }

    public static boolean isVideoPkMode() {
        // Needs both a PK status and at least two stream users; clearPkStatus removes both.
        return pkStatus != null && streamManager.users.size() > 1;
    }

    public static boolean isVoiceMode() {
        // Both voice checks go through getLiveModel, so they give false when no room is set.
        LiveListModel model = getLiveModel();
        return model != null && model.isVoiceFlag();
    }

    public static boolean isVoiceRoomMode() {
        LiveListModel model = getLiveModel();
        return model != null && model.isAudioMode();
    }

    public static void updatePkStatus(PkStatus status) {
        pkStatus = status;
    }

    public static void clearPkStatus() {
        pkStatus = null;
        streamManager.users.clear();
    }

    /**
     * Resets the room's identity but leaves pkStatus, the stream fields and the caches as they
     * are; resetPlayState and clearPkStatus clear those.
     */
    public static void clearRoomInfo() {
        liveRoom.clear();
        liveListModel = null;
        roomId = 0;
        anchorUid = 0;
        roomType = 0;
        httpFlvUrl = null;
        anchors.clear();
    }

    public static void resetPlayState() {
        stream = null;
        streamManager.streamCallback = null;
        streamManager.users.clear();
        streamManager.anchorId = 0;
        isPlayerMode = false;
    }

    // ---- intents

    public static long getRoomId(Intent intent) {
        // The parcelable model under LIVE_ROOM_VIEW wins. The long extra roomId is read only when
        // that model is missing or not a LiveListModel, and 0 means there is no room.
        if (intent == null) return 0;
        Object model = intent.getParcelableExtra(LIVE_ROOM_VIEW);
        if (model instanceof LiveListModel) return ((LiveListModel) model).getRoomId();
        return intent.getLongExtra("roomId", 0);
    }

    public static int getRegisterType(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(REGISTER_TYPE_KEY, 0);
    }

    public static int getRegistType(Intent intent) {
        return getRegisterType(intent);
    }

    public static Map<String, String> readParams(Intent intent) {
        // Returns a new map even for a null intent or a missing extra. Keys and values pass
        // through String.valueOf, so a null value is stored as the text null.
        Map<String, String> params = new HashMap<>();
        Object extra = intent == null ? null : intent.getSerializableExtra(PARAMS_KEY);
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) extra).entrySet()) {
                params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return params;
    }

    // ---- users and labels

    public static long getUid(Constant.UserInfo userInfo) {
        return userInfo == null ? 0 : userInfo.getUId();
    }

    public static String getUserName(Constant.UserInfo userInfo) {
        return userInfo == null ? "" : userInfo.getUserName();
    }

    /** The name shown for a user: the nickname, else the user id. */
    public static String getUserShowName(long uid, String userName) {
        // Example: uid 42 with a null or empty name gives 42, and uid 42 with the name Sam gives
        // Sam.
        return TextUtils.isEmpty(userName) ? String.valueOf(uid) : userName;
    }

    public static String getUserShowName(Constant.UserInfo userInfo) {
        // A null user gives an empty string, not a number.
        return userInfo == null ? "" : getUserShowName(userInfo.getUId(), userInfo.getUserName());
    }

    public static String getDisplayName(Constant.UserInfo userInfo) {
        return getUserShowName(userInfo);
    }

    /** Users that the current user blocked are not shown in the room. */
    public static boolean canShowUser(Constant.UserInfo userInfo) {
        return FeatureFlags.isShowable(userInfo);
    }

    /**
     * This method, isShowUserInfo and canShowText all give the same answer as canShowUser.
     */
    public static boolean shouldShowUser(Constant.UserInfo userInfo) {
        return canShowUser(userInfo);
    }

    public static boolean isShowUserInfo(Constant.UserInfo userInfo) {
        return canShowUser(userInfo);
    }

    public static boolean canShowText(Constant.UserInfo userInfo) {
        return canShowUser(userInfo);
    }

    public static boolean canShowCountry(String countryCode) {
        // Any non-empty code passes; the code is not checked against a list of countries.
        return !TextUtils.isEmpty(countryCode);
    }

    public static int getVipLevel(String label) {
        return FeatureFlags.getVipLevel(label);
    }

    public static int getVipGrade(String label) {
        return getVipLevel(label);
    }

    /** The highest VIP level among the labels. */
    public static int getVipGrade(List<String> labels) {
        // Starting at 0 makes a null or empty list give 0. Each label is rated by getVipLevel and
        // the highest rating is kept; for example, levels 0, 3 and 1 give 3.
        int grade = 0;
        if (labels != null) {
            for (String label : labels) grade = Math.max(grade, getVipLevel(label));
        }
        return grade;
    }

    /** A user registered as a guest (the chat room's user type GUESS). */
    public static boolean isGuestRegister(int registerType) {
        return registerType == Constant.UserType.GUESS_VALUE;
    }

    /** The labels of a chat-room user, as the gift banner shows them. */
    public static List<String> parseLabels(List<String> labels) {
        return toLabelList(labels);
    }

    public static int getLabelGrade(List<String> labels) {
        return getVipGrade(labels);
    }

    /** The labels that the room shows beside a name, in their order. */
    public static List<String> toLabelList(List<String> labels) {
        // Returns a new mutable copy each time, and an empty one for null, so callers can change
        // it without touching the input.
        return labels == null ? new ArrayList<>() : new ArrayList<>(labels);
    }

    public static List<String> buildUserLabels(List<String> labels) {
        return toLabelList(labels);
    }

    public static List<String> parseUserLabels(List<String> labels) {
        return toLabelList(labels);
    }

    /** The VIP badge level a message sender carries. */
    public static int buildBadge(Constant.UserInfo userInfo) {
        // Takes the greater of the user's own vip field and the highest label level. Example: vip
        // 2 with a label of level 5 gives 5.
        return userInfo == null ? 0 : Math.max(userInfo.getVip(), getVipGrade(userInfo.getUserLabelsList()));
    }

    /** Server texts come as JSON strings: drops the quotes and unescapes line breaks. */
    public static String parseContent(String content) {
        if (content == null) return "";
        String text = content;
        // The length test matters: a lone quote character starts and ends with a quote, and
        // substring(1, 0) would throw for it. Example: a quoted hi\nyou, where \n is a backslash
        // followed by n, comes out as hi, a line break, then you.
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        // Only backslash-n and backslash-quote are turned back; every other escape stays as
        // written.
        return text.replace("\\n", "\n").replace("\\\"", "\"");
    }

    // ---- gifts

    public static boolean isValidGift(int typeId) {
        // Both ends of the range count: 0 and 20 pass, while -1 and 21 fail.
        return typeId >= 0 && typeId <= MAX_GIFT_TYPE;
    }

    public static boolean isCoverGift(long giftId) {
        for (long id : COVER_GIFT_IDS) {
            if (id == giftId) return true;
        }
        return false;
    }

    public static boolean isBuiltInPokemon(int pokemonId) {
        for (int id : BUILT_IN_POKEMONS) {
            if (id == pokemonId) return true;
        }
        return false;
    }

    /** A unique id for one purchase: gift, room, user and time. */
    public static String createTransactionId(long giftId, long roomId) {
        // The parts are joined in the order user, room, gift, time, which differs from the order
        // of the parameters. Example: user 7, room 100, gift 5 gives 7-100-5 followed by the
        // current milliseconds.
        return UserSession.getUserId() + "-" + roomId + "-" + giftId + "-" + System.currentTimeMillis();
    }

    // ---- room actions

    /**
     * While the user hosts a live, an action that leaves the room asks first: returns true and runs
     * onConfirm after the user agrees. Otherwise returns false and the caller acts at once.
     */
    public static boolean checkLiveAction(LiveManager manager, Runnable onConfirm) {
        // When the user is not living, no dialog appears and onConfirm is never run, so the caller
        // must act on the false result itself.
        if (!FeatureFlags.isLiving()) {
            return false;
        }
        // onConfirm runs later from the dialog's listener, after this method has already returned
        // true.
        manager.showAlert(0, com.aig.ludoup.R.string.live_multi_quit_hint, com.aig.ludoup.R.string.cancel,
                com.aig.ludoup.R.string.confirm, null, (dialog, which) -> onConfirm.run());
        return true;
    }

    /** Opens a room game from the game list: its page opens in the room's web window (4075). */
    public static boolean openRoomGame(LiveManager manager, LiveGameModel model, long roomId, long authorUid, LiveListModel listModel) {
        if (model == null || TextUtils.isEmpty(model.getRedirectUrl())) {
            return false;
        }
        String url = model.getRedirectUrl();
        // A URL without a query gets ?roomId=5&anchorUid=9 for room 5 and anchor 9; a URL that
        // already has a ? gets the same pair joined with &.
        url += (url.contains("?") ? "&" : "?") + "roomId=" + roomId + "&anchorUid=" + authorUid;
        manager.sendMessage(manager.obtainMessage(4075, url));
        return true;
    }

    public static void openFansGroup(LiveManager manager, int tab, boolean fromTips) {
        // The tab goes as the message's arg1, and fromTips goes as arg2 with the value 1 or 0.
        manager.sendMessage(manager.obtainMessage(4132, tab, fromTips ? 1 : 0));
    }

    /** A guest must register first: opens the login page. */
    public static void toRegister(LiveManager manager, Intent data) {
        Intent intent = new Intent(manager.getContext(), com.ixdevex.uplive.init.login.ui.LoginActivity.class);
        // The caller's extras are copied onto the login intent, so they reach the login page.
        if (data != null && data.getExtras() != null) intent.putExtras(data.getExtras());
        manager.getContext().startActivity(intent);
    }

    /**
     * Both of these store only the latest value, since each call overwrites its key.
     */
    public static void reportLoginEvent(Context context, int type) {
        UserSession.getPrefs().edit().putInt(LOGIN_EVENT_KEY, type).apply();
    }

    public static void saveLoginPlatform(Context context, int platform) {
        UserSession.getPrefs().edit().putInt(LOGIN_PLATFORM_KEY, platform).apply();
    }

    // ---- sharing

    public static boolean isChannelAvailable(LiveManager manager, PP_SHARE_CHANNEL channel) {
        // A null channel counts as unavailable without asking PPThirdUtils.
        return channel != null && PPThirdUtils.isChannelAvailable(manager.getContext(), channel);
    }

    public static boolean canShare(LiveManager manager, PP_SHARE_CHANNEL channel) {
        return isChannelAvailable(manager, channel);
    }

    public static int toShareChannel(PP_SHARE_CHANNEL channel) {
        // Gives the enum constant's position. Null also maps to 0.
        return channel == null ? 0 : channel.ordinal();
    }

    public static com.ixdevex.uplive.proto.LiveShare.Request buildShareUrlRequest(LiveManager manager, long rid) {
        return com.ixdevex.uplive.proto.LiveShare.Request.newBuilder().setRid(rid).build();
    }

    public static void share(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                             String imageUrl, String videoUrl, ShareCallback callback) {
        // The null fills the bitmap argument of the nine-argument overload.
        share(manager, channel, title, desc, url, imageUrl, videoUrl, null, callback);
    }

    /** As above, for a share made by that user; the share builders take no sharer data. */
    public static void share(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                             String imageUrl, String videoUrl, ShareCallback callback, ProfileModel sharer) {
        share(manager, channel, title, desc, url, imageUrl, videoUrl, null, callback);
    }

    /** Shares a link with its title, text and picture through the channel's share builder. */
    public static void share(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                             String imageUrl, String videoUrl, Bitmap bitmap, ShareCallback callback) {
        // Passes no share type and no extras, so the private share sets neither on the builder.
        share(manager, channel, title, desc, url, imageUrl, videoUrl, bitmap, callback, null, null);
    }

    /** As above with the caller's share flag, which rides in the builder's extras as shareToPlatform's does. */
    public static void share(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                             String imageUrl, String videoUrl, Bitmap bitmap, ShareCallback callback, boolean flag) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBoolean("share_flag", flag);
        share(manager, channel, title, desc, url, imageUrl, videoUrl, bitmap, callback, null, extras);
    }

    /**
     * The feed's share: the content kind goes to the builder's shareType; the source, the sharer's
     * uplive code and the caller's flag ride along in the builder's extras for the channel.
     */
    public static void shareToPlatform(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                                       String imageUrl, String source, Bitmap bitmap, ShareCallback callback,
                                       boolean flag, ThirdShareType shareType, String upliveCode) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("source", source);
        extras.putString("uplive_code", upliveCode);
        extras.putBoolean("share_flag", flag);
        // videoUrl is null here, so the builder's subtitle is not set.
        share(manager, channel, title, desc, url, imageUrl, null, bitmap, callback, shareType, extras);
    }

    /**
     * A null channel, or a channel for which PPThirdUtils builds no builder, reports
     * ClientNotInstalledException to the callback and stops. Without a callback, that failure
     * reaches no one.
     */
    private static void share(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                              String imageUrl, String videoUrl, Bitmap bitmap, ShareCallback callback,
                              ThirdShareType shareType, android.os.Bundle extras) {
        Activity activity = manager.getContext();
        BaseShareBuilder builder = channel == null ? null : PPThirdUtils.buildShareRequest(activity, channel);
        if (builder == null) {
            // The message holds the channel's name, or the text null when the channel is null.
            if (callback != null) callback.onError(channel, new ClientNotInstalledException("no app for " + channel));
            return;
        }
        builder.setTitle(title).setLink(url).setCallback(callback);
        builder.description = desc;
        builder.imageUrl = imageUrl;
        builder.bitmap = bitmap;
        if (!TextUtils.isEmpty(videoUrl)) {
            // A non-empty video URL travels in the subtitle field; an empty one leaves the
            // subtitle as the builder had it.
            builder.subtitle = videoUrl;
        }
        if (shareType != null) {
            builder.setShareType(shareType);
        }
        if (extras != null) {
            builder.setExtras(extras);
        }
        builder.share();
    }

    public static void shareLink(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                                 String imageUrl, String videoUrl, ShareCallback callback) {
        share(manager, channel, title, desc, url, imageUrl, videoUrl, callback);
    }

    public static void shareToPlatform(LiveManager manager, PP_SHARE_CHANNEL channel, String title, String desc, String url,
                                       String imageUrl, String source, Bitmap bitmap, ShareCallback callback) {
        // Puts only the source into the extras, with no share flag or uplive code, unlike the
        // longer overload.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("source", source);
        share(manager, channel, title, desc, url, imageUrl, null, bitmap, callback, null, extras);
    }

    public static void copyText(LiveManager manager, String text) {
        FeatureFlags.copyText(manager, text);
    }

    public static void copyToClipboard(LiveManager manager, String text) {
        FeatureFlags.copyToClipboard(manager, text);
    }

    /**
     * The two copyToClipboard overloads call different FeatureFlags methods: this one calls
     * copyText, while the LiveManager overload calls copyToClipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        FeatureFlags.copyText(context, text);
    }

    // ---- permissions and device

    public static boolean hasStoragePermission(LiveManager manager) {
        return isStoragePermissionGranted(manager);
    }

    public static boolean isStoragePermissionGranted(LiveManager manager) {
        // On API 33 and up this returns true without asking the system, so
        // requestStoragePermission asks nothing there unless force is set.
        if (Build.VERSION.SDK_INT >= 33) return true;
        return manager.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(LiveManager manager, int requestCode, boolean force) {
        // With force set, the request is sent even when the permission is already granted. The
        // answer arrives in the activity's permission result callback with requestCode.
        if (force || !isStoragePermissionGranted(manager)) {
            manager.getContext().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    public static void requestPermission(LiveManager manager, int requestCode, boolean force) {
        requestStoragePermission(manager, requestCode, force);
    }

    /** Type 1: the storage permission; asks for it when it is missing. */
    public static boolean checkPermission(LiveManager manager, int type) {
        // The type is used as the request code. Example: with the permission missing, type 1 sends
        // a request with code 1 and returns false at once, before the user answers.
        if (isStoragePermissionGranted(manager)) return true;
        requestStoragePermission(manager, type, true);
        return false;
    }

    public static boolean isNetworkAvailable() {
        // Uses the app-wide context, so no caller context is needed. A missing service or no
        // active network counts as offline.
        ConnectivityManager cm = (ConnectivityManager) AppConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTabletDevice(Context context) {
        // Masks the size bits of screenLayout: large and xlarge screens count as tablets, while
        // small and normal screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFacialEnabled() {
        return facialEnabled;
    }

    public static boolean isMirrorEnabled(Context context) {
        // Mirroring reads as true until setMirrorEnabled stores a value.
        return UserSession.getPrefs().getBoolean(MIRROR_KEY, true);
    }

    public static void setMirrorEnabled(Context context, boolean enabled) {
        UserSession.getPrefs().edit().putBoolean(MIRROR_KEY, enabled).apply();
    }

    // ---- views

    public static int[] getLocationOnScreen(View view) {
        // A null view gives {0, 0} instead of null, and getViewSize does the same.
        int[] location = new int[2];
        if (view != null) view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewSize(View view) {
        return view == null ? new int[]{0, 0} : new int[]{view.getWidth(), view.getHeight()};
    }

    /** Whether the screen point (x, y) lies inside the view. */
    public static boolean isTouchInView(View view, float x, float y, LiveManager manager) {
        // A hidden or gone view never counts as touched. Both edges count: a view at x 100 with
        // width 50 accepts x from 100 through 150.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        int[] location = getLocationOnScreen(view);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
