package unnamed;

import android.app.Dialog;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface GameDialogController {
    default void initLiveDialog(GameBaseContext ppGameManager) {
    }

    default void sendMatchSource(PPGameMatchOrOpenLiveSourceType source, GameMode mode) {
    }

    default void startMatchOrOpenLive(boolean gaming, GameMode mode, PPGameMatchOrOpenLiveSourceType source, Object openLive) {
    }

    default void stopMatching(Object openLive) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default Dialog showChangeRoomDialog(GameBaseContext ppGameManager, GameMode mode) {
        return null;
    }
}
