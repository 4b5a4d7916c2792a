/*
 * Fetches a user's recommended games and hands the list to the callback.
 */
package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import java.util.List;

public interface GameRecommendSource {
    void fetchRecommendedGames(long uid, ResponseCallbacks.DataCallback<List<GameRecommendItem>> listener);
}
