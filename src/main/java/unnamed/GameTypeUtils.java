package unnamed;

/**
 * Reads the room's game values: the game state (1 playing, 4 settling, 0 none) and the game type
 * (0 no game). An instance is the event the game page's player-state protocol posts (the user's
 * own game state): the room's GameStateEvent.
 */
public final class GameTypeUtils extends GameStateEvent {
    public final int state;

    public GameTypeUtils(int state) {
        super(state);
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** A game round is on (playing or settling): leaving needs a confirmation. */
    public static boolean isGaming(int gameState) {
        return gameState == 1 || gameState == 4;
    }

    public static boolean isGameStarted(int gameState) {
        return isGaming(gameState);
    }

    /** The room shows a game: its type is set. */
    public static boolean isGameRoom(int gameType) {
        return gameType > 0;
    }

    /** A running game turns the room to landscape. */
    public static boolean isLandscape(int gameState) {
        return isGaming(gameState);
    }
}
