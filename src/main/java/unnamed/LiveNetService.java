package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.FollowMutualConcernList;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.sharkhome.model.GameResumeModel;

import java.util.List;

/**
 * 网络请求
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0l\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0006\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0002H&JL\u0010\u000e\u001a\u00020\u00052\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\t\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\u00072\b\u0010\f\u001a\u0004\u0018\u00010\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u00072\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0002H&J\u0018\u0010\u0010\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u0002H&J \u0010\u0012\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u00072\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0002H&J(\u0010\u0017\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00142\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00160\u0002H&J&\u0010\u001a\u001a\u00020\u00052\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00130\u00182\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u0002H&J&\u0010\u001b\u001a\u00020\u00052\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00130\u00182\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u0002H&J\u0018\u0010\u001c\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u0002H&J\u0018\u0010\u001e\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u001d0\u0002H&J\u0018\u0010 \u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u001f0\u0002H&J \u0010#\u001a\u00020\u00052\u0006\u0010!\u001a\u00020\u00142\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\"0\u0002H&J8\u0010(\u001a\u00020\u00052\u0006\u0010$\u001a\u00020\u00132\u0006\u0010%\u001a\u00020\u00072\u0006\u0010&\u001a\u00020\u00072\u0006\u0010'\u001a\u00020\u00072\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u0002H&J\u001e\u0010*\u001a\u00020\u00052\u0014\u0010\u0004\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020)\u0018\u00010\u00180\u0002H&J\u001e\u0010+\u001a\u00020\u00052\u0014\u0010\u0004\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020)\u0018\u00010\u00180\u0002H&J\u0018\u0010-\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010,0\u0002H&J\u0018\u0010/\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010.0\u0002H&\u00a8\u00060", d2 = {"Lfs0;",
        "", "Lcom/ixdevex/uplive/net/b$b;", "Lat0;", "listener", "Lhq3;", "o", "", "peoples", "modelType", "amount",
        "isprop", "raceId", "raceLevel", "m", "Lcom/ixdevex/uplive/model/ResponseBaseModel;", "g", "roomId", "k", "",
        "", "userType", "Lnt0;", "f", "", "userIds", "n", "c", "h", "Lir0;", "i", "Lhe;", "l", "pageNum",
        "Lcom/ixdevex/uplive/proto/FollowMutualConcernList$Response;", "j", "uid", "vipRoomId", "roomType",
        "roomPrice", "e", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "d", "b", "", "p", "Lgr0;", "a",
        "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public abstract interface LiveNetService {

    public abstract void fetchLiveRoomInfo(@NonNullMarker ResponseCallbacks.DataCallback<GameMatchResult> listener);

    public abstract void joinRace(@NonNullMarker String peoples, @NonNullMarker String modelType, @NonNullMarker String amount, @NonNullMarker String isprop, @NullableMarker String raceId, @NullableMarker String raceLevel, @NonNullMarker ResponseCallbacks.DataCallback<GameMatchResult> listener);

    public abstract void checkUserStatus(@NonNullMarker ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    public abstract void fetchRoomDetail(@NonNullMarker String roomId, @NonNullMarker ResponseCallbacks.DataCallback<GameMatchResult> listener);

    public abstract void fetchUserRelation(long userId, int userType, @NonNullMarker ResponseCallbacks.DataCallback<RoomMultiliveInfo> listener);

    public abstract void followUsers(@NonNullMarker List<Long> userIds, @NonNullMarker ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    public abstract void blockUsers(@NonNullMarker List<Long> userIds, @NonNullMarker ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    public abstract void fetchLiveList(@NonNullMarker ResponseCallbacks.DataCallback<List<LiveListModel>> listener);

    public abstract void fetchWalletInfo(@NonNullMarker ResponseCallbacks.DataCallback<RegisterRewardResult> listener);

    public abstract void fetchConfig(@NonNullMarker ResponseCallbacks.DataCallback<GameResumeModel> listener);

    public abstract void fetchMutualFollows(int pageNum, @NonNullMarker ResponseCallbacks.DataCallback<FollowMutualConcernList.Response> listener);

    public abstract void fetchGiftList(@NonNullMarker ResponseCallbacks.DataCallback<BannerInfo> listener);

    public abstract void fetchRecommendLives(@NonNullMarker ResponseCallbacks.DataCallback<List<LiveListModel>> listener);

    public abstract void createPaidRoom(long userId, @NonNullMarker String vipRoomId, @NonNullMarker String roomType, @NonNullMarker String roomPrice, @NonNullMarker ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    public abstract void fetchFollowStatus(@NonNullMarker ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    public abstract void checkFeature(@NonNullMarker ResponseCallbacks.DataCallback<Boolean> listener);
}
