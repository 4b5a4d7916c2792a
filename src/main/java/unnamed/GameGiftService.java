/*
 * Implementations get init with a game context, release, per-uid follow changes, gift display per
 * room and reset.
 */
package unnamed;

import com.ixdevex.game.base.GameBaseContext;

public interface GameGiftService {
    void init(GameBaseContext ppGameManager);

    void release();

    void onFollowChanged(long uid, int followType);

    void showGiftFor(Object data, long roomId);

    void onReset();
}
