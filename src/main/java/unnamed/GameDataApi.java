package unnamed;

import com.ixdevex.game.source.proto.GameSource;
import com.ixdevex.uplive.model.db.GameVersionInfo;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.FeedGameMergeList;

import java.util.List;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J.\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\u0014\u0010\u0007\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00050\u00042\u0006\u0010\t\u001a\u00020\bH&J\u001e\u0010\u000e\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\f2\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\r0\u0004H&\u00a8\u0006\u000f", d2 = {"Lno0;",
        "", "Lcom/ixdevex/uplive/proto/FeedGameMergeList$Request;", "request", "Lcom/ixdevex/uplive/net/b$b;", "",
        "Lhq0;", "listener", "Lcom/ixdevex/uplive/net/b$a;", "errorListener", "Lhq3;", "M4",
        "Lcom/ixdevex/game/source/proto/GameSource$Request;", "Lcom/ixdevex/uplive/model/db/GameVersionInfo;", "F1",
        "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public interface GameDataApi {

    void fetchGameVersions(@NotNull GameSource.Request request, @NotNull ResponseCallbacks.DataCallback<GameVersionInfo> listener);


    void fetchFeedGameMerge(@NotNull FeedGameMergeList.Request request, @NotNull ResponseCallbacks.DataCallback<List<GameModel>> listener, @NotNull ResponseCallbacks.ErrorCallback errorListener);
}
