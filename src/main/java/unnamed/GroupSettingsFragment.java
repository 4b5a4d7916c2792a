/*
 * Drives a group's settings: editing, the on/off switch, dismissing, quitting and the member list.
 * It takes the group passed in the launching intent, asks the presenter to load it, and in the
 * background swaps in the database copy before binding it and requesting members on the main
 * thread. Requests and results arrive at handleMessage as Messages, and the what code selects a
 * presenter call, a toast, a view update or a navigation. The object registers on the event bus
 * when it is built and unregisters in onDestroy.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivity;
import com.ixdevex.uplive.chat.group.edit.GroupEditDC;
import com.ixdevex.uplive.chat.group.edit.GroupEditPresenter;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.chat.model.GroupSwitchResponse;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSettingsFragment extends LiveManager {
    /**
     * Written by the background reload and read by main-thread handlers. volatile makes the
     * swapped-in reference visible across those threads.
     */
    private volatile GroupInfo groupInfo;
    private GroupEditPresenter presenter;
    private GroupEditDC editController;

    public GroupSettingsFragment(BaseFragment context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(context, layoutInflater, viewGroup);
        editController = new GroupEditDC(this, layoutInflater, viewGroup);
        presenter = new GroupEditPresenter(this);
        setMainDC(editController);
        // When the intent carries no KEY_GROUP_INFO, neither the load nor the background reload
        // starts.
        groupInfo = getContext().getIntent().getParcelableExtra("KEY_GROUP_INFO");
        if (groupInfo != null) {
            presenter.loadGroup(groupInfo.getGid());
            // The database read runs off the main thread, and reloadGroupInfo posts the view
            // refresh back to the main thread itself.
            TaskScheduler.getInstance().runInBackground(this::reloadGroupInfo);
        }
        EventBusUtils.registerIfAbsent(this);
    }

    private void refreshView() {
        // Binds the group first, then requests the first page of members. The members come back
        // later through code 101.
        editController.bindGroupInfo(groupInfo);
        loadMembers();
    }


    /**
     * 本地重新刷新 groupInfo 信息
     */
    private void reloadGroupInfo() {
        try {
            // The local variable shadows the field. The field is replaced only when the DAO finds
            // a row, so a miss or an exception keeps the intent's copy.
            GroupInfo groupInfo = DbHelper.getSession().getGroupInfoDao().load(this.groupInfo.getGid());
            if (groupInfo != null) {
                this.groupInfo = groupInfo;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Posted outside the try, so the view is bound even when the database read fails.
        TaskScheduler.getInstance().runOnMainThread(this::refreshView);
    }

    @Override
    public BaseItemHolder getDC() {
        return editController;
    }

    @Override
    public void handleMessage(Message msg) {
        // Most codes come in pairs: one case forwards msg.obj to the presenter, and a later case
        // handles the result. For example, 109 sends the on/off switch and 110 applies its
        // outcome.
        switch (msg.what) {
            case 121: //解散群请求
                presenter.dismissGroup((ImGroupDismiss.Request) msg.obj);
                break;
            case 122: //解散群返回
                ResponseBaseModel res = (ResponseBaseModel) msg.obj;
                if (ResultResponse.Code.SC_SUCCESS.equals(res.getCode())) {
                    showToastSys(R.string.group_dismiss_success);
                    getContext().finish();
                } else {
                    showToastSys(R.string.group_dismiss_fail);
                }
                break;
            case 109:
                presenter.switchOnOff((ImGroupOnoff.Request) msg.obj);
                break;
            case 110:
                GroupSwitchResponse res2 = (GroupSwitchResponse) msg.obj;
                if (ResultResponse.Code.SC_SUCCESS.equals(res2.getCode())) {
                    // The cached group changes only on success, so later navigation through 112 or
                    // 113 carries the new on/off state.
                    groupInfo.setMsgOnoff(res2.getOnOff());
                    showToastSys(R.string.group_switch_success);
                } else {
                    showToastSys(R.string.group_switch_fail);
                }
                break;
            case 111:
                showToastSys(R.string.group_name_change_fail);
                break;
            case 10000:
                showToastSys(R.string.net_error);
                break;
            case 125:
                editController.updateGroupInfo((GroupInfo) msg.obj);
                break;
            case 124:
                // Restarts the presenter load for a gid carried as a Long in msg.obj.
                presenter.loadGroup((Long) msg.obj);
                break;
            case 100:
                loadMembers();
                break;
            case 101:
                editController.setGroupUsers((GroupUsersReponse) msg.obj);
                break;
            case 114:
                // The loading indicator shown here is dismissed by 115 or 116, whichever arrives.
                showloading();
                presenter.quitGroup((ImGroupQuit.Request) msg.obj);
                break;
            case 115:
                dismissLoading();
                showToastSys(R.string.group_quit_fail);
                break;
            case 116:
                dismissLoading();
                ResponseBaseModel res3 = (ResponseBaseModel) msg.obj;
                if (ResultResponse.Code.SC_SUCCESS.equals(res3.getCode())) {
                    showToastSys(R.string.group_quit_success);
                    getContext().finish();
                } else {
                    showToastSys(R.string.group_quit_fail);
                }
                break;
            case 113:
                // Hands the current group to the create activity under the same key this class
                // reads its own group from.
                Navigator.startActivity(getContext(), GroupCreateActivity.class, "KEY_GROUP_INFO", groupInfo);
                break;
            case 112:
                Navigator.startGroupMembers(getContext(), groupInfo, 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoUpdated(GroupInfoUpdateEvent event) {
        // Updates of other groups are ignored.
        if (groupInfo != null && event.getGroupInfo() != null && groupInfo.getGid().equals(event.getGroupInfo().getGid())) {
            editController.onGroupInfoUpdate(event);
        }
    }


    public void loadMembers() {
        // Always requests the first page: offset 0, at most 20 members. groupInfo must be non-null
        // here.
        presenter.loadUsers(ImGroupUsers.Request.newBuilder().setGid(groupInfo.getGid()).setOffset(0).setLimit(20).build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementChanged(AnnouncementChangedEvent event) {
        presenter.modifyGroup(ImGroupModify.Request.newBuilder().setGid(groupInfo.getGid()).setAnnouncement(event.getAnnouncement()).build());
        // The view shows the new announcement right after the modify request is handed to the
        // presenter, without waiting in any result case.
        editController.setAnnouncement(event.getAnnouncement());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the constructor, so events stop reaching this object once
        // it is destroyed.
        EventBusUtils.unregister(this);
    }
}
