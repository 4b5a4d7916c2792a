/*
 * Runs the group chat page on top of ChatBaseDC. The constructor hides the follow and not-friend
 * hints and shows the first group info, and each later updateGroupInfo rewrites the bar title.
 * Sends are refused, with a toast, once onGroupInfoEmpty has marked the group gone or while the
 * group's status is 1. Fans-group badge data goes to the shared adapter, and the list is redrawn
 * so bound rows read it again.
 */
package com.ixdevex.uplive.chat.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;

import java.util.List;

import unnamed.LiveManager;

/**
 * The group chat page: the group's name and member count in the bar; for fans groups the
 * group's badge on its members' messages. A disabled or vanished group sends nothing.
 */
public class GroupChatDC extends ChatBaseDC {

    private GroupInfo groupInfo;
    private boolean groupGone;
    private final TextView titleView;

    public GroupChatDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, GroupInfo groupInfo, MessageListParam param) {
        super(manager, inflater, container, param);
        titleView = rootView.findViewById(R.id.toolbar_title);
        followHint.setVisibility(View.GONE);
        notFriendHint.setVisibility(View.GONE);
        // A null groupInfo here leaves the field null, so getChatWithUid returns 0 until a later
        // non-null update arrives.
        updateGroupInfo(groupInfo);
    }

    public long getChatWithId() {
        return getChatWithUid();
    }

    @Override
    public long getChatWithUid() {
        // A missing info or gid gives 0 instead of unboxing a null Long.
        return groupInfo != null && groupInfo.getGid() != null ? groupInfo.getGid() : 0L;
    }

    @Override
    public int getChatType() {
        // 1 is the chat type that ChatItemHolder checks before it shows sender names and fans
        // badges.
        return 1;
    }

    @Override
    public int getModelType() {
        return ImMessageSender.TYPE_GROUP;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void updateGroupInfo(GroupInfo info) {
        // A null update is ignored, so the previous group, title and id stay in place.
        if (info == null) {
            return;
        }
        groupInfo = info;
        // For example, name "Fans" with total 12 shows "Fans (12)".
        titleView.setText(info.getName() + " (" + info.getTotal() + ")");
    }

    /** The server no longer knows the group. */
    public void onGroupInfoEmpty() {
        // Nothing here resets groupGone, so every later send is refused even if new group info
        // arrives.
        groupGone = true;
        manager.showToastSys(R.string.group_not_available);
    }

    @Override
    public boolean interceptSend() {
        // Returning true stops the send; either condition alone is enough.
        if (groupGone || (groupInfo != null && groupInfo.getStatus() == 1)) {
            manager.showToastSys(R.string.group_not_available);
            return true;
        }
        return false;
    }

    public FansGroupInfo.GroupInfo getFansGroupInfo() {
        return adapter.getFansGroupInfo();
    }

    public void setFansGroupInfo(FansGroupInfo.GroupInfo info) {
        adapter.setFansGroupInfo(info);
        // The redraw makes bound rows pick up the new badge.
        notifyDataChanged();
    }

    public void setFansMembers(List<FansInfoOuterClass.FansInfo> members) {
        adapter.setFansInfoList(members);
        notifyDataChanged();
    }
}
