package unnamed;


/**
 * The room's game mode changed: the new mode (a GameMode) and the id of the room (as text) it
 * applies to. The mode is held untyped and handed out as the type the reader asks for, so this
 * event does not tie the build to the game classes.
 */
public class LiveEvent {
    public Object gameMode;
    public String gameId;

    public LiveEvent(Object gameMode, String gameId) {
        this.gameMode = gameMode;
        this.gameId = gameId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getGameMode() {
        return (T) gameMode;
    }

    public String getGameId() {
        return gameId;
    }
}
