/*
 * Declares the family operations a caller can request. It can read details, members, online
 * members, live lists, rankings and search results, and it can disband, quit, remove or invite
 * members, update family info and submit task rewards. Every method returns void and takes a
 * non-null ResponseCallbacks.DataCallback whose type argument names the model it delivers, so
 * results reach the caller only through that callback. Most methods address a family by its long
 * familyId, and the paged ones take a pageNo.
 */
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

public interface FamilyApi {

    /**
     * Paged variant of getOnlineMembers, which takes no page number.
     */
    void getMemberList(long familyId, int pageNo, @NonNull ResponseCallbacks.DataCallback<List<FamilyMemberModel>> listener);

    void disbandFamily(long familyId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    /**
     * name, notice and brand must be non-null even when isUpdateName or isUpdateBrand is false,
     * because the flags are passed as separate arguments.
     */
    void updateFamilyInfo(long familyId, @NonNull String name, @NonNull String notice,
                              boolean examineFlag, @NonNull String brand, boolean isUpdateName, boolean isUpdateBrand,
                              @NonNull ResponseCallbacks.DataCallback<FamilyInfoSaveModel> listener);

    void getFamilyDetail(long familyId, @NonNull ResponseCallbacks.DataCallback<FamilyDetailModel> listener);

    void getInviteDetail(long familyId, long inviteId, @NonNull ResponseCallbacks.DataCallback<FamilyApplyModel> listener);

    void getMemberInfo(long uid, long familyId, @NonNull ResponseCallbacks.DataCallback<FamilyShiftModel> listener);

    void quitFamily(long familyId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void removeMember(long familyId, long uid, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    /**
     * uids is the only nullable argument in the interface; the task model and the listener must be
     * given.
     */
    void submitTaskReward(@NonNull FamilyTaskModel taskModel, boolean isReceive, @Nullable List<Long> uids, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void inviteMember(int type, long uid, long familyId, long inviteId, @NonNull ResponseCallbacks.DataCallback<ResponseBaseModel> listener);

    void getFamilyLiveList(long familyId, @NonNull ResponseCallbacks.DataCallback<List<LiveListModel>> listener);

    void searchFamily(@NonNull String countryCode, int type, int pageNo, @NonNull ResponseCallbacks.DataCallback<FamilyRankListModel> listener);

    void getFamilyList(int pageNo, @NonNull ResponseCallbacks.DataCallback<FamilyListModel> listener);

    void getRankList(int rankType, long familyId, int pageNo, @NonNull ResponseCallbacks.DataCallback<ContributeRankModel> listener);

    void getOnlineMembers(long familyId, @NonNull ResponseCallbacks.DataCallback<List<FamilyMemberModel>> listener);

    /**
     * Takes no family id, unlike getFamilyDetail.
     */
    void getMyFamilyDetail(@NonNull ResponseCallbacks.DataCallback<FamilyDetailModel> listener);

}
