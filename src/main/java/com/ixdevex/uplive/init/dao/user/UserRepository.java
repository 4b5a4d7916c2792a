/*
 * Wraps the user, follow, block, visitor, report and profile endpoints. Each public method sends a
 * protobuf request through HttpClientHelper.sendMessage to a URL from APIConfigs, together with an
 * anonymous ResultParser that turns the ResultResponse.Result envelope into the model the
 * DataCallback is typed for. Parsers check the result code, test the packed Any payload with is()
 * before unpack, and return null when the envelope, code or payload type does not match or an
 * exception is caught. Several parsers also write state while parsing: follow and block sets in
 * UserPreferences, rows in the greenDAO sessions, and EventBus events. getProfile and
 * getChatRoomProfile share copyProfileInfo, the LabelConfigStore helpers and saveUserInfo, and
 * getProfile also refreshes the stored own profile when the returned uid equals
 * UserPreferences.getUserId().
 */
package com.ixdevex.uplive.init.dao.user;

import android.content.Context;
import android.text.TextUtils;

import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.event.UserInfoUpdateEvent;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.ChatModel0Dao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.BalanceInfoModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ResultParser;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.proto.ActivityApiUserTaskSwitch;
import com.ixdevex.uplive.proto.ChatRoomProfileGet;
import com.ixdevex.uplive.proto.ChatRoomProfileInfoOuterClass;
import com.ixdevex.uplive.proto.FollowBlockList;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowHideLevel;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserHide;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.PermissionInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserAppStart;
import com.ixdevex.uplive.proto.UserBalanceInfoOuterClass;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserVisitorListClear;
import com.ixdevex.uplive.proto.UserVisitorListGet;
import com.ixdevex.uplive.proto.account.AddedProfileGet;
import com.ixdevex.uplive.proto.shark.SharkGameReportOuterClass;
import com.google.gson.JsonObject;
import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.ixdevex.uplive.model.response.SharkGameReportModel;
import unnamed.FollowStateEvent;
import unnamed.DbHelper;
import unnamed.ContextHolder;
import unnamed.EventBusUtils;
import unnamed.ProfileResponse;
import unnamed.Logger;
import unnamed.FollowDataSource;
import unnamed.Analytics;
import unnamed.BalanceRefreshEvent;
import unnamed.LabelConfigStore;
import unnamed.UserPreferences;
import unnamed.BlockListChangedEvent;
import unnamed.CollectionUtils2;

/**
 * FollowDataSource backed by HTTP calls; the context field used by every method below comes from
 * ContextHolder and is set through this constructor, so it is the same Context for all requests,
 * DAO sessions and ChatManager lookups made by one instance.
 */
public class UserRepository extends ContextHolder implements FollowDataSource {
    public UserRepository(Context context) {
        super(context);
    }

    /**
     * Parser body for getAddedProfile: yields the unpacked AddedProfileGet.Response only when obj
     * is a Result whose code is SC_SUCCESS and whose Any payload holds that type. A non-Result, a
     * failure code, another payload type or an exception during unpack all yield null, so the
     * callback receives the same null for each of those cases and cannot tell them apart.
     */
    private static Object extractAddedProfile(Object obj) {
        try {
            if (obj != null && obj instanceof ResultResponse.Result) {
                ResultResponse.Result result = (ResultResponse.Result) obj;
                if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    return null;
                }

                // Any.is compares the packed type URL with the expected message class, so unpack
                // is only attempted on a payload of the matching type; unpack can still throw on
                // malformed bytes, which the catch turns into null.
                Any any = result.getData();
                if (any.is(AddedProfileGet.Response.class)) {
                    return any.unpack(AddedProfileGet.Response.class);
                }

                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parser body for getTaskSwitch, with the same envelope, code and payload checks as
     * extractAddedProfile, but it hands back only the getSwitch() field of the response, boxed as
     * an Object, instead of the whole message. Every failing branch and any caught exception
     * return null.
     */
    private static Object extractTaskSwitch(Object obj) {
        try {
            if (obj != null && obj instanceof ResultResponse.Result) {
                ResultResponse.Result result = (ResultResponse.Result) obj;
                if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    return null;
                }

                Any any = result.getData();
                if (any.is(ActivityApiUserTaskSwitch.Response.class)) {
                    return any.unpack(ActivityApiUserTaskSwitch.Response.class).getSwitch();
                }

                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One-way request: no parser, data callback or error callback is passed, so the caller learns
     * nothing about the outcome and no local follow state is changed here.
     */
    @Override
    public void hideFollowUser(FollowUserHide.Request request) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followUserHideUrl(), null, null, null);
    }

    /**
     * Logs the follow action with its source, then sends the follow-add request. The parser builds
     * a FollowUserModel for any Result, and on SC_SUCCESS also records the uid in the local follow
     * set, reads the follow type from the payload, posts a FollowStateEvent and adds a local chat
     * entry for the followed user when none exists yet.
     */
    @Override
    public void followUserFrom(int from, FollowUserAdd.Request request, DataCallback<FollowUserModel> callback, ErrorCallback error) {
        // The analytics event is logged before the request goes out, so it is recorded whether or
        // not the follow later succeeds.
        Analytics.logEvent("action_follow", from);
        HttpClientHelper.sendMessage(context, request, APIConfigs.followUserAddUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        // The model is created before the code is checked, so a failed follow
                        // still reaches the callback as a model carrying the failure code and the
                        // target uid, with follow type left unset.
                        FollowUserModel model = new FollowUserModel();
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        model.setCode(result.getCode());
                        model.setUid(request.getFuid());
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            // The local follow set is updated as soon as the code is SC_SUCCESS,
                            // independently of whether the payload then unpacks as a
                            // FollowUserAdd.Response.
                            UserPreferences.addFollowUid(request.getFuid());
                            Any any = result.getData();
                            if (any.is(FollowUserAdd.Response.class)) {
                                FollowUserAdd.Response response = any.unpack(FollowUserAdd.Response.class);
                                model.setFollowType(response.getFollowType());
                                // Listeners receive the new follow type for this uid tagged
                                // addfollow; getProfile posts the same event class tagged
                                // profileGet.
                                EventBusUtils.post(new FollowStateEvent(request.getFuid(), response.getFollowType(), "addfollow"));
                                try {
                                    ChatManager chatManager = ChatManager.getInstance(UserRepository.this.context);
                                    // Looks up the chat table for the followed uid and counts rows
                                    // whose Sid column equals the current user id and whose MType
                                    // column is 297. Properties are resolved by column name
                                    // through chatManager.getProperty because the DAO returned by
                                    // getSingleDao is only known as an AbstractDao here.
                                    org.greenrobot.greendao.AbstractDao newSession = chatManager.getSingleDao(request.getFuid());
                                    long count = newSession.queryBuilder()
                                            .where(chatManager.getProperty(newSession, ChatModel0Dao.Properties.Sid.columnName).eq(UserPreferences.getUserId()),
                                                    chatManager.getProperty(newSession, ChatModel0Dao.Properties.MType.columnName).eq(297))
                                            .count();
                                    // A new entry is built only when that count is zero, so
                                    // following the same uid again does not add a second matching
                                    // entry while one with mType 297 and the current user's Sid is
                                    // already stored.
                                    if (count <= 0) {
                                        // The text message body is empty; the entry is identified
                                        // by its type 10, mType 297 and sendResult 1 rather than
                                        // by any text.
                                        IMMsgContent.MsgText newMessage = IMMsgContent.MsgText.newBuilder().build();
                                        BaseChatModel chatModel = new BaseChatModel.Builder(UserRepository.this.context)
                                                .setChatWithUid(request.getFuid())
                                                .setType(10)
                                                .setmType(297)
                                                .setMessage(newMessage)
                                                .setSendResult(1)
                                                .build();
                                        // Saved first, then reflected in the chat list, then
                                        // posted on the EventBus, so subscribers see the entry
                                        // after it is stored.
                                        chatManager.saveMessage(chatModel);
                                        chatManager.updateChatListModel(chatModel);
                                        EventBusUtils.post(chatModel);
                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                                Logger.info("addFollow response = " + response);
                            }
                            // Success and failure both return the same model object; the
                            // difference is only whether follow type was filled in.
                            return model;
                        }
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when obj is null or not a Result, or when an exception escaped the
                // inner steps.
                return null;
            }
        }, callback, error);
    }

    /**
     * Unfollow counterpart of followUserFrom without events or chat writes: the model carries only
     * the result code, and on SC_SUCCESS the uid is removed from the local follow set in
     * UserPreferences.
     */
    @Override
    public void unfollowUser(FollowUserUnfollow.Request request, DataCallback<ResponseBaseModel> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followUserUnfollowUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResponseBaseModel model = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        model.setCode(result.getCode());
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            UserPreferences.removeFollowUid(request.getFuid());
                        }
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Delegates with from set to 1, so the action_follow analytics event is logged with 1 for
     * every follow made through this method.
     */
    @Override
    public void followUser(FollowUserAdd.Request request, DataCallback<FollowUserModel> callback, ErrorCallback error) {
        followUserFrom(1, request, callback, error);
    }

    /**
     * Batch follow: the parser reports only the result code and, unlike followUserFrom, updates no
     * local follow set, posts no events and writes no chat entries.
     */
    @Override
    public void followUsers(FollowUserMultiAdd.Request request, DataCallback<ResponseBaseModel> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followUserMultiAddUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResponseBaseModel model = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        model.setCode(result.getCode());
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Returns the unpacked visitor list when the code is SC_SUCCESS and the payload type matches,
     * otherwise null.
     */
    @Override
    public void getVisitorList(UserVisitorListGet.Request request, DataCallback<UserVisitorListGet.Response> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userVisitorListGetUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                // Starts as null and is only replaced on the success path, so every other outcome
                // returns null.
                UserVisitorListGet.Response response = null;
                try {
                    // The cast has no instanceof guard; a null obj or a non-Result object throws
                    // inside the try, is logged, and leaves response null.
                    ResultResponse.Result result = (ResultResponse.Result) obj;
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any any = result.getData();
                        if (any.is(UserVisitorListGet.Response.class)) {
                            response = any.unpack(UserVisitorListGet.Response.class);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return response;
            }
        }, callback, error);
    }


    /**
     * Returns the unpacked clear response whenever the Result payload holds a
     * UserVisitorListClear.Response.
     */
    @Override
    public void clearVisitorList(UserVisitorListClear.Request request, DataCallback<UserVisitorListClear.Response> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userVisitorListClearUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                UserVisitorListClear.Response response = null;
                try {
                    // The result code is not consulted here; the payload type alone decides the
                    // return value, and a null or non-Result obj throws into the catch and gives
                    // null.
                    Any any = ((ResultResponse.Result) obj).getData();
                    if (any.is(UserVisitorListClear.Response.class)) {
                        response = any.unpack(UserVisitorListClear.Response.class);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return response;
            }
        }, callback, error);
    }

    /**
     * Converts the follow list into FollowUserModel entries through fillFollowInfo; the hide count
     * from the same response is stored in UserPreferences along the way.
     */
    @Override
    public void getFollowList(FollowUserList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followUserListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {

                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(FollowUserList.Response.class)) {

                                FollowUserList.Response response = any.unpack(FollowUserList.Response.class);
                                // Stored before the list is looked at, so the hide count is
                                // refreshed even when the returned list is empty.
                                UserPreferences.setFollowHideCount(response.getHideCount());

                                List<FollowInfoOuterClass.FollowInfo> followInfos = response.getInfosList();
                                List<FollowUserModel> followUserModels = null;

                                // An empty list, or one whose first entry is null, leaves
                                // followUserModels null instead of an empty list, so the callback
                                // gets null when there are no follows.
                                if (followInfos != null && followInfos.size() > 0 && followInfos.get(0) != null) {
                                    followUserModels = new ArrayList<FollowUserModel>();
                                    FollowUserModel followUserModel = null;
                                    for (FollowInfoOuterClass.FollowInfo followInfo : followInfos) {
                                        followUserModel = new FollowUserModel();
                                        fillFollowInfo(followUserModel, followInfo);
                                        followUserModels.add(followUserModel);
                                    }
                                }
                                // On success with a matching payload this is either the filled
                                // list or null, as decided just above.
                                return followUserModels;
                            }

                            return null;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }


    /**
     * Copies display, auth, VIP and room fields from a FollowInfo into the model; shared by
     * getFollowList and getFansList, so both lists fill their entries the same way.
     */
    private void fillFollowInfo(FollowUserModel followUserModel, FollowInfoOuterClass.FollowInfo followInfo) {
        followUserModel.setUid(followInfo.getUid());
        followUserModel.setUsername(followInfo.getUsername());
        followUserModel.setAvatar(followInfo.getAvatar());
        followUserModel.setGender(followInfo.getGender());
        followUserModel.setSignature(followInfo.getSignature());
        followUserModel.setGrade(followInfo.getGrade());
        followUserModel.setLocation(followInfo.getLocation());
        followUserModel.setFollowType(followInfo.getFollowType());
        followUserModel.setUpliveCode(followInfo.getUpliveCode());
        followUserModel.setOfficialAuth(followInfo.getOfficialAuth());
        followUserModel.setOfficialAuthContent(followInfo.getOfficialAuthContent());
        followUserModel.setQualityAuth(followInfo.getQualityAuth());
        followUserModel.setVipLevel(followInfo.getVipLevel());
        // isHide is an int on the wire; only the value 1 becomes true, and any other value,
        // including 0 or 2, becomes false.
        followUserModel.setHide(followInfo.getIsHide() == 1);
        followUserModel.setHideUid(followInfo.getHideUid());
        followUserModel.setFixedAvatarFrameInfo(followInfo.getFixedAvartarFramInfo());
        followUserModel.setBrand(followInfo.getBrand());
        followUserModel.setCountryCode(followInfo.getCountryCode());
        followUserModel.setVipLevel(followInfo.getVipLevel());

        // Membership and GVP flags are not copied as-is but computed by LabelConfigStore from the
        // premium info and the member collection.
        followUserModel.setMemberShip(LabelConfigStore.getMemberShip(followInfo.getPremiumInfo()));
        followUserModel.setGvpMember(LabelConfigStore.getGvpMember(followInfo.getUserMemberCollection()));
        // Living is derived from the room id: roomId 0 gives living false, while roomId 5 gives
        // living true and room id 5 stored next.
        followUserModel.setLiving(followInfo.getRoomId() > 0);
        followUserModel.setRoomId(followInfo.getRoomId());

    }

    /**
     * Same parse shape as getFollowList, filling entries through fillFollowInfo, but it does not
     * touch the stored hide count.
     */
    @Override
    public void getFansList(FollowFansList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followFansListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(FollowFansList.Response.class)) {

                                FollowFansList.Response response = any.unpack(FollowFansList.Response.class);
                                // getInfosList of the fans response feeds the same null-or-list
                                // rule as the follow list: no entries gives null.
                                List<FollowInfoOuterClass.FollowInfo> followInfos = response.getInfosList();
                                List<FollowUserModel> followUserModels = null;

                                if (followInfos != null && followInfos.size() > 0 && followInfos.get(0) != null) {
                                    followUserModels = new ArrayList<FollowUserModel>();
                                    FollowUserModel followUserModel = null;
                                    for (FollowInfoOuterClass.FollowInfo followInfo : followInfos) {
                                        followUserModel = new FollowUserModel();
                                        fillFollowInfo(followUserModel, followInfo);
                                        followUserModels.add(followUserModel);
                                    }
                                }

                                // Null when the list was empty, otherwise one model per FollowInfo
                                // in server order.
                                return followUserModels;
                            }

                            return null;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Returns blocked users as FollowUserModel entries filled by fillBlockUserInfo from
     * UserBlockList.UserBriefInfo; failure codes, other payload types and exceptions give null.
     */
    @Override
    public void getBlockList(UserBlockList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.blockListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(UserBlockList.Response.class)) {

                                UserBlockList.Response response = any.unpack(UserBlockList.Response.class);

                                List<UserBlockList.UserBriefInfo> followInfos = response.getInfosList();
                                List<FollowUserModel> followUserModels = null;
                                // As with the other lists, an empty response yields null rather
                                // than an empty list.
                                if (followInfos != null && followInfos.size() > 0 && followInfos.get(0) != null) {

                                    followUserModels = new ArrayList<FollowUserModel>();

                                    FollowUserModel followUserModel = null;
                                    for (UserBlockList.UserBriefInfo followInfo : followInfos) {

                                        followUserModel = new FollowUserModel();
                                        fillBlockUserInfo(followUserModel, followInfo);

                                        followUserModels.add(followUserModel);
                                    }
                                }
                                return followUserModels;
                            }
                            return null;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Copies ten fields from a UserBriefInfo; location, follow type, VIP, hide, brand and room
     * fields are not set, so they keep whatever FollowUserModel holds by default.
     */
    private void fillBlockUserInfo(FollowUserModel followUserModel, UserBlockList.UserBriefInfo followInfo) {
        followUserModel.setUid(followInfo.getUid());
        followUserModel.setUsername(followInfo.getUsername());
        followUserModel.setAvatar(followInfo.getAvatar());
        followUserModel.setGender(followInfo.getGender());
        followUserModel.setSignature(followInfo.getSignature());
        followUserModel.setGrade(followInfo.getGrade());
        followUserModel.setUpliveCode(followInfo.getUpliveCode());
        followUserModel.setOfficialAuth(followInfo.getOfficialAuth());
        followUserModel.setOfficialAuthContent(followInfo.getOfficialAuthContent());
        followUserModel.setQualityAuth(followInfo.getQualityAuth());
    }

    /**
     * Builds a ProfileModel for the chat room card from the inner ChatRoomProfileInfo and from
     * fields on the outer response, caches the user through saveUserInfo, and returns the model
     * with its code even when the code is a failure.
     */
    @Override
    public void getChatRoomProfile(ChatRoomProfileGet.Request request, DataCallback<ProfileModel> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.chatRoomProfileGetUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {

                        ProfileModel model = new ProfileModel();
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        model.setCode(result.getCode());

                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(ChatRoomProfileGet.Response.class)) {

                                ChatRoomProfileGet.Response response = any.unpack(ChatRoomProfileGet.Response.class);
                                ChatRoomProfileInfoOuterClass.ChatRoomProfileInfo profile = response.getChatRoomProfileInfo();
                                // Balance is read here and copied further down; only bill,
                                // diamond, inBill and outDiamond are taken, whereas
                                // copyProfileInfo also copies uBean and sharkGameCoin.
                                UserBalanceInfoOuterClass.UserBalanceInfo balance = profile.getBalance();

                                model.setUid(profile.getUid());
                                model.setAvatar(profile.getAvatar());
                                model.setUsername(profile.getUsername());
                                model.setGender(profile.getGender());
                                model.setGrade(profile.getGrade());
                                model.setLocation(profile.getLocation());
                                model.setUpliveCode(profile.getUpliveCode());
                                model.setSignature(profile.getSignature());
                                model.setFanTotal(profile.getFanTotal());
                                model.setFollowTotal(profile.getFollowTotal());
                                model.setFollowType(profile.getFollowType());
                                model.setOfficialAuth(profile.getOfficialAuth());
                                model.setOfficialAuthContent(profile.getOfficialAuthContent());
                                model.setQualityAuth(profile.getQualityAuth());
                                model.setRankAvatar(profile.getRankAvatar());
                                model.setRankUid(profile.getRankUid());
                                model.setRankUserName(profile.getRankUserName());
                                model.setCountryCode(profile.getCountryCode());
                                // Guard star, PK, news switch, paid live, profile box and family
                                // info come from the outer response, not from the inner profile.
                                model.setGuardStarInfo(response.getGuardStarInfo());
                                model.setFixedAvatarFrameInfo(profile.getFixedAvartarFramInfo());
                                LabelConfigStore.applyPremiumInfo(model, profile.getPremiumInfo());
                                model.setPkLevel(response.getPkLevel());
                                // A newsStorySwitch of 1 turns showNews on; any other value turns
                                // it off.
                                model.setShowNews(response.getNewsStorySwitch() == 1);
                                model.setPkLevelPicUrl(response.getPkLevelPicUrl());
                                model.setProfileBoxUrl(response.getProfileBoxUrl());
                                model.setFansGroupInfo(profile.getFansInfo());
                                model.setFamilyInfo(response.getFamilyInfo());
                                model.setSetting(profile.getSetting());

                                BalanceInfoModel infoModel = new BalanceInfoModel();
                                infoModel.setBill(balance.getBill());
                                infoModel.setDiamond(balance.getDiamond());
                                infoModel.setInBill(balance.getInBill());
                                infoModel.setOutDiamond(balance.getOutDiamond());
                                model.setModel(infoModel);

                                model.setPaidLiveSwitch(response.getPaidLiveSwitch());
                                model.setOfficialAuthInfos(profile.getOfficialAuthListList());
                                // applyUserLabels fills label fields on the model and returns a
                                // VIP level, which is passed on to saveUserInfo for the cached
                                // user row.
                                int vipLevel = LabelConfigStore.applyUserLabels(model, response.getUserLabelsList());
                                // Allowed permissions are applied with true and disabled ones with
                                // false, in that order, with the log between them showing the
                                // allowed list.
                                LabelConfigStore.applyPermissions(model, response.getCanPermissionsList(), true);
                                Logger.info("chatroomProfileGet profile = " + profile
                                        + " ,getCanPermissionsList = " + response.getCanPermissionsList());
                                LabelConfigStore.applyPermissions(model, response.getDisablePermissionsList(), false);
                                LabelConfigStore.applyMemberCollection(model, profile.getUserMemberCollection());
                                model.setGameReport(response.getSharkGameReport());

                                // saveUserInfo runs before the game reports are attached; it
                                // copies only identity fields and the VIP level, so the reports
                                // play no part in it.
                                saveUserInfo(model, vipLevel);

                                Logger.info("chatroomProfileGet getSharkGameReportsCount " + response.getSharkGameReportsCount());
                                // The report list is set only when there is at least one report;
                                // with zero reports setSharkGameReports is not called, while the
                                // single report set above is still applied.
                                if (response.getSharkGameReportsCount() > 0) {
                                    ArrayList<SharkGameReportModel> games = new ArrayList<>();
                                    for (SharkGameReportOuterClass.SharkGameReport report : response.getSharkGameReportsList()) {
                                        SharkGameReportModel game = new SharkGameReportModel();
                                        game.setUid(report.getUid());
                                        game.setGameId(report.getGameIdValue());
                                        game.setWinRate(report.getWinRate());
                                        game.setWins(report.getWins());
                                        game.setGameNumber(report.getGameNumber());
                                        games.add(game);
                                    }
                                    model.setSharkGameReports(games);
                                }
                            }

                        }
                        // Returned for any Result, so a failed code reaches the callback as a
                        // model with only the code set.
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Blocks a user: the uid is added to UserPreferences.chatUidSet, and on SC_SUCCESS the uid's
     * row is deleted from the VIP service user table and a BlockListChangedEvent is posted; the
     * callback gets the bare result code.
     */
    @Override
    public void addBlockUser(UserBlockAdd.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userBlockAddUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    UserPreferences.chatUidSet.add(request.getFuid());
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            try {
                                // A failed delete is logged and does not stop the block list event
                                // that follows.
                                DaoManager.getInstance(context).getSession2().getVipServiceUserDao().deleteByKey(request.getFuid());
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            EventBusUtils.post(new BlockListChangedEvent());
                        }

                        // The code is returned for success and failure alike; only success
                        // triggers the delete and the event.
                        return result.getCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Unblocks a user: the uid leaves UserPreferences.chatUidSet and the callback gets the result
     * code; no event is posted and no table is changed here.
     */
    @Override
    public void deleteBlockUser(UserBlockDelete.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error) {

        HttpClientHelper.sendMessage(context, request, APIConfigs.userBlockDeleteUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    UserPreferences.chatUidSet.remove(request.getFuid());
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        return result.getCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, callback, error);
    }

    /**
     * Sends the stored user id as an app-start report with no parser or callbacks, so nothing is
     * read back.
     */
    @Override
    public void reportAppStart() {
        HttpClientHelper.sendMessage(context, UserAppStart.Request.newBuilder().setUid(UserPreferences.getUserId()).build(), APIConfigs.userAppStartUrl(), null, null, null);

    }

    /**
     * Sends no request body; on SC_SUCCESS the parser calls UserPreferences.onCacheConfigSuccess.
     * It always returns null, and no callback or error handler is registered, so the only effect
     * is that call.
     */
    @Override
    public void requestAppCacheConfig() {

        HttpClientHelper.sendMessage(context, null, APIConfigs.appCacheConfigUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            UserPreferences.onCacheConfigSuccess();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return null;
            }
        }, null, null);
    }

    /**
     * Sends profile changes only when a user id greater than 0 is stored; otherwise no request is
     * made and neither callback nor error is ever called.
     */
    @Override
    public void setProfile(ProfileSet.Request request, DataCallback<ProfileResponse> callback, ErrorCallback error) {
        if (UserPreferences.getUserId() > 0) {
            // Starts empty so that a zone lookup that fails leaves the field sent as an empty
            // string.
            String tz = "";
            try {
                // Short display name of the device's default zone, in its daylight variant because
                // the first argument is true.
                tz = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
            } catch (java.lang.AssertionError err) {
            } catch (Exception e) {
                Logger.error(e);
            }

            // toBuilder makes a modified copy, since protobuf messages are immutable, so the
            // caller's request object keeps no time zone; a null tz is mapped to an empty string.
            HttpClientHelper.sendMessage(context, request.toBuilder().setTimeZone(TextUtils.isEmpty(tz) ? "" : tz).build(), APIConfigs.profileSetUrl(), new ResultParser() {
                @Override
                public Object parseResult(Object obj) {
                    try {
                        if (obj != null && obj instanceof ResultResponse.Result) {
                            ResultResponse.Result result = (ResultResponse.Result) obj;
                            // The response model carries the code whether or not the call
                            // succeeded.
                            ProfileResponse profileResponse = new ProfileResponse();
                            profileResponse.setCode(result.getCode());
                            Any any = result.getData();
                            // The payload is unpacked whenever its type matches; the code is not
                            // checked first.
                            if (any.is(ProfileSet.Response.class)) {
                                ProfileSet.Response response = any.unpack(ProfileSet.Response.class);
                                // Avatars are set only when the returned list is non-empty; an
                                // empty list leaves profileResponse.avatars as constructed.
                                if (CollectionUtils2.isNotEmpty(response.getAvatarsList())) {
                                    profileResponse.avatars=response.getAvatarsList();
                                }
                                profileResponse.setLocationInfo(response.getLocationInfo());
                                // The cached current profile takes the setting string that was
                                // sent, and only when the request carried a non-empty setting.
                                if (!TextUtils.isEmpty(request.getSetting())) {
                                    UserPreferences.getCurrentProfile().setSetting(request.getSetting());
                                }
                            }
                            return profileResponse;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }, callback, error);

        }
    }

    /**
     * Fetches the extra profile data; all parsing and null rules live in extractAddedProfile.
     */
    @Override
    public void getAddedProfile(AddedProfileGet.Request request, DataCallback<AddedProfileGet.Response> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.addedProfileGetUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                return extractAddedProfile(obj);
            }
        }, callback, error);
    }

    /**
     * Fetches a full profile: copyProfileInfo fills the base fields, the response adds mall,
     * family, pay, PK, guard, label, permission, mount and live data, and saveUserInfo caches
     * other users. When the returned uid is the signed-in user's, a series of UserPreferences
     * writes then refreshes the stored own profile.
     */
    @Override
    public void getProfile(ProfileGet.Request request, DataCallback<ProfileModel> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.profileGetUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {

                        ProfileModel model = new ProfileModel();
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        model.setCode(result.getCode());

                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(ProfileGet.Response.class)) {

                                ProfileGet.Response response = any.unpack(ProfileGet.Response.class);
                                ProfileInfoOuterClass.ProfileInfo profile = response.getProfile();

                                copyProfileInfo(profile, model);

                                model.setMallUrl(response.getMallUrl());
                                // Family info and its brand are set together, the brand read from
                                // the same nested message.
                                if (response.getFamilyInfo() != null) {
                                    model.setFamilyInfo(response.getFamilyInfo());
                                    model.setFamilyBrand(response.getFamilyInfo().getFamilyBrand());
                                }
                                model.setIsPay(response.getIsPay());
                                model.setPkLevel(response.getPkLevel());
                                model.setPkStarNum(response.getPkStarNum());
                                model.setGuardStarInfo(response.getGuardStarInfo());
                                model.setFixedAvatarFrameInfo(profile.getFixedAvartarFramInfo());
                                // The VIP level from user labels and the membership level from
                                // premium info are kept in locals because the own-profile branch
                                // stores both in UserPreferences.
                                int vipLevel = LabelConfigStore.applyUserLabels(model, response.getUserLabelsList());

                                int memberShipLevel = LabelConfigStore.applyPremiumInfo(model, profile.getPremiumInfo());
                                List<PermissionInfoOuterClass.PermissionInfo> canPermissionsList = response.getCanPermissionsList();
                                // Only the allowed permission list is applied here; the disabled
                                // list that getChatRoomProfile applies is not read by this parser.
                                LabelConfigStore.applyPermissions(model, canPermissionsList, true);
                                model.setMountInfo(response.getMountInfo());

                                model.setShowNews(response.getNewsStorySwitch() == 1);

                                model.setPaidLiveSwitch(response.getPaidLiveSwitch());
                                model.setLiveInfo(profile.getLiveInfo());
                                model.setOfficialAuthInfos(profile.getOfficialAuthListList());

                                // For the signed-in user's own uid saveUserInfo writes nothing and
                                // posts nothing, so this caches only other users.
                                saveUserInfo(model, vipLevel);
                                // The value returned by applyMemberCollection is stored as
                                // otherMember only in the own-profile branch below.
                                long otherMember = LabelConfigStore.applyMemberCollection(model, profile.getUserMemberCollection());
                                // Own-profile branch: every write below refreshes the signed-in
                                // user's cached state, and none of it runs when viewing someone
                                // else.
                                if (UserPreferences.getUserId() == model.getUidLong()) {
                                    UserPreferences.setOtherMember(otherMember);
                                    Logger.debug("profileInfo","uid "+profile.getUid()+" openid "+response.getOpenId()+
                                            " member "+profile.getPremiumInfo()+" avatarFrame "+profile.getFixedAvartarFramInfo()+" otherMember "+profile.getUserMemberCollection());
                                    // saveProfileAsync runs only when no callback was given and
                                    // isFirstProfile accepts the model; this check comes before
                                    // saveProfile below stores the new model.
                                    if (callback == null && UserPreferences.isFirstProfile(model)) {
                                        ThirdPartyLogin.saveProfileAsync(model);
                                    }
                                    UserPreferences.setOpenId(response.getOpenId());
                                    UserPreferences.saveProfile(model);
                                    UserPreferences.setVipLevel(vipLevel);
                                    UserPreferences.setMemberShipLevel(memberShipLevel);
                                    // A positionSwitch of 1 turns the stored position switch on;
                                    // any other value turns it off.
                                    UserPreferences.setPositionSwitch(model.getProfileSettingsModel().getPositionSwitch() == 1);
                                    UserPreferences.setAvatars(model.avatars);
                                    UserPreferences.setAvatar(model.avatar);

                                    // The prefetch reads its URL back from UserPreferences after
                                    // the avatar values above were stored.
                                    ThirdPartyLogin.prefetchAvatarImage(UserPreferences.getAvatarUrl(), "", context.getApplicationContext());
                                    UserPreferences.setSignUp(model.isSignUP());
                                    Logger.debug("profileLang",profile.getHotTopLanguagesList().toString());
                                    // Hot languages are joined with commas in list order using
                                    // each entry's toString: entries a, b, c become "a,b,c", a
                                    // single entry a becomes "a", and an empty list stores an
                                    // empty string.
                                    if(CollectionUtils2.isNotEmpty(profile.getHotTopLanguagesList())){
                                        String joinStr= profile.getHotTopLanguagesList().get(0).toString();
                                        for(int j=1;j<profile.getHotTopLanguagesList().size();j++){
                                            joinStr+=","+profile.getHotTopLanguagesList().get(j).toString();
                                        }
                                        UserPreferences.setHotTopLanguages(joinStr);
                                    }else{
                                        UserPreferences.setHotTopLanguages("");
                                    }
                                    // The cached current profile receives its own ArrayList copy
                                    // of the list.
                                    UserPreferences.getCurrentProfile().setHotTopLanguages(new ArrayList(profile.getHotTopLanguagesList()));
                                    // Bind sources are saved only when the uid is above 0;
                                    // model.getSources holds the JSON text built in
                                    // copyProfileInfo, or its unset value when the profile had no
                                    // sources.
                                    if (profile.getUid() > 0) {
                                        Logger.debug("bindSource",model.getSources());
                                        UserPreferences.setBindSources(model.getSources());
                                    }
                                    // Posted on every own-profile load, tagged RECHARGE_SUCCESS,
                                    // so balance listeners refresh after each fetch.
                                    EventBusUtils.post(new BalanceRefreshEvent("RECHARGE_SUCCESS"));

                                }
                                model.setGameReport(profile.getSharkGameReport());

                                // Posted for every successful profile, own or another user's, so
                                // follow-state listeners see the follow type tagged profileGet.
                                EventBusUtils.post(new FollowStateEvent(profile.getUid(), profile.getFollowType(), "profileGet"));

                                Logger.info("profileGet getSharkGameReportsCount " + profile.getSharkGameReportsCount());
                                // As in getChatRoomProfile, the report list is attached only when
                                // at least one report exists.
                                if (profile.getSharkGameReportsCount() > 0) {
                                    ArrayList<SharkGameReportModel> games = new ArrayList<>();
                                    for (SharkGameReportOuterClass.SharkGameReport report : profile.getSharkGameReportsList()) {
                                        SharkGameReportModel game = new SharkGameReportModel();
                                        game.setUid(report.getUid());
                                        game.setGameId(report.getGameIdValue());
                                        game.setWinRate(report.getWinRate());
                                        game.setWins(report.getWins());
                                        game.setGameNumber(report.getGameNumber());
                                        games.add(game);
                                    }
                                    model.setSharkGameReports(games);
                                }

                            }

                        }
                        // Returned for any Result, so a failure code reaches the callback as a
                        // model with only the code set.
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Fills the base fields of a ProfileModel from a ProfileInfo, picks a fallback avatar, encodes
     * the bound third-party sources as JSON text, and copies balance, live labels and the sign-up
     * flag; public and static, so it needs no repository instance.
     */
    public static void copyProfileInfo(ProfileInfoOuterClass.ProfileInfo profile, ProfileModel profileModel) {
        profileModel.setUid(profile.getUid());
        profileModel.setUsername(profile.getUsername());
        profileModel.setUpliveCode(profile.getUpliveCode());
        profileModel.setAvatar(profile.getAvatar());
        profileModel.setGender(profile.getGender());
        profileModel.setSetting(profile.getSetting());
        profileModel.setPassword(profile.getPassword());
        profileModel.setUserToken(profile.getUserToken());
        profileModel.setSignature(profile.getSignature());
        profileModel.setGrade(profile.getGrade());
        profileModel.setLocation(profile.getLocation());
        profileModel.setMobilePhone(profile.getMobilePhone());
        profileModel.setFanTotal(profile.getFanTotal());
        profileModel.setFollowTotal(profile.getFollowTotal());
        profileModel.setChatroomid(profile.getChatroomid());
        profileModel.setFollowType(profile.getFollowType());
        profileModel.setExp(profile.getExp());
        profileModel.setCurrentExp(profile.getCurrentExp());
        profileModel.setNextExp(profile.getNextExp());
        profileModel.setOfficialAuth(profile.getOfficialAuth());
        profileModel.setOfficialAuthContent(profile.getOfficialAuthContent());
        profileModel.setQualityAuth(profile.getQualityAuth());
        profileModel.setCountryCode(profile.getCountryCode());
        profileModel.setRicherMappingCountry(profile.getRicherMappingCountryCode());
        profileModel.setAdmin(profile.getAdmin());
        profileModel.setUpliveCodeStatus(profile.getUpliveCodeStatus());
        profileModel.setUserRealNameAuth(profile.getUserRealNameAuth());
        profileModel.setAcceptAgreement(profile.getAcceptAgreement());
        profileModel.setDynamicCount(profile.getDynamicCount());
        profileModel.setDynamicPublishRight(profile.getDynamicPublishRight());
        profileModel.setLiveType(profile.getLiveType());
        profileModel.setEnterNeedDiamond(profile.getEnterNeedDiamond());
        profileModel.setDynamicManageRights(profile.getDynamicManageRights());
        profileModel.setNewUser(profile.getNewUser());
        profileModel.setGuardCount(profile.getGuardCount());
        profileModel.setBirthDay(profile.getBirthday());
        // The avatar list is copied before the single avatar so the fallback below can use it.
        profileModel.avatars = profile.getAvatarsList();
        profileModel.setAvatar(profile.getAvatar());
        try {
            // When the avatar string is empty but the list is not, the first entry's URL is used:
            // an empty avatar with avatars [p1, p2] ends as p1's URL, while a non-empty avatar is
            // kept.
            if (TextUtils.isEmpty(profileModel.avatar) && CollectionUtils2.isNotEmpty(profileModel.avatars)) {
                profileModel.avatar = profileModel.avatars.get(0).getUrl();
            }
        } catch (Exception e) {
            Logger.error(e);
        }



        //绑定第三方授权保存信息
        final List<ProfileInfoOuterClass.Source> sources = profile.getSourcesList();
        // Each source becomes a JSON property keyed by its bindType as text with its openId as
        // value, empty openIds written as "": bindType 2 with openId x and bindType 5 with no
        // openId give {"2":"x","5":""}. A later source with the same bindType replaces the earlier
        // value, since JsonObject.addProperty overwrites an existing key.
        if (sources != null && sources.size() > 0) {
            JsonObject hashMap = new JsonObject();
            for (int i = 0; i < sources.size(); i++) {
                ProfileInfoOuterClass.Source source = sources.get(i);
                hashMap.addProperty(String.valueOf(source.getBindType()), TextUtils.isEmpty(source.getOpenId()) ? "" : source.getOpenId());
            }
            profileModel.setSources(hashMap.toString());
        }

        UserBalanceInfoOuterClass.UserBalanceInfo balance = profile.getBalance();
        if (balance != null) {
            // This balance copy includes uBean and sharkGameCoin in addition to the four fields
            // getChatRoomProfile copies.
            BalanceInfoModel infoModel = new BalanceInfoModel();
            infoModel.setBill(balance.getBill());
            infoModel.setDiamond(balance.getDiamond());
            infoModel.setInBill(balance.getInBill());
            infoModel.setOutDiamond(balance.getOutDiamond());
            infoModel.setUBean(balance.getUBean());
            infoModel.setSharkGameCoin(balance.getSharkGameCoin());

            profileModel.setModel(infoModel);
        }

        profileModel.setColorLabels(profile.getLiveLabelsList());
        profileModel.setSignUP(profile.getIsSignUP());
        profileModel.setCountryCode(profile.getCountryCode());
    }

    /**
     * Loads or creates the UserInfo row for the profile's uid, refreshes its identity fields and
     * VIP level, and writes it only for users other than the signed-in one: insertOrReplaceInTx
     * when UserPreferences.shouldCacheUser allows, otherwise updateInTx. A UserInfoUpdateEvent
     * follows the write; any exception is logged, and if the write throws, the event is not
     * posted.
     */
    public void saveUserInfo(ProfileModel response, int vipLevel) {
        try {
            UserInfo userInfo = DbHelper.openSession(context).getUserInfoDao().load(response.getUidLong());
            // A new row gets only its uid here; the shared field copy below fills the rest.
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUid(response.getUidLong());
            }
            userInfo.setUpliveCode(response.getUpliveCode());
            userInfo.setUserName(response.getUsername());
            userInfo.setAvatar(response.getAvatar());
            userInfo.setGender(response.getGender());
            userInfo.setGrade(response.getGrade());
            userInfo.setVipLevel(vipLevel);
            // The signed-in user's own row is never written or announced by this method, whatever
            // was loaded.
            if (response.getUidLong() != UserPreferences.getUserId()) {
                //保存资料到本地数据库
                if (UserPreferences.shouldCacheUser(response.getUidLong())) {
                    DbHelper.openSession(context).getUserInfoDao().insertOrReplaceInTx(userInfo);
                } else {
                    DbHelper.openSession(context).getUserInfoDao().updateInTx(userInfo);
                }
                EventBusUtils.post(new UserInfoUpdateEvent(userInfo));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }



    /**
     * Sends a report; the callback gets the result code for any Result, and null only for a null
     * or non-Result obj or a caught exception.
     */
    @Override
    public void addReport(ReportAdd.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.reportAddUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        return result.getCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }

    /**
     * Returns the uid list on SC_SUCCESS with a matching payload, otherwise null; like
     * getVisitorList, a null or non-Result obj throws inside the try, is logged, and gives null.
     */
    @Override
    public void getFollowBlockList(FollowBlockList.Request request, DataCallback<List<Long>> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followBlockListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                List<Long> uidList = null;
                try {
                    ResultResponse.Result result = (ResultResponse.Result) obj;
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any any = result.getData();
                        if (any.is(FollowBlockList.Response.class)) {
                            FollowBlockList.Response response = any.unpack(FollowBlockList.Response.class);
                            uidList = response.getUidsList();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return uidList;
            }
        }, callback, error);
    }

    /**
     * Returns the canVipdHide value from the response on SC_SUCCESS with a matching payload; other
     * codes, payload types and exceptions give null.
     */
    @Override
    public void getFollowHideLevel(FollowHideLevel.Request request, DataCallback<Integer> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.followHideLevelUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;

                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {

                            Any any = result.getData();
                            if (any.is(FollowHideLevel.Response.class)) {

                                FollowHideLevel.Response response = any.unpack(FollowHideLevel.Response.class);
                                return response.getCanVipdHide();
                            }

                            return null;

                        }
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, error);
    }


    /**
     * Sends no request body; the switch value, or null, comes from extractTaskSwitch.
     */
    @Override
    public void getTaskSwitch(DataCallback<Integer> callback, ErrorCallback error) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.userTaskSwitchUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                return extractTaskSwitch(obj);
            }
        }, callback, error);
    }


}
