/*
 * Wraps each group request as a protobuf request, sends it through HttpClientHelper to its own
 * APIConfigs endpoint, and turns the reply into a result model for the caller's DataCallback.
 * Every method passes the same kind of ResultParser. The parser keeps the server code, and on
 * success it also unpacks the typed payload from the Any data field. It returns null when the
 * reply is not a ResultResponse.Result or when parsing throws, and GroupEditPresenter treats that
 * null as failure. getGroupUsers also caches users it has not seen before in the local
 * UserInfoDao.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.content.Context;

import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.chat.model.GroupApplyReponse;
import com.ixdevex.uplive.chat.model.GroupQuitReponse;
import com.ixdevex.uplive.chat.model.GroupSwitchResponse;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupOwnerchange;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ResultResponse;
import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.ContextHolder;
import unnamed.GroupApi;

/**
 * Gets its Context from ContextHolder. It holds no other state, so one instance can serve many
 * requests in any order.
 */
public class GroupEditApi extends ContextHolder implements GroupApi {
    public GroupEditApi(Context context) {
        super(context);
    }

    /**
     * Copies one protobuf group member into a UserInfo field by field. Identity and quality-auth
     * are numbers in the protobuf and become strings through String.valueOf, so an identity of 2
     * is stored as "2" by setM1.
     */
    private void copyUser(ImGroupUsers.User user, UserInfo userInfo) {
        userInfo.setUid(user.getUid());
        userInfo.setAvatar(user.getAvatar());
        userInfo.setGender(user.getGender());
        userInfo.setGrade(user.getGrade());
        userInfo.setM1(String.valueOf(user.getIdentity()));
        userInfo.setOfficialAuth(user.getOfficialAuth());
        userInfo.setM2(String.valueOf(user.getQualityAuth()));
        userInfo.setUserName(user.getUserName());
    }

    @Override
    public void applyGroup(ImGroupApply.Request request, ResponseCallbacks.DataCallback<GroupApplyReponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // The parser runs on whatever raw reply HttpClientHelper gets for imGroupApplyUrl; its
        // return value is what callback receives.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupApplyUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    // The result != null test is already covered by instanceof, which is false for
                    // null. Either way a null or foreign reply falls through to return null.
                    if (result != null && result instanceof ResultResponse.Result) {
                        GroupApplyReponse groupApplyReponse = new GroupApplyReponse();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        // The code is kept even when it is not success, so the caller can tell a
                        // rejected apply from a transport failure.
                        groupApplyReponse.setCode(results.getCode());

                        if (results.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = results.getData();

                            // Any.is checks the packed type URL first, so a success reply with a
                            // different payload type leaves total and the confirm names at their
                            // defaults instead of throwing.
                            if (any.is(ImGroupApply.Response.class)) {
                                // unpack can throw InvalidProtocolBufferException on bad bytes;
                                // the catch below turns that into a null result.
                                ImGroupApply.Response response = any.unpack(ImGroupApply.Response.class);
                                groupApplyReponse.setTotal(response.getTotal());
                                groupApplyReponse.setConfirmUserNames(response.getConfirmUserNameList());
                            }
                        }

                        return groupApplyReponse;
                    }
                } catch (Exception e) {
                    // Any parse failure ends in return null, which the presenter reports as
                    // OP_APPLY_FAILED.
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void getGroupUsers(ImGroupUsers.Request request, ResponseCallbacks.DataCallback<GroupUsersReponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Same parse pattern as applyGroup. On success it also builds the member list and fills
        // the local user cache as a side effect of parsing.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupUsersUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        GroupUsersReponse groupUsersReponse = new GroupUsersReponse();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        groupUsersReponse.setCode(results.getCode());

                        if (results.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = results.getData();

                            if (any.is(ImGroupUsers.Response.class)) {
                                ImGroupUsers.Response response = any.unpack(ImGroupUsers.Response.class);

                                // An empty member list leaves userInfos unset on the response, so
                                // receivers must allow for a missing list when the group has no
                                // users.
                                if (CollectionUtils2.isNotEmpty(response.getUsersList())) {
                                    List<UserInfo> userInfos = new ArrayList<>();
                                    for (ImGroupUsers.User user : response.getUsersList()) {
                                        UserInfo userInfo = new UserInfo();
                                        copyUser(user, userInfo);
                                        userInfos.add(userInfo);

                                        // The DAO is fetched again on every pass through the loop.
                                        // When the session is null, users are still returned but
                                        // nothing is cached.
                                        UserInfoDao userInfoDao = DaoManager.getInstance(context).getSession2() != null ?
                                                DaoManager.getInstance(context).getSession2().getUserInfoDao() : null;
                                        if(userInfoDao != null){
                                            // Inserts only uids that have no stored row yet, so
                                            // stored users are never refreshed here. Example:
                                            // three members where one uid is already stored gives
                                            // two inserts, but all three are returned.
                                            UserInfo existUserInfo = userInfoDao.load(user.getUid());
                                            if(existUserInfo == null){
                                                userInfoDao.insertOrReplace(userInfo);
                                            }
                                        }
                                    }

                                    // The list keeps server order because each member is added as
                                    // it is copied.
                                    groupUsersReponse.setUserInfos(userInfos);
                                }
                            }
                        }

                        // Returned for every Result, whatever its code, so a failed code with no
                        // users still reaches onData as a non-null object.
                        return groupUsersReponse;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void quitGroup(ImGroupQuit.Request request, ResponseCallbacks.DataCallback<GroupQuitReponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Same parse pattern; on success only the new member total is unpacked from
        // ImGroupQuit.Response.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupQuitUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        GroupQuitReponse groupQuitReponse = new GroupQuitReponse();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        groupQuitReponse.setCode(results.getCode());

                        if (results.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = results.getData();

                            if (any.is(ImGroupQuit.Response.class)) {
                                ImGroupQuit.Response response = any.unpack(ImGroupQuit.Response.class);
                                // The presenter's quit handling later writes this total into the
                                // cached GroupInfo for non-zero request types.
                                groupQuitReponse.setTotal(response.getTotal());
                            }
                        }

                        return groupQuitReponse;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void dismissGroup(ImGroupDismiss.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Dismiss has no payload to unpack. Only the server code is carried back in a
        // ResponseBaseModel.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupDismissUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        ResponseBaseModel baseModel = new ResponseBaseModel();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        baseModel.setCode(results.getCode());
                        return baseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void modifyGroup(ImGroupModify.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Like dismiss, the reply keeps only the code. The presenter applies the new name locally
        // from the request, not from this reply.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupModifyUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        ResponseBaseModel baseModel = new ResponseBaseModel();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        baseModel.setCode(results.getCode());
                        return baseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void switchGroupOnOff(ImGroupOnoff.Request request, ResponseCallbacks.DataCallback<GroupSwitchResponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Returns a GroupSwitchResponse with only the code. The presenter fills in the on/off
        // value from the request afterwards.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupOnOffUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        GroupSwitchResponse baseModel = new GroupSwitchResponse();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        baseModel.setCode(results.getCode());
                        return baseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void changeGroupOwner(ImGroupOwnerchange.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Keeps only the code. The presenter uses the request's tuid and gid to update the stored
        // owner.
        HttpClientHelper.sendMessage(context, request, APIConfigs.imGroupOwnerChangeUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    if (result != null && result instanceof ResultResponse.Result) {
                        ResponseBaseModel baseModel = new ResponseBaseModel();
                        ResultResponse.Result results = (ResultResponse.Result) result;
                        baseModel.setCode(results.getCode());
                        return baseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }
}
