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
}
