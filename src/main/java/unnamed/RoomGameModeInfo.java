package unnamed;

/** The game mode of a live room, as the room-type query answers it (null until known). */
public class RoomGameModeInfo {
    private GameMode gameMode;

    public GameMode getRoomType() {
        return gameMode;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
