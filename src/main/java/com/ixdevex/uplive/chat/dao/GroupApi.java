/*
 * Fetches chat-group data from the server and mirrors it into the local greenDAO GroupInfo table.
 * Each public call builds a request and passes it to HttpClientHelper.sendMessage, along with an
 * APIConfigs URL, an anonymous ResultParser and the caller's two callbacks. The parser turns the
 * ResultResponse.Result into the value handed back, checking the protobuf Any payload type with is
 * before unpacking it. Group info and group list loads share copyGroupFields to turn wire groups
 * into GroupInfo rows, and the list load also marks cached rows that the server no longer returns.
 * Each parser catches exceptions, logs them and returns a fallback (null, or UNRECOGNIZED for
 * confirmGroup) instead of throwing.
 */
package com.ixdevex.uplive.chat.dao;

import android.content.Context;

import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.GroupCreateResponse;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupPermissionResponse;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ImGroupInfo;
import com.ixdevex.uplive.proto.ImGroupList;
import com.ixdevex.uplive.proto.ImGroupPermission;
import com.ixdevex.uplive.proto.ResultResponse;
import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.DbHelper;
import unnamed.GroupInfoLoader;
import unnamed.Logger;
import unnamed.UserPreferences;

/**
 * Keeps no fields of its own; the inherited context goes to every request and, after a successful
 * create, to ImMessageSender.
 */
public class GroupApi extends ContextHolder implements GroupInfoLoader {

    public GroupApi(Context context) {
        super(context);
    }

    @Override
    public void loadGroupInfo(final List<Long> gids, final ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        // All gids go into one request, and the request is still sent when the list is empty, just
        // carrying no gids.
        ImGroupInfo.Request request = ImGroupInfo.Request.newBuilder().addAllGid(gids).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.getGroupInfoUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // A list comes back only for an SC_SUCCESS result whose payload is an
                // ImGroupInfo.Response. Any other code, another payload type, non-Result data, or
                // a failure while unpacking or writing yields null.
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        Any anyData = result.getData();
                        if (ResultResponse.Code.SC_SUCCESS == result.getCode() && anyData.is(ImGroupInfo.Response.class)) {
                            ImGroupInfo.Response response = anyData.unpack(ImGroupInfo.Response.class);
                            List<ImGroupInfo.Group> groups = response.getGroupList();
                            List<GroupInfo> dataList = new ArrayList<>();
                            // The session is taken from DbHelper.getSession() with no context,
                            // unlike UserApi, which calls DbHelper.openSession(context).
                            org.greenrobot.greendao.AbstractDao groupInfoDao = DbHelper.getSession().getGroupInfoDao();
                            for (ImGroupInfo.Group g : groups) {
                                GroupInfo dto = new GroupInfo();
                                copyGroupFields(dto, g);
                                dataList.add(dto);
                            }
                            // insertOrReplaceInTx replaces rows with the same key, so loading a
                            // gid again overwrites its row rather than duplicating it. The write
                            // happens before the return, so if it throws, the catch discards the
                            // whole list and the parser returns null even though the server
                            // answered.
                            groupInfoDao.insertOrReplaceInTx(dataList);
                            return dataList;
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    /**
     * Copies the wire group onto the entity field by field, turning groupType into its decimal
     * text, e.g. a groupType of 2 is stored as "2". Status is not copied here; loadGroupList sets
     * it separately for groups the server stops returning.
     */
    private void copyGroupFields(GroupInfo info, ImGroupInfo.Group g) {
        info.setGid(g.getGid());
        info.setCreateTime(g.getCreateTime());
        info.setGuid(g.getGuid());
        info.setIdentity(g.getIdentity());
        info.setLimit(g.getLimit());
        info.setName(g.getName());
        info.setTotal(g.getTotal());
        info.setMsgOnoff(g.getMsgOnoff());
        info.setAvatars(g.getAvatarsList());
        info.setGroupType(String.valueOf(g.getGroupType()));
        info.setAnnouncement(g.getAnnouncement());
        info.setGroupAdminNumLimit(g.getGroupAdminNumLimit());
    }

    @Override
    public void confirmGroup(final ImGroupConfirm.Request request, final ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getGroupConfirmUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // Only the result code matters, and the payload is ignored. Non-Result data or an
                // exception gives UNRECOGNIZED, so this parser returns a Code on every path and
                // never null.
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        ResultResponse.Code code = result.getCode();
                        return code;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return ResultResponse.Code.UNRECOGNIZED;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void createGroup(final ImGroupCreate.Request request, final ResponseCallbacks.DataCallback<GroupCreateResponse> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getGroupCreateUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // A GroupCreateResponse is returned for any Result, even a failure code. Its inner
                // response is set only when the payload unpacks as ImGroupCreate.Response, so a
                // failed create can come back with a code but no inner response.
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        GroupCreateResponse response = new GroupCreateResponse();
                        response.setCode(result.getCode());
                        Any anyData = result.getData();
                        if (anyData.is(ImGroupCreate.Response.class)) {
                            ImGroupCreate.Response res = anyData.unpack(ImGroupCreate.Response.class);
                            response.setResponse(res);
                            // ImMessageSender hears of the group only on SC_SUCCESS with an
                            // unpacked response. It gets the gid from the server and the name from
                            // the original request, which the parser reads through the captured
                            // final request.
                            if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
                                ImMessageSender.onGroupCreated(context, res.getGid(), request.getGname());
                            }
                        }
                        return response;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void loadGroupPermission(final ResponseCallbacks.DataCallback<GroupPermissionResponse> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        // No request message is sent for permissions: null goes to sendMessage in its place.
        HttpClientHelper.sendMessage(context, null, APIConfigs.getGroupPermissionUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                try {
                    // Returns a response carrying the code for any Result; the four permission
                    // fields are filled only when the payload is an ImGroupPermission.Response.
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        GroupPermissionResponse response = new GroupPermissionResponse();
                        response.setCode(result.getCode());
                        Any anyData = result.getData();
                        if (anyData.is(ImGroupPermission.Response.class)) {
                            ImGroupPermission.Response res = anyData.unpack(ImGroupPermission.Response.class);
                            response.setPermission(res.getPermission());
                            response.setLimit(res.getLimit());
                            response.setGlnum(res.getGlnum());
                            response.setGnum(res.getGnum());
                            // The string is built from the four fields just set and cached in
                            // UserPreferences before returning. When the payload has another type,
                            // the cached value is left untouched.
                            String string = response.getPermissionString();
                            UserPreferences.setGroupPermissionResponse(string);
                            Logger.log("permissionResponse = " + string);
                        }
                        return response;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void loadGroupList(final ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        // The list request has no fields, so an empty built message is sent rather than null.
        HttpClientHelper.sendMessage(context, ImGroupList.Request.newBuilder().build(), APIConfigs.getGroupListUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        Any anyData = result.getData();
                        // Unlike loadGroupInfo, the result code is not checked here: any payload
                        // that unpacks as ImGroupList.Response is applied to the cache.
                        if (anyData.is(ImGroupList.Response.class)) {
                            ImGroupList.Response response = anyData.unpack(ImGroupList.Response.class);
                            List<ImGroupInfo.Group> list = response.getGroupsList();
                            List<GroupInfo> infoList = new ArrayList<>();
                            for (ImGroupInfo.Group g : list) {
                                GroupInfo info = new GroupInfo();
                                copyGroupFields(info, g);
                                infoList.add(info);
                            }

                            Logger.log("group list response " + response.getGroupsList());
                            org.greenrobot.greendao.AbstractDao groupInfoDao = DbHelper.getSession().getGroupInfoDao();
                            // The server's groups are upserted first, so the loadAll below already
                            // contains them. They all then match in containsGid and are never
                            // marked disabled.
                            groupInfoDao.insertOrReplaceInTx(infoList);

                            // Any cached group missing from this response gets status 1 and is
                            // written back. Example: the cache holds gids 10, 11 and 12 and the
                            // server returns 10 and 12, so 11 gets status 1 while 10 and 12 are
                            // replaced by fresh copies. An empty server list marks every cached
                            // group.
                            List<GroupInfo> ls = groupInfoDao.loadAll();
                            List<GroupInfo> disableList = new ArrayList<>();
                            if (ls != null) {
                                for (GroupInfo g : ls) {
                                    if (!containsGid(infoList, g.getGid())) {
                                        g.setStatus(1);
                                        disableList.add(g);
                                        Logger.log("group list response set group info disable group info " + g);
                                    }
                                }
                            }
                            // The disabled rows go in a second transaction. If that write throws,
                            // the new groups are already saved but the stale ones keep their old
                            // status, and the parser returns null.
                            groupInfoDao.insertOrReplaceInTx(disableList);

                            // The returned list holds only the server's groups; the rows just
                            // marked disabled are not included.
                            return infoList;
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    /**
     * A linear scan using equals on each row's gid, so the reconciliation costs one comparison per
     * cached row per returned group.
     */
    private boolean containsGid(List<GroupInfo> list, Long gid) {

        for (GroupInfo g : list) {
            if (g.getGid().equals(gid)) {
                return true;
            }
        }
        return false;
    }



    /** The group info load under the names its other callers use. */
    public void getGroupInfos(List<Long> gids, ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadGroupInfo(gids, dataCallback, errorCallback);
    }

    /**
     * A second name that, like getGroupInfos, forwards straight to loadGroupInfo with the same
     * arguments.
     */
    public void loadGroupInfos(List<Long> gids, ResponseCallbacks.DataCallback<List<GroupInfo>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadGroupInfo(gids, dataCallback, errorCallback);
    }
}
