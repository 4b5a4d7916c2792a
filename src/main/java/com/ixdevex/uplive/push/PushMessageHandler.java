/*
 * Receives push payloads through the PushCallback entry points, unwraps the JSON envelope to its
 * alert object and dispatches on the numeric code t. A tapped notification (boole /
 * isRecivedNotification true) starts the target activity at once. An arriving message instead
 * builds a notification, posts an EventBus event or shows a dialog, depending on foreground state
 * and the code. IM codes go through dealImPush, which resolves the sender or group from greenDAO
 * or the server on executors before opening ChatActivity or notifying. Every PushModel
 * notification passes through preparePushNotification, loadAvatarAndShow and showNotification, and
 * the code depends on static state in AppConfig, ConfigManager and UserPreferences.
 */
package com.ixdevex.uplive.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.aig.ludoup.R;
import com.ixdevex.pppush.AppCompatService;
import com.ixdevex.pppush.NotificationBuilder;
import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.dao.GroupApi;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.greet.GreetingListActivity;
import com.ixdevex.uplive.chat.interact.InteractionListActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.message.FeedMessageActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.game.GameSharkActivity;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.IMPushModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.UserVisitorActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.VisitorUpdate;
import com.ixdevex.uplive.utils.BitmapUtils;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.TopShowUntilTimeDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils2;
import unnamed.ConfigManager;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.FeatureFlags;
import unnamed.ImageUrlUtil;
import unnamed.Logger;
import unnamed.NamedEvent;
import unnamed.Navigator;
import unnamed.ProfileResponse;
import unnamed.PushCallback;
import unnamed.PushDialogEvent;
import unnamed.PushEvent;
import unnamed.PushModel;
import unnamed.RequestConfig;
import unnamed.RoomInfo;
import unnamed.SystemUserFactory;
import unnamed.UploadResponse;
import unnamed.UserPreferences;

/**
 * Implements PushCallback so the push layer can call onReceiveMessage and onBind. Instances hold
 * no fields, so all state lives in the statics of AppConfig, ConfigManager and UserPreferences,
 * and a new instance from getInstance behaves like any other.
 */
public class PushMessageHandler implements PushCallback {

    /**
     * Every Logger.info call in this class uses this tag, including calls from the static
     * notification helpers.
     */
    private static String TAG = "UplivePushListener";

    /**
     * Resolves the UserInfo for the value in s and then either opens a chat or shows a
     * notification. System uids get a synthesized user from SystemUserFactory; other uids are read
     * from the local UserInfoDao with limit(1).unique(). Only a non-system uid with no local row
     * triggers a server fetch, and its callbacks continue in onUserInfoLoaded or onUserInfoError.
     * dealImPush calls this on the serial executor, so lookups for successive pushes do not
     * interleave.
     */
    private void dealPushWithUserInfo(IMPushModel imPushModel, Context context, boolean isRecivedNotification,
                                       String reqId, PP_PUSH_TYPE pushType, long sendTime, UploadResponse jsonObject) {
        UserInfo userInfo = SystemUserFactory.isSystemUid(imPushModel.s)
                ? SystemUserFactory.createSystemUser(context, imPushModel.s)
                : DbHelper.getSession(context).getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Uid.eq(Long.valueOf(imPushModel.s))).limit(1).unique();
        if (userInfo == null && !SystemUserFactory.isSystemUid(imPushModel.s)) {
            // 本地没有此好友 向服务器取一次
            List<Long> uidList = new ArrayList<>();
            uidList.add(imPushModel.s);
            // A batch request holding exactly one uid, the one that missed the local query above.
            BatchUserinfoGet.Request request = BatchUserinfoGet.Request.newBuilder().addAllUids(uidList).build();
            UserApi userApi = new UserApi(context);
            userApi.fetchUserInfoBatch(request, (userInfoResponse) -> {
                onUserInfoLoaded(context, imPushModel, isRecivedNotification,
                        reqId, pushType, sendTime, jsonObject, userInfoResponse);
            }, (error) -> {
                onUserInfoError(context, jsonObject, isRecivedNotification, error);
            });
        } else {
            // A local or system user needs no network round trip, so routing moves straight to the
            // background executor.
            TaskScheduler.getInstance().getBackgroundExecutor().execute(() -> {
                dealWithExistingUser(isRecivedNotification, imPushModel, context, reqId, pushType, userInfo, sendTime);
            });
        }
    }

    /**
     * Runs after the batch fetch succeeds. The userInfoResponse argument is not read; the user is
     * queried again from UserInfoDao, so the branch taken depends only on whether a row for s
     * exists in the local table when this callback runs.
     */
    private void onUserInfoLoaded(Context context, IMPushModel imPushModel, boolean isRecivedNotification,
                                   String reqId, PP_PUSH_TYPE pushType, long sendTime, UploadResponse jsonObject,
                                   UserInfoResponse userInfoResponse) {
        UserInfoDao userInfoDao = DbHelper.getSession(context).getUserInfoDao();
        UserInfo query = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Uid.eq(imPushModel.s)).limit(1).unique();

        if (query != null) {
            Logger.info(TAG, "dealIMPush userInfo1 response " + query);

            // A tapped notification opens the chat with this user; a newly arrived message becomes
            // a notification that carries sendTime and reqId through the display gates.
            if (isRecivedNotification) {
                startChatActivity(context, reqId, pushType, query);
            } else {
                showUserNotification(context, imPushModel, query, pushType, sendTime, reqId);
            }
        } else {
            // The server answered but no local row exists, so the push is handled like an
            // unrecognized one.
            handleUnknownPush(context, jsonObject, isRecivedNotification);
        }
    }

    /**
     * A failed user fetch is logged and then falls back to handleUnknownPush, which may relaunch
     * the app if the notification was tapped.
     */
    private void onUserInfoError(Context context, UploadResponse jsonObject, boolean isRecivedNotification,
                                  Object error) {
        Logger.info(TAG, "push.dealImPush.getProfileCoreInfo.onErrorResponse=" + error);
        handleUnknownPush(context, jsonObject, isRecivedNotification);
    }

    /**
     * Routes an IM push whose sender is known. When tapped, gt 21 opens the fans group screen, gt
     * 18 opens DiamondListActivity on tab 2, and any other gt opens the chat. When not tapped,
     * showUserNotification applies its own routing on gt, so the two paths must be changed
     * together.
     */
    private void dealWithExistingUser(boolean isRecivedNotification, IMPushModel imPushModel,
                                       Context context, String reqId, PP_PUSH_TYPE pushType,
                                       UserInfo userInfo, long sendTime) {
        Logger.debug("dealIMPush userInfo exits");

        if (isRecivedNotification) {
            if (imPushModel.gt == 21) {
                JsonObject jsonBody = null;
                // jb is parsed as a JSON object; a parse failure is only logged and leaves
                // jsonBody null.
                try {
                    jsonBody = new JsonParser().parse(imPushModel.jb).getAsJsonObject();
                } catch (Exception e) {
                    Logger.error(e);
                }
                // fansGroupId stays 0 when jb is missing, unparsable or lacks the key, and
                // Navigator receives 0 in that case.
                long fansGroupId = 0;
                if (jsonBody != null && jsonBody.has("fansGroupId")) {
                    fansGroupId = jsonBody.get("fansGroupId").getAsLong();
                }
                Intent intentFansGroup = Navigator.getFansGroupIntent(context, fansGroupId);
                // reqId is attached only when non-empty, so the target never receives an empty
                // reqId extra from this path.
                if (!TextUtils.isEmpty(reqId)) {
                    intentFansGroup.putExtra("reqId", reqId);
                }
                startActivitySafely(context, intentFansGroup);
            } else if (imPushModel.gt == 18) {
                Intent intentBalance = new Intent(context, DiamondListActivity.class);
                intentBalance.putExtra("push", true);
                intentBalance.putExtra("tab", 2);
                if (!TextUtils.isEmpty(reqId)) {
                    intentBalance.putExtra("reqId", reqId);
                }
                startActivitySafely(context, intentBalance);
            } else {
                startChatActivity(context, reqId, pushType, userInfo);
            }
        } else {
            showUserNotification(context, imPushModel, userInfo, pushType, sendTime, reqId);
        }
    }

    // 处理未知类型的推送
    private void handleUnknownPush(Context context, UploadResponse jsonObject, boolean isRecivedNotification) {
        // Suppression only applies while the app is in the foreground with a non-empty activity
        // stack; the last stack element is the top activity. When the notification center is
        // showing, or the top activity is LiveShowActivity or GameSharkActivity, the push is
        // dropped even if it was tapped.
        if (!CollectionUtils2.isAppBackground(context) && AppConfig.activityStack.size() > 0) {
            BaseUpActivity activity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
            if (activity != null) {
                if (NotificationCenterFragment.isShowing()) {
                    Logger.debug("dealIMPush 未知的类型,当前显示消息中心，不处理 " + jsonObject);
                    return;
                } else if (activity instanceof LiveShowActivity || activity instanceof GameSharkActivity) {
                    Logger.debug("dealIMPush 未知的类型,当前正在直播，不处理 " + jsonObject);
                    return;
                }
            }

        }

        // A tapped unknown push relaunches the app; an untapped one shows nothing at all.
        if (isRecivedNotification) {
            Logger.debug("dealIMPush 未知的类型,点击打开app " + jsonObject);
            // ACTION_MAIN plus CATEGORY_LAUNCHER with an explicit component makes the launch look
            // like a launcher start of SplashActivity in this package.
            final Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
            startActivitySafely(context, launch);
        } else {
            Logger.debug("dealIMPush 未知的类型,不处理notification显示 " + jsonObject);
        }
    }

    // 处理默认推送
    private void processDefaultPush(Context context, PP_PUSH_TYPE pushType, UploadResponse jsonObject, String reqId) {
        // Handles codes no other case claims; onReceiveMessage calls it only while
        // isYouthModeActive is true. Nothing happens unless the alert has a body key, and any
        // exception in parsing or intent building is caught and logged, so a malformed payload
        // shows nothing. The target is chosen from jump.jt and its tpl object, and SplashActivity
        // is the fallback.
        try {
            if (jsonObject.hasKey("body")) {
                PushModel pushData = new PushModel();
                jsonObject.getString("s");
                jsonObject.getString("d");
                String title = jsonObject.getString("title");
                String body = jsonObject.getString("body");
                String avatar = jsonObject.getString("img");
                pushData.title = title;
                pushData.body = body;
                // pushCode 500 makes showNotification send this push through the
                // showLiveStartNotification branch.
                pushData.pushCode = 500;
                pushData.imageUrl = avatar;

                Intent targetIntent = null;

                if (jsonObject.hasKey("jump")) {
                    UploadResponse jump = jsonObject.getObject("jump");
                    if (jump.hasKey("jt")) {
                        int jt = jump.getInt("jt");
                        boolean hastpl = jump.hasKey("tpl");
                        // tpl is read even when hastpl is false, which is why each jt branch below
                        // tests hastpl before calling tpl.hasKey.
                        UploadResponse tpl = jump.getObject("tpl");
                        Logger.debug("tpl format=" + tpl);
                        // jt 1 needs uid, jt 2 needs both hostId and roomId, jt 3 needs url and jt
                        // 4 needs dynamicId. A missing key only logs, leaving targetIntent null
                        // for the Splash fallback.
                        if (jt == 1) {
                            //个人主页
                            if (hastpl && tpl.hasKey("uid")) {
                                long uid = tpl.getLong("uid");
                                targetIntent = new Intent(context, ProfileActivity.class);
                                targetIntent.putExtra("uid", uid);
                            } else {
                                Logger.debug("profile  format error");
                            }
                        } else if (jt == 2) {
                            //直播间
                            if (hastpl && tpl.hasKey("roomId") && tpl.hasKey("hostId")) {
                                LiveListModel model = new LiveListModel();
                                model.setUid(tpl.getLong("hostId"));
                                model.setRoomId(tpl.getLong("roomId"));
                                targetIntent = new Intent(context, LiveWatchActivity.class);
                                targetIntent.putExtra("roominfo", model);
                            } else {
                                Logger.debug("liveroom  format error");
                            }
                        } else if (jt == 3) {
                            //webview
                            if (hastpl && tpl.hasKey("url")) {
                                targetIntent = new Intent(context, ComWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                WebViewModel webViewModel = new WebViewModel();
                                webViewModel.setUrl(CollectionUtils2.buildWebUrl(context, tpl.getString("url"), webViewModel));
                                bundle.putParcelable("webView", webViewModel);
                                targetIntent.putExtras(bundle);
                            } else {
                                Logger.debug("webview  format error");
                            }
                        } else if (jt == 4) {
                            //帖子
                            if (hastpl && tpl.hasKey("dynamicId")) {
                                // dynamicId arrives as a string; a non-numeric value throws
                                // NumberFormatException, which the outer catch logs, so no
                                // notification is shown.
                                long rid = Long.parseLong(tpl.getString("dynamicId"));
                                Logger.debug("tpl dynamicId=" + tpl.getString("dynamicId"));
                                FeedInfoModel feedInfoModel = new FeedInfoModel();
                                feedInfoModel.setRid(rid);
                                feedInfoModel.setDynamicId(rid);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("feedinfo", feedInfoModel);
                                targetIntent = new Intent(context, FeedDetailsActivity.class);
                                targetIntent.putExtras(bundle);
                                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // With useThumbnail false, loadAvatarAndShow downloads imageUrl as
                                // given instead of the "_80_80" thumbnail URL.
                                pushData.useThumbnail = false;
                            } else {
                                Logger.debug("dynamic  format error");
                            }
                        } else if (jt == 101 || jt == 102 || jt == 103 || jt == 104 || jt == 105 || jt == 106 || jt == 107 || jt == 108) {
                            targetIntent = new Intent(context, MainActivity.class);
                            targetIntent.putExtra("push_jump_main_position", jt);
                        } else if (jt == 100) {
                            // jt 100 also stores the code in the static
                            // ConfigManager.pendingJumpType, which the other MainActivity codes
                            // above leave untouched.
                            ConfigManager.pendingJumpType = jt;
                            targetIntent = new Intent(context, MainActivity.class);
                            targetIntent.putExtra("push_jump_main_position", jt);
                        } else {
                            Logger.debug("未定义的jt类型,统一跳到splashactivity");
                        }
                    } else {
                        Logger.debug("jt has null,统一跳到splashactivity");
                    }
                }
                // Reached with a null target for an undefined jt, a missing jt, a malformed tpl or
                // no jump key, and all of these open SplashActivity.
                if (targetIntent == null) {
                    targetIntent = new Intent(context, SplashActivity.class);
                }

                // pushType.toString() is the Push_Chi label; unlike the IM paths, UNDEFINED is not
                // mapped to "IM" here.
                targetIntent.putExtra("Push_Chi", pushType.toString());
                if (!TextUtils.isEmpty(reqId)) {
                    targetIntent.putExtra("reqId", reqId);
                }

                // SINGLE_TOP lets an instance already at the top of its task receive the intent
                // instead of stacking a duplicate.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Inside IntentTransferActivity the target starts immediately. Elsewhere it
                // becomes a notification with isShow false, which skips the isPushCanShow gate in
                // preparePushNotification.
                if (context instanceof IntentTransferActivity) {
                    context.startActivity(targetIntent);
                } else {
                    pushData.intent = targetIntent;
                    PushMessageHandler.preparePushNotification(context, pushData, pushType, System.currentTimeMillis(), reqId, false);
                }
            }
        } catch (Exception e) {
            Logger.debug("processCommonDefaultPush error=" + e.toString());
        }
    }



    /**
     * Convenience overload that uses the current time as send time and an empty reqId, so no reqId
     * extra is attached.
     */
    public static void showGroupPushDefault(Context context, IMPushModel imPushModel, GroupInfo groupInfo, PP_PUSH_TYPE pushType) {
        showGroupNotification(context, imPushModel, groupInfo, pushType, System.currentTimeMillis(), "");
    }

    /**
     * Shows a group chat notification opening ChatActivity with KEY_GROUP_INFO and KEY_GROUP_ID.
     * Checks run in order: the display gate, guest mode, null model or group, then the group's
     * message switch; failing any one returns silently.
     */
    public static void showGroupNotification(Context context, IMPushModel imPushModel, GroupInfo groupInfo, PP_PUSH_TYPE pushType, long sendTime, String reqId) {
        if (!PushMessageHandler.isPushCanShow(pushType, sendTime)) {
            Logger.info(TAG, "app启动10秒内不显示推送");
            return;
        }
        if (UserPreferences.isGuestMode()) {
            Logger.debug("showIMPush 当前位游客,不处理push " + imPushModel);
            return;
        }
        Logger.info(TAG, "showIMPush imPushModel = " + imPushModel + " ,groupInfo = " + groupInfo + "pushType = " + pushType + " ,reqId = " + reqId + " ,sentTime = " + sendTime);
        if (imPushModel != null && groupInfo != null) {
            //群聊消息开关
            if (groupInfo.getMsgOnoff() == 1) {
                // A getMsgOnoff value of 1 drops the notification; every other value lets it
                // through.
                return;
            }

            Intent targetIntent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
            bundle.putLong("KEY_GROUP_ID", groupInfo.getGid());
            targetIntent.putExtras(bundle);
            targetIntent.putExtra("t", 601);
            // UNDEFINED is reported as "IM" so the receiving screen still gets a readable channel
            // label.
            if (pushType == PP_PUSH_TYPE.UNDEFINED) {
                targetIntent.putExtra("Push_Chi", "IM");
            } else {
                targetIntent.putExtra("Push_Chi", pushType.toString());
            }
            if (!TextUtils.isEmpty(reqId)) {
                targetIntent.putExtra("reqId", reqId);
            }


            // The notification id is g, or the current time when g is 0, so later pushes with the
            // same nonzero g reuse one id. The large icon is always the launcher bitmap, and sound
            // is disabled.
            NotificationBuilder notificationBuilder = NotificationBuilder.create(context.getApplicationContext())
                    .setTitle(groupInfo.getName())
                    .setContent(imPushModel.body)
                    .setTimestamp(imPushModel.d)
                    .setIntent(targetIntent)
                    .setPriority(1)
                    .setNotificationId(imPushModel.g == 0L ? currentTimeMillis() : imPushModel.g)
                    .setSmallIcon(getSmallIconRes())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSoundEnabled(false)
                    .setDefaults(0);
            // PushNotifier.showImPush receives the same builder before show() is called, so any
            // changes it makes to the builder take effect in the posted notification.
            PushNotifier.instance.showImPush(context, notificationBuilder, groupInfo.getName(), imPushModel.body, targetIntent);
            notificationBuilder.show();
        }
    }

    /**
     * Convenience overload that uses the current time as send time and an empty reqId.
     */
    public static void showUserPushDefault(Context context, IMPushModel imPushModel, UserInfo userInfo, PP_PUSH_TYPE pushType) {
        showUserNotification(context, imPushModel, userInfo, pushType, System.currentTimeMillis(), "");
    }

    /**
     * Builds a one-to-one IM notification. The target depends on gt: 21 opens the fans group, 18
     * opens DiamondListActivity tab 2, 31 or 32 shows a dialog in the foreground or opens
     * MainActivity from the background, and any other gt opens ChatActivity by userId. The sender
     * avatar is then loaded as an "_80_80" thumbnail; success uses it as the large icon, and
     * failure falls back to the launcher bitmap.
     */
    public static void showUserNotification(Context context, IMPushModel imPushModel, UserInfo userInfo,
                                            PP_PUSH_TYPE pushType, long sendTime, String reqId) {
        if (!PushMessageHandler.isPushCanShow(pushType, sendTime)) {
            Logger.info(TAG, "app启动10秒内不显示推送");
            return;
        }
        Logger.info(TAG, "准备显示IMPush username = " + userInfo.getUserName() + " content = " + imPushModel.body);
        if (UserPreferences.isGuestMode()) {
            Logger.debug("showIMPush 当前位游客,不处理push ");
            return;
        }
        Intent targetIntent1;
        // Same fansGroupId extraction as dealWithExistingUser: a parse failure or missing key
        // gives 0.
        if (imPushModel.gt == 21) {
            //粉丝团使用
            JsonObject jsonBody = null;
            try {
                jsonBody = new JsonParser().parse(imPushModel.jb).getAsJsonObject();
            } catch (Exception e) {
                Logger.error(e);
            }
            long fansGroupId = 0;
            if (jsonBody != null) {
                if (jsonBody.has("fansGroupId")) {
                    fansGroupId = jsonBody.get("fansGroupId").getAsLong();
                }
            }
            targetIntent1 = Navigator.getFansGroupIntent(context, fansGroupId);
        } else if (imPushModel.gt == 18) {
            targetIntent1 = new Intent(context, DiamondListActivity.class);
            targetIntent1.putExtra("tab", 2);
            targetIntent1.putExtra("push", true);
        } else if (imPushModel.gt == 31 || imPushModel.gt == 32) {
            // Foreground state is read from AppConfig.appContext rather than the passed context.
            boolean isAppBackground = CollectionUtils2.isAppBackground(AppConfig.appContext);
            Logger.info(TAG, "SHARK_VIP_ROOM.jb=" + imPushModel.jb + ",js=" + ConfigManager.instance.getConfigJson() + ",isAPpBackground=" + isAppBackground);
            if (!isAppBackground) {
                // When the app is in the foreground, gt 31 or 32 shows a dialog on the main thread
                // and returns here, so no system notification is posted.
                TaskScheduler.getInstance().runOnMainThread(() -> {
                    showTopShowDialog(imPushModel);
                });
                return;
            } else {
                // In the background, jb is stored in the static ConfigManager.pendingJumpJson for
                // a later reader, and the notification just opens MainActivity.
                ConfigManager.pendingJumpJson = imPushModel.jb;
                targetIntent1 = new Intent(context, MainActivity.class);
                targetIntent1.putExtra("t", 601);
            }
        } else {
            targetIntent1 = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            // The class loader is set on the bundle before the userId long is stored.
            bundle.setClassLoader(UserInfo.class.getClassLoader());
            bundle.putLong("userId", userInfo.getUid());
            targetIntent1.putExtras(bundle);
            targetIntent1.putExtra("t", 601);
        }

        if (pushType == PP_PUSH_TYPE.UNDEFINED) {
            targetIntent1.putExtra("Push_Chi", "IM");
        } else {
            targetIntent1.putExtra("Push_Chi", pushType.toString());
        }
        if (!TextUtils.isEmpty(reqId)) {
            targetIntent1.putExtra("reqId", reqId);
        }

        // The anonymous listener below needs an effectively final reference, so the intent is
        // copied into one.
        final Intent targetIntent = targetIntent1;
        // The two callbacks differ only in the large icon (downloaded bitmap versus launcher
        // resource) and the PushNotifier hook called. Both use v as notification id, falling back
        // to the current time when v is 0.
        LiveBalloonManager.loadImage(context, ImageUrlUtil.getThumbnailUrl(userInfo.getAvatar(), "_80_80"), new LiveBalloonManager.ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                NotificationBuilder notificationBuilder = NotificationBuilder.create(context.getApplicationContext())
                        .setTitle(userInfo.getUserName())
                        .setContent(imPushModel.body)
                        .setTimestamp(imPushModel.d)
                        .setIntent(targetIntent)
                        .setPriority(1)
                        .setNotificationId(imPushModel.v == 0L ? getNowTime() : imPushModel.v)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapUtils.toLargeIcon(bitmap))
                        .setSoundEnabled(false)
                        .setDefaults(0);
                PushNotifier.instance.showImPushSuccess(context, notificationBuilder, userInfo, imPushModel, bitmap, targetIntent);
                notificationBuilder.show();
            }

            @Override
            public void onFailure() {
                NotificationBuilder notificationBuilder = NotificationBuilder.create(context.getApplicationContext())
                        .setTitle(userInfo.getUserName())
                        .setContent(imPushModel.body)
                        .setTimestamp(imPushModel.d)
                        .setIntent(targetIntent)
                        .setPriority(1)
                        .setNotificationId(imPushModel.v == 0L ? getNowTime() : imPushModel.v)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSoundEnabled(false)
                        .setDefaults(0);
                PushNotifier.instance.showImPushFailure(context, notificationBuilder, userInfo, imPushModel, targetIntent);
                notificationBuilder.show();
            }
        });
    }

    /** Shows a local push (followed or recommended host) at the given time, silent when asked. */
    public static void showNotification(Context context, PushModel pushData, PP_PUSH_TYPE type, long time, String reqId, boolean silenced) {
        // A null model returns at once, before any reqId report.
        if (pushData == null) {
            return;
        }
        // The caller's time overwrites any timestamp already on the model, and silenced is set
        // before the build-variant override in the two-argument overload can force it true.
        pushData.timestamp = time;
        pushData.silenced = silenced;
        // A non-empty reqId is reported once per call here; onReceiveMessage reports its own reqId
        // separately.
        if (!TextUtils.isEmpty(reqId)) {
            ClientReporter.instance.reportReqId(reqId);
        }
        showNotification(context, pushData);
    }

    /**
     * Works in two passes. With a usable large icon (non-null and not recycled) it builds and
     * shows the notification. Otherwise it puts the launcher bitmap in largeIcon and calls
     * loadAvatarAndShow, which calls back here with largeIcon set, so the second pass takes the
     * building branch. Intent, title and id must already be on the model.
     */
    public static void showNotification(Context context, PushModel pushData) {
        // With both the build-variant switch and the feature flag on, every notification is made
        // silent and hides its time.
        if (BuildVariant.isPushSilenced() && FeatureFlags.isEnabled()) {
            pushData.silenced = true;
            pushData.showWhen = false;
        }
        // A recycled bitmap cannot be drawn, so it is treated like a missing one and reloaded.
        if (pushData.largeIcon != null && !pushData.largeIcon.isRecycled()) {
            // setAutoCancel and setOngoing take opposite values of isDismissible, so a
            // non-dismissible notification stays on screen until code removes it.
            NotificationBuilder notificationBuilder = NotificationBuilder.create(context.getApplicationContext())
                    .setTitle(pushData.title)
                    .setContent(pushData.body)
                    .setTimestamp(pushData.timestamp)
                    .setIntent(pushData.intent)
                    .setPriority(1)
                    .setNotificationId(pushData.notifyId)
                    .setSmallIcon(getSmallIconRes())
                    .setLargeIcon(pushData.largeIcon)
                    .setAutoCancel(pushData.isDismissible)
                    .setOngoing(!pushData.isDismissible)
                    .setSoundEnabled(pushData.soundEnabled)
                    .setDefaults(0);
            // inLiveRoom is checked first, so a live-room notification ignores pushCode
            // completely.
            if (pushData.inLiveRoom) {
                PushNotifier.instance.showLiveRoomBackgroundNotification(notificationBuilder, context, pushData, pushData.intent);
            } else {
                // For codes 500 and 510 a non-silenced push shows its time, and a missing
                // timestamp becomes now. Example: silenced false, timestamp 0 gives showWhen true
                // and timestamp set to the current millis; silenced true leaves both unchanged.
                if (pushData.pushCode == 500 || pushData.pushCode == 510) {
                    if (!pushData.silenced) {
                        pushData.showWhen = true;
                        if (pushData.timestamp == 0L) {
                            pushData.timestamp = System.currentTimeMillis();
                        }
                    }
                    PushNotifier.instance.showLiveStartNotification(notificationBuilder, context, pushData, pushData.intent);
                } else if (pushData.pushCode == 501 || pushData.pushCode == 502) {
                    PushNotifier.instance.showOpNotification(notificationBuilder, context, pushData);
                } else if (pushData.pushCode == 532) {
                    // Codes 532 and 514 show their time even when silenced; only the 500/510
                    // branch consults the silenced flag.
                    pushData.showWhen = true;
                    if (pushData.timestamp == 0L) {
                        pushData.timestamp = System.currentTimeMillis();
                    }
                    PushNotifier.instance.showDynamicNotification(notificationBuilder, context, pushData, pushData.intent);
                } else if (pushData.pushCode == 514) {
                    pushData.showWhen = true;
                    if (pushData.timestamp == 0L) {
                        pushData.timestamp = System.currentTimeMillis();
                    }
                    PushNotifier.instance.showGiftUBeanNotification(notificationBuilder, context, pushData, pushData.intent);
                }
            }

            // show() runs for any pushCode, so a code that matches no branch above is still posted
            // using only the builder settings.
            notificationBuilder.show();
        } else {
            // The launcher drawable is cast to BitmapDrawable; this bitmap guarantees the next
            // showNotification pass has a large icon.
            pushData.largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            loadAvatarAndShow(context, pushData);
        }
    }

    /**
     * Uses UNDEFINED as push type, the current time and an empty reqId, with isShow true so the
     * display gate applies.
     */
    public static void showPushDefault(Context context, PushModel pushData) {
        showPushWithType(context, pushData, PP_PUSH_TYPE.UNDEFINED, System.currentTimeMillis(), "");
    }

    /**
     * Passes isShow true, so the 10-second startup gate in isPushCanShow always applies on this
     * route.
     */
    public static void showPushWithType(Context context, PushModel pushData, PP_PUSH_TYPE pushType, long sendTime, String reqId) {
        preparePushNotification(context, pushData, pushType, sendTime, reqId, true);
    }

    /**
     * Fills the defaults a notification needs: the app name as title, the current millis as
     * notifyId when it is 0, and the launcher bitmap as large icon. reqId is written onto
     * pushData.intent, so a caller with a non-empty reqId must set intent first. The avatar step
     * follows.
     */
    public static void preparePushNotification(Context context, PushModel pushData, PP_PUSH_TYPE pushType, long sendTime, String reqId, boolean isShow) {
        // The gate is skipped only when isShow is false. Example: a non-FCM push 4 s after start
        // with isShow true returns here; the same push with isShow false continues.
        if (!PushMessageHandler.isPushCanShow(pushType, sendTime) && isShow) {
            Logger.info(TAG, "app启动10秒内不显示推送");
            return;
        }
        if (TextUtils.isEmpty(pushData.title)) {
            pushData.title = context.getString(R.string.app_name);
        }
        if (pushData.notifyId == 0L) {
            pushData.notifyId = System.currentTimeMillis();
        }

        // Presetting the large icon means an avatar download failure later still leaves a usable
        // bitmap for showNotification.
        if (pushData.largeIcon == null) {
            pushData.largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        }

        if (!TextUtils.isEmpty(reqId)) {
            pushData.intent.putExtra("reqId", reqId);
        }
        loadAvatarAndShow(context, pushData);
    }


    /**
     * Null context or intent is ignored. A non-Activity context, such as a service or the
     * application, has no task to join, so NEW_TASK is added before the launch.
     */
    private void startActivitySafely(Context context, Intent intent) {
        if (context != null && intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens a one-to-one chat carrying the whole UserInfo as KEY_USER_INFO. dealImPush reads the
     * same extra from the top ChatActivity to suppress pushes for the chat already open, so the
     * key must match in both places. Any exception is logged.
     */
    private void startChatActivity(Context context, String reqId, PP_PUSH_TYPE pushType, UserInfo userInfo) {
        try {
            Intent chatIntent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_USER_INFO", userInfo);

            chatIntent.putExtras(bundle);
            chatIntent.putExtra("t", 601);
            if (!TextUtils.isEmpty(reqId)) {
                chatIntent.putExtra("reqId", reqId);
            }
            chatIntent.putExtra("Push_Chi", pushType.toString());

            startActivitySafely(context, chatIntent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * With no imageUrl it marks avatarLoaded false and shows at once with the current large icon.
     * Otherwise it downloads either the "_80_80" thumbnail or the raw URL, depending on
     * useThumbnail. Success replaces largeIcon with a 1.0-scaled copy, failure keeps the existing
     * one, and both then call showNotification.
     */
    private static void loadAvatarAndShow(Context context, PushModel pushData) {
        if (TextUtils.isEmpty(pushData.imageUrl)) {
            Logger.debug("avatar download url=null");
            pushData.avatarLoaded = false;
            PushMessageHandler.showNotification(context, pushData);
        } else {
            String avatarUrl;
            if (pushData.useThumbnail) {
                avatarUrl = ImageUrlUtil.getThumbnailUrl(pushData.imageUrl, "_80_80");
            } else {
                avatarUrl = pushData.imageUrl;
            }
            final String finalAvatarUrl = avatarUrl;
            LiveBalloonManager.loadImage(context, avatarUrl, new LiveBalloonManager.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    Logger.debug("avatar download success url=" + finalAvatarUrl);
                    pushData.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0F);
                    PushMessageHandler.showNotification(context, pushData);
                }

                @Override
                public void onFailure() {
                    Logger.debug("avatar download failed url=" + ImageUrlUtil.getThumbnailUrl(pushData.imageUrl, "_80_80"));
                    pushData.avatarLoaded = false;
                    PushMessageHandler.showNotification(context, pushData);
                }
            });
        }
    }


    /**
     * Public accessor for the same small icon resource the private helper returns.
     */
    public static int getNotificationIcon() {
        return PushMessageHandler.getSmallIconRes();
    }

    /**
     * Public wrapper over the current wall-clock millis, used as a fallback notification id.
     */
    public static long getNowTime() {
        return currentTimeMillis();
    }

    // app启动10秒内不显示推送，FCM 一天内的推送除外
    private static boolean isPushCanShow(PP_PUSH_TYPE pushType, long sendTime) {
        // A disabled push preference blocks every push type, FCM included, before the exemptions
        // below are considered.
        if (!UserPreferences.isPushEnabled()) {
            return false;
        }
        // An FCM push sent within 86,400,000 ms (24 h) of now always passes; Math.abs also admits
        // a send time up to 24 h in the future. Example: sent 3 h ago gives 10,800,000, below the
        // limit, so the startup gate is skipped.
        if (pushType == PP_PUSH_TYPE.FCM && Math.abs(System.currentTimeMillis() - sendTime) < 86400000L) {
            return true;
        }
        // Other pushes need more than 10,000 ms since AppConfig.appStartTime. Example: started
        // 4,000 ms ago returns false; started 12,000 ms ago returns true.
        return System.currentTimeMillis() - AppConfig.appStartTime > 10000L;
    }

    private static int getSmallIconRes() {
        return R.mipmap.ic_launcher_small;
    }

    private static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns a fresh instance on each call; with no instance fields, callers lose nothing by not
     * sharing one.
     */
    public static PushMessageHandler getInstance() {
        return new PushMessageHandler();
    }

    /**
     * Entry point for every push. It applies the youth-mode and startup gates, unwraps hmsData and
     * aps to reach alert, reports reqId, refreshes balances when at is 1, then switches on t.
     * Cases that return handle the push themselves; cases that break fall through to the
     * foreground or background routing at the end. A push without t does nothing beyond the at
     * refresh.
     */
    @Override
    public void onReceiveMessage(Context context, PP_PUSH_TYPE pushType, String pushmessage, boolean boole, long sendTime) {
        // Under a youth-mode restriction the push is dropped, and an Activity context (such as a
        // transfer activity opened by a tap) is finished so it does not stay on screen.
        if (UserPreferences.isYouthModeRestricted()) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        // The current activity is preferred over the passed context so launches and dialogs attach
        // to a visible screen when one exists.
        Context currentActivity = AppConfig.getCurrentActivity();
        Context tempContext = currentActivity == null ? context : currentActivity;
        Logger.info(TAG, "pushType= " + pushType + " onReceiveMessage.pushmessage=" + pushmessage + " isNotified = " + boole + " originContext=" + context + " context=" + tempContext);

        // Debug builds append the raw message with a timestamp prefix to push.txt in the user
        // directory; write failures are only printed.
        if (BuildVariant.isDebugEnabled()) {
            try {
                FileSizeUtil.writeToFile(CollectionUtils2.getFilesDirPath(tempContext) + "/" + CollectionUtils2.getUserDirName(tempContext) + "/push.txt", CollectionUtils2.getTimestampPrefix() + pushmessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //app启动10秒内不显示除FCM外的push推送,返回
        if (!boole && !isPushCanShow(pushType, sendTime) && pushType != PP_PUSH_TYPE.FCM) {
            // Taps (boole true) and FCM pushes skip this early gate, while the later show helpers
            // still apply isPushCanShow to their notifications.
            Logger.info(TAG, "app启动10秒内不显示推送");
            return;
        }
        if (TextUtils.isEmpty(pushmessage)) {
            return;
        }
        // Expected shape: an optional hmsData wrapper, then {"aps":{"p":...,"alert":{...}}}.
        // Example: {"aps":{"alert":{"t":530,"body":"x"}}} reaches the t switch with t 530; an
        // object without aps returns below.
        UploadResponse jsonObjectParent = new UploadResponse(pushmessage);

        // When hmsData has a value, the nested object replaces the parent and everything below
        // reads from it.
        if (jsonObjectParent.hasValue("hmsData")) {
            jsonObjectParent = jsonObjectParent.getObject("hmsData");
        }


        //判断文本包内容是否是正确的json体
        if (!jsonObjectParent.hasKey("aps")) {
            return;
        } else {
            jsonObjectParent = jsonObjectParent.getObject("aps");

        }
        if (jsonObjectParent == null) {
            return;
        }

        // p is optional; dealPushBackground copies it, with the alert body, into the p and c
        // extras.
        String p = null;
        if (jsonObjectParent.hasKey("p")) {
            p = jsonObjectParent.getString("p");
        }
        UploadResponse jsonObject = jsonObjectParent.getObject("alert");
        if (jsonObject == null) {
            return;
        }
        String reqId;
        // reqId is reported as soon as the push arrives, before any gate below can drop it. A
        // missing key becomes the empty string, which the isEmpty checks elsewhere skip, although
        // buildIntentWithReqId still stores it.
        if (jsonObject.hasKey("reqId")) {
            reqId = jsonObject.getString("reqId");
            ClientReporter.instance.reportReqId(reqId);
        } else {
            reqId = "";
        }
        // at equal to 1 starts an asynchronous profile fetch for the current user. Diamonds, game
        // coins and outdiamond are stored only when the call succeeds, the returned uid still
        // matches the stored user id and the model is non-null. This runs alongside the t handling
        // and never blocks it; exceptions are logged.
        if (jsonObject.hasKey("at")) {
            try {
                //1:更新钻石的数据
                if (jsonObject.getInt("at") == 1) {
                    ProfileGet.Request reqData = ProfileGet.Request.newBuilder().setVuid(UserPreferences.getUserId()).build();
                    UserRepository userRepository = new UserRepository(tempContext);
                    ResponseCallbacks.DataCallback<ProfileModel> dataCallback = new ResponseCallbacks.DataCallback<ProfileModel>() {
                        @Override
                        public void onData(final ProfileModel data) {
                            if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS && data.getUidLong() == UserPreferences.getUserId() && data.getModel() != null) {
                                UserPreferences.setDiamond(data.getModel().getDiamond());
                                UserPreferences.setGameCoins(data.getModel().getGameCoins());
                                UserPreferences.setOutdiamond(data.getModel().getOutdiamond());
                            }
                        }
                    };
                    userRepository.getProfile(reqData, dataCallback, null);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        if (jsonObject.hasKey("t")) {
            int t = jsonObject.getInt("t");
            ProfileSettingsModel model;
            // If the profile or its settings cannot be read, model becomes null, and the 500-code
            // and 503 checks below then let the push through.
            try {
                model = UserPreferences.getProfileModel().getProfileSettingsModel();
            } catch (Exception e) {
                Logger.error(e);
                model = null;
            }
            switch (t) {
                case 0:
                    // With t 0, gt 28 opens or notifies CheckinActivity, any other gt returns
                    // without showing anything, and a missing gt breaks to the general routing.
                    if (jsonObject.hasKey("gt")) {
                        if (jsonObject.getInt("gt") == 28) {
                            //签到提醒
                            final Intent checkinIntent = buildIntentWithReqId(reqId, tempContext, CheckinActivity.class);
                            checkinIntent.putExtra("Push_Chi", pushType.toString());
                            checkinIntent.putExtra("t", t);
                            if (boole) {
                                startActivitySafely(tempContext, checkinIntent);
                            } else {
                                PushModel pushData = new PushModel();
                                pushData.body = jsonObject.getString("body");
                                pushData.title = TextUtils.isEmpty(jsonObject.getString("title")) ? tempContext.getString(R.string.app_name) : jsonObject.getString("title");
                                pushData.notifyId = currentTimeMillis();
                                pushData.intent = checkinIntent;
                                // img is optional. Without it the notification shows straight
                                // away; with it the image is loaded first and a failed load still
                                // shows the notification, without the image.
                                String avatarUrl = jsonObject.hasKey("img") ? jsonObject.getString("img") : null;
                                if (TextUtils.isEmpty(avatarUrl)) {
                                    showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                                } else {
                                    LiveBalloonManager.loadImage(tempContext, avatarUrl, new LiveBalloonManager.ImageLoadListener() {
                                        @Override
                                        public void onSuccess(Bitmap bitmap) {
                                            pushData.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0F);
                                            PushMessageHandler.showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                                        }

                                        @Override
                                        public void onFailure() {
                                            PushMessageHandler.showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                                        }
                                    });
                                }
                            }
                        }
                        return;
                    }
                    break;
                case 500:
                case 510:
                case 513:
                    // The analytics event fires before the do-not-disturb and switch checks, so it
                    // also counts pushes skipped by them.
                    AnalyticsTracker.trackEventWithKeys("host_push_shown", pushType.toString(), UserPreferences.getCountryCode());
                    if (model != null) {
                        try {
                            // Only untapped pushes are checked; getNotSetDND() returning 0 enables
                            // the quiet window 23:00 to 08:59. Example: hour 23 or 8 returns here,
                            // while hour 9 or 22 continues.
                            if (!boole && model.getNotSetDND() == 0) { //用户设置了免打扰并且在免打扰时间段
                                int curH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                if (curH >= 23 || curH < 9) {
                                    Logger.info(TAG, "用户设置了免打扰并且在免打扰时间段 跳过");
                                    return;
                                }
                            }
                            // Any getPush() value other than 1 drops an untapped push; a settings
                            // exception is logged and the push continues.
                            if (!boole && model.getPush() != 1) {  //用户关闭了主播推送开关
                                Logger.info(TAG, "用户关闭了主播推送开关 跳过");
                                return;
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    break;
                case 501:
                    AnalyticsTracker.trackEventWithKeys("op_push_shown", pushType.toString(), UserPreferences.getCountryCode());
                    break;
                case 503:
                    // For code 503 only the push switch is checked: no quiet hours and no
                    // analytics.
                    if (model != null && model.getPush() != 1) {
                        return;
                    }
                    break;
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509:
                case 514:
                case 540:
                case 541:
                case 550:
                    // These codes need no pre-check and go straight to the foreground or
                    // background routing below.
                    break;
                case 515: {
                    // Tapped: nothing opens while LiveWatchActivity or GameSharkActivity is
                    // current. Otherwise jump.jt (or 0 without jump) goes into
                    // ConfigManager.pendingJumpType, and MainActivity opens for logged-in users,
                    // SplashActivity for others. Untapped: a notification to MainActivity is built
                    // only when the app is in the background, so in the foreground nothing is
                    // shown.
                    if (boole) {
                        if (!(AppConfig.getCurrentActivity() instanceof LiveWatchActivity)
                                && !(AppConfig.getCurrentActivity() instanceof GameSharkActivity)) {
                            if (UserPreferences.isLoggedIn()) {
                                UploadResponse jump = jsonObject.getObject("jump");
                                ConfigManager.pendingJumpType = jump != null ? jump.getInt("jt") : 0;
                                startActivitySafely(tempContext, buildIntentWithReqId(reqId, tempContext, MainActivity.class));
                            } else {
                                UploadResponse jump = jsonObject.getObject("jump");
                                ConfigManager.pendingJumpType = jump != null ? jump.getInt("jt") : 0;
                                final Intent splashIntent = buildIntentWithReqId(reqId, tempContext, SplashActivity.class);
                                splashIntent.putExtra("Push_Chi", pushType.toString());
                                splashIntent.putExtra("t", t);
                                startActivitySafely(tempContext, splashIntent);
                            }
                        }
                    } else if (CollectionUtils2.isAppBackground(tempContext)) {
                        UploadResponse jump = jsonObject.getObject("jump");
                        ConfigManager.pendingJumpType = jump != null ? jump.getInt("jt") : 0;
                        PushModel pushData = new PushModel();
                        pushData.body = jsonObject.getString("body");
                        pushData.title = TextUtils.isEmpty(jsonObject.getString("title")) ? tempContext.getString(R.string.app_name) : jsonObject.getString("title");
                        pushData.notifyId = currentTimeMillis();
                        pushData.intent = buildIntentWithReqId(reqId, tempContext, MainActivity.class);
                        String avatarUrl = jsonObject.hasKey("img") ? jsonObject.getString("img") : null;
                        if (TextUtils.isEmpty(avatarUrl)) {
                            showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                        } else {
                            LiveBalloonManager.loadImage(tempContext, avatarUrl, new LiveBalloonManager.ImageLoadListener() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    pushData.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0F);
                                    PushMessageHandler.showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                                }

                                @Override
                                public void onFailure() {
                                    PushMessageHandler.showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                                }
                            });
                        }
                    }
                    return;
                }
                // A tap opens InteractionListActivity directly; an arriving push becomes a
                // notification whose title preparePushNotification fills with the app name.
                case 530: {
                    if (boole) {
                        startActivitySafely(tempContext, buildIntentWithReqId(reqId, tempContext, InteractionListActivity.class));
                    } else {
                        PushModel pushData = new PushModel();
                        pushData.body = jsonObject.getString("body");
                        pushData.intent = buildIntentWithReqId(reqId, tempContext, InteractionListActivity.class);
                        showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                    }
                    return;
                }
                // Same pattern as 530, targeting GreetingListActivity.
                case 531: {
                    if (boole) {
                        startActivitySafely(tempContext, buildIntentWithReqId(reqId, tempContext, GreetingListActivity.class));
                    } else {
                        PushModel pushData = new PushModel();
                        pushData.body = jsonObject.getString("body");
                        pushData.intent = buildIntentWithReqId(reqId, tempContext, GreetingListActivity.class);
                        showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                    }
                    return;
                }
                case 532: {
                    // dynamicId is read as a long. In the foreground the feed opens immediately
                    // even when not tapped; in the background a notification with pushCode 532 and
                    // the full image (no thumbnail) is posted.
                    long dynamicId = jsonObject.getLong("dynamicId");
                    FeedInfoModel feedInfoModel = new FeedInfoModel();
                    feedInfoModel.setRid(dynamicId);
                    feedInfoModel.setDynamicId(dynamicId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("feedinfo", feedInfoModel);
                    final Intent feedIntent = buildIntentWithReqId(reqId, tempContext, FeedDetailsActivity.class);
                    feedIntent.putExtras(bundle);
                    feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!CollectionUtils2.isAppBackground(tempContext)) {
                        startActivitySafely(tempContext, feedIntent);
                    } else {
                        Logger.debug("动态信息," + jsonObject.toString());
                        PushModel pushData = new PushModel();
                        pushData.body = jsonObject.getString("body");
                        pushData.imageUrl = jsonObject.getString("img");
                        pushData.intent = feedIntent;
                        pushData.useThumbnail = false;
                        pushData.pushCode = 532;
                        showPushWithType(tempContext, pushData, pushType, sendTime, reqId);
                    }
                    return;
                }
                case 600:
                case 601:
                case 602:
                case 603:
                    // IM codes leave the t switch completely; dealImPush decides further on it and
                    // mt.
                    dealImPush(tempContext, jsonObject, pushType, boole, sendTime, reqId);
                    return;
                default:
                    // Unlisted codes reach processDefaultPush only while isYouthModeActive returns
                    // true; otherwise they are dropped.
                    if (UserPreferences.isYouthModeActive()) {
                        processDefaultPush(tempContext, pushType, jsonObject, reqId);
                    }
                    return;

            }

            try {
                // Tapped pushes always take the background path with the notified flag true;
                // arriving ones go to the foreground or background path by the app's visibility.
                // An exception from either is logged, so nothing from this push is shown.
                if (boole) {
                    dealPushBackground(tempContext, pushType, jsonObject, t, p, reqId, true, sendTime);
                } else {
                    boolean isPush = CollectionUtils2.isAppBackground(tempContext);
                    Logger.info(TAG, !isPush ? "应用在前台" : "应用在后台");

                    if (!isPush) {//应用在前台
                        dealPushForeground(tempContext, jsonObject, t, reqId, pushType, sendTime);
                    } else {
                        dealPushBackground(tempContext, pushType, jsonObject, t, p, reqId, boole, sendTime);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

    }


    /**
     * Stores reqId unconditionally, so the extra exists even when it is the empty string.
     */
    private static Intent buildIntentWithReqId(String reqId, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("reqId", reqId);
        return intent;
    }

    /**
     * Parses alert into IMPushModel with Gson and routes on two levels. it 8 is the group path,
     * which needs mt 256 and a known mf. it 6, 7, 9, 10, 14 and 17 reach the mt switch; any other
     * it is unknown. In the mt switch, 256, 281 and 294 to 296 take the one-to-one path, 261 opens
     * feed messages, and 340 or 341 build a game invite; other mt values fall back. Guests are
     * ignored, and exceptions are logged.
     */
    private void dealImPush(Context context, UploadResponse jsonObject, PP_PUSH_TYPE pushType, boolean isRecivedNotification, long sendTime, String reqId) {

        try {
            if (UserPreferences.isGuestMode()) {
                Logger.debug("dealIMPush 当前位游客,不处理push " + jsonObject);
                return;
            }
            Logger.debug("dealIMPush,reqId1=" + reqId + ",alert = " + jsonObject);

            IMPushModel imPushModel = new GsonBuilder().create().fromJson(jsonObject.toString(), IMPushModel.class);

            Logger.info(TAG, "dealIMPush imPushModel = " + imPushModel);
            int it = imPushModel.it;
            // it 14 and 17 skip this switch, and it 6, 7, 9 and 10 break out of it, so all six
            // share the mt switch below.
            if (it != 14 && it != 17) {
                switch (it) {
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                        break;
                    case 8: {
                        Logger.info(TAG, "");
                        // Group pushes must carry mt 256; anything else goes to the unknown
                        // handler.
                        if (imPushModel.mt != 256) {
                            handleUnknownPush(context, jsonObject, isRecivedNotification);
                            return;
                        }
                        // A format that IMMessagePushFormatType does not recognize is dropped
                        // silently, without the unknown-push fallback.
                        if (IMMessagePushFormatType.fromValue(imPushModel.mf) == IMMessagePushFormatType.UNKNOWN) {
                            return;
                        }
                        // In the foreground the push is dropped when the top ChatActivity's
                        // KEY_USER_INFO uid equals s, when the notification center is showing, or
                        // when a live show or GameShark screen is on top.
                        if (!CollectionUtils2.isAppBackground(context) && AppConfig.activityStack.size() > 0) {
                            BaseUpActivity activity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
                            if (activity != null) {
                                if (activity instanceof ChatActivity) {
                                    UserInfo userInfo = activity.getIntent().getParcelableExtra("KEY_USER_INFO");
                                    if (userInfo != null && imPushModel.s == userInfo.getUid().longValue()) {
                                        return;
                                    }
                                }

                                if (NotificationCenterFragment.isShowing()) {
                                    return;
                                }
                                if (activity instanceof LiveShowActivity || activity instanceof GameSharkActivity) {
                                    Logger.info(TAG, "dealIMPush topActivity is LiveShowActivity or GameSharkActivity return ");
                                    return;
                                }
                            }
                        }
                        // The serial executor runs the database lookups for successive pushes one
                        // at a time, in arrival order.
                        TaskScheduler.getInstance().getSerialExecutor().execute(() -> {
                            loadGroupInfo(context, imPushModel, jsonObject, isRecivedNotification, pushType, reqId, sendTime);
                        });
                        return;
                    }
                    default:
                        handleUnknownPush(context, jsonObject, isRecivedNotification);
                        return;
                }
            }

            switch (imPushModel.mt) {
                case 256:
                case 281:
                case 294:
                case 295:
                case 296:
                    break;
                case 261: {
                    PushModel pushData = new PushModel();
                    pushData.body = imPushModel.body;
                    // notifyId comes from v; a 0 is replaced with the current millis in
                    // preparePushNotification.
                    pushData.notifyId = imPushModel.v;
                    pushData.intent = new Intent(context, FeedMessageActivity.class);
                    pushData.intent.putExtra("t", 601);
                    pushData.intent.putExtra("mt", imPushModel.mt);
                    pushData.intent.putExtra("Push_Chi", pushType.toString());
                    if (!TextUtils.isEmpty(reqId)) {
                        pushData.intent.putExtra("reqId", reqId);
                    }
                    // A tap opens FeedMessageActivity directly; otherwise the same intent goes
                    // into a notification.
                    if (isRecivedNotification) {
                        startActivitySafely(context, pushData.intent);
                        return;
                    }
                    showPushWithType(context, pushData, pushType, sendTime, reqId);
                    return;
                }
                case 340:
                case 341: {
                    Logger.info(TAG, "游戏邀请.jb=" + imPushModel.jb + ",title=" + imPushModel.body + ",body=" + imPushModel.extra + ",pic=" + imPushModel.picUrl + ",isNotified=" + isRecivedNotification);
                    // jb is stored in ConfigManager.pendingJumpJson before either branch, so
                    // MainActivity or SplashActivity can pick up the invite after launch.
                    ConfigManager.pendingJumpJson = imPushModel.jb;
                    if (isRecivedNotification) {
                        if (UserPreferences.isLoggedIn()) {
                            startActivitySafely(context, buildIntentWithReqId(reqId, context, MainActivity.class));
                            return;
                        }
                        startActivitySafely(context, buildIntentWithReqId(reqId, context, SplashActivity.class));
                        return;
                    }
                    PushModel pushData = new PushModel();
                    pushData.body = imPushModel.body;
                    // extra supplies a provisional title; a valid room type below replaces it with
                    // a room-specific string.
                    pushData.title = TextUtils.isEmpty(imPushModel.extra) ? context.getString(R.string.app_name) : imPushModel.extra;
                    pushData.notifyId = imPushModel.v;
                    if (UserPreferences.isLoggedIn()) {
                        pushData.intent = new Intent(context, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.setClassLoader(UserInfo.class.getClassLoader());
                        bundle.putLong("userId", imPushModel.s);
                        pushData.intent.putExtras(bundle);
                        pushData.intent.putExtra("t", 601);
                    } else {
                        pushData.intent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                    }
                    // t 601 is written again for the Splash branch, which had not set it; for
                    // MainActivity this just rewrites the same value.
                    pushData.intent.putExtra("t", 601);
                    pushData.intent.putExtra("mt", imPushModel.mt);
                    pushData.intent.putExtra("Push_Chi", pushType.toString());
                    if (!TextUtils.isEmpty(reqId)) {
                        pushData.intent.putExtra("reqId", reqId);
                    }
                    try {
                        // jb must contain uidInfos and roomType, and ConfigManager must accept the
                        // room type; otherwise handleUnknownPush runs. A jb that fails to parse is
                        // only logged, and nothing is shown.
                        JsonObject jb = JsonParser.parseString(imPushModel.jb).getAsJsonObject();
                        if (jb.has("uidInfos") && jb.has("roomType")) {
                            int roomType = jb.get("roomType").getAsInt();
                            if (ConfigManager.instance.isValidRoomType(roomType)) {
                                JsonObject uidInfos;
                                String pic;
                                // The avatar is used only when uidInfos is a JSON object with an
                                // avatar field; otherwise pic stays empty and the notification
                                // shows without a download.
                                if (jb.get("uidInfos").isJsonObject()
                                        && (uidInfos = jb.get("uidInfos").getAsJsonObject()).has("avatar")) {
                                    pic = uidInfos.get("avatar").getAsString();
                                } else {
                                    pic = "";
                                }
                                String title;
                                // Room types 1 to 6 choose one of six title strings; any other
                                // accepted type gives an empty title, which becomes the app name.
                                switch (roomType) {
                                    case 1:
                                        title = context.getString(R.string.vip_game_invite_title1);
                                        break;
                                    case 2:
                                        title = context.getString(R.string.vip_game_invite_title2);
                                        break;
                                    case 3:
                                        title = context.getString(R.string.vip_game_invite_title3);
                                        break;
                                    case 4:
                                        title = context.getString(R.string.private_game_invite_title1);
                                        break;
                                    case 5:
                                        title = context.getString(R.string.private_game_invite_title2);
                                        break;
                                    case 6:
                                        title = context.getString(R.string.private_game_invite_title3);
                                        break;
                                    default:
                                        title = "";
                                        break;
                                }
                                pushData.title = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
                                if (TextUtils.isEmpty(pic)) {
                                    showPushWithType(context, pushData, pushType, sendTime, reqId);
                                    return;
                                }
                                LiveBalloonManager.loadImage(context, pic, new LiveBalloonManager.ImageLoadListener() {
                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        pushData.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0F);
                                        PushMessageHandler.showPushWithType(context, pushData, pushType, sendTime, reqId);
                                    }

                                    @Override
                                    public void onFailure() {
                                        PushMessageHandler.showPushWithType(context, pushData, pushType, sendTime, reqId);
                                    }
                                });
                                return;
                            }
                            handleUnknownPush(context, jsonObject, isRecivedNotification);
                            return;
                        }
                        handleUnknownPush(context, jsonObject, isRecivedNotification);
                        return;
                    } catch (Exception e) {
                        Logger.error(e);
                        return;
                    }
                }
                default:
                    handleUnknownPush(context, jsonObject, isRecivedNotification);
                    return;
            }

            // The one-to-one path applies the same format and foreground suppression checks as the
            // group path above.
            if (IMMessagePushFormatType.fromValue(imPushModel.mf) == IMMessagePushFormatType.UNKNOWN) {
                return;
            }
            if (!CollectionUtils2.isAppBackground(context) && AppConfig.activityStack.size() > 0) {
                BaseUpActivity activity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
                if (activity != null) {
                    if (activity instanceof ChatActivity) {
                        UserInfo userInfo = activity.getIntent().getParcelableExtra("KEY_USER_INFO");
                        if (userInfo != null && imPushModel.s == userInfo.getUid().longValue()) {
                            return;
                        }
                    }

                    if (NotificationCenterFragment.isShowing()) {
                        return;
                    }
                    if (activity instanceof LiveShowActivity || activity instanceof GameSharkActivity) {
                        Logger.info(TAG, "dealIMPush topActivity is LiveShowActivity or GameSharkActivity return ");
                        return;
                    }
                }
            }
            // The user lookup runs on the serial executor; dealPushWithUserInfo may hop again to
            // the network or background executor.
            TaskScheduler.getInstance().getSerialExecutor().execute(() -> {
                dealPushWithUserInfo(imPushModel, context, isRecivedNotification, reqId, pushType, sendTime, jsonObject);
            });

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Looks up the group by g in GroupInfoDao. A miss fetches that single gid from the server and
     * continues in dealGroupInfoList or onGroupInfoError; a hit continues in dealLocalGroupInfo on
     * the background executor.
     */
    private void loadGroupInfo(Context context, IMPushModel imPushModel, UploadResponse jsonObject, boolean isRecivedNotification,
                               PP_PUSH_TYPE pushType, String reqId, long sendTime) {
        GroupInfoDao groupInfoDao = DbHelper.getSession(context).getGroupInfoDao();
        GroupInfo query = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.Gid.eq(imPushModel.g)).limit(1).unique();
        if (query == null) {
            List<Long> list = new ArrayList<>();
            list.add(imPushModel.g);
            GroupApi groupApi = new GroupApi(context);
            groupApi.loadGroupInfo(list, (groupinfoList) -> {
                        dealGroupInfoList(context, jsonObject, isRecivedNotification, pushType, reqId, imPushModel, sendTime, groupinfoList);
                    },
                    (error) -> {
                        onGroupInfoError(context, jsonObject, isRecivedNotification, error);
                    });
        } else {
            TaskScheduler.getInstance().getBackgroundExecutor().execute(() -> {
                dealLocalGroupInfo(isRecivedNotification, query, context, pushType, reqId, imPushModel, sendTime);
            });

        }
    }

    /**
     * Stores the fetched group locally, then opens or notifies it. An empty list counts as
     * unknown. Only the first element is used.
     */
    private void dealGroupInfoList(Context context, UploadResponse jsonObject, boolean isRecivedNotification, PP_PUSH_TYPE pushType,
                                   String reqId, IMPushModel imPushModel, long sendTime, List<GroupInfo> groupinfoList) {
        if (CollectionUtils2.isEmptyList(groupinfoList)) {
            handleUnknownPush(context, jsonObject, isRecivedNotification);
            return;
        }

        // The session is obtained without a context here, unlike the context-based lookup in
        // loadGroupInfo.
        AbstractDao<GroupInfo, Long> groupInfoDao = DbHelper.getSession().getGroupInfoDao();
        // If a row already exists, its status is copied onto the fetched group, so insertOrReplace
        // refreshes the other fields but keeps the local status.
        GroupInfo groupInfo = groupInfoDao.load(groupinfoList.get(0).getGid());
        if (groupInfo != null) {
            groupinfoList.get(0).setStatus(groupInfo.getStatus());
        }
        groupInfoDao.insertOrReplace(groupinfoList.get(0));
        GroupInfo groupInfoBack = groupinfoList.get(0);

        if (isRecivedNotification) {
            Logger.info(TAG, "dealIMPush,groupDaoImpl info = " + groupInfoBack);
            Intent targetIntent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_GROUP_INFO", groupInfoBack);
            bundle.putLong("KEY_GROUP_ID", groupInfoBack.getGid());
            targetIntent.putExtras(bundle);
            targetIntent.putExtra("t", 601);
            targetIntent.putExtra("Push_Chi", pushType.toString());
            if (!TextUtils.isEmpty(reqId)) {
                targetIntent.putExtra("reqId", reqId);
            }
            // The launch is posted to the main thread.
            TaskScheduler.getInstance().runOnMainThread(() -> startActivityOnUi(context, targetIntent));

        } else {

            // The notification uses the group just stored, with the same gates as any group
            // notification.
            showGroupNotification(context, imPushModel, (groupinfoList.get(0)), pushType, sendTime, reqId);
        }
    }

    /**
     * Used as the main-thread target for launches posted from network callbacks in
     * dealGroupInfoList.
     */
    private void startActivityOnUi(Context context, Intent targetIntent) {
        startActivitySafely(context, targetIntent);
    }

    /**
     * A failed group fetch is logged and handled like an unknown push.
     */
    private void onGroupInfoError(Context context, UploadResponse jsonObject, boolean isRecivedNotification, Object error) {
        Logger.debug("push.dealImPush.getGroupInfo.onErrorResponse=" + error);
        handleUnknownPush(context, jsonObject, isRecivedNotification);
    }

    /**
     * Same intent as dealGroupInfoList builds, but the launch happens directly from the background
     * executor with no post to the main thread.
     */
    private void dealLocalGroupInfo(boolean isRecivedNotification, GroupInfo query, Context context, PP_PUSH_TYPE pushType,
                                    String reqId, IMPushModel imPushModel, long sendTime) {
        if (isRecivedNotification) {
            Logger.info(TAG, "dealImPush local groupInfo = " + query);
            Intent targetIntent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_GROUP_INFO", query);
            bundle.putLong("KEY_GROUP_ID", query.getGid());
            targetIntent.putExtras(bundle);
            targetIntent.putExtra("t", 601);
            targetIntent.putExtra("Push_Chi", pushType.toString());
            if (!TextUtils.isEmpty(reqId)) {
                targetIntent.putExtra("reqId", reqId);
            }
            startActivitySafely(context, targetIntent);
        } else {
            showGroupNotification(context, imPushModel, query, pushType, sendTime, reqId);
        }
    }

    /**
     * The dialog is attached to AppConfig.getCurrentActivity(); the caller posts this to the main
     * thread.
     */
    private static void showTopShowDialog(IMPushModel imPushModel) {
        TopShowUntilTimeDialog topShowUntilTimeDialog = new TopShowUntilTimeDialog(AppConfig.getCurrentActivity(), imPushModel);
        topShowUntilTimeDialog.show();
    }

    /**
     * Builds the target intent for a non-IM push, then starts it when tapped or posts a
     * notification otherwise. A finished login with a live show or GameShark screen on top drops
     * the push. Before login finishes, every code goes to SplashActivity with NEW_TASK. After the
     * per-code intent, common extras (fuid, gid, p, c, t, j) are added, and the last one written
     * for t wins.
     */
    private void dealPushBackground(Context context, PP_PUSH_TYPE pushType, UploadResponse jsonObject, int t, String p, String reqId, boolean isRecivedNotification, long sendTime) {
        Logger.info(TAG, "dealPushBackground pushType = " + pushType + ",alert = " + jsonObject + ",t = " + t + ",p = " + p);

        if (jsonObject == null) {
            return;
        }

        // g and s are read for every code; gid is later attached only when nonzero, while fuid is
        // always attached.
        long gid = jsonObject.getLong("g");
        long uid = jsonObject.getLong("s");

        Intent targetIntent;
        if (LoginChecker.isLoginFinished()) {
            if (AppConfig.activityStack.size() > 0) {
                BaseUpActivity upActivity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
                if (upActivity instanceof LiveShowActivity || upActivity instanceof GameSharkActivity) {
                    Logger.info(TAG, "dealPushBackground topActivity is LiveShowActivity or GameSharkActivity return ");
                    return;
                }
            }
            switch (t) {
                case 500:
                case 501:
                case 503:
                case 510:
                case 513:
                    if (jsonObject.hasValue("u")) {
                        String url = jsonObject.getString("u");
                        if (url.startsWith("profile://")) {
                            targetIntent = buildIntentWithReqId(reqId, context, ProfileActivity.class);
                            targetIntent.putExtra("Push_Chi", pushType.toString());
                            targetIntent.putExtra("t", t);
                            try {
                                // A suffix that does not parse leaves uid and from unset, and the
                                // profile screen still opens.
                                long tuid = Long.parseLong(url.substring(10));
                                targetIntent.putExtra("uid", tuid);
                                targetIntent.putExtra("from", 0);
                            } catch (Exception e) {
                                // uid 解析失败时仍打开个人主页
                            }
                        } else {
                            targetIntent = buildIntentWithReqId(reqId, context, ComWebViewActivity.class);
                            targetIntent.putExtra("Push_Chi", pushType.toString());
                            targetIntent.putExtra("t", t);
                            Bundle bundle = new Bundle();
                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setUrl(CollectionUtils2.buildWebUrl(context, url, webViewModel));
                            bundle.putParcelable("webView", webViewModel);
                            targetIntent.putExtras(bundle);
                            targetIntent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                        }
                    } else if (jsonObject.hasValue("s") && jsonObject.hasValue("roomid")) {
                        //跳转直播间
                        targetIntent = buildIntentWithReqId(reqId, context, LiveWatchActivity.class);
                        targetIntent.putExtra("Push_Chi", pushType.toString());
                        targetIntent.putExtra("t", t);
                        if (jsonObject.hasKey("autoLink")) {
                            targetIntent.putExtra("autoLink", jsonObject.getBoolean("autoLink"));
                        }
                        // The room is passed as a LiveListModel built from s (host) and roomid;
                        // autoLink is forwarded only when present.
                        LiveListModel liveListModel = new LiveListModel();
                        liveListModel.setUid(jsonObject.getLong("s"));
                        liveListModel.setRoomId(jsonObject.getLong("roomid"));

                        targetIntent.putExtra("roominfo", liveListModel);

                        // When LiveBaseUtil holds a background room, it is packed alongside the
                        // new room so the watch screen receives both.
                        RoomInfo backroomInfo = LiveBaseUtil.backgroundRoom;
                        if (backroomInfo != null) {
                            targetIntent.putExtra("backroominfo", Navigator.packRoomInfo(backroomInfo));
                        }
                    } else {
                        targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                    }
                    break;
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509: {
                    UploadResponse aps = jsonObject.getObject("aps");
                    if (aps == null) {
                        targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                    } else {
                        // The det string inside alert's aps object is parsed into
                        // PushBehaviourModel, which supplies the intent for this code; without aps
                        // the intent is SplashActivity.
                        targetIntent = new GsonBuilder().create().fromJson(aps.getString("det"), PushBehaviourModel.class).getIntent(context, t, pushType);
                    }
                    break;
                }
                case 514: {
                    Logger.debug("礼物和U豆," + jsonObject.toString());
                    String u = jsonObject.getString("u");
                    if (jsonObject.hasValue("u")) {
                        if (u.startsWith("profile://")) {
                            targetIntent = buildIntentWithReqId(reqId, context, ProfileActivity.class);
                            targetIntent.putExtra("Push_Chi", pushType.toString());
                            targetIntent.putExtra("t", t);
                            try {
                                long tuid = Long.parseLong(u.substring(10));
                                targetIntent.putExtra("uid", tuid);
                                targetIntent.putExtra("from", 0);
                            } catch (Exception e) {
                                // uid 解析失败时仍打开个人主页
                            }
                        } else if (!TextUtils.isEmpty(u) && u.startsWith("http")) {
                            targetIntent = buildIntentWithReqId(reqId, context, ComWebViewActivity.class);
                            targetIntent.putExtra("Push_Chi", pushType.toString());
                            targetIntent.putExtra("t", t);
                            Bundle bundle = new Bundle();
                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setUrl(CollectionUtils2.buildWebUrl(context, u, webViewModel));
                            bundle.putParcelable("webView", webViewModel);
                            targetIntent.putExtras(bundle);
                            targetIntent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                        } else {
                            targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                        }
                    } else {
                        targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                    }
                    break;
                }
                case 540:
                case 541: {
                    // With exp present, NewsListActivity receives a NewsModel built from its
                    // title, nid, vuid, label and h5url; without it, SplashActivity opens.
                    UploadResponse exp = jsonObject.getObject("exp");
                    if (exp == null) {
                        targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                    } else {
                        targetIntent = buildIntentWithReqId(reqId, context, NewsListActivity.class);
                        NewsModel newsModel = new NewsModel();
                        newsModel.setTitle(exp.getString("title"));
                        newsModel.setNid(exp.getString("nid"));
                        newsModel.setVuid(exp.getLong("vuid"));
                        newsModel.setLabel(exp.getString("label"));
                        newsModel.setH5Url(exp.getString("h5url"));
                        targetIntent.putExtra("news", newsModel);
                    }
                    break;
                }
                case 550:
                    targetIntent = buildIntentWithReqId(reqId, context, DiamondListActivity.class);
                    targetIntent.putExtra("push", true);
                    targetIntent.putExtra("tab", 2);
                    break;
                case 551:
                    targetIntent = buildIntentWithReqId(reqId, context, UserVisitorActivity.class);
                    targetIntent.putExtra("push", true);
                    break;
                default:
                    // Codes without a case leave the target null, and the launcher-style Splash
                    // intent below replaces it.
                    targetIntent = null;
                    break;
            }
        } else {
            // Before login finishes, the per-code routing is skipped and the push only relaunches
            // through SplashActivity.
            targetIntent = buildIntentWithReqId(reqId, context, SplashActivity.class);
            targetIntent.putExtra("Push_Chi", pushType.toString());
            targetIntent.putExtra("t", t);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Same launcher-style relaunch as handleUnknownPush, but carrying reqId, Push_Chi and t.
        if (targetIntent == null) {
            Intent launch;
            launch = new Intent(Intent.ACTION_MAIN);
            launch.putExtra("reqId", reqId);
            launch.putExtra("Push_Chi", pushType.toString());
            launch.putExtra("t", t);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
            targetIntent = launch;
        }

        targetIntent.putExtra("fuid", uid);
        if (gid != 0) {
            targetIntent.putExtra("gid", gid);
        }

        // p and c are attached together, and only when p was present in aps.
        if (!TextUtils.isEmpty(p)) {
            targetIntent.putExtra("p", p);
            targetIntent.putExtra("c", jsonObject.getString("body"));
        }

        // The alert's t is stored as a string, then the putExtra with the int t below replaces it,
        // so receivers find an int under t.
        if (jsonObject.hasKey("t")) {
            targetIntent.putExtra("t", jsonObject.getString("t"));
        }
        if (jsonObject.hasKey("j")) {
            targetIntent.putExtra("j", jsonObject.getString("j"));
        }
        // alertType is the alert's t read again as an int; a value of 6 skips the notification
        // branch.
        int alertType = jsonObject.getInt("t");
        targetIntent.putExtra("t", t);
        // A tap always adds NEW_TASK and starts the intent; no notification is built on this path.
        if (isRecivedNotification) {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, targetIntent);
        } else if (alertType != 6) {
            jsonObject.getString("i");

            // Each untapped push is counted under user_push_receive, with the code as key_1,
            // before any notification is built.
            Map<String, String> eventProperty = new HashMap<>();
            eventProperty.put("key_1", String.valueOf(t));
            AnalyticsTracker.onEventHappenCount(new RequestConfig(context, "user_push_receive", eventProperty));

            switch (t) {
                case 500:
                case 501:
                case 503:
                case 510:
                case 513:
                // These codes go through PushModel with pushCode t, so showNotification picks its
                // hook by the same code. The image is loaded first when img is present, and a
                // failed load still shows the notification.
                case 514: {
                    final PushModel pushData = new PushModel();
                    pushData.body = jsonObject.getString("body");
                    pushData.title = TextUtils.isEmpty(jsonObject.getString("title")) ? context.getString(R.string.app_name) : jsonObject.getString("title");
                    pushData.notifyId = currentTimeMillis();
                    pushData.intent = targetIntent;
                    String avatarUrl = jsonObject.hasKey("img") ? jsonObject.getString("img") : null;
                    pushData.pushCode = t;
                    pushData.imageUrl = avatarUrl;
                    if (TextUtils.isEmpty(avatarUrl)) {
                        showPushWithType(context, pushData, pushType, sendTime, reqId);
                        break;
                    }
                    LiveBalloonManager.loadImage(context, avatarUrl, new LiveBalloonManager.ImageLoadListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            pushData.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0F);
                            PushMessageHandler.showPushWithType(context, pushData, pushType, sendTime, reqId);
                        }

                        @Override
                        public void onFailure() {
                            PushMessageHandler.showPushWithType(context, pushData, pushType, sendTime, reqId);
                        }
                    });
                    break;
                }
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509: {
                    UploadResponse aps = jsonObject.getObject("aps");
                    // Without aps the target switches to SplashActivity, the title becomes the app
                    // name and the body comes from the alert.
                    if (aps == null) {
                        targetIntent.setClass(context, SplashActivity.class);
                    }
                    // These codes skip PushModel and are built directly, with the
                    // launcher icon and a fresh id.
                    AppCompatService.getInstance(context.getApplicationContext())
                            .setTitle(aps == null || TextUtils.isEmpty(aps.getString("t")) ? context.getString(R.string.app_name) : aps.getString("t"))
                            .setContent(aps == null ? jsonObject.getString("body") : aps.getString("c"))
                            .setTimestamp(jsonObject.getLong("d"))
                            .setIntent(targetIntent)
                            .setPriority(1)
                            .setNotificationId(currentTimeMillis())
                            .setSmallIcon(getSmallIconRes())
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setDefaults(0)
                            .show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Handles untapped pushes while the app is in the foreground, mostly by posting EventBus
     * events for in-app UI instead of system notifications. Codes 500, 510 and 513 first post
     * LIVE_LIST_FOCUS_NEW, then stop when AppConfig.liveListPopupEnabled is false; otherwise they
     * fall through to build the same PushEvent as 501 and 503.
     */
    private void dealPushForeground(Context context, UploadResponse jsonObject, int t, String reqId, PP_PUSH_TYPE pushType, long sendTime) {
        Logger.info(TAG, "dealPushForeground alert = " + jsonObject);

        switch (t) {
            case 500:
            case 510:
            case 513:
                EventBusUtils.post(new NamedEvent("LIVE_LIST_FOCUS_NEW"));
                if (!AppConfig.liveListPopupEnabled) {
                    Logger.info(TAG, "已经手动关闭过弹窗 不再显示");
                    return;
                }
                // fall through
            case 501:
            case 503: {
                PushEvent event = new PushEvent();
                event.setPushCode(t);
                event.setPushType(pushType);
                if (jsonObject.hasValue("s")) {
                    event.setUserId(jsonObject.getLong("s"));
                }
                if (jsonObject.hasKey("body")) {
                    event.setBody(jsonObject.getString("body"));
                }
                if (jsonObject.hasValue("roomid")) {
                    event.setRoomId(jsonObject.getLong("roomid"));
                }
                if (jsonObject.hasKey("title")) {
                    event.setTitle(jsonObject.getString("title"));
                } else {
                    event.setTitle(context.getString(R.string.app_name));
                }
                if (jsonObject.hasKey("u")) {
                    String url = jsonObject.getString("u");
                    if (url.startsWith("profile://")) {
                        event.setUserId(Long.parseLong(url.substring(10)));
                    } else {
                        event.setUrl(url);
                    }
                }
                if (jsonObject.hasKey("img")) {
                    event.setImageUrl(jsonObject.getString("img"));
                }
                // The notify id comes from d, while the sent time is stamped with the current
                // millis on receipt.
                event.setNotifyId(jsonObject.getLong("d"));
                event.setSentTime(currentTimeMillis());
                if (jsonObject.hasKey("autoLink")) {
                    event.setAutoLink(jsonObject.getBoolean("autoLink"));
                }
                EventBusUtils.post(event);
                return;
            }
            case 502:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509: {
                // Dialog codes read aps from alert, turn its bts array into PushDialogButtonModel
                // objects through a TypeToken, and turn det into the behaviour, then post one
                // PushDialogEvent.
                UploadResponse aps = jsonObject.getObject("aps");
                PushDialogEvent dialogEvent = new PushDialogEvent();
                dialogEvent.setButtons((List) new GsonBuilder().create()
                        .fromJson(aps.getString("bts"),
                                new TypeToken<List<PushDialogButtonModel>>() {}.getType()));
                dialogEvent.setTitle(aps.getString("t"));
                dialogEvent.setContent(aps.getString("c"));
                dialogEvent.setNotifyId(jsonObject.getLong("d"));
                dialogEvent.setBehaviour(new GsonBuilder().create().fromJson(aps.getString("det"), PushBehaviourModel.class));
                dialogEvent.setSentTime(currentTimeMillis());
                dialogEvent.setPushCode(t);
                dialogEvent.setPushType(pushType);
                EventBusUtils.post(dialogEvent);
                return;
            }
            case 540:
            case 541: {
                final PushModel pushData5 = new PushModel();
                UploadResponse exp = jsonObject.getObject("exp");
                if (exp == null) {
                    pushData5.intent = buildIntentWithReqId(reqId, context, SplashActivity.class);
                } else {
                    pushData5.intent = buildIntentWithReqId(reqId, context, NewsListActivity.class);
                    NewsModel newsModel = new NewsModel();
                    newsModel.setTitle(exp.getString("title"));
                    newsModel.setNid(exp.getString("nid"));
                    newsModel.setVuid(exp.getLong("vuid"));
                    newsModel.setLabel(exp.getString("label"));
                    newsModel.setH5Url(exp.getString("h5url"));
                    pushData5.intent.putExtra("news", newsModel);
                }
                // For news codes the alert title becomes the notification body; the title stays
                // empty, and preparePushNotification fills it with the app name.
                pushData5.body = jsonObject.getString("title");
                showPushWithType(context, pushData5, pushType, sendTime, reqId);
                return;
            }
            // Codes 550 and 551 post ordinary notifications even in the foreground, to
            // DiamondListActivity tab 2 and UserVisitorActivity.
            case 550: {
                final PushModel pushData1 = new PushModel();
                pushData1.body = jsonObject.getString("body");
                pushData1.title = jsonObject.getString("title");
                pushData1.intent = buildIntentWithReqId(reqId, context, DiamondListActivity.class);
                pushData1.intent.putExtra("push", true);
                pushData1.intent.putExtra("tab", 2);
                showPushWithType(context, pushData1, pushType, sendTime, reqId);
                return;
            }
            case 551: {
                final PushModel pushData4 = new PushModel();
                pushData4.body = jsonObject.getString("body");
                pushData4.title = jsonObject.getString("title");
                pushData4.intent = buildIntentWithReqId(reqId, context, UserVisitorActivity.class);
                pushData4.intent.putExtra("push", true);
                showPushWithType(context, pushData4, pushType, sendTime, reqId);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Uses the current time as send time, so FCM pushes delivered here always fall inside the
     * 24-hour exemption.
     */
    public void receivePush(Context context, PP_PUSH_TYPE pushType, String pushmessage, boolean boole) {
        onReceiveMessage(context, pushType, pushmessage, boole, System.currentTimeMillis());
    }


    /**
     * Saves the push type value and token in the "push" preferences before uploading, so
     * uploadPushToken can read them back later without arguments.
     */
    @Override
    public void onBind(Context context, PP_PUSH_TYPE pushType, String pushToken) {
        Logger.info(TAG, "onBind.pushToken=" + pushToken + " pushType= " + pushType);
        UserPreferences.getPrefs("push").edit().putInt("type", pushType.getValue()).putString("token", pushToken).apply();
        uploadPushToken(context);

    }

    /**
     * Sends the stored token according to account state. A logged-in user passes it to Adjust and
     * to a ProfileSet request, and a success sets "commited" plus the user id in the push
     * preferences. A guest sends a VisitorUpdate instead. With neither state, nothing is sent.
     * Missing values default to an empty token and type 0.
     */
    public static void uploadPushToken(Context context) {
        SharedPreferences sp = UserPreferences.getPrefs("push");
        if(UserPreferences.isLoggedIn()){
            Logger.info(TAG, "上传pushToken =" + sp.getString("token", "")+" pushType= "+sp.getInt("type", 0));
            Adjust.setPushToken(sp.getString("token", ""), context);
            ProfileSet.Request reqData = ProfileSet.Request.newBuilder()
                    .setPushToken(sp.getString("token", ""))
                    .setPushTypeValue(sp.getInt("type", 0))
                    .build();
            UserRepository userRepository = new UserRepository(context);

            ResponseCallbacks.DataCallback<ProfileResponse> dataCallback = new ResponseCallbacks.DataCallback<ProfileResponse>() {
                @Override
                public void onData(final ProfileResponse data) {
                    if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        UserPreferences.getPrefs("push").edit().putBoolean("commited" + UserPreferences.getUserIdString(), true).apply();
                    }
                }
            };
            userRepository.updateProfile(reqData, dataCallback, null);
        } else if(UserPreferences.isGuestMode()){
            Logger.info(TAG, "上传pushToken =" + sp.getString("token", "")+" pushType= "+sp.getInt("type", 0));
            VisitorUpdate.Request reqData = VisitorUpdate.Request.newBuilder()
                    .setPushTypeValue(sp.getInt("type", 0))
                    .setPushToken(sp.getString("token", ""))
                    .build();
            UserAccountService userService = new UserAccountService(context);
            userService.updateVisitor(reqData);
        }
    }
}
