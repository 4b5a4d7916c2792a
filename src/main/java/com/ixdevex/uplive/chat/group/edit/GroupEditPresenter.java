/*
 * Drives the group edit screen. It calls GroupApi for apply, member list, quit, dismiss, modify,
 * owner change and notification switch, and reports each outcome to liveManager as a message code
 * through MessageSender's send methods. After a successful server call it mirrors the change into
 * the local GroupInfoDao, and posts EventBus events so chat lists and group pages reload. Many
 * database writes are handed to TaskScheduler, while markQuit and deleteGroup run on the caller's
 * thread. Every network failure goes through the shared listener. A null parsed result maps to the
 * matching *_FAILED code, and non-success server codes are mostly still sent as the *_OK message
 * with the code inside.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.model.GroupApplyReponse;
import com.ixdevex.uplive.chat.model.GroupEditCloseEvent;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.chat.model.GroupQuitEvent;
import com.ixdevex.uplive.chat.model.GroupSwitchResponse;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.event.ChatListEvent;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupOwnerchange;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.GroupApi;
import unnamed.GroupInfoLoader;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MessageSender;

public class GroupEditPresenter extends MessageSender {
    /**
     * Values used as the what of messages this presenter sends. OP_QUIT_STATE also serves as a
     * GroupInfoUpdateEvent operate type, and OP_OWNER_EVENT_UPDATE is set as one by updateOwner.
     */
    public static final int OP_CODE_121 = 121;
    public static final int OP_DISMISS_OK = 122;
    public static final int OP_DISMISS_FAILED = 123;
    public static final int OP_GROUP_LOADED = 125;

    public static final int OP_OWNER_EVENT_UPDATE = 100;
    public static final int OP_USERS_LOADED = 101;
    public static final int OP_USERS_FAILED = 102;
    public static final int OP_QUIT_STATE = 103;
    public static final int OP_MODIFY_OK = 104;
    public static final int OP_MODIFY_FAILED = 105;
    public static final int OP_CODE_124 = 124;
    public static final int OP_CODE_106 = 106;

    public static final int OP_OWNER_CHANGE_OK = 107;
    public static final int OP_OWNER_CHANGE_FAILED = 108;

    public static final int OP_CODE_109 = 109;
    public static final int OP_SWITCH_OK = 110;
    public static final int OP_SWITCH_FAILED = 111;


    public static final int OP_CODE_112 = 112;
    public static final int OP_CODE_113 = 113;
    public static final int OP_CODE_114 = 114;
    public static final int OP_QUIT_FAILED = 115;
    public static final int OP_QUIT_OK = 116;
    public static final int OP_CODE_117 = 117;
    public static final int OP_CODE_118 = 118;
    public static final int OP_APPLY_OK = 119;
    public static final int OP_APPLY_FAILED = 120;


    /**
     * Left null if the constructor's database lookup throws. The async update methods then skip
     * their work, but markQuit and deleteGroup use it directly.
     */
    public GroupInfoDao groupInfoDao;

    private GroupApi groupApi;
    private GroupInfoLoader chatDao;

    /**
     * All three collaborators are built inside one try. If an early step throws, the later fields
     * stay null and the exception is only logged.
     */
    public GroupEditPresenter(LiveManager liveManager) {
        super(liveManager);
        try {
            this.groupApi = new GroupEditApi(liveManager.getContext());
            this.groupInfoDao = DbHelper.getSession(liveManager.context).getGroupInfoDao();
            this.chatDao = new com.ixdevex.uplive.chat.dao.GroupApi(liveManager.getContext());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Shared error callback for every GroupApi call here. It sends the fixed message 10000 instead
     * of an operation-specific failure code, so the page cannot tell which request failed.
     */
    public ResponseCallbacks.ErrorCallback listener = new ResponseCallbacks.ErrorCallback() {
        @Override
        public void onError(Object errorData) {
            liveManager.sendEmptyMessage(10000);
        }
    };


    /**
     * Loads the cached group, replaces its member total, writes it back and posts
     * GroupInfoUpdateEvent so open views show the new count. Nothing happens if the group is not
     * cached.
     */
    public void updateTotal(long gid, long total) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupInfoDao != null) {
                    GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                    if (groupInfo != null) {
                        groupInfo.setTotal(total);
                        groupInfoDao.updateInTx(new GroupInfo[]{groupInfo});
                        EventBusUtils.post(new GroupInfoUpdateEvent(groupInfo));
                    }
                }
            }
        });
    }

    public void updateName(String gname, long gid) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupInfoDao != null) {
                    GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                    if (groupInfo != null) {
                        // An empty or null name keeps the stored name, but the row is still
                        // rewritten and the update event is still posted.
                        if (!TextUtils.isEmpty(gname)) {
                            groupInfo.setName(gname);
                        }
                        groupInfoDao.updateInTx(new GroupInfo[]{groupInfo});
                        EventBusUtils.post(new GroupInfoUpdateEvent(groupInfo));
                    }
                }
            }
        });
    }

    /**
     * Stores the message on/off flag locally. Unlike the other update methods it posts no event,
     * so listeners learn of the change only from the OP_SWITCH_OK message.
     */
    public void updateMsgOnOff(int status, long gid) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupInfoDao != null) {
                    GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                    if (groupInfo != null) {
                        groupInfo.setMsgOnoff(status);
                        groupInfoDao.updateInTx(new GroupInfo[]{groupInfo});
                    }
                }
            }
        });
    }

    /**
     * Inserts the group only when no row with its gid exists, so a stored copy is never
     * overwritten by freshly loaded data. It opens its own session rather than using the
     * groupInfoDao field.
     */
    public void saveGroupInfo(GroupInfo groupInfo) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (groupInfo != null) {
                        GroupInfoDao groupInfoDao = DbHelper.getSession().getGroupInfoDao();

                        GroupInfo group = (GroupInfo) groupInfoDao.load(groupInfo.getGid());
                        if (group == null) {
                            groupInfoDao.insert(groupInfo);
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * Requests info for a single gid and uses only the first entry returned. An empty or null
     * result sends nothing, and a null error callback means load errors go unreported.
     */
    public void loadGroup(long gid) {
        List<Long> gids = new ArrayList<>();
        gids.add(gid);

        chatDao.loadGroupInfos(gids, new ResponseCallbacks.DataCallback<List<GroupInfo>>() {
            @Override
            public void onData(List<GroupInfo> data) {
                if (data != null && data.size() > 0) {
                    // The insert is queued on TaskScheduler, while OP_GROUP_LOADED is sent right
                    // away, so the receiver may act before the row exists locally.
                    saveGroupInfo(data.get(0));
                    sendWhatObj(OP_GROUP_LOADED, data.get(0));
                }
            }
        }, null);
    }

    public void loadUsers(ImGroupUsers.Request request) {
        this.groupApi.getGroupUsers(request, new ResponseCallbacks.DataCallback<GroupUsersReponse>() {
            @Override
            public void onData(GroupUsersReponse data) {
                if (data != null) {
                    // Attaches the original request so the receiver can tell which query, for
                    // example which page, the list answers.
                    data.setRequest(request);
                    sendWhatObj(OP_USERS_LOADED, data);
                } else {
                    sendWhat(OP_USERS_FAILED);
                }
            }
        }, listener);
    }

    public void applyToGroup(ImGroupApply.Request request) {
        this.groupApi.applyGroup(request, new ResponseCallbacks.DataCallback<GroupApplyReponse>() {
            @Override
            public void onData(GroupApplyReponse data) {
                if (data == null) {
                    sendWhat(OP_APPLY_FAILED);
                } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    EventBusUtils.post(new GroupEditCloseEvent());
                    updateTotal(request.getGid(), data.getTotal()); //更新最新人数
                    sendWhatObj(OP_APPLY_OK, data);
                } else if (data.getCode() == ResultResponse.Code.IM_BEYOND_GROUP_USER_NUM_LIMIT) {
                    sendWhatArg(OP_APPLY_FAILED, R.string.group_member_limit_upper);
                } else {
                    sendWhat(OP_APPLY_FAILED);
                }
            }
        }, listener);
    }

    //本地数据变更，通知各个地方数据更新
    public void markQuit(long gid) {
        // Runs on the calling thread. Status 1 is the value this class writes for a group the user
        // has left, and leaveGroupAsync writes the same value.
        GroupInfo groupInfo = groupInfoDao.load(gid);
        if (groupInfo != null) {
            groupInfo.setStatus(1);
            groupInfoDao.update(groupInfo);
        }

        // Posted even when no cached row exists, in which case the event carries a null group.
        EventBusUtils.post(new GroupInfoUpdateEvent(groupInfo, OP_QUIT_STATE));
        EventBusUtils.post(new ChatListEvent());
        EventBusUtils.post(new GroupQuitEvent(gid));
    }

    public void dismissGroup(final ImGroupDismiss.Request request) {
        this.groupApi.dismissGroup(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                // A response with a non-success code is sent as the dismiss result; the page
                // shows the failure for its code.
                if (data != null) {
                    if (ResultResponse.Code.SC_SUCCESS == data.getCode()) {
                        // Local cleanup runs through TaskScheduler. OP_DISMISS_OK for success is
                        // sent only after markQuit finishes, unlike the non-success branch, which
                        // sends it at once.
                        TaskScheduler.getInstance().execute(() -> this.finishDismiss(request, data));
                    } else {
                        sendWhatObj(OP_DISMISS_OK, data);
                    }
                } else {
                    sendWhat(OP_DISMISS_FAILED);
                }
            }

            private void finishDismiss(final ImGroupDismiss.Request request, final ResponseBaseModel data) {
                markQuit(request.getGid()); //解散本质是退出群组
                // markQuit has already posted a GroupQuitEvent for this gid, so listeners receive
                // it twice on a successful dismiss.
                EventBusUtils.post(new GroupQuitEvent(request.getGid()));
                sendWhatObj(OP_DISMISS_OK, data);
            }
        }, listener);
    }

    /**
     * Marks the group as left and deletes its chat. All of it, including the events, is skipped
     * when groupInfoDao is null, and it posts no GroupInfoUpdateEvent.
     */
    public void leaveGroupAsync(long gid) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupInfoDao != null) {
                    GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                    if (groupInfo != null) {
                        groupInfo.setStatus(1);
                        groupInfoDao.update(groupInfo);
                    }
                    ChatManager.getInstance(liveManager.context).deleteChat(gid, false);

                    EventBusUtils.post(new ChatListEvent());
                    EventBusUtils.post(new GroupQuitEvent(gid));
                }
            }
        });
    }

    public void modifyGroup(ImGroupModify.Request request) {
        this.groupApi.modifyGroup(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                if (data != null) {
                    if (ResultResponse.Code.SC_SUCCESS == data.getCode()) {
                        // The local name changes only on success. OP_MODIFY_OK is still sent for
                        // any non-null reply, so the receiver has to check the code.
                        updateName(request.getGname(), request.getGid());
                    }

                    sendWhatObj(OP_MODIFY_OK, data);
                } else {
                    sendWhat(OP_MODIFY_FAILED);
                }
            }
        }, listener);
    }

    public void changeOwner(ImGroupOwnerchange.Request request) {
        this.groupApi.changeGroupOwner(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                if (data != null) {
                    if (ResultResponse.Code.SC_SUCCESS == data.getCode()) {
                        EventBusUtils.post(new GroupEditCloseEvent());
                        // The request's tuid becomes the group's new guid in the local cache.
                        updateOwner(request.getTuid(), request.getGid());
                        sendWhatObj(OP_OWNER_CHANGE_OK, data);
                    } else if (data.getCode() == ResultResponse.Code.IM_BEYOND_GROUP_NUM_LIMIT) {
                        sendWhatArg(OP_OWNER_CHANGE_FAILED, R.string.group_owener_change_num_limit);
                    } else if (ResultResponse.Code.IM_CREATE_PERMISSION_DENIED == data.getCode()) {
                        sendWhatArg(OP_OWNER_CHANGE_FAILED, R.string.group_owner_change_permission_lack);
                    } else {
                        sendWhat(OP_OWNER_CHANGE_FAILED);
                    }
                } else {
                    sendWhat(OP_OWNER_CHANGE_FAILED);
                }
            }
        }, listener);
    }

    public void quitGroup(ImGroupQuit.Request request) {
        // Result handling lives in GroupQuitCallback, which reaches back into this presenter for
        // messages and local cleanup.
        this.groupApi.quitGroup(request, new GroupQuitCallback(this, request), listener);
    }

    public void switchOnOff(ImGroupOnoff.Request request) {
        this.groupApi.switchGroupOnOff(request, new ResponseCallbacks.DataCallback<GroupSwitchResponse>() {
            @Override
            public void onData(GroupSwitchResponse data) {
                if (data != null) {
                    if (ResultResponse.Code.SC_SUCCESS == data.getCode()) {
                        // Only type 0 requests are persisted locally. Other types still get their
                        // status copied into the response for the page.
                        if (request.getType() == 0) {
                            updateMsgOnOff(request.getStatus(), request.getGid());
                        }
                        data.setOnOff(request.getStatus());
                    }

                    sendWhatObj(OP_SWITCH_OK, data);
                } else {
                    sendWhat(OP_SWITCH_FAILED);
                }
            }
        }, listener);
    }

    /**
     * Removes the group and its chat locally and notifies listeners.
     */
    public void deleteGroup(long gid) {
        // The row is read before deletion so the posted update event carries the group's last
        // stored values. The event holds null if it was not cached.
        GroupInfo info = groupInfoDao.load(gid);
        groupInfoDao.deleteByKey(gid);
        // The chat is removed along with the group row. The false argument is passed through to
        // ChatManager.deleteChat unchanged.
        ChatManager.getInstance(liveManager.context).deleteChat(gid, false);
        EventBusUtils.post(new GroupInfoUpdateEvent(info, OP_QUIT_STATE));
        EventBusUtils.post(new ChatListEvent());
        EventBusUtils.post(new GroupQuitEvent(gid));
    }

    /**
     * Stores the new owner uid and tags the update event with OP_OWNER_EVENT_UPDATE so listeners
     * can tell an owner change apart from other group updates.
     */
    public void updateOwner(long guid, long gid) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupInfoDao != null) {
                    GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                    if (groupInfo != null) {
                        groupInfo.setGuid(guid);
                        groupInfoDao.updateInTx(new GroupInfo[]{groupInfo});
                        GroupInfoUpdateEvent event = new GroupInfoUpdateEvent(groupInfo);
                        event.setOperateType(OP_OWNER_EVENT_UPDATE);
                        EventBusUtils.post(event);
                    }
                }
            }
        });
    }
}
