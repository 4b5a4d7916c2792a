package unnamed;


/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface GameResourceListener {
    default void markDownloaded(GameResources gameResources) {
    }

    default void markUpdatePending(GameResources gameResources) {
    }

    default GameResourceInfo getGameResourceInfo(int gameId) {
        return null;
    }

    /** The stored record of gameId; null when none is stored. */
    default GameResourceInfo queryGame(int gameId) {
        GameResourceInfo info = getGameResourceInfo(gameId);
        return info == null || info.gameId == 0 ? null : info;
    }
}
