/*
 * Declares game-server requests that return nothing and deliver results through a
 * ResponseCallbacks.DataCallback typed to each result. Their inputs are a request proto, user or
 * room ids, or nothing. Every listener is annotated @NonNull.
 */
package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.game.GameLuckDraw;
import com.ixdevex.uplive.proto.game.GameOpen;

import java.util.List;

public interface GameApi {
     void requestLuckDraw(@NonNull GameLuckDraw.Request request, @NonNull ResponseCallbacks.DataCallback<BalloonDrawModel> listener);

     void requestGameOpen(long uid, long roomId, @NonNull ResponseCallbacks.DataCallback<GameOpen.Response> listener);

     void requestGameConfig(@NonNull ResponseCallbacks.DataCallback<BallRankData> listener);

     void requestRankList(@NonNull ResponseCallbacks.DataCallback<List<GameRank>> listener);

     void requestGameInfo(long uid, @NonNull ResponseCallbacks.DataCallback<ActionCallback> listener);

     void requestItemList(@NonNull ResponseCallbacks.DataCallback<List<GameItem>> listener);
}
