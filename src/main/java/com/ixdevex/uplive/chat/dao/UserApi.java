/*
 * Loads user data for the chat module from the server: batch profiles, mutual-follow friend uids
 * and the IM whitelist. Each answer is mirrored into greenDAO tables and, for friends, into
 * UserPreferences. Each load goes through HttpClientHelper.sendMessage with an anonymous
 * ResultParser, which checks the payload type with Any.is, unpacks it, updates the local store,
 * and returns a response object carrying the result code. Wire users become UserInfo through
 * fillUserFromCoreInfo or fillUserFromWhitelist. Most database steps sit in their own try blocks,
 * so a storage failure there is logged and the response is still returned. The trailing methods
 * are extra names that forward to the three loads.
 */
package com.ixdevex.uplive.chat.dao;

import android.content.Context;

import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.FriendsUids;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.FollowMutualConcernUids;
import com.ixdevex.uplive.proto.ImServiceWhitelist;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.ContextHolder;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.LabelConfigStore;
import unnamed.Logger;
import unnamed.UserInfoSource;
import unnamed.UserPreferences;

public class UserApi extends ContextHolder implements UserInfoSource {

    public UserApi(Context context) {
        super(context);
    }

    @Override
    public void loadBatchUserInfo(BatchUserinfoGet.Request request, final ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getBatchUserInfoUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                try {
                    // A response with its code is built for any Result, but it is returned only
                    // when the payload is a BatchUserinfoGet.Response. Another payload type falls
                    // through to null, unlike loadWhitelist.
                    if (data != null && data instanceof ResultResponse.Result) {
                        UserInfoResponse response = new UserInfoResponse();

                        ResultResponse.Result result = (ResultResponse.Result) data;
                        response.setCode(result.getCode());
                        Any anyData = result.getData();
                        if (anyData.is(BatchUserinfoGet.Response.class)) {
                            BatchUserinfoGet.Response res = anyData.unpack(BatchUserinfoGet.Response.class);
                            // The result code is not checked; profiles are mapped in the order the
                            // server lists them.
                            List<ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo> coreInfoList = res.getProfileUserCoreInfosList();
                            List<UserInfo> list = new ArrayList<>();
                            for (ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo r : coreInfoList) {
                                UserInfo userInfo = new UserInfo();
                                fillUserFromCoreInfo(r, userInfo);
                                list.add(userInfo);
                            }

                            // The cache write has its own try, so a database failure is logged and
                            // the mapped list is still set on the response and returned.
                            try {
                                org.greenrobot.greendao.AbstractDao userInfoDao = DbHelper.openSession(context).getUserInfoDao();
                                userInfoDao.insertOrReplaceInTx(list);
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                            response.setUserInfoList(list);
                            return response;
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void loadFriendUids(final ResponseCallbacks.DataCallback<FriendsUids> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.getMutualFollowUidsUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        FriendsUids response = new FriendsUids();
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        response.setCode(result.getCode());
                        Any anyData = result.getData();
                        // As in the batch load, a payload of another type yields null rather than
                        // a response with only the code.
                        if (anyData.is(FollowMutualConcernUids.Response.class)) {
                            FollowMutualConcernUids.Response res = anyData.unpack(FollowMutualConcernUids.Response.class);
                            List<Long> uids = res.getUidsList();
                            response.setUids(uids);

                            // The cached string starts with one comma, and each uid adds ",uid,".
                            // Example: uids [5, 7] give ",,5,,7,", while an empty or absent list
                            // leaves just ",".
                            StringBuilder friendUidsStr = new StringBuilder();
                            friendUidsStr.append(",");

                            // The database is touched only for a non-empty list. An empty answer
                            // keeps the old friend table and pending applications, yet the
                            // preference below is still overwritten with ",".
                            if (uids != null && uids.size() > 0) {
                                //update friend list
                                org.greenrobot.greendao.AbstractDao friendApplyModelDao = null;
                                try {
                                    // If the apply table cannot be opened, the dao stays null and
                                    // application cleanup is skipped, but the friend table is
                                    // still rebuilt.
                                    friendApplyModelDao = DbHelper.openSession(context).getFriendApplyModelDao();
                                } catch (Exception e) {
                                    Logger.logError(e);
                                }

                                List<FriendListModel> friendListModelList = new ArrayList<>();
                                boolean needPostApplyEvent = false;

                                for (int i = 0; i < uids.size(); i++) {
                                    FriendListModel model = new FriendListModel();
                                    // Models are filled from the end of uids, so the saved friend
                                    // table is in reverse server order, while the string keeps
                                    // server order. Example: uids [5, 7, 9] save models 9, 7, 5
                                    // and build ",,5,,7,,9,".
                                    model.setUid(uids.get(uids.size() - i - 1));
                                    friendListModelList.add(model);
                                    friendUidsStr.append(",");
                                    friendUidsStr.append(uids.get(i));
                                    friendUidsStr.append(",");

                                    if (friendApplyModelDao != null) {
                                        try {
                                            // A stored friend application from a uid that is now a
                                            // mutual follow is deleted. A failure for one uid is
                                            // logged and the loop goes on with the next.
                                            if (friendApplyModelDao.load(uids.get(i)) != null) {
                                                friendApplyModelDao.deleteByKey(uids.get(i));
                                                needPostApplyEvent = true;
                                            }
                                        } catch (Exception e) {
                                            Logger.logError(e);
                                        }
                                    }
                                }

                                // At most one FriendApplyEvent is posted, after the loop, however
                                // many applications were removed.
                                if (needPostApplyEvent) {
                                    FriendApplyEvent applyEvent = new FriendApplyEvent();
                                    EventBusUtils.post(applyEvent);
                                }

                                try {
                                    org.greenrobot.greendao.AbstractDao dao = DbHelper.openSession(context).getFriendListModelDao();
                                    // The table is cleared before the save, so it ends up holding
                                    // exactly this response's uids. A failure in either step is
                                    // logged and the response is still returned.
                                    dao.deleteAll();
                                    dao.saveInTx(friendListModelList);
                                } catch (Exception e) {
                                    Logger.logError(e);
                                }
                            }

                            if (BuildVariant.isDebug()) {
                                Logger.log("setFriendsUids on response " + friendUidsStr.toString());
                            }
                            UserPreferences.setFriendsUids(friendUidsStr.toString(), "dao response");

                            return response;
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void loadWhitelist(ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.getImWhitelistUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        UserInfoResponse response = new UserInfoResponse();
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        response.setCode(result.getCode());

                        Any anyData = result.getData();
                        // The response with its code is returned for any Result; the user list is
                        // set only when the payload is a whitelist with at least one user.
                        if (anyData.is(ImServiceWhitelist.Response.class)) {
                            ImServiceWhitelist.Response res = anyData.unpack(ImServiceWhitelist.Response.class);
                            Logger.logTagged("ImService.Whitelist", res.toString());
                            List<ImServiceWhitelist.User> users = res.getUsersList();

                            org.greenrobot.greendao.AbstractDao vipUserInfoDao = null;
                            try {
                                vipUserInfoDao = DbHelper.openSession(context).getVipUserInfoDao();
                                // The VIP table is emptied as soon as a whitelist payload unpacks,
                                // before the user count is checked, so an empty whitelist leaves
                                // it empty. If opening the session fails, the dao stays null and
                                // the insert below is skipped.
                                vipUserInfoDao.deleteAll();
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                            //更新vip数据库
                            if (CollectionUtils2.isNotEmpty(users)) {
                                List<VipUserInfo> vipUserInfos = new ArrayList<>();
                                List<UserInfo> list = new ArrayList<>();
                                // Each whitelist user yields two parallel entries: a UserInfo for
                                // the response, and a VipUserInfo holding only the uid for the
                                // table.
                                for (int i = 0; i < users.size(); i++) {
                                    UserInfo userInfo = new UserInfo();
                                    fillUserFromWhitelist(users.get(i), userInfo);
                                    list.add(userInfo);

                                    VipUserInfo vipUserInfo = new VipUserInfo();
                                    vipUserInfo.setUid(users.get(i).getUid());
                                    vipUserInfos.add(vipUserInfo);
                                }
                                response.setUserInfoList(list);
                                // The cached VIP uids are cleared only when the whitelist has at
                                // least one user.
                                UserPreferences.clearVipUids();
                                if (vipUserInfoDao != null) {
                                    // This insert is outside any inner try, so a failure here
                                    // reaches the outer catch and the parser returns null instead
                                    // of the response.
                                    vipUserInfoDao.insertOrReplaceInTx(vipUserInfos);
                                }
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

    /**
     * Copies only six fields; location, VIP level, family, membership and room data stay at
     * whatever a new UserInfo holds.
     */
    public void fillUserFromWhitelist(ImServiceWhitelist.User userWhiteList, UserInfo userInfo) {
        userInfo.setAvatar(userWhiteList.getAvatar());
        userInfo.setGender(userWhiteList.getGender());
        userInfo.setGrade(userWhiteList.getGrade());
        userInfo.setOfficialAuth(userWhiteList.getOfficialAuth());
        userInfo.setUid(userWhiteList.getUid());
        userInfo.setUserName(userWhiteList.getUserName());
    }

    /**
     * The whole profile is logged only in debug builds. Country is set together with the profile's
     * setting, and the membership and GVP values are derived by LabelConfigStore from the premium
     * info and the member collection.
     */
    public void fillUserFromCoreInfo(ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo r, UserInfo userInfo) {
        if (BuildVariant.isDebug()) {
            Logger.log("parseCoreInfo coreInfo " + r);
        }
        userInfo.setAvatar(r.getAvatar());
        userInfo.setGender(r.getGender());
        userInfo.setGrade(r.getGrade());
        userInfo.setOfficialAuth(r.getOfficialAuth());
        userInfo.setUid(r.getUid());
        userInfo.setUserName(r.getUsername());
        userInfo.setUpliveCode(r.getUpliveCode());
        userInfo.setVipLevel(r.getVipLevel());
        userInfo.setLocation(r.getLocation());
        userInfo.setCity(r.getCity());
        userInfo.setCountry(r.getCountry(), r.getSetting());
        userInfo.setM3(r.getPremiumInfo());
        userInfo.setAvatarFrame(r.getFixedAvartarFramInfo());

        if (r.getFamilyInfo() != null) {
            userInfo.setFamilyBrand(r.getFamilyInfo().getFamilyBrand());
            // The family id is stored as decimal text, e.g. a family id of 42 becomes "42".
            userInfo.setM5(String.valueOf(r.getFamilyInfo().getFamilyId()));
        }
        userInfo.setMemberShip(LabelConfigStore.parseMemberShip(r.getPremiumInfo()));
        userInfo.setGvpMember(LabelConfigStore.parseGvpMember(r.getUserMemberCollection()));
        // A roomId above zero means online; 0 or a negative value means offline, and roomId itself
        // is stored unchanged either way.
        userInfo.setOnlineFlag(r.getRoomId() > 0);

        userInfo.setRoomId(r.getRoomId());
    }

    /** The batch profile load under the names its other callers use. */
    public void batchGetUserInfo(BatchUserinfoGet.Request request, ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadBatchUserInfo(request, dataCallback, errorCallback);
    }

    /**
     * A second forwarding name for loadBatchUserInfo, identical to batchGetUserInfo.
     */
    public void fetchUserInfoBatch(BatchUserinfoGet.Request request, ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadBatchUserInfo(request, dataCallback, errorCallback);
    }

    /** Reloads the IM whitelist (VIP) users, e.g. when a VIP user changed. */
    public void refresh(ResponseCallbacks.DataCallback<UserInfoResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadWhitelist(dataCallback, errorCallback);
    }

    /** Reloads the signed-in user's mutual-follow friends (after login). */
    public void refreshProfile(ResponseCallbacks.DataCallback<FriendsUids> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        loadFriendUids(dataCallback, errorCallback);
    }
}
