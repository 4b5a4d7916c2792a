/*
 * Declares game dialog hooks: setup with a game context, reporting a match source, starting or
 * stopping a match or live, start and stop, and a change-room dialog.
 */
package unnamed;

import android.app.Dialog;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface GameDialogController {
    default void initLiveDialog(GameBaseContext ppGameManager) {
    }

    default void sendMatchSource(PPGameMatchOrOpenLiveSourceType source, GameMode mode) {
    }

    /**
     * openLive is a Kotlin no-argument function passed through; the default neither runs it nor
     * starts anything.
     */
    default void startMatchOrOpenLive(boolean gaming, GameMode mode, PPGameMatchOrOpenLiveSourceType source, Function0<Unit> openLive) {
    }

    default void stopMatching(Function0<Unit> openLive, boolean gaming) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    /**
     * Returns null by default, so callers get no dialog unless an implementer builds one.
     */
    default Dialog showChangeRoomDialog(GameBaseContext ppGameManager, GameMode mode) {
        return null;
    }
}
