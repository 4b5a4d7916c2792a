package unnamed;

/** A locally installed game build that the game list request reports (GameRoomApi.fetchGameList). */
public class GameInfo {
    private int gameId;
    private int appVersion;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "GameInfo{gameId=" + gameId + ", appVersion=" + appVersion + "}";
    }
}
