package unnamed;

import com.ixdevex.game.base.GameBaseContext;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface GameEventListener {
    default void initViews() {
    }

    default void bindProfile(Object data) {
    }

    default void attach(GameBaseContext ppGameManager) {
    }

    default void onRoomIdChanged(long roomId) {
    }

    default void onUserJoined(long uid) {
    }

    default void onUserLeft(long uid) {
    }

    default void release() {
    }
}
