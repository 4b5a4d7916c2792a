/*
 * Turns a tap on an IM chat message into navigation. handleMessageJump pulls the goto type and
 * JSON bizBody out of the supported protobuf message kinds and hands them to jumpByGotoType.
 * jumpByGotoType parses the body once and switches on the type to open a screen, web page, live
 * room, game room or family flow. Some types need more work first: group invites are confirmed
 * with the server before the group opens, profile jumps look the user up locally and then
 * remotely, and family invites go through FamilyInviteTask and its dialog. Branches wrap their
 * synchronous work in try/catch and log what they catch, so a missing key or a bad number ends
 * that branch without navigating.
 */
package com.ixdevex.uplive.chat.im;

import android.os.Bundle;
import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.dao.GroupApi;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.UserVisitorActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.GeneratedMessageV3;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.CallbackResult;
import unnamed.ConfigManager;
import unnamed.DbHelper;
import unnamed.GameActivityBridge;
import unnamed.GameEnterManager;
import unnamed.GroupInfoLoader;
import unnamed.LiveJumper;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ResultErrorHandler;
import unnamed.UserPreferences;

public class ImMessageJumper {
    /**
     * Compared with the chat model's getStr1(); on a match, a group invite tap (type 11) is
     * ignored.
     */
    public static String GROUP_INVITE_FLAG = "1";
    /**
     * Key read from the body and copied into the MyPackActivity bundle for type 7.
     */
    public static String JUMP_POSITION_KEY = "jumpPosition";
    public static String GIFT_LIST_KEY = "giftList";
    public static String PROP_LIST_KEY = "propList";
    public static String MOUNT_LIST_KEY = "mountList";


    /**
     * Confirms a group invite with the server. On SC_SUCCESS it resets the message's stored text,
     * opens the group and sets the group's status to 0 through ChatManager. An empty gid returns
     * silently. A non-numeric or null gid or inviter throws NumberFormatException before any
     * loading is shown, and the type 11 branch catches it. Non-success codes go to
     * ResultErrorHandler, and transport errors show the network toast.
     */
    private static void confirmGroupInvite(final LiveManager toaster,
                                           String gidStr, String inviterStr, final BaseChatModel model) {
        if (TextUtils.isEmpty(gidStr)) {
            return;
        }
        BaseActivity activity = toaster.getContext();
        final long gid = Long.parseLong(gidStr);
        long inviter = Long.parseLong(inviterStr);
        toaster.showloading();
        GroupApi groupApi = new GroupApi(activity);
        groupApi.confirmGroup(ImGroupConfirm.Request.newBuilder().setGid(gid).setInviter(inviter).build(),
                new ResponseCallbacks.DataCallback<ResultResponse.Code>() {
                    @Override
                    public void onData(ResultResponse.Code data) {
                        toaster.dismissLoading();
                        if (data == ResultResponse.Code.SC_SUCCESS) {
                            ChatManager.getInstance(toaster.getContext()).resetMsgStr(model.getChatWithId(),
                                    model.getId());
                            jumpToGroup(toaster, gid);

                            ChatManager.getInstance(toaster.getContext()).updateGroupStatus(gid, 0);

                        } else {
                            ResultErrorHandler.handleError(toaster, data);
                        }
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        toaster.dismissLoading();
                        toaster.showToastSys(R.string.net_error);
                    }
                });
    }


    /**
     * Public entry to the profile jump; the uid comes as a decimal string.
     */
    public static void jumpToUserProfile(LiveManager toaster, String uid) {
        jumpToUserByUid(toaster, uid);
    }

    /**
     * Returns the bizBody of the six goto-capable message types, or an empty string for null or
     * any other type.
     */
    public static String getBizBody(GeneratedMessageV3 message) {
        String bizBody = "";
        if (message != null) {
            if (message instanceof IMMsgContent.MsgGotoText) {
                bizBody = ((IMMsgContent.MsgGotoText) message).getBizBody();
            } else if (message instanceof IMMsgContent.MsgGotoPic) {
                bizBody = ((IMMsgContent.MsgGotoPic) message).getBizBody();
            } else if (message instanceof IMMsgContent.MsgBubble) {
                bizBody = ((IMMsgContent.MsgBubble) message).getBizBody();
            } else if (message instanceof IMMsgContent.MsgFeedVideo) {
                bizBody = ((IMMsgContent.MsgFeedVideo) message).getBizBody();
            } else if (message instanceof IMMsgContent.MsgFeedTopic) {
                bizBody = ((IMMsgContent.MsgFeedTopic) message).getBizBody();
            } else if (message instanceof IMMsgContent.MsgGiftReward) {
                bizBody = ((IMMsgContent.MsgGiftReward) message).getBizBody();
            }
        }
        Logger.debug("getBizBody=" + bizBody);
        return bizBody;
    }

    /**
     * Covers the same six types as getBizBody and returns 0 for null or any other type; 0 is the
     * no-action case in jumpByGotoType.
     */
    public static int getGotoType(GeneratedMessageV3 message) {
        int gotoType = 0;
        if (message != null) {
            if (message instanceof IMMsgContent.MsgGotoText) {
                gotoType = ((IMMsgContent.MsgGotoText) message).getGotoType();
            } else if (message instanceof IMMsgContent.MsgGotoPic) {
                gotoType = ((IMMsgContent.MsgGotoPic) message).getGotoType();
            } else if (message instanceof IMMsgContent.MsgBubble) {
                gotoType = ((IMMsgContent.MsgBubble) message).getGotoType();
            } else if (message instanceof IMMsgContent.MsgFeedVideo) {
                gotoType = ((IMMsgContent.MsgFeedVideo) message).getGotoType();
            } else if (message instanceof IMMsgContent.MsgFeedTopic) {
                gotoType = ((IMMsgContent.MsgFeedTopic) message).getGotoType();
            } else if (message instanceof IMMsgContent.MsgGiftReward) {
                gotoType = ((IMMsgContent.MsgGiftReward) message).getGotoType();
            }
        }
        Logger.debug("getGotoType=" + gotoType);
        return gotoType;
    }

    /**
     * Opens a group chat, using the local GroupInfo row when it exists and fetching from the
     * server only when it is missing. Either way, the current activity finishes after the chat
     * opens. A remote reply that is null or empty only hides loading, so the user stays where they
     * are.
     */
    public static void jumpToGroup(final LiveManager toaster, long gid) {
        BaseActivity activity = toaster.getContext();
        // check local
        GroupInfo groupInfo = DbHelper.openSession(activity).getGroupInfoDao().load(gid);
        if (groupInfo != null) {
            Navigator.openGroupChat(toaster.getContext(), groupInfo);
            toaster.getContext().finish();
            return;
        }
        // not exist in local
        toaster.showloading();
        GroupInfoLoader groupInfoLoader = new GroupApi(activity);
        // The loader takes a list, so the single gid is wrapped, and only the first GroupInfo
        // returned is used.
        List<Long> gids = new ArrayList<>();
        gids.add(gid);
        groupInfoLoader.getGroupInfos(gids,
                new ResponseCallbacks.DataCallback<List<GroupInfo>>() {
                    @Override
                    public void onData(List<GroupInfo> data) {
                        toaster.dismissLoading();
                        if (data != null && data.size() > 0) {
                            Navigator.openGroupChat(toaster.getContext(), data.get(0));
                            toaster.getContext().finish();
                        }
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        toaster.dismissLoading();
                        toaster.showToastSys(R.string.net_error);
                    }
                });

    }

    /**
     * Opens a user profile from a decimal uid string, checking the local database first and then
     * calling batchGetUserInfo. The local-path navigation and the loading spinner are posted
     * through toaster.post, because type 10 runs this method on TaskScheduler's worker. An empty
     * uid returns; a non-numeric uid throws NumberFormatException out of this method.
     */
    private static void jumpToUserByUid(final LiveManager toaster, String uidStr) {
        if (TextUtils.isEmpty(uidStr)) {
            return;
        }
        BaseActivity activity = toaster.getContext();
        long uid = Long.parseLong(uidStr);
        // check local
        final UserInfo userInfo = DbHelper.openSession(activity).getUserInfoDao().load(uid);
        if (userInfo != null) {
            toaster.post(new Runnable() {
                @Override
                public void run() {
                    Navigator.openUserProfile(toaster.getContext(), userInfo);
                    toaster.getContext().finish();
                }
            });
            return;
        }
        // not exist in local
        toaster.post(new Runnable() {
            @Override
            public void run() {
                toaster.showloading();
            }
        });

        UserApi userApi = new UserApi(activity);
        userApi.batchGetUserInfo(BatchUserinfoGet.Request.newBuilder().addUids(uid).build(),
                new ResponseCallbacks.DataCallback<UserInfoResponse>() {
                    @Override
                    public void onData(UserInfoResponse data) {
                        toaster.dismissLoading();
                        if (data != null) {
                            List<UserInfo> userInfos = data.getUserInfoList();
                            // Only the first user in the batch reply is opened; an empty list only
                            // hides loading.
                            if (userInfos.size() > 0) {
                                Navigator.openUserProfile(toaster.getContext(), userInfos.get(0));
                                toaster.getContext().finish();
                            }
                        }
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        toaster.dismissLoading();
                        toaster.showToastSys(R.string.net_error);
                    }
                });
    }


    /**
     * Entry point for a tapped message: the six goto-capable types forward their goto type and
     * bizBody to jumpByGotoType. A gift message has no jump. When its getL1() is 0 and its tag is
     * a GiftAnimationResource whose animation cannot show yet, a loading hint toast appears
     * instead. Null messages and all other types do nothing.
     */
    public static void handleMessageJump(final LiveManager toaster, final BaseChatModel item) {
        GeneratedMessageV3 message = item.getMessage();
        if (message == null) {
            return;
        }
        if (message instanceof IMMsgContent.MsgGotoText) {
            int gotoType = ((IMMsgContent.MsgGotoText) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgGotoText) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if (message instanceof IMMsgContent.MsgGotoPic) {
            int gotoType = ((IMMsgContent.MsgGotoPic) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgGotoPic) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if (message instanceof IMMsgContent.MsgBubble) {
            int gotoType = ((IMMsgContent.MsgBubble) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgBubble) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if (message instanceof IMMsgContent.MsgFeedVideo) {
            int gotoType = ((IMMsgContent.MsgFeedVideo) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgFeedVideo) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if (message instanceof IMMsgContent.MsgFeedTopic) {
            int gotoType = ((IMMsgContent.MsgFeedTopic) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgFeedTopic) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if (message instanceof IMMsgContent.MsgGiftReward) {
            int gotoType = ((IMMsgContent.MsgGiftReward) message).getGotoType();
            String bizBody = ((IMMsgContent.MsgGiftReward) message).getBizBody();
            jumpByGotoType(toaster, gotoType, bizBody, item);
        } else if ((message instanceof IMMsgContent.MsgGift) && item.getL1() == 0
                && item.getTag() != null && item.getTag() instanceof GiftAnimationResource) {
            if (!((GiftAnimationResource) item.getTag()).couldAnimShow()) {
                toaster.showToastSys(R.string.live_gift_isloading_hint);
            }
        }
    }

    /**
     * Parses bizBody once up front. A parse failure or a non-object body leaves jsonObject null,
     * and branches that need its fields then do nothing. Goto types with no case here, such as 9
     * or 15, pass through the switch with no effect.
     */
    public static void jumpByGotoType(final LiveManager toaster, int gotoType, String bizBody, final BaseChatModel model) {
        final BaseActivity activity = toaster.getContext();
        JsonParser parse = new JsonParser();
        JsonObject jsonObject;
        try {
            Logger.debug("jumpByGotoType Jump to gotoType = " + gotoType + ",bizBody =  " + bizBody);
            jsonObject = parse.parse(bizBody).getAsJsonObject();
        } catch (Exception e) {
            jsonObject = null;
            Logger.error(e);
        }
        switch (gotoType) {
            case 0:
                break;
            case 1:// to live
                try {
                    if (jsonObject != null) {
                        // JsonObject.get returns null for a missing key, so an absent uid or
                        // roomId throws inside this try and the tap is dropped after logging.
                        String uid = jsonObject.get("uid").getAsString();
                        String roomId = jsonObject.get("roomId").getAsString();
                        boolean isOfficial = false;

                        // A liveHouseRoomId that is present, non-empty and not "0" replaces
                        // roomId, and liveHouseUid works the same way for uid. E.g. roomId "9"
                        // with liveHouseRoomId "0" stays 9, while liveHouseRoomId "12" makes it
                        // 12.
                        if (jsonObject.has("liveHouseRoomId") &&
                                !TextUtils.isEmpty(jsonObject.get("liveHouseRoomId").getAsString()) &&
                                !"0".equals(jsonObject.get("liveHouseRoomId").getAsString())) {
                            roomId = jsonObject.get("liveHouseRoomId").getAsString();
                        }

                        if (jsonObject.has("liveHouseUid") &&
                                !TextUtils.isEmpty(jsonObject.get("liveHouseUid").getAsString()) &&
                                !"0".equals(jsonObject.get("liveHouseUid").getAsString())) {
                            uid = jsonObject.get("liveHouseUid").getAsString();
                        }

                        // autoSeat true sends the jump through LiveJumper with numeric ids and
                        // fixed flags true, false. Otherwise LiveWatchActivity starts with the
                        // string ids and userRoomHisId, which is 0 when absent.
                        if (jsonObject.has("autoSeat")) {
                            isOfficial = jsonObject.get("autoSeat").getAsBoolean();
                        }
                        Logger.debug("jumpByGotoType roomId = " + roomId + ",uid =" + uid);
                        long userRoomHisId = 0;
                        if (jsonObject.has("userRoomHisId")) {
                            userRoomHisId = jsonObject.get("userRoomHisId").getAsLong();
                        }
                        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomId)) {
                            if (isOfficial) {
                                LiveJumper.jumpLiveWatch(activity, Long.parseLong(uid),
                                        Long.parseLong(roomId), true, false);
                            } else {
                                LiveWatchActivity.start(activity, roomId, uid, userRoomHisId);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 2:// to chat
                try {
                    if (jsonObject != null) {
                        String uid = jsonObject.get("uid").getAsString();
                        if (!TextUtils.isEmpty(uid)) {
                            // Opens the chat-oriented profile for the numeric uid; a non-numeric
                            // uid throws and is logged.
                            Navigator.openUserProfile2Chat(activity, Long.parseLong(uid));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

                break;
            case 3:// web
                try {
                    if (jsonObject != null) {
                        String url = jsonObject.get("url").getAsString();
                        if (!TextUtils.isEmpty(url)) {
                            Logger.debug("jumpByGotoType url = " + url);
                            Navigator.openWebPage(activity, url);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

                break;
            // Handled the same way as type 3: a non-empty url opens as a web page.
            case 4:
                try {
                    if (jsonObject != null) {
                        String url = jsonObject.get("url").getAsString();
                        if (!TextUtils.isEmpty(url)) {
                            Logger.debug("jumpByGotoType url = " + url);
                            Navigator.openWebPage(activity, url);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 5:// level users
                try {
                    ActivityLauncher.launch(activity, GradeActivity.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 6: // vip level
                try {
                    ActivityLauncher.launch(activity, VipGradeActivity.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 7: // will expire
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("expired", false);
                    // jumpPosition is passed on only when present. expired is false here and true
                    // for type 8.
                    if (jsonObject != null && jsonObject.has(JUMP_POSITION_KEY)) {
                        bundle.putString(JUMP_POSITION_KEY, jsonObject.get(JUMP_POSITION_KEY).getAsString());
                    }
                    Navigator.openActivity(activity, MyPackActivity.class, bundle);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 8: // already expire
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("expired", true);
                    Navigator.openActivity(activity, MyPackActivity.class, bundle);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;

            case 10:
                try {
                    if (jsonObject != null) {
                        // The profile jump runs through TaskScheduler.execute, and jumpToUserByUid
                        // posts its UI steps back through toaster; exceptions thrown inside that
                        // runnable are not caught by this try.
                        final String uid = jsonObject.get("uid").getAsString();
                        TaskScheduler.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                jumpToUserProfile(toaster, uid);
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 11:
                try {
                    if (jsonObject != null) {

                        // This break leaves the switch, so a matching str1 makes the tap do
                        // nothing and skips the analytics event too.
                        if (GROUP_INVITE_FLAG.equals(model.getStr1())) {
                            break;
                        }
                        // to jump to group
                        AnalyticsTracker.trackCountryEvent(toaster.getContext(), "im_group_invited_click");
                        // A missing gid or inviter throws when getAsString is called on null, and
                        // the exception is logged here.
                        confirmGroupInvite(toaster,
                                jsonObject.get("gid").getAsString(),
                                jsonObject.get("inviter").getAsString(),
                                model);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 12:
                try {
                    if (!TextUtils.isEmpty(bizBody)) {
                        // Unlike the other branches, this one maps the whole bizBody with Gson
                        // instead of using jsonObject. It then copies the dynamic id into rid
                        // before opening the feed detail.
                        Gson gson = new Gson();
                        FeedInfoModel feedModel = gson.fromJson(bizBody, FeedInfoModel.class);
                        if (feedModel != null) {
                            feedModel.setRid(feedModel.getDynamicId());
                            Navigator.openFeedDetail(activity, feedModel, true);
                        }
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 13:
                try {
                    Bundle bundle = new Bundle();
                    // Opens FerrariActivity on tab index 1.
                    bundle.putInt("tab", 1);
                    Navigator.openActivity(activity, FerrariActivity.class, bundle);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;

            case 14:
                try {
                    if (!TextUtils.isEmpty(bizBody)) {
                        // Only a positive topicId opens the topic; the proto passed under "topic"
                        // carries only the id.
                        if (jsonObject != null && jsonObject.has("topicId")) {
                            long topicId = jsonObject.get("topicId").getAsLong();
                            if (topicId > 0) {
                                DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder()
                                        .setTopicId(topicId)
                                        .build();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("topic", topic);
                                Navigator.openActivity(activity, TopicActivity.class, bundle);
                            }
                        }
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
                break;

            case 16:
                try {
                    ActivityLauncher.launch(activity, PkRankHistoryActivity.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 17:
                // 跳转访客
                try {
                    ActivityLauncher.launch(activity, UserVisitorActivity.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 18:
                // 跳转 live 页
                try {
                    Navigator.openHomeTab(activity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 19:
                // 跳转 开播页
                try {
                    ActivityLauncher.launch(activity, LiveShowActivity.class);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;

            case 20:
                try {
                    if (!TextUtils.isEmpty(bizBody)) {
                        if (jsonObject != null && jsonObject.has("uid")) {
                            long uid = jsonObject.get("uid").getAsLong();
                            // Because the uid goes through UserInfo, the card opens only when
                            // getUid() is positive.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUid(uid);
                            if (userInfo.getUid() > 0) {
                                Navigator.openUserCard(activity, userInfo);
                            }
                        }
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 21:
                // fansGroup
                try {
                    // With fansGroupId, that fans group opens; without it, the fans-group list
                    // opens, the same as type 22.
                    if (jsonObject != null && jsonObject.has("fansGroupId")) {
                        long fansGroupId = jsonObject.get("fansGroupId").getAsLong();
                        Navigator.openFansGroup(activity, fansGroupId);
                    } else {
                        Navigator.openFansGroups(activity);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 22:
                try {
                    Navigator.openFansGroups(activity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 23:
                // gift wallet
                try {
                    Navigator.openGiftWallet(activity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 24:
                // jump invite
                try {
                    // The chat partner's id becomes the invite's user id, and inviteId is 0 when
                    // absent. FamilyInviteTask loads that user and shows the accept/refuse dialog.
                    if (jsonObject != null && jsonObject.has("familyId")) {
                        long inviteId = 0;
                        if (jsonObject.has("inviteId")) {
                            inviteId = jsonObject.get("inviteId").getAsLong();
                        }
                        startFamilyInviteTask(toaster, model.getChatWithId(), jsonObject.get("familyId").getAsLong(), inviteId);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 25:
                // ranking 排行榜
                try {
                    Navigator.openRankPage(activity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 26:
            case 27:
                // invite
                try {
                    if (jsonObject != null && jsonObject.has("familyId")) {
                        long inviteId = 0;
                        if (jsonObject.has("inviteId")) {
                            inviteId = jsonObject.get("inviteId").getAsLong();
                        }
                        // Types 26 and 27 open the family detail page with the same familyId and
                        // optional inviteId handling as type 24, but without the dialog.
                        Navigator.openFamilyDetail(activity, jsonObject.get("familyId").getAsLong(), inviteId);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 29:
                // wall 礼物墙
                try {
                    long uid;
                    boolean markRead = false;
                    long sid;
                    // sid and uid are ordered by who sent the message. Example: the current user
                    // is 100 and the chat partner is 200. If the message's sid is 100, then
                    // sid=100 and uid=200; otherwise uid=100 and sid=200.
                    if (model.getSid() == UserPreferences.getUserId()) {
                        sid = UserPreferences.getUserId();
                        uid = model.getChatWithId();
                    } else {
                        uid = UserPreferences.getUserId();
                        sid = model.getChatWithId();
                    }
                    long fansUid = model.getChatWithId();

                    // Only a message from the other side with getL1() equal to 0 is updated:
                    // setL1(1) is applied, ChatManager.markMessageRead stores it, and
                    // markRead=true is passed on to the gift wall.
                    if (UserPreferences.getUserId() != model.getSid() && model.getL1() == 0) {
                        model.setL1(1);
                        ChatManager.getInstance(activity).markMessageRead(model);
                        markRead = true;
                    }

                    // bizBody is parsed again here without the shared null fallback, so a bad body
                    // throws and is caught by the outer handler below.
                    parse = new JsonParser();
                    jsonObject = parse.parse(bizBody).getAsJsonObject();
                    long giftId = 0;
                    if (jsonObject.has("giftId")) {
                        giftId = jsonObject.get("giftId").getAsLong();
                    }
                    // first
                    boolean first = false;
                    // giftId is 0 and isFirst is false when their keys are absent.
                    if (jsonObject.has("isFirst")) first = jsonObject.get("isFirst").getAsBoolean();
                    String name = "";
                    String avatar = "";
                    int grade = 0;
                    // A failed or empty local lookup leaves name and avatar empty and grade 0, and
                    // the gift wall still opens.
                    try {
                        UserInfo userInfo = DaoManager.getInstance(activity).getSession2().getUserInfoDao()
                                .load(model.getChatWithId());
                        if (userInfo != null) {
                            avatar = userInfo.getAvatar();
                            name = userInfo.getUserName();
                            grade = userInfo.getGrade();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Navigator.openGiftWall(activity, markRead, sid, uid, giftId, avatar, name, grade, first);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug("chat jump GIFT_WALL_VALUE " + e);
                }
                break;
            case 30:
                try {
                    Navigator.openSettings(activity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 31:
            case 32:
                try {
                    // Parsed again with the static JsonParser.parseString. Both vipRoomId and
                    // roomType are required, and roomType must be one that ConfigManager supports.
                    JsonObject json = JsonParser.parseString(bizBody).getAsJsonObject();

                    if (json.has("vipRoomId") && json.has("roomType")) {
                        int roomType = json.get("roomType").getAsInt();
                        ConfigManager configManager = ConfigManager.INSTANCE;

                        if (configManager.isSupportedRoomType(roomType)) {
                            String uidOpenId = json.has("uidOpenId") ? json.get("uidOpenId").getAsString() : "";
                            GameBaseContext callback = GameActivityBridge.createCallback(toaster);
                            if (null != callback) {
                                // Vip room types use the jump_type_vip_room entry and other types
                                // use jump_type_face; a null callback from GameActivityBridge
                                // skips the jump. The result lambda hands the Boolean to
                                // onJumpResult and returns Unit to match the Kotlin function type.
                                GameEnterManager.enterGame(callback, configManager.isVipRoomType(roomType) ? "jump_type_vip_room" : "jump_type_face",
                                        false, aBoolean -> { onJumpResult(aBoolean); return kotlin.Unit.INSTANCE; },
                                        json.get("vipRoomId").getAsString(), uidOpenId, 0L);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
        }
    }

    /**
     * Runs the invite task on TaskScheduler's worker. That task reads the database there and then
     * posts the dialog to the main thread.
     */
    private static void startFamilyInviteTask(LiveManager toaster, long uid, long familyId, long inviteId) {
        TaskScheduler.getInstance().execute(new FamilyInviteTask(toaster, uid, familyId, inviteId));
    }

    /**
     * Receives the game-entry result and returns null.
     */
    private static CallbackResult onJumpResult(Boolean result) {
        return null;
    }
}
