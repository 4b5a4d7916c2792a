package unnamed;

import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList;

/**
 * The fans group's requests, each answered to the manager as a message: the fans chat group's
 * members (2000), a member list page (1000 with the page in arg1) and an anchor's task page
 * (4106); a failed page or task load posts 4090.
 */
public class FansGroupEngine extends BaseEngine {
    private static final int PAGE_SIZE = 20;
    private final FansGroupApi api;

    public FansGroupEngine(LiveManager manager) {
        super(manager);
        api = new FansGroupApiClient(context);
    }

    /** The members of the fans chat group guid (GroupChatManager.FANSGROUP_IM_MEMBER_RESPONSE). */
    public void requestGroupMembers(long guid) {
        api.getImGroupMemberList(FansApiIMGroupMemberList.Request.newBuilder().setGroupId(guid).build(),
                response -> sendWhatObj(2000, response), error -> { });
    }

    /** Page page of the fans group's member list. */
    public void loadMemberList(long groupId, int page) {
        FansApiGroupMemberList.Request request = FansApiGroupMemberList.Request.newBuilder()
                .setGroupId(groupId).setPageNo(page).setPageSize(PAGE_SIZE).build();
        api.getGroupMemberList(request, response -> sendWhatObjArg(1000, response, page), error -> sendWhat(4090));
    }

    /** The fans-group tasks of the anchor uid. */
    public void requestTaskPage(long uid) {
        api.getGroupTaskPage(FansApiGroupTaskPage.Request.newBuilder().setAnchorId(uid).build(),
                response -> sendWhatObj(4106, response), error -> sendWhat(4090));
    }
}
