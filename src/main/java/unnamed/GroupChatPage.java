/*
 * Page controller that holds a group's GroupInfo and answers whether the group is full or owned by
 * the current user. It also forwards messages to the page's manager, and its setupViews does
 * nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.model.GroupInfo;

public class GroupChatPage extends PageDisplayController {

    public GroupInfo groupInfo;

    public GroupChatPage(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(liveManager, inflater, container);
    }


    @Override
    public void setupViews() {

    }


    /**
     * False while no group info is set. True once the total reaches the limit, e.g. total 50 with
     * limit 50.
     */
    public boolean isFull() {
        return groupInfo != null && groupInfo.getTotal() >= groupInfo.getLimit();
    }

    public boolean isOwner() {
        // False while no group info is set; otherwise compares the group's guid with the current
        // user id.
        return groupInfo != null && groupInfo.getGuid() == UserSession.getUserId();
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /** Hands a message with its object (e.g. a request to send) to the page's manager. */
    public void sendMsgToManager(int what, Object obj) {
        // The message is obtained from the same manager that then sends it.
        manager.sendMessage(manager.obtainMessage(what, obj));
    }
}
