/*
 * Builds the group settings screen in code as one vertical column and turns taps into manager
 * messages that carry protobuf requests built from the bound group's gid. State comes in through
 * bindGroupInfo, which both updateGroupInfo and onGroupInfoUpdate end in. Until a group is bound,
 * quit, dismiss and the notice switch send nothing. The binding flag brackets the switch change
 * made in code, so showing the stored setting is not sent as a user change with message 109.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupQuit;

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The group settings page of GroupSettingsFragment: the group's name, announcement and first
 * members, the message-notice switch (109), edit (113), all members (112), and quit (114) for a
 * member or dismiss (121) for the owner. Answers come back through bindGroupInfo, updateGroupInfo,
 * setGroupUsers and setAnnouncement.
 */
public class GroupEditDC extends PageDisplayController {

    /**
     * Null until a group is bound. bindGroupInfo(null) nulls it again, which silences the buttons
     * but leaves the last texts shown.
     */
    private GroupInfo groupInfo;
    private final TextView nameView;
    private final TextView announcementView;
    private final TextView membersView;
    private final Switch noticeSwitch;
    private final Button quitButton;
    private final Button dismissButton;
    /**
     * True only while bindGroupInfo sets the switch, so onNoticeChanged can tell the code's change
     * from the user's.
     */
    private boolean binding;

    public GroupEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        root.addView(nameView);
        announcementView = new TextView(context);
        root.addView(announcementView);
        membersView = new TextView(context);
        // Tapping the names also sends 112, the same as the all-members button.
        membersView.setOnClickListener(v -> manager.sendEmptyMessage(112));
        root.addView(membersView);
        noticeSwitch = new Switch(context);
        noticeSwitch.setText(R.string.group_msg_notice);
        noticeSwitch.setOnCheckedChangeListener(this::onNoticeChanged);
        root.addView(noticeSwitch);
        Button editButton = new Button(context);
        editButton.setText(R.string.group_edit);
        editButton.setOnClickListener(v -> manager.sendEmptyMessage(113));
        root.addView(editButton);
        Button membersButton = new Button(context);
        membersButton.setText(R.string.group_all_members);
        membersButton.setOnClickListener(v -> manager.sendEmptyMessage(112));
        root.addView(membersButton);
        quitButton = new Button(context);
        quitButton.setText(R.string.group_quit);
        quitButton.setOnClickListener(v -> {
            if (groupInfo != null) {
                // The gid is read at tap time, so the group bound last is the one quit.
                manager.sendMessage(manager.obtainMessage(114, ImGroupQuit.Request.newBuilder().setGid(groupInfo.getGid()).build()));
            }
        });
        root.addView(quitButton);
        dismissButton = new Button(context);
        dismissButton.setText(R.string.group_dismiss);
        dismissButton.setOnClickListener(v -> {
            if (groupInfo != null) {
                manager.sendMessage(manager.obtainMessage(121, ImGroupDismiss.Request.newBuilder().setGid(groupInfo.getGid()).build()));
            }
        });
        root.addView(dismissButton);
        setRootView(root);
    }

    private void onNoticeChanged(CompoundButton button, boolean isChecked) {
        if (binding || groupInfo == null) {
            return;
        }
        // Checked sends status 1 and unchecked sends 0, the same mapping bindGroupInfo reads from
        // msgOnoff.
        manager.sendMessage(manager.obtainMessage(109, ImGroupOnoff.Request.newBuilder()
                .setGid(groupInfo.getGid()).setStatus(isChecked ? 1 : 0).build()));
    }

    /** Shows the group; the owner gets dismiss, a member gets quit. */
    public void bindGroupInfo(GroupInfo info) {
        groupInfo = info;
        if (info == null) {
            return;
        }
        nameView.setText(info.getName());
        setAnnouncement(info.getAnnouncement());
        // setChecked calls the change listener at once when the state changes; without the flag
        // every bind would send 109 with the group's own setting.
        binding = true;
        noticeSwitch.setChecked(info.getMsgOnoff() == 1);
        binding = false;
        // A guid of 42 with user id 42 shows dismiss and hides quit; any other user sees only
        // quit.
        boolean owner = info.getGuid() == UserSession.getUserId();
        dismissButton.setVisibility(owner ? View.VISIBLE : View.GONE);
        quitButton.setVisibility(owner ? View.GONE : View.VISIBLE);
    }

    /** The group as the server answered it (message 125). */
    public void updateGroupInfo(GroupInfo info) {
        bindGroupInfo(info);
    }

    public void onGroupInfoUpdate(GroupInfoUpdateEvent event) {
        // An event with no group is ignored rather than clearing the bound one.
        if (event != null && event.getGroupInfo() != null) {
            bindGroupInfo(event.getGroupInfo());
        }
    }

    /** The first members' names. */
    public void setGroupUsers(GroupUsersReponse response) {
        StringBuilder names = new StringBuilder();
        if (response != null && response.getUserInfos() != null) {
            for (UserInfo user : response.getUserInfos()) {
                // Null users and blank names are skipped, and the separator goes only between
                // names, so A, blank, B read "A, B".
                if (user == null || TextUtils.isEmpty(user.getUserName())) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(user.getUserName());
            }
        }
        // No response or no list sets empty text, clearing earlier names.
        membersView.setText(names);
    }

    public void setAnnouncement(String announcement) {
        // A null announcement shows as empty text, replacing the old one.
        announcementView.setText(announcement == null ? "" : announcement);
    }
}
