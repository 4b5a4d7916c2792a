package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.net.ResponseCallbacks;

import java.util.List;

/**
 * Every call reports its outcome through the supplied listener; no method returns a result
 * directly.
 */
public interface FamilyApi {

    /**
     * Paged variant of loadFamilyMembers, which takes no page number.
     */
    void loadFamilyMembersPage(long familyId, int pageNo, @NonNull ResponseCallbacks.DataCallback<List<FamilyMemberModel>> listener);

    void postFamilyAction(long familyId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    /**
     * isUpdateName and isUpdateBrand travel alongside name and brand, which must be non-null even
     * when their flag is false.
     */
    void updateFamilyInfo(long familyId, @NonNull String name, @NonNull String notice,
                              boolean examineFlag, @NonNull String brand, boolean isUpdateName, boolean isUpdateBrand,
                              @NonNull ResponseCallbacks.DataCallback<FamilyModifyResponse> listener);

    void loadFamilyDetail(long familyId, @NonNull ResponseCallbacks.DataCallback<FamilyDetailModel> listener);

    void loadInviteDetail(long familyId, long inviteId, @NonNull ResponseCallbacks.DataCallback<InviteDetailResponse> listener);

    void loadMemberInfo(long uid, long familyId, @NonNull ResponseCallbacks.DataCallback<MemberInfoResponse> listener);

    void postFamilyRequest(long familyId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void postMemberAction(long familyId, long uid, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    /**
     * uids is the only nullable argument here, so implementations must accept a missing list.
     */
    void submitFamilyTask(@NonNull FamilyTaskModel taskModel, boolean isReceive, @Nullable List<Long> uids, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void handleInvite(int type, long uid, long familyId, long inviteId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void loadFamilyLives(long familyId, @NonNull ResponseCallbacks.DataCallback<List<LiveListModel>> listener);

    /**
     * countryCode is required; type and pageNo are passed through as given.
     */
    void searchFamilies(@NonNull String countryCode, int type, int pageNo, @NonNull ResponseCallbacks.DataCallback<SearchResponse> listener);

    void loadFamilyList(int pageNo, @NonNull ResponseCallbacks.DataCallback<FamilyListResponse> listener);

    void loadRankList(int rankType, long familyId, int pageNo, @NonNull ResponseCallbacks.DataCallback<RankListResponse> listener);

    void loadFamilyMembers(long familyId, @NonNull ResponseCallbacks.DataCallback<List<FamilyMemberModel>> listener);

    /**
     * Takes no family id, unlike loadFamilyDetail.
     */
    void loadCurrentFamilyDetail(@NonNull ResponseCallbacks.DataCallback<FamilyDetailModel> listener);

}
