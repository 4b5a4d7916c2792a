/*
 * Keeps the H5 game bridge's names and shared state in static fields, so every caller sees one
 * copy whichever accessor or instance it uses. Protocol, key and method names are fixed strings;
 * the JS callback names fill a map as the game's config names them and read back as empty until
 * then. The three mode flags change together through setModes. release empties the callback map
 * and the stored config json, so a later game page starts from nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the H5 game protocols: the JS actions the game page calls (each handled by a processor
 * registered under its name), the keys the app answers or pushes under, and the JS callback method
 * names the game configures at start (GameJsCallProcessor). Also the game room types and a jump
 * parked by a push until the main page opens.
 */
public final class ConfigManager {
    /**
     * The only instance, since the constructor is private. Its instance methods read the same
     * static fields the static methods use.
     */
    public static final ConfigManager instance = new ConfigManager();
    /**
     * The same object under a second name; getInstance() and instance() return it as well.
     */
    public static final ConfigManager INSTANCE = instance;

    /** Room types of game invites: 1 a game room, 2 a VIP room. */
    public static final int ROOM_TYPE_GAME = 1;
    /**
     * Both VIP checks compare with this value alone, so a game room (1) never counts as VIP.
     */
    public static final int ROOM_TYPE_VIP = 2;

    /** Main-page tab jump (jt) and game jump json parked by a push while the app starts. */
    public static int pendingJumpType;
    /**
     * Both pending fields are plain statics that nothing in this class sets or clears; the json
     * starts as null and the type as 0.
     */
    public static String pendingJumpJson;

    /**
     * followKey returns this value, so the follow key and channel are one string.
     */
    public static final String channel = "followUser";
    public static final String mainStation = "profile";
    public static final String subStation = "openProfileCard";
    public static final String inviteProtocolName = "invite";
    public static final String roomEnterProtocolName = "roomEnter";
    /**
     * followListProtocolName returns this same constant, so the follow-list and profile protocols
     * share the name "profile".
     */
    public static final String profileProtocolName = "profile";
    public static final String gameQuitName = "gameQuit";
    public static final String couldChangeRoomTypeName = "couldChangeRoomType";

    /**
     * Maps fixed internal keys such as "GameMicStatus" to the JS function names the game chose.
     * Every access, including the clear in release, locks the map itself.
     */
    private static final Map<String, String> jsMethods = new HashMap<>();
    /**
     * Starts as "" and both setConfigJson and release keep it non-null, so getConfigJson never
     * returns null.
     */
    private static String configJson = "";
    /**
     * The three modes are written only by setModes, all at once.
     */
    private static boolean voiceOnlyMode;
    private static boolean gameOnlyMode;
    private static boolean liteMode;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public static ConfigManager instance() {
        return instance;
    }

    public static String usersProtocolName() {
        return "users";
    }

    public static String switchProtocolName() {
        return "switch";
    }

    public static String setSeatProtocolName() {
        return "setSeat";
    }

    public static String protocolName() {
        return "banner";
    }

    /**
     * payOrderKey returns this, so the pay-order key is also "rechargeResponse".
     */
    public static String processName() {
        return "rechargeResponse";
    }

    /**
     * rechargeKey returns this, so the recharge key is also "pay".
     */
    public static String payProtocolName() {
        return "pay";
    }

    public static String openProfileProtocolName() {
        return "openProfile";
    }

    public static String openIdProtocolName() {
        return "openId";
    }

    public static String hotRoomProtocolName() {
        return "hotRoom";
    }

    public static String gameMatch() {
        return "roomMatch";
    }

    public static String gameJump() {
        return "gameJump";
    }

    public static String followListProtocolName() {
        return profileProtocolName;
    }

    public static String enterRoomProtocolName() {
        return "enterRoom";
    }

    public static String closeActivityProtocolName() {
        return "closeActivity";
    }

    public static String cancelMatchProtocolName() {
        return "cancelMatch";
    }

    public static String getEventName() {
        return "gameEvent";
    }

    public static String getGameStateName() {
        return "gameState";
    }

    public static String getConfigName() {
        return "gameConfig";
    }

    public static String getBgMusicName() {
        return "bgMusic";
    }

    public static String getAudioRoomInfoProtocol() {
        return "audioRoomInfo";
    }

    public static String gameStateMethod() {
        return "onGameState";
    }

    public static String gameConfigMethod() {
        return "onGameConfig";
    }

    public static String getDismissLoadingMethod() {
        return "dismissLoading";
    }

    public static String getOpenProfileMethod() {
        return "onOpenProfile";
    }

    public static String getReturnToLoginMethod() {
        return "returnToLogin";
    }

    public static String getRoomTag() {
        return "roomProtocol";
    }

    /**
     * getProcessType on the instance returns this same "gvp_room" string.
     */
    public static String gvpRoomKey() {
        return "gvp_room";
    }

    public static String payOrderKey() {
        return processName();
    }

    public static String rechargeKey() {
        return payProtocolName();
    }

    public static String followKey() {
        return channel;
    }

    public static String oauthCodeKey() {
        return "oauthCode";
    }

    public static String clickUpdateKey() {
        return "clickUpdate";
    }

    public static String gameInviteKey() {
        return "gameInvite";
    }

    public static String gameRoomTypeKey() {
        return "gameRoomType";
    }

    public static String getStatusKey() {
        return "status";
    }

    public static String getPeopleKey() {
        return "people";
    }

    public static String getWinKey() {
        return "win";
    }

    public static String getResetKey() {
        return "reset";
    }

    public static String getRandomGetKey() {
        return "randomGet";
    }

    public static String getQueryStateKey() {
        return "queryState";
    }

    public static String getOrderKey() {
        return "order";
    }

    public static String getMenuKey() {
        return "menu";
    }

    public static String getDataKey() {
        return "data";
    }

    public static String getClearKey() {
        return "clear";
    }

    public static String getEventKey() {
        return "event";
    }

    /**
     * Distinct from openIdProtocolName, which gives "openId" without the suffix.
     */
    public static String getOpenIdKey() {
        return "openIdKey";
    }

    // ---- JS callback names set from the game's config; empty until the game names one

    private static String js(String key) {
        // An absent key gives "" rather than null, so callers test for emptiness. Example: before
        // setGameChatMethod runs, getGameChatKey returns "".
        synchronized (jsMethods) {
            String v = jsMethods.get(key);
            return v == null ? "" : v;
        }
    }

    private static void setJs(String key, String method) {
        synchronized (jsMethods) {
            // A later call for the same key replaces the earlier name; a null method is stored,
            // and js then reads it back as "".
            jsMethods.put(key, method);
        }
    }

    /**
     * Each setter stores under a fixed internal key that its getter must use too: GameMicStatus is
     * read by getGameMicStatusKey.
     */
    public static void setGameMicStatusMethod(String method) {
        setJs("GameMicStatus", method);
    }

    public static void setGameChatMethod(String method) {
        setJs("GameChat", method);
    }

    public static void setMatchProgressMethod(String method) {
        setJs("MatchProgress", method);
    }

    public static void setWebviewCloseMethod(String method) {
        setJs("WebviewClose", method);
    }

    public static void setGameInviteMethod(String method) {
        setJs("GameInvite", method);
    }

    public static void setUnReadBadgeMethod(String method) {
        setJs("UnReadBadge", method);
    }

    /**
     * Reads the name setUnReadBadgeMethod stored, or "" before that.
     */
    public static String getUnReadBadgeKey() {
        return js("UnReadBadge");
    }

    /**
     * This entry is read back by userIconKey.
     */
    public static void setShowMessageMethod(String method) {
        setJs("ShowMessage", method);
    }

    /**
     * balanceKey reads this entry.
     */
    public static void setBalanceChangeMethod(String method) {
        setJs("BalanceChange", method);
    }

    public static void setLiveMessageMethod(String method) {
        setJs("LiveMessage", method);
    }

    public static void setConnectVoiceMethod(String method) {
        setJs("ConnectVoice", method);
    }

    public static String getGameMicStatusKey() {
        return js("GameMicStatus");
    }

    public static String getGameChatKey() {
        return js("GameChat");
    }

    public static String getMatchProgressKey() {
        return js("MatchProgress");
    }

    /**
     * Reads the GameInvite entry that setGameInviteMethod stores.
     */
    public static String inviteKey() {
        return js("GameInvite");
    }

    public static String balanceKey() {
        return js("BalanceChange");
    }

    public static String userIconKey() {
        return js("ShowMessage");
    }

    // ---- room types and modes

    public static boolean isVipRoomType(int roomType) {
        // True only for 2.
        return roomType == ROOM_TYPE_VIP;
    }

    public static boolean isVipGameType(int roomType) {
        return roomType == ROOM_TYPE_VIP;
    }

    /**
     * True for 1 and 2; any other value, 0 included, is not an invite room type.
     */
    public static boolean isInviteRoomType(int roomType) {
        return roomType == ROOM_TYPE_GAME || roomType == ROOM_TYPE_VIP;
    }

    /**
     * The same test as isInviteRoomType; isValidRoomType repeats it as an instance method.
     */
    public static boolean isSupportedRoomType(int roomType) {
        return isInviteRoomType(roomType);
    }

    public boolean isValidRoomType(int roomType) {
        return isInviteRoomType(roomType);
    }

    /** Jumps that open a game room rather than a page. */
    public static boolean isGameRoomType(String jumpType) {
        // Calls equals on the literal, so a null jumpType gives false. Example: "jump_type_match"
        // gives false, "jump_type_vip_room" true.
        return "jump_type_vip_room".equals(jumpType) || "jump_type_game_live_room".equals(jumpType);
    }

    /** The debug panel is offered for a named game in debug builds only. */
    public static boolean isGameTypeEnabled(String gameType) {
        // Example: in a debug build a non-empty game name gives true, while "" or null gives
        // false; outside debug builds the result is false for every name.
        return DebugConfig.isDebug() && !TextUtils.isEmpty(gameType);
    }

    public static boolean isVoiceOnlyMode() {
        return voiceOnlyMode;
    }

    public static boolean isGameOnlyMode() {
        return gameOnlyMode;
    }

    public static boolean isLiteMode() {
        return liteMode;
    }

    /**
     * All three flags are overwritten together, so a caller passes the current value of any flag
     * it wants to keep.
     */
    public static void setModes(boolean voiceOnly, boolean gameOnly, boolean lite) {
        voiceOnlyMode = voiceOnly;
        gameOnlyMode = gameOnly;
        liteMode = lite;
    }

    // ---- instance side, used through ConfigManager.instance

    /** The game's config json as last received; empty before the game page sent one. */
    public String getConfigJson() {
        return configJson;
    }

    /**
     * Returns the stored config json itself, not a JS method name.
     */
    public String getJs() {
        return configJson;
    }

    public void setConfigJson(String json) {
        // null is stored as "", so readers never get null.
        configJson = json == null ? "" : json;
    }

    /**
     * The fixed string "balance", not the BalanceChange callback name that balanceKey returns.
     */
    public String getProtocolName() {
        return "balance";
    }

    public String getProcessType() {
        return "gvp_room";
    }

    public String chatTextsName() {
        return "chatTexts";
    }

    public String openProfileName() {
        return "openProfileCard";
    }

    public String gameStatusTag() {
        return "gameStatus";
    }

    /** Forgets the game's config and callbacks when its web view goes away. */
    public void release() {
        // After this every JS callback getter returns "" and getConfigJson returns "" until the
        // game configures again.
        synchronized (jsMethods) {
            jsMethods.clear();
        }
        configJson = "";
    }
}
