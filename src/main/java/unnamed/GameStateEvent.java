package unnamed;

/**
 * The room's game changed state (gameState, 0 = no game running). The statics tell whether a
 * room's game type (its holders' mode, 0 = no game) means a game is on.
 */
public class GameStateEvent {
    private final int gameState;

    public GameStateEvent(int gameState) {
        this.gameState = gameState;
    }

    public int getGameState() {
        return gameState;
    }

    public static boolean isGaming(int gameType) {
        return gameType > 0;
    }

    public static boolean isInGame(int gameType) {
        return isGaming(gameType);
    }
}
