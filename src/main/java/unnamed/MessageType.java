/*
 * Holds one game page's state as plain mutable fields, with accessor pairs that read and write the
 * same field, so a processor can use any of the names. The room id can be handed over to the page:
 * a bound getter overrides the stored id, and a callback hears each set. Matched users are kept in
 * two maps, one keyed by openId and one by uid, with an openId-to-uid map beside them. The public
 * map fields are the same objects as the private ones. DaoCache keeps at most one dao per class
 * for as long as the page's state lives.
 */
package unnamed;

import com.ixdevex.uplive.sharkhome.model.GameResume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The state an H5 game page shares between its protocol processors (room, match, players, voice,
 * chat room, pay), and the handler message codes they post. The processors name the same value in
 * several ways (uidUserMap() / getUidUserMap() / userInfoMapUid ...); each pair reads one store.
 */
public class MessageType {
    /** Polls the room: with a game mode it re-joins the room id in obj, otherwise it checks matching. */
    private static final int ROOM_POLL = 9101;
    /**
     * Handler code returned by gameOverWhat; it is the one code here that differs from ROOM_POLL.
     */
    private static final int GAME_OVER = 9102;
    /**
     * One delay, 3000, is returned by pollDelay, checkMatchDelay and intoRoomDelay, so changing it
     * changes all three.
     */
    private static final long POLL_DELAY = 3000L;

    /**
     * The three named codes wrap the same ROOM_POLL value, so a handler switching on what cannot
     * tell them apart, and removing pending messages by that code would drop all of them.
     */
    public static final Code CANCEL_MATCH = new Code(ROOM_POLL);
    public static final Code ENTER_ROOM = new Code(ROOM_POLL);
    public static final Code GAME_ROOM_ID = new Code(ROOM_POLL);

    /**
     * pollWhat, checkMatchWhat and intoRoomWhat return the same number as the Code constants
     * above.
     */
    public static int pollWhat() {
        return ROOM_POLL;
    }

    public static int checkMatchWhat() {
        return ROOM_POLL;
    }

    public static int intoRoomWhat() {
        return ROOM_POLL;
    }

    public static int gameOverWhat() {
        return GAME_OVER;
    }

    public static long pollDelay() {
        return POLL_DELAY;
    }

    public static long checkMatchDelay() {
        return POLL_DELAY;
    }

    public static long intoRoomDelay() {
        return POLL_DELAY;
    }

    /** A handler message code. */
    public static class Code {
        /**
         * value, id() and getWhat() all give this same number.
         */
        public final int value;

        Code(int value) {
            this.value = value;
        }

        public int id() {
            return value;
        }

        public int getWhat() {
            return value;
        }
    }

    /** Daos created once per game page, by type. */
    public static class DaoCache {
        /**
         * Keyed by the exact Class passed in, so a dao stored under an interface is not found when
         * asked for by its implementing class.
         */
        private final Map<Class<?>, Object> daos = new HashMap<>();

        /**
         * The unchecked cast holds because putDao ties each key to a value of that type; the
         * method returns null when nothing is cached.
         */
        @SuppressWarnings("unchecked")
        public synchronized <T> T getDao(Class<T> type) {
            return (T) daos.get(type);
        }

        public synchronized <T> void putDao(Class<T> type, T dao) {
            // Null daos are dropped, so a null never marks a type as cached.
            if (dao != null) {
                daos.put(type, dao);
            }
        }

        /** The cached dao of the type, or the given one, which is then cached. */
        public synchronized <T> T getOrCreate(Class<T> type, T dao) {
            // Calls the synchronized getDao and putDao while holding the same lock; Java monitors
            // are reentrant, so this does not deadlock.
            T cached = getDao(type);
            // The first non-null dao wins: getOrCreate(A, a1) caches a1, a later getOrCreate(A,
            // a2) returns a1 and drops a2, and getOrCreate(A, null) returns null and caches
            // nothing.
            if (cached != null) {
                return cached;
            }
            putDao(type, dao);
            return dao;
        }

        /**
         * After this, the next getOrCreate for each type caches whatever dao it is given.
         */
        public synchronized void clear() {
            daos.clear();
        }
    }

    public static class RoundInfo {
        public int roundCount;
    }

    private final DaoCache daoCache = new DaoCache();
    private final Map<String, GameMatchUser> openIdUserMap = new HashMap<>();
    private final Map<Long, GameMatchUser> uidUserMap = new HashMap<>();
    private final Map<String, Long> openIdUidMap = new HashMap<>();
    /**
     * These are aliases of the private maps, not copies: a put through userInfoMapOpenId is seen
     * by openIdUserMap() and getOpenIdUserMap().
     */
    public final Map<String, GameMatchUser> userInfoMapOpenId = openIdUserMap;
    public final Map<Long, GameMatchUser> userInfoMapUid = uidUserMap;
    /** Mic on/off per openId, as the voice switches last set it. */
    public final Map<String, Boolean> userMicMapOpenId = new HashMap<>();
    /**
     * The same object as userMicMapOpenId.
     */
    public final Map<String, Boolean> switchMapOpenId = userMicMapOpenId;
    /**
     * The lists are final but mutable, so clearing one keeps the reference that other holders
     * already have.
     */
    public final List<Object> playerList = new ArrayList<>();
    public final List<Object> voiceUserList = new ArrayList<>();
    public final List<Object> chatMessageList = new ArrayList<>();
    public final RoundInfo roundInfo = new RoundInfo();

    /** The live-room game mode of the room shown (draw-guess ...), apart from the int game mode below. */
    public GameMode gameMode;
    public Object conference;
    public Object callback;
    public Object matchData;
    public String jsMethod;
    public boolean isH5GamePlaying;
    public boolean isInGame;
    public boolean inRoom;
    public int roomType;
    public int roomStatus;
    public int score;
    public int gameStatus;
    public long startTime;
    public long hostUid;
    public long operateUserId;
    public boolean onSeat;
    public int seatPosition;

    private long roomId;
    /**
     * Called with the new id from setRoomId; while it is null, no one is told.
     */
    private Function1<? super Long, Unit> onRoomIdSet;
    /**
     * When set, it overrides the stored roomId on every read.
     */
    private Function0<Long> roomIdGetter;
    /**
     * Backs gameMode(), getGameMode() and setGameMode(); the public GameMode field above is
     * separate, and none of these methods touch it.
     */
    private int intGameMode;
    private int gamePlayer;
    private int gameState;
    private int roomMode;
    private int faceRoom;
    private String gameType;
    private String jumpType;
    private boolean joined;
    private long gameInviteUid;
    private GameRoomInfo roomInfo;
    private GameMatchResult matchResult;
    /**
     * Created once and never replaced; callers change it in place through
     * getCurrentGameStateModel.
     */
    private final GameResume currentGameStateModel = new GameResume();
    private Object crListener;
    private boolean hasReleaseChatRoom;
    private String payJsMethod;
    private String waitOrderId;
    private boolean payPending;

    public DaoCache getDaoCache() {
        return daoCache;
    }

    public DaoCache dao() {
        return daoCache;
    }

    public Map<String, GameMatchUser> getOpenIdUserMap() {
        return openIdUserMap;
    }

    public Map<String, GameMatchUser> openIdUserMap() {
        return openIdUserMap;
    }

    public Map<Long, GameMatchUser> getUidUserMap() {
        return uidUserMap;
    }

    public Map<Long, GameMatchUser> uidUserMap() {
        return uidUserMap;
    }

    public Map<String, Long> getOpenIdUidMap() {
        return openIdUidMap;
    }

    /** The room id: from the bound getter (the game page) when there is one. */
    public long getRoomId() {
        // The getter comes first: with a bound getter that returns 7, setRoomId(5) still leaves
        // getRoomId at 7, and a null from the getter gives 0.
        if (roomIdGetter != null) {
            Long id = roomIdGetter.invoke();
            return id == null ? 0L : id;
        }
        return roomId;
    }

    public long getCurrentRoomId() {
        return getRoomId();
    }

    public void setRoomId(long roomId) {
        // The field is stored before the callback runs.
        this.roomId = roomId;
        if (onRoomIdSet != null) {
            onRoomIdSet.invoke(roomId);
        }
    }

    public void setOnRoomIdSet(Function1<? super Long, Unit> onRoomIdSet) {
        this.onRoomIdSet = onRoomIdSet;
    }

    public void setRoomIdGetter(Function0<Long> roomIdGetter) {
        this.roomIdGetter = roomIdGetter;
    }

    public int gameMode() {
        return intGameMode;
    }

    public int getGameMode() {
        return intGameMode;
    }

    public void setGameMode(int gameMode) {
        this.intGameMode = gameMode;
    }

    public int gamePlayer() {
        return gamePlayer;
    }

    public int getGamePlayer() {
        return gamePlayer;
    }

    public int getGameState() {
        return gameState;
    }

    public int currentGameState() {
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public void updateGameState(int gameState) {
        this.gameState = gameState;
    }

    public GameResume getCurrentGameStateModel() {
        return currentGameStateModel;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    /**
     * Writes the public roomStatus field; there is no roomState field.
     */
    public void setRoomState(int roomState) {
        this.roomStatus = roomState;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public void setFaceRoom(int faceRoom) {
        this.faceRoom = faceRoom;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /** The jump type code (1 vip room, 2 face room, 0 other) as text. */
    public void setJumpType(int jumpType) {
        // Stored as text, so setJumpType(2) makes getJumpType return "2"; before any call,
        // getJumpType returns null.
        this.jumpType = String.valueOf(jumpType);
    }

    public String getJumpType() {
        return jumpType;
    }

    /** The H5 page joined the room itself (AllScreenGameRoomProcessor). */
    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /** The voice and chat channels are told of a matched room unless the page already joined one. */
    public boolean needNotifyRoom() {
        // True until setJoined(true); a later setJoined(false) makes it true again.
        return !joined;
    }

    public long getGameInviteUid() {
        return gameInviteUid;
    }

    public void setGameInviteUid(long gameInviteUid) {
        this.gameInviteUid = gameInviteUid;
    }

    public GameRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public GameRoomInfo getCurrentRoomInfo() {
        return roomInfo;
    }

    public GameRoomInfo getCurrentRoomInfoModel() {
        return roomInfo;
    }

    public void setRoomInfo(GameRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public GameMatchResult matchResult() {
        return matchResult;
    }

    public GameMatchResult getGameMatchResult() {
        return matchResult;
    }

    public void setMatchResult(GameMatchResult matchResult) {
        this.matchResult = matchResult;
    }

    /** The signed-in user's uid. */
    public long getUid() {
        // Read from UserSession on every call rather than kept here, so it follows a change of
        // signed-in user.
        return UserSession.getUserId();
    }

    public long getAnchorUid() {
        // Reads the public hostUid field.
        return hostUid;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public Object getCrListener() {
        return crListener;
    }

    public void setCrListener(Object crListener) {
        this.crListener = crListener;
    }

    public boolean getHasReleaseChatRoom() {
        return hasReleaseChatRoom;
    }

    public void setHasReleaseChatRoom(boolean hasReleaseChatRoom) {
        this.hasReleaseChatRoom = hasReleaseChatRoom;
    }

    public String payJsMethod() {
        return payJsMethod;
    }

    public void updatePayJsMethod(String payJsMethod) {
        this.payJsMethod = payJsMethod;
    }

    public String waitOrderId() {
        return waitOrderId;
    }

    /**
     * These are single fields, so a second pay flow overwrites the first one's method, order id
     * and pending flag.
     */
    public void updateWaitOrderId(String waitOrderId) {
        this.waitOrderId = waitOrderId;
    }

    public boolean isPayPending() {
        return payPending;
    }

    public void updatePayPending(boolean payPending) {
        this.payPending = payPending;
    }
}
