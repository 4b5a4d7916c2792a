package unnamed;

import java.util.List;

/**
 * A game match as the server or the match push (IM 338/339) reports it; handed to the game page
 * as JSON. matchState: 0 none, 1 waiting for players, 2 matched, 3 room ready. Only a waiting
 * match needs polling. content maps the room's players' openIds (accessId) to uids.
 */
public class GameMatchResult {
    public static final int STATE_WAITING = 1;
    public static final int STATE_MATCHED = 2;
    public static final int STATE_ROOM_READY = 3;
    /** The match ran out of time without enough players. */
    public static final int STATE_TIMEOUT = 4;

    private int matchState;
    private long roomId;
    private int roomType;
    private String gameMatchId;
    private String gameType;
    private String gameId;
    private List<GameMatchUser> userInfos;
    private List<Content> content;
    /** Success or failure of the request that brought this result (game-hall replies). */
    private ProtoResultState resultState;
    /** The user's game state code (0 idle, 1/2 matching, 3 waiting to start, 4 playing). */
    private int userGameType;
    private long raceId;
    private int raceLevel;
    private int roomOwner;

    public static class Content {
        private String accessId;
        private long uid;

        public Content() {
        }

        public Content(String accessId, long uid) {
            this.accessId = accessId;
            this.uid = uid;
        }

        public String getAccessId() {
            return accessId;
        }

        public long getUid() {
            return uid;
        }
    }

    public int getMatchState() {
        return matchState;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public boolean isMatchStarted() {
        return matchState > 0;
    }

    public boolean isWaiting() {
        return matchState == STATE_WAITING;
    }

    public boolean isMatched() {
        return matchState == STATE_MATCHED;
    }

    public boolean isTimeout() {
        return matchState == STATE_TIMEOUT;
    }

    public List<GameMatchUser> getUsers() {
        return userInfos;
    }

    public boolean isRoomReady() {
        return matchState == STATE_ROOM_READY;
    }

    public boolean needPolling() {
        return isWaiting();
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public String getGameMatchId() {
        return gameMatchId;
    }

    public ProtoResultState getResultState() {
        return resultState;
    }

    public void setResultState(ProtoResultState resultState) {
        this.resultState = resultState;
    }

    public int getUserGameType() {
        return userGameType;
    }

    public void setUserGameType(int userGameType) {
        this.userGameType = userGameType;
    }

    public long getRaceId() {
        return raceId;
    }

    public void setRaceId(long raceId) {
        this.raceId = raceId;
    }

    public int getRaceLevel() {
        return raceLevel;
    }

    public void setRaceLevel(int raceLevel) {
        this.raceLevel = raceLevel;
    }

    public int getRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(int roomOwner) {
        this.roomOwner = roomOwner;
    }

    /** The matched players, as the game-hall match replies list them (same list as players()). */
    public List<GameMatchUser> getMatchUsers() {
        return userInfos;
    }

    public void setMatchUsers(List<GameMatchUser> matchUsers) {
        userInfos = matchUsers;
    }

    public void setGameMatchId(String gameMatchId) {
        this.gameMatchId = gameMatchId;
    }

    public String gameType() {
        return gameType;
    }

    public String gameId() {
        return gameId;
    }

    /** The matched players (the match push's uidInfos). */
    public List<GameMatchUser> players() {
        return userInfos;
    }

    public void setPlayers(List<GameMatchUser> players) {
        userInfos = players;
    }

    public void setUserInfos(List<GameMatchUser> userInfos) {
        this.userInfos = userInfos;
    }

    public List<Content> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "GameMatchResult{matchState=" + matchState + ", roomId=" + roomId + ", gameMatchId=" + gameMatchId + "}";
    }
}
