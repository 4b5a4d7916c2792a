/*
 * Turns page-opening requests into intents with the extras each screen reads, and offers many
 * alias methods that forward to a few core builders. Intent starts go through launch, which drops
 * a null context or intent, adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and logs a
 * failed start instead of throwing. Generic starts take either a Bundle or one key/value pair
 * typed by putExtra. Live-show starts hand off to LiveJumper, and the half-screen web dialog is
 * shown through the room's LiveManager rather than by an intent. Every method is static, and the
 * singleton holds no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.message.OfficialCustomerActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.fansgroup.FansGroupListActivity;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.ProfileImagePreviewActivity;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * The app's page router: every "open X" of the pages goes through here and becomes an intent with the
 * extras the target screen reads ("uid" for a profile, "roominfo" for a live room, "webView" for a web
 * page, "KEY_USER_INFO"/"KEY_GROUP_INFO"/"userId" for a chat, "tab" for the wallet ...).
 */
public final class Navigator {
    /**
     * Exists only for callers that want an instance; every method is static, so the instance
     * carries nothing.
     */
    private static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public static Navigator getInstance() {
        return INSTANCE;
    }

    // ---- generic starts ----

    private static void launch(Context context, Intent intent) {
        // A null context or intent is dropped silently, so callers with no context never get an
        // exception from here.
        if (context == null || intent == null) return;
        // A non-Activity context such as the application context needs a new task to start an
        // activity; an Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    static void putExtra(Intent intent, String key, Object value) {
        // Null keys and null values add nothing.
        if (key == null || value == null) return;
        // Parcelable is tested first, so a value that is both Parcelable and Serializable is
        // stored as Parcelable. Boxed Long, Integer and Boolean values unbox to the primitive
        // overloads, and a value of none of the listed types is dropped without notice.
        if (value instanceof Parcelable) intent.putExtra(key, (Parcelable) value);
        else if (value instanceof String) intent.putExtra(key, (String) value);
        else if (value instanceof Long) intent.putExtra(key, (Long) value);
        else if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        else if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
        else if (value instanceof Bundle) intent.putExtra(key, (Bundle) value);
        else if (value instanceof Serializable) intent.putExtra(key, (Serializable) value);
    }

    /**
     * Core Bundle start: every entry of extras is copied into the intent, and null extras start
     * the screen with none.
     */
    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        if (context == null) return;
        Intent intent = new Intent(context, target);
        if (extras != null) intent.putExtras(extras);
        launch(context, intent);
    }

    /**
     * Core single-extra start: the value is typed by putExtra, so a null value or an unsupported
     * type opens the screen without that extra instead of failing.
     */
    public static void startActivity(Context context, Class<?> target, String key, Object value) {
        if (context == null) return;
        Intent intent = new Intent(context, target);
        putExtra(intent, key, value);
        launch(context, intent);
    }

    /**
     * This method and the next five only forward to the Bundle start, and the four after them
     * forward to the key/value start, so any change in behavior belongs in the two core methods.
     */
    public static void start(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void openActivityWithParams(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void openPage(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigateTo(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void startWithBundle(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigate(Context context, Class<?> target, String key, Object value) {
        startActivity(context, target, key, value);
    }

    public static void openPageWithExtra(Context context, Class<?> target, String key, Object value) {
        startActivity(context, target, key, value);
    }

    public static void startActivityWithExtra(Context context, Class<?> target, String key, Object value) {
        startActivity(context, target, key, value);
    }

    public static void startWithExtra(Context context, Class<?> target, String key, Object value) {
        startActivity(context, target, key, value);
    }

    /** Starts the screen as the only one of a new task (e.g. the login after a sign-out). */
    public static void startActivityClearTask(Context context, Class<?> target, Bundle extras) {
        if (context == null) return;
        Intent intent = new Intent(context, target);
        if (extras != null) intent.putExtras(extras);
        // CLEAR_TASK together with NEW_TASK clears the task that will hold the target before the
        // screen starts, so the old screens are not left behind it. The NEW_TASK that launch adds
        // again for non-Activity contexts changes nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launch(context, intent);
    }

    // ---- web pages ----

    public static void openWebView(Context context, WebViewModel model) {
        if (context == null || model == null) return;
        Intent intent = new Intent(context, ComWebViewActivity.class);
        // The whole model goes under "webView", so its URL and any room id set on it reach the web
        // screen together.
        intent.putExtra("webView", model);
        launch(context, intent);
    }

    /** A web page opened from a live start: the page returns to the live mode afterwards ("from"). */
    public static void openWebView(Context context, WebViewModel model, int from) {
        if (context == null || model == null) return;
        Intent intent = new Intent(context, ComWebViewActivity.class);
        intent.putExtra("webView", model);
        // Only this overload sends "from"; the model-only overload leaves the extra absent.
        intent.putExtra("from", from);
        launch(context, intent);
    }

    public static void openWebView(Context context, String url) {
        // A null or empty URL opens nothing. The string overloads below (openUrl, openWeb,
        // openWebPage, openJumpUrl, jumpToUrl, openPage, openGamePage) all forward here, so they
        // share this check.
        if (TextUtils.isEmpty(url)) return;
        openWebView(context, new WebViewModel().setUrl(url));
    }

    public static void openUrl(Context context, String url) {
        openWebView(context, url);
    }

    public static void openWeb(Context context, String url) {
        openWebView(context, url);
    }

    public static void openWebPage(Context context, String url) {
        openWebView(context, url);
    }

    public static void openJumpUrl(Context context, String url) {
        openWebView(context, url);
    }

    public static void jumpToUrl(Context context, String url) {
        openWebView(context, url);
    }

    public static void openPage(Context context, String url) {
        openWebView(context, url);
    }

    public static void openGamePage(Context context, String url) {
        openWebView(context, url);
    }

    public static void openTaskCenter(Context context) {
        // An empty task document URL from the config opens nothing, because of the check in the
        // string overload.
        openWebView(context, APIConfigs.taskDocUrl());
    }

    /** The live agreement page of the room. */
    public static void openAgreementPage(Context context, long roomId) {
        // Unlike the plain URL overloads, the model here also carries the room id alongside the
        // protocol page URL.
        openWebView(context, new WebViewModel().setUrl(APIConfigs.protocolPageUrl()).setRoomId(roomId));
    }

    /** Shows the web page in the live room's half-screen dialog, replacing the one shown. */
    public static LiveWebViewDialog openWebView(Handler host, LiveWebViewDialog shown, WebViewModel model) {
        // Only a LiveManager host can supply the activity and its fragment manager. Any other
        // handler, or a null model, returns the dialog already shown, unchanged, so the caller's
        // reference stays valid.
        if (!(host instanceof LiveManager) || model == null) return shown;
        FragmentActivity activity = ((LiveManager) host).getContext();
        // A missing or finishing activity should not take a new fragment transaction, so the shown
        // dialog is kept as is.
        if (activity == null || activity.isFinishing()) return shown;
        // The old dialog is dismissed with state loss allowed, so replacing it does not throw
        // after the activity has saved its state.
        if (shown != null) shown.dismissAllowingStateLoss();
        LiveWebViewDialog dialog = LiveWebViewDialog.newInstance(model);
        // Shown under the tag "webViewDialog". The caller must keep the returned dialog and pass
        // it back as shown next time, or the next call cannot dismiss it.
        dialog.show(activity.getSupportFragmentManager(), "webViewDialog");
        return dialog;
    }

    public static LiveWebViewDialog showWebDialog(Handler host, LiveWebViewDialog shown, WebDialogModel model) {
        // A null wrapper keeps the current dialog. Otherwise its web model is shown, and a null
        // web model also leaves the current dialog in place through the check above.
        return model == null ? shown : openWebView(host, shown, model.getWebViewModel());
    }

    public static void openAppSettings(Context context) {
        if (context == null) return;
        // The "package:" URI points the system app-details screen at this app's own package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        launch(context, intent);
    }

    // ---- home ----

    public static void openHome(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing home screen in the task instead of
        // stacking a second home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch(context, intent);
    }

    public static void openHomeTab(Context context) {
        openHome(context);
    }

    public static void open(Context context) {
        openHome(context);
    }

    /** The hot list of a region (index) on a tab (funcCode, -1 for the default). */
    public static void openHotLive(Context context, int regionId, int tabId) {
        if (context == null) return;
        Intent intent = new Intent(context, HotCountryLiveListActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("tabId", tabId);
        launch(context, intent);
    }

    // ---- profiles ----

    public static void openProfile(Context context, long uid) {
        openProfile(context, uid, null);
    }

    public static void openProfile(Context context, long uid, String avatar) {
        // A uid of 0 or below opens nothing, so callers with an unknown user are ignored silently.
        // A null or empty avatar is left out rather than sent blank.
        if (context == null || uid <= 0) return;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("uid", uid);
        if (!TextUtils.isEmpty(avatar)) intent.putExtra("avatar", avatar);
        launch(context, intent);
    }

    public static void openUserProfile(Context context, long uid) {
        openProfile(context, uid, null);
    }

    public static void openUserProfile(Context context, UserInfo userInfo) {
        // A null user info opens nothing; otherwise its uid and avatar go through the same uid and
        // avatar rules.
        if (userInfo != null) openProfile(context, userInfo.getUid(), userInfo.getAvatar());
    }

    /** A profile opened from another page: from and profileType tell the page where it came from. */
    public static void openUserProfile(Context context, long uid, int from, int profileType) {
        // Same uid rule as openProfile, but this overload never sends an avatar.
        if (context == null || uid <= 0) return;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        intent.putExtra("profileType", profileType);
        launch(context, intent);
    }

    public static void openUserPage(Context context, long uid, int from, Object roomInfo, String avatar) {
        if (context == null || uid <= 0) return;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        if (!TextUtils.isEmpty(avatar)) intent.putExtra("avatar", avatar);
        // The room info goes through putExtra, so a null value, or a type it does not handle, is
        // skipped while the profile still opens.
        putExtra(intent, "roominfo", roomInfo);
        launch(context, intent);
    }

    public static void openUserCard(Context context, UserInfo userInfo) {
        openUserProfile(context, userInfo);
    }

    public static void toProfile(Context context, long uid) {
        openProfile(context, uid, null);
    }

    public static void toUserProfile(Context context, long uid) {
        openProfile(context, uid, null);
    }

    public static void toUserProfile(Context context, long uid, int from, UserInfo userInfo) {
        // Forwards uid and from, with profileType sent as 0.
        openUserProfile(context, uid, from, 0);
    }

    public static void toProfileWithAvatar(Context context, long uid, String avatar) {
        openProfile(context, uid, avatar);
    }

    /** An id from a splash or popup link: a user's profile. */
    public static void jumpToId(Context context, long id) {
        // The id is treated as a uid, so an id of 0 or below opens nothing because of
        // openProfile's check.
        openProfile(context, id, null);
    }

    // ---- chats ----

    public static void openChatUser(Context context, UserInfo userInfo) {
        // The user info goes through putExtra, so a null value still starts the chat screen, just
        // without "KEY_USER_INFO".
        startActivity(context, ChatActivity.class, "KEY_USER_INFO", userInfo);
    }

    public static void openUserProfile2Chat(Context context, long uid) {
        // The uid is boxed to Long here, and putExtra stores it as a long extra under "userId".
        startActivity(context, ChatActivity.class, "userId", uid);
    }

    public static void openGroupChat(Context context, GroupInfo groupInfo) {
        startActivity(context, ChatActivity.class, "KEY_GROUP_INFO", groupInfo);
    }

    /** The group's member list, in the given mode (1 = manage). */
    public static void startGroupMembers(Context context, GroupInfo groupInfo, int mode) {
        if (context == null) return;
        Intent intent = new Intent(context, ChatActivity.class);
        // Unlike openGroupChat, this writes the group info straight into the intent and adds the
        // mode under "KEY_GROUP_MEMBERS".
        intent.putExtra("KEY_GROUP_INFO", groupInfo);
        intent.putExtra("KEY_GROUP_MEMBERS", mode);
        launch(context, intent);
    }

    public static void openSystemChat(Context context) {
        start(context, OfficialCustomerActivity.class);
    }

    // ---- live rooms ----

    public static Intent buildLiveIntent(Context context, long uid, long roomId) {
        // Builds a minimal room model with only uid and room id, which the room screen reads under
        // "roominfo" just like a full list entry. The intent is returned unstarted and without
        // NEW_TASK; openRoom's launch adds that flag when needed.
        LiveListModel model = new LiveListModel();
        model.setUid(uid);
        model.setRoomId(roomId);
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", model);
        return intent;
    }

    public static void enterLiveRoom(Context context, LiveListModel model) {
        enterLiveRoom(context, model, null);
    }

    /** Enters the room; back is the room to return to when this one is left. */
    public static void enterLiveRoom(Context context, LiveListModel model, LiveListModel back) {
        if (context == null || model == null) return;
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", model);
        // "backroominfo" is sent only when a back room is given, so the one-model overload sends
        // none.
        if (back != null) intent.putExtra("backroominfo", back);
        launch(context, intent);
    }

    public static void openLiveRoom(Context context, LiveListModel model) {
        enterLiveRoom(context, model, null);
    }

    /** from says which list the room was opened from (for statistics in the room). */
    public static void openLiveRoom(Context context, LiveListModel model, int from) {
        openLiveRoom(context, model, from, null);
    }

    public static void openLiveRoom(Context context, LiveListModel model, int from, String event) {
        if (context == null || model == null) return;
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", model);
        intent.putExtra("from", from);
        // The event name is passed to the room and also recorded by AnalyticsTracker once launch
        // returns, whether or not the start succeeded.
        if (event != null) intent.putExtra("event", event);
        launch(context, intent);
        if (event != null) AnalyticsTracker.onEvent(event);
    }

    /** Opens the user's own live show in the given mode, starting at once when autoStart. */
    public static void openLiveRoom(Context context, int liveMode, boolean autoStart) {
        // A non-Activity context is passed to LiveJumper as null, and the last argument is 0 in
        // every jumpToLiveShow call in this class.
        LiveJumper.jumpToLiveShow(context instanceof Activity ? (Activity) context : null, liveMode, autoStart, 0);
    }

    public static void openRoom(Context context, long uid, long roomId) {
        launch(context, buildLiveIntent(context, uid, roomId));
    }

    public static void toLiveRoom(Context context, long uid, long roomId) {
        openRoom(context, uid, roomId);
    }

    /** Enters the recommended room at index of the list the game task stored (UserSession.recommendList). */
    public static void jumpToRecommendRoom(Context context, int index) {
        List<LiveListModel> list = UserSession.recommendList;
        // A missing list or an index outside it opens nothing. With a three-room list, for
        // example, indexes 0 to 2 work and index 3 is rejected.
        if (list == null || index < 0 || index >= list.size()) return;
        enterLiveRoom(context, list.get(index), null);
    }

    public static void openLiveMode(Context context, int liveMode) {
        // Same hand-off as openLiveRoom(context, liveMode, false).
        LiveJumper.jumpToLiveShow(context instanceof Activity ? (Activity) context : null, liveMode, false, 0);
    }

    /** Back to the start-live page with the parameters it was left with. */
    /** Opens the start-live page again with the params it was left with (LiveBaseUtil.readParams). */
    public static void openStartLive(Context context, java.util.Map<String, String> params) {
        Bundle bundle = new Bundle();
        // The map is copied into a HashMap so it can be stored as Serializable under the key
        // LiveBaseUtil reads back. params must not be null, because the copy constructor rejects
        // null.
        bundle.putSerializable(com.ixdevex.uplive.live.base.LiveBaseUtil.PARAMS_KEY, new java.util.HashMap<>(params));
        openStartLive(context, bundle);
    }

    public static void openStartLive(Context context, Bundle params) {
        startActivity(context, com.ixdevex.uplive.live.ui.LiveStartActivity.class, params);
    }

    /** Starts a multi-guest live (mode 1) of the given room type. */
    public static void openMultiLive(Context context, int liveMode, int roomType) {
        // Goes to LiveJumper.jumpToStartLive with the room type and a false last flag; the boolean
        // overload below goes to jumpToLiveShow instead.
        LiveJumper.jumpToStartLive(context instanceof Activity ? (Activity) context : null, liveMode, roomType, false);
    }

    public static void openMultiLive(Context context, int liveMode, boolean autoStart) {
        LiveJumper.jumpToLiveShow(context instanceof Activity ? (Activity) context : null, liveMode, autoStart, 0);
    }

    /** Opens the user's live show in the given mode for a PK, at once when autoStart. */
    public static void startPkLive(Context context, int liveMode, boolean autoStart) {
        LiveJumper.jumpToLiveShow(context instanceof Activity ? (Activity) context : null, liveMode, autoStart, 0);
    }

    public static LiveListModel packRoomInfo(RoomInfo roomInfo) {
        // Keeps only uid and room id, the same two fields buildLiveIntent sets; a null room info
        // gives null.
        if (roomInfo == null) return null;
        LiveListModel model = new LiveListModel();
        model.setUid(roomInfo.getUid());
        model.setRoomId(roomInfo.getRoomId());
        return model;
    }

    /** The room the chat controller is in, to come back to after a push opened another page. */
    public static LiveListModel buildBackRoomInfo(ChatController controller) {
        // A null controller gives null, which enterLiveRoom accepts as "no back room".
        if (controller == null) return null;
        LiveListModel model = new LiveListModel();
        model.setUid(controller.getUid());
        model.setRoomId(controller.getRoomId());
        return model;
    }

    // ---- wallet, membership, ranks ----

    public static void openRecharge(Context context) {
        // The overloads without a source pass an empty string, which the full overload then leaves
        // out of the intent.
        openRecharge(context, "", null);
    }

    public static void openRecharge(Context context, String source) {
        openRecharge(context, source, null);
    }

    /** The diamond recharge page; source tells statistics where the recharge started. */
    public static void openRecharge(Context context, String source, Bundle extras) {
        if (context == null) return;
        Intent intent = new Intent(context, DiamondListActivity.class);
        // The extras are copied first, so a non-empty source overwrites any "source" already
        // present in them.
        if (extras != null) intent.putExtras(extras);
        if (!TextUtils.isEmpty(source)) intent.putExtra("source", source);
        launch(context, intent);
    }

    public static void goToRecharge(Context context) {
        openRecharge(context, "", null);
    }

    public static void toRecharge(Context context) {
        openRecharge(context, "", null);
    }

    /** The wallet on its gift-income tab. */
    public static void openGiftWallet(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, DiamondListActivity.class);
        intent.putExtra("tab", 2);
        launch(context, intent);
    }

    public static void toGiftRecord(Context context) {
        openGiftWallet(context);
    }

    public static void openMembership(Context context) {
        start(context, MemberActivity.class);
    }

    public static void openMembershipPage(Context context) {
        start(context, MemberActivity.class);
    }

    /** The membership page on its second (MVP) tab. */
    public static void openExclusiveMember(Context context) {
        startActivity(context, MemberActivity.class, "type", 3);
    }

    public static void toNoble(Context context) {
        start(context, VipGradeActivity.class);
    }

    public static void openRankPage(Context context) {
        start(context, RankActivity.class);
    }

    public static void openPkRank(Context context) {
        start(context, PkRankHistoryActivity.class);
    }

    public static void openPkRankTab(Context context, int tab) {
        // The tab is boxed to Integer, and putExtra stores it as an int extra under "tab".
        startActivity(context, PkRankHistoryActivity.class, "tab", tab);
    }

    /** The PK list is a tab of the home page. */
    public static void openPkList(Context context) {
        openHome(context);
    }

    // ---- family, fans groups ----

    public static void openFamily(Context context) {
        start(context, FamilyListActivity.class);
    }

    public static void openFamilyPage(Context context) {
        start(context, FamilyListActivity.class);
    }

    public static void openFamilyDetail(Context context, long familyId, long inviteId) {
        if (context == null) return;
        Intent intent = new Intent(context, FamilyListActivity.class);
        // Both ids are always sent as long extras; toFamily passes an inviteId of 0.
        intent.putExtra("familyId", familyId);
        intent.putExtra("inviteId", inviteId);
        launch(context, intent);
    }

    public static void toFamily(Context context, long familyId) {
        openFamilyDetail(context, familyId, 0L);
    }

    public static void openFansGroups(Context context) {
        start(context, FansGroupListActivity.class);
    }

    /**
     * Returned unstarted so a caller can add to it. openFansGroup starts it through launch, which
     * adds NEW_TASK for non-Activity contexts.
     */
    public static Intent getFansGroupIntent(Context context, long fansGroupId) {
        Intent intent = new Intent(context, FansGroupListActivity.class);
        intent.putExtra("fansGroupId", fansGroupId);
        return intent;
    }

    public static void openFansGroup(Context context, long fansGroupId) {
        launch(context, getFansGroupIntent(context, fansGroupId));
    }

    // ---- feed, media ----

    public static void openFeedDetail(Context context, FeedInfoModel feed, boolean showComments) {
        // A null feed opens nothing; the feed and the comment flag travel under "feedinfo" and
        // "comment".
        if (context == null || feed == null) return;
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        intent.putExtra("feedinfo", feed);
        intent.putExtra("comment", showComments);
        launch(context, intent);
    }

    public static void openPublishPage(Context context, Object content) {
        // The content goes through putExtra, so a null value, or a type it does not handle, opens
        // the publish page without "feedPublish".
        startActivity(context, FeedPublishActivity.class, "feedPublish", content);
    }

    public static void startPublish(Context context, Object content) {
        startActivity(context, FeedPublishActivity.class, "feedPublish", content);
    }

    public static void openPhotoPreview(Parcelable config, Context context) {
        // A null config still opens the preview, because putExtra just skips it.
        startActivity(context, ProfileImagePreviewActivity.class, "config", config);
    }

    /** The picture picker an H5 page asked for; the request JSON comes back with the pick. */
    public static void openAlbum(Navigator navigator, Context context, String requestJson) {
        if (context == null) return;
        // ACTION_PICK with an image type lets the system choose the picker app, and the request
        // JSON rides along as the "request" extra.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("request", requestJson);
        // From an Activity, the pick comes back through its onActivityResult with request code
        // 1008. From any other context the picker is only started, and no result can return to the
        // caller.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1008);
        } else {
            launch(context, intent);
        }
    }

    /** Opens the gift wall of a chat partner's gift message. */
    public static void openGiftWall(Context context, boolean markRead, long sid, long uid, long giftId,
                                    String avatar, String name, int grade, boolean first) {
        if (context == null) return;
        // Every value is written as given, including a null avatar or name. Here "tab" is the
        // String "giftWall", unlike the int tab used by the wallet and PK rank pages.
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("sid", sid);
        intent.putExtra("giftId", giftId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("name", name);
        intent.putExtra("grade", grade);
        intent.putExtra("first", first);
        intent.putExtra("markRead", markRead);
        intent.putExtra("tab", "giftWall");
        launch(context, intent);
    }

    /** Opens the Ludo game page at a jump type (gameType), with the game's local page (url) and room. */
    public static void startGame(Context context, String gameType, String url, boolean gaming, String gameRoomId,
                                 String gameInviteOpenId, long toInviteUid) {
        // Without a local page URL nothing starts; the remaining extras go in as given, null
        // strings included.
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, com.ixdevex.uplive.game.GameSharkActivity.class);
        intent.putExtra("gameType", gameType);
        intent.putExtra("localPath", url);
        intent.putExtra("gaming", gaming);
        intent.putExtra("gameRoomId", gameRoomId);
        intent.putExtra("gameInviteOpenId", gameInviteOpenId);
        intent.putExtra("toInviteUid", toInviteUid);
        launch(context, intent);
    }

    /** The notification settings, where a settings message points to. */
    public static void openSettings(Context context) {
        start(context, com.ixdevex.uplive.settings.ui.NotificationSettingsActivity.class);
    }
}
