package unnamed;

import com.ixdevex.uplive.chat.chat.base.ChatBasePresenter;
import com.ixdevex.uplive.chat.dao.GroupApi;
import com.ixdevex.uplive.chat.model.GroupChatModel;
import com.ixdevex.uplive.chat.model.GroupInfo;

import java.util.Collections;

/**
 * The group chat's loader: pages the group's stored messages (ChatBasePresenter) and loads the
 * group from the server, which the manager hears as message 101 with the list of groups (an empty
 * list: the group is gone).
 */
public class GroupChatEngine extends ChatBasePresenter<GroupChatModel> {
    private GroupInfo groupInfo;

    public GroupChatEngine(LiveManager toaster) {
        super(toaster);
    }

    @Override
    public int getChatType() {
        return 1;
    }

    @Override
    public long getChatWithUid() {
        return groupInfo == null || groupInfo.getGid() == null ? 0L : groupInfo.getGid();
    }

    public void initGroupInfo(GroupInfo info) {
        groupInfo = info;
    }

    public void updateGroupInfo(GroupInfo info) {
        groupInfo = info;
    }

    /** Loads the group from the server. */
    public void start() {
        long gid = getChatWithUid();
        if (gid == 0L) return;
        new GroupApi(toaster.getContext()).loadGroupInfo(Collections.singletonList(gid),
                list -> toaster.sendMessage(toaster.obtainMessage(101, list)), error -> { });
    }
}
