/*
 * Shows a bottom popup card for one user in a live room and turns its buttons into messages posted
 * to the room manager. The layout is inflated lazily by ensureViews, either through prepareView or
 * from showProfile, which stores the ProfileModel, binds it into the views and shows the window;
 * showProfileCard then adds invite and card-based button states. refreshPermissions matches server
 * permissions against configs loaded at construction, adds local actions, and stores the result as
 * the menu button's view tag, where onClick and showPermissionsDialog read it back. Seat, follow,
 * block, guard and permission-result callbacks update the shared profileModel and redraw only what
 * they affect. Pending flags let a second attempt at reply, single talk, report or mic link skip
 * its login or live-action check, and resetState clears the first three.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.model.LabelInfoModel;
import com.ixdevex.uplive.live.model.PermissionInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.PermissionConfigInfo;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.profile.ProfileGameItemInfoUtils;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeList;
import com.ixdevex.uplive.proto.MallGuardSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfilePopup extends BaseLiveHolder implements View.OnClickListener {
    private final String TAG = "profilePop";
    private SimpleDraweeView avatarImage;
    private ImageView replyButton;
    private TextView nameText;
    private ImageView sexIcon;
    private GradeTagHelper gradeBadge;
    private TextView locationText;
    private TextView upCodeText;
    private View bottomPanel;
    private ImageView sendGiftButton;
    private ImageView singleTalkButton;
    private ImageView imChatButton;
    private ImageView inviteMicButton;
    private ImageView followButton;
    private ImageView menuButton;
    private OfficialAuthHelper officialAuthHelper;

    private TextView levelTextSelf;
    private TextView levelText;
    private TextView levelDesText;
    private TextView levelExpText;
    private ProgressBar levelProgress;
    private TextView winRateText;
    private TextView winsText;
    private ProgressBar winsProgress;
    private ProgressBar winRateProgress;
    private VipGradeTagView vipTag;

    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Loaded once in the constructor; findPermissionConfig searches it, so a server permission
     * with no matching config here never reaches the menu at all.
     */
    private List<PermissionConfigInfo> permissionConfigs;
    private AlertDialog permissionDialog;
    /**
     * The profile being shown, set by showProfile and set back to null by prepareView; many
     * handlers test it for null before use because events can arrive while no profile is bound.
     */
    private ProfileModel profileModel;
    private ProfileCardInfo profileCard;
    /**
     * Username captured by handlePermission just before its confirm dialog opens, then passed
     * along with the permission request built in onPermissionConfirm.
     */
    private Object pendingUsername = null;
    /**
     * Copied from prepareView's shouldClose argument; when the window is dismissed without a
     * button click, onPopupDismiss posts message 2067, and every dismiss clears the flag again.
     */
    private boolean shouldSendClose = false;
    private View topLayout;
    private AvatarFrameHelper avatarFrameHelper;
    /**
     * True from showPermissionsDialog until that same dialog is dismissed; the seat callbacks use
     * it to decide whether an open dialog must be rebuilt.
     */
    private boolean isShowingPermissionDialog = false;
    private View farmView;
    private ViewGroup gamesInfoContainer;
    /**
     * Named permissions shown in the open list dialog, in the same order as its labels, so a
     * clicked index maps straight into this list; null again after the dialog is dismissed.
     */
    private List<PermissionInfoModel> permissionList = null;
    /**
     * Once a pending flag is set, the next attempt at that action skips its login or live-action
     * check and runs at once.
     */
    private boolean micLinkPending = false;
    /**
     * Whether the open permission dialog contains addRemoveUser; checkKickOutState compares it
     * with shouldShowKickOut to tell whether the shown list is stale.
     */
    private boolean isShowingKickOut = false;
    /**
     * Set at the start of every onClick so a dismiss caused by a button does not post the close
     * message; cleared by prepareView and by onPopupDismiss.
     */
    private boolean clickedPopup = false;
    private boolean replyPending = false;
    private boolean singleTalkPending = false;
    private boolean reportPending = false;
    /**
     * Set by onTickLongAlt and cleared by onTickLong for the shown user; while true,
     * shouldShowKickOut returns true whatever the other tests say.
     */
    private boolean ruidLeaved = false;
    private LabelConfigStore configStore = new LabelConfigStore();

    public ProfilePopup(LiveManager manager, boolean isLive) {
        super(manager, isLive);
        // The config list is read once here, so configs added to the store later are not seen by
        // this instance.
        permissionConfigs = configStore.getPermissionConfigs();
    }

    private void setEnabledWithAlpha(View view, boolean enable) {
        // Disabled views are drawn at 30% opacity, so a button that ignores clicks still looks
        // different from an active one.
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.3F);
    }

    private void updateProfileView() {
        // Binds profileModel into the views; callers run ensureViews first because the view fields
        // are dereferenced directly, and the method returns at once when no profile is set.
        if (null == profileModel) {
            return;
        }
        {
            // Game items are rebuilt from scratch on every bind, so clearing the container first
            // keeps a second profile's items from stacking under the first one's.
            gamesInfoContainer.removeAllViews();
            ProfileGameItemInfoUtils.addGameItems(getManager().getContext(), profileModel.getSharkGameReports(), gamesInfoContainer);
        }
        refreshPermissions();
        // An empty avatar leaves whatever image is already set, which after resetViews is the
        // placeholder; ImageUrlUtil.buildUrl receives the 300x300 size suffix.
        if (!TextUtils.isEmpty(profileModel.getAvatar())) {
            this.avatarImage.setImageURI(Uri.parse(ImageUrlUtil.buildUrl(profileModel.getAvatar(), "_300_300")));
        }
        nameText.setText(profileModel.getUsername());
        sexIcon.setVisibility(View.VISIBLE);
        // Gender 2 selects the woman icon; every other value, including unknown ones, shows the
        // man icon.
        sexIcon.setBackgroundResource(profileModel.getGender() == 2 ? R.mipmap.live_sex_woman : R.mipmap.live_sex_man);
        gradeBadge.setGrade(profileModel.getGrade());
        // Label, official-auth and frame drawing share one try, so a failure here skips the rest
        // of this block but the location, UP code and level parts below still bind.
        try {
            // vipLevel is -1 when no label has a nonzero VIP level, and the same value feeds both
            // the tag and the avatar frame.
            int vipLevel = findVipLevel(profileModel.getLabelInfoModels());
            int mvpLevel = profileModel.getMemberShip();
            int gvpLevel = profileModel.getGvpMember();
            Logger.debug("LiveUserProfile", "vip = " + vipLevel + ", mvp " + mvpLevel + ", gvp = " + gvpLevel);
            vipTag.showLabel(vipLevel, mvpLevel, gvpLevel);
            officialAuthHelper.showAuth(profileModel.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
            avatarFrameHelper.setFrame(vipLevel, mvpLevel, profileModel.getFixedAvatarFrameInfo(), gvpLevel);
        } catch (Exception e) {
            Logger.error(e);
        }
        refreshLocation();
        // An empty UP code hides the row; otherwise the text is the up_no string, then " : ", then
        // the code.
        if (!TextUtils.isEmpty(profileModel.getUpliveCode())) {
            upCodeText.setVisibility(View.VISIBLE);
            String upNumStr = getManager().getString(R.string.up_no) + " : " + profileModel.getUpliveCode();
            upCodeText.setText(upNumStr);
        } else {
            upCodeText.setVisibility(View.GONE);
        }
        refreshFollowButton();
        // These four enabled states can be replaced right after by updateCardButtons when
        // showProfileCard is the caller.
        setEnabledWithAlpha(replyButton, !isPkWithTargetChecked());
        setEnabledWithAlpha(menuButton, !isPkWithTargetChecked());
        setEnabledWithAlpha(sendGiftButton, canInteract());
        setEnabledWithAlpha(singleTalkButton, !isPkWithTargetChecked());
        Logger.debug(TAG, "updateView profile Model " + profileModel);
        // For one's own profile the level text and experience bar come from the profile stored in
        // UserPreferences, not from the shown one; other users only get the plain level text.
        if (profileModel.getUidLong().equals(UserPreferences.getUserId())) {  //设置自己的等级
            levelText.setVisibility(View.GONE);
            levelTextSelf.setVisibility(View.VISIBLE);
            levelTextSelf.setText(SafeStringFormatter.format("Lv.%1$s", profileModel.getGrade()));
            ProfileModel gameutils = UserPreferences.getProfileModel();
            if (gameutils != null) {
                levelDesText.setVisibility(View.VISIBLE);
                levelProgress.setVisibility(View.VISIBLE);
                levelExpText.setVisibility(View.VISIBLE);
                // With currentExp 1000, exp 1500 and nextExp 2000, levelStr is "500/" and the
                // format yields "500/1000 Exp" (numbers as NetworkUtils.formatNumber renders
                // them); in right-to-left layouts levelStr becomes "/500" and the swapped format
                // yields "1000/500 Exp".
                String levelStr = NetworkUtils.formatNumber(gameutils.getExp() - gameutils.getCurrentExp()) + "/";
                String format = "%1$s%2$s %3$s";
                if (CollectionUtils2.isRtlLayout(getManager().getContext())) {
                    levelStr = "/" + NetworkUtils.formatNumber(gameutils.getExp() - gameutils.getCurrentExp());
                    format = "%2$s%1$s %3$s";
                }
                String levelStr2 = SafeStringFormatter.format(format, levelStr, NetworkUtils.formatNumber(gameutils.getNextExp() - gameutils.getCurrentExp()), "Exp");
                levelExpText.setText(levelStr2);
                if (profileModel.getGameReport() != null) {
                    // The progress bar is only set when the shown profile has a game report, even
                    // though its numbers come from the stored own profile.
                    long needUpgradeExp = gameutils.getNextExp() - gameutils.getExp();
                    Logger.info("下次升级所需要的exp=" + needUpgradeExp);
                    int progress = 0;
                    // A negative remainder means exp has passed nextExp, so the bar is pinned at
                    // 100; otherwise, with currentExp 1000, exp 1500 and nextExp 2000, the bar
                    // gets 500*100/1000 = 50.
                    if (needUpgradeExp < 0) {
                        progress = 100;
                    } else {
                        progress = (int) ((gameutils.getExp() - gameutils.getCurrentExp()) * 100 / (gameutils.getNextExp() - gameutils.getCurrentExp()));
                    }
                    levelProgress.setProgress(progress);
                }
            } else {
                levelDesText.setVisibility(View.GONE);
                levelExpText.setVisibility(View.GONE);
                levelProgress.setVisibility(View.GONE);
            }
        } else {
            levelText.setVisibility(View.VISIBLE);
            levelTextSelf.setVisibility(View.GONE);
            levelDesText.setVisibility(View.GONE);
            levelExpText.setVisibility(View.GONE);
            levelProgress.setVisibility(View.GONE);
            levelText.setText(SafeStringFormatter.format("Lv.%1$s", profileModel.getGrade()));
        }
        {
            winRateText.setVisibility(View.VISIBLE);
            winsText.setVisibility(View.VISIBLE);
            // An empty win rate string shows "0.0%"; without any game report both texts fall back
            // to zeros and both bars are reset to 0.
            if (profileModel.getGameReport() != null) {
                if (TextUtils.isEmpty(profileModel.getGameReport().getWinRate())) {
                    winRateText.setText("0.0%");
                } else {
                    winRateText.setText(profileModel.getGameReport().getWinRate());
                }
                winsText.setText(profileModel.getGameReport().getWins() + " of " + profileModel.getGameReport().getGameNumber());
            } else {
                winRateText.setText("0.0%");
                winsText.setText("0 of 0");
                winRateProgress.setProgress(0);
                winsProgress.setProgress(0);
            }
        }
    }

    private boolean canInteract() {
        // Gifts need a target other than the room owner taken from the live top holder, and no
        // active PK against that target.
        return profileModel.getUidLong() != ((LiveRoomBase) getManager().getDC()).getLiveTopHolder().getOwnerUid() && !isPkWithTargetChecked();
    }

    // 根据配置筛选可用权限并刷新菜单按钮
    private void refreshPermissions() {
        // Keeps each non-null server entry whose permission has a config, attaching that config;
        // addRemoveUser is kept only when shouldShowKickOut allows it. addMenuPermissions then
        // drops hidden entries and prepends local actions, and the final list becomes the menu
        // button's tag, with the button hidden when the list is empty.
        if (profileModel == null) {
            return;
        }
        try {
            // Runs from seat and follow callbacks as well as from updateProfileView, so it makes
            // sure menuButton exists before setting its tag.
            ensureViews();
            List<PermissionInfoModel> permissionInfoList = new ArrayList<>();
            List<PermissionInfoModel> source = profileModel.getPermissionInfoModels();
            if (CollectionUtils2.isNotEmpty(source)) {
                for (PermissionInfoModel per : source) {
                    if (per != null) {
                        PermissionConfigInfo config = findPermissionConfig(per.getPermission());
                        if (config != null) {
                            // The config is set on the profile's own entry, so it stays attached
                            // when the list is read back from the tag later.
                            per.setConfig(config);
                            if (per.permission.equals("addRemoveUser")) {
                                Logger.debug(TAG, "updatePermissions showKickOut = " + shouldShowKickOut());

                                if (shouldShowKickOut()) {
                                    permissionInfoList.add(per);
                                }
                            } else {
                                permissionInfoList.add(per);
                            }
                        }
                    }
                }
            }
            addMenuPermissions(permissionInfoList);
            if (CollectionUtils2.isNotEmpty(permissionInfoList)) {
                menuButton.setVisibility(View.VISIBLE);
                menuButton.setTag(permissionInfoList);
            } else {
                menuButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private PermissionConfigInfo findPermissionConfig(String permission) {
        // Returns the first config whose permission string equals the argument, or null when none
        // does or the list is empty or null.
        if (CollectionUtils2.isNotEmpty(permissionConfigs)) {
            for (PermissionConfigInfo con : permissionConfigs) {
                if (con.getPermission().equals(permission)) {
                    return con;
                }
            }
        }
        return null;
    }

    //更新屏蔽status
    private void updateFollowType(long uid, int status) {
        if (profileModel != null) {
            // The stored follow type changes only when uid is the shown user's, but the follow
            // icon is redrawn either way.
            if (uid == profileModel.getUidLong()) {
                profileModel.setFollowType(status);
            }
            refreshFollowButton();
        }
    }

    private void refreshFollowButton() {
        if (null == popupView) ensureViews();
        // Follow types 1 and 3 count as followed, and when the followed user is the room's author
        // the guard icon replaces the followed one; every other type shows the plain follow icon.
        // profileModel is read without a null check, so a profile must be set.
        if (profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3) {
            if (profileModel.getUidLong() == getAuthorUid()) {
                followButton.setImageResource(R.mipmap.live_profile_pop_guard);
            } else {
                followButton.setImageResource(R.mipmap.live_profile_pop_followed);
            }
        } else {
            followButton.setImageResource(R.mipmap.live_profile_pop_follow);
        }
    }

    private int findVipLevel(List<LabelInfoModel> labels) {
        // Returns the level of the first label with a nonzero VIP level; for labels A then B where
        // only B has one, B's level is returned, and a null or empty list gives -1.
        if (CollectionUtils2.isNotEmpty(labels)) {
            for (LabelInfoModel label : labels) {
                if (hasVipLabel(label.getLabel())) {
                    return LiveBaseUtil.getVipLevel(label.getLabel());
                }
            }
        }
        return -1;
    }

    /**
     * Every local entry is inserted at index 0, so the last one added ends up first: block, author
     * shut-up, report, mic link, then the kept server entries. Each is gated on the viewer, the
     * room and the shown user.
     */
    private void addMenuPermissions(List<PermissionInfoModel> permissionInfoList) { //添加其他权限
        if (permissionInfoList == null) {
            permissionInfoList = new ArrayList<>();
        }
        // The stored own profile and the shown profile are both required; without either nothing
        // is filtered or added.
        if (UserPreferences.getProfileModel() == null || profileModel == null) {
            return;
        }

        // Viewing oneself returns before hidden entries are removed, so the server list passes
        // through untouched and no local action is added.
        if (profileModel.getUidLong().equals(UserPreferences.getProfileModel().getUidLong())) { //在个人主页查看自己的信息的时候 不显示@举报
            return;
        }

        // Hidden entries are dropped through the iterator so the list can be changed while it is
        // walked; the local entries added below come after this pass and are not filtered by it.
        if (permissionInfoList.size() > 0) {
            Iterator<PermissionInfoModel> it = permissionInfoList.iterator();
            while (it.hasNext()) {
                PermissionInfoModel model = it.next();
                if (model.isHidden()) {
                    it.remove();
                }
            }
        }

        //直播间或视频直播间时才给用户展示连线请求
        if (isSelfLive && !isMultiLive() && !isPking() && !isVoiceRoom()) {
            // Mic link is offered only while hosting outside multi-live, PK and voice rooms; its
            // requestMicLink key routes the click to handlePermission's link branch.
            PermissionConfigInfo linkConfig = new PermissionConfigInfo("requestMicLink", getManager().getString(R.string.profile_link), R.mipmap.icon_miclink);
            PermissionInfoModel link = new PermissionInfoModel(linkConfig.permission, linkConfig, true);
            permissionInfoList.add(0, link);
        }

        if (UserPreferences.getUserId() != profileModel.getUidLong()) {
            // Report is added whenever the viewer is not the shown user; its local_report key
            // never matches a server config.
            PermissionConfigInfo reportConfig = new PermissionConfigInfo("local_report", getManager().getString(R.string.profile_report), R.mipmap.icon_report);
            PermissionInfoModel report = new PermissionInfoModel(reportConfig.permission, reportConfig, true);
            permissionInfoList.add(0, report);
        }

        // 超管查看主播时添加禁播权限
        if (1 == UserPreferences.getProfileModel().getAdmin() && profileModel.getUidLong() == getAuthorUid()) {
            // Offered when the viewer's stored profile has admin value 1 and the shown user is the
            // room's author.
            PermissionConfigInfo closeAuthorConfig = new PermissionConfigInfo("local_author_shutup", getManager().getString(R.string.live_close_author), R.mipmap.icon_author_shutup);
            PermissionInfoModel closeAuthor = new PermissionInfoModel(closeAuthorConfig.permission, closeAuthorConfig, true);
            permissionInfoList.add(0, closeAuthor);
        }

        // Block is offered only to the room's owner; follow type 4 marks an already blocked user,
        // so only the label switches to removal while the key stays local_block and onBlockClick
        // picks the action.
        if (roomInfo.getUserId() == UserPreferences.getUserId()) { // 本人
            if (profileModel.getFollowType() == 4) { // 屏蔽用户
                PermissionConfigInfo blockConfig = new PermissionConfigInfo("local_block", getManager().getString(R.string.black_remove), R.mipmap.icon_black);
                PermissionInfoModel block = new PermissionInfoModel(blockConfig.permission, blockConfig, true);
                permissionInfoList.add(0, block);
            } else {
                PermissionConfigInfo blockConfig = new PermissionConfigInfo("local_block", getManager().getString(R.string.black_add), R.mipmap.icon_black);
                PermissionInfoModel block = new PermissionInfoModel(blockConfig.permission, blockConfig, true);
                permissionInfoList.add(0, block);
            }
        }
    }

    private void updateSelfVisibility() {
        // Viewing one's own profile hides both the top action row and the bottom button panel, and
        // the check sits after prepareView's own bottom-panel choice, so it wins.
        if (profileModel != null) {
            if (UserPreferences.getUserId() == profileModel.getUidLong()) {
                topLayout.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
            }

        }
    }


    private void checkKickOutState() {
        // Reopens the permission dialog when its kick-out entry no longer matches the current
        // rule; for a viewer who neither hosts nor manages the room, a user who takes a seat flips
        // the rule to false, so a dialog listing addRemoveUser is rebuilt without it. It reads the
        // menu tag, so refreshPermissions must run first.
        boolean showKickOut = shouldShowKickOut();
        Logger.debug(TAG, "checkKickOut shouldShowKickout = " + showKickOut + ",isShowingKickOut = " + isShowingKickOut);
        if (isShowingKickOut != showKickOut) {
            showPermissionsDialog();
        }
    }

    // 是否在权限菜单中显示移除观众
    private boolean shouldShowKickOut() {
        // Kick-out is hidden only when all five tests line up: the user is in the room,
        // canShowFeature is false, the viewer is not hosting, the viewer has neither admin value 1
        // nor ADMIN_LABEL, and the user has not just left a seat. Any one failing shows it.
        boolean isUserInRoom = isUserInRoom(profileModel.getUid());
        boolean isAdmin = canShowFeature();
        boolean isProfileAdmin = false;
        if (1 == UserPreferences.getProfileModel().getAdmin() || UserPreferences.getProfileModel().getLabelList().contains(LiveBaseUtil.ADMIN_LABEL)) {
            isProfileAdmin = true;
        }
        Logger.debug(TAG, "showKickOut show uid = " + profileModel.getUidLong()
                + ",isMulti = " + isUserInRoom + ",currentUserIsControl=" + isAdmin
                + " isShowOrWatch= " + isSelfLive + ",hasLeave = " + ruidLeaved + " admin " + UserPreferences.getProfileModel().getAdmin() + ",isAdmin = " + isProfileAdmin +
                " profile getLabelList = " + UserPreferences.getProfileModel().getLabelList());
        if (isUserInRoom && !isAdmin && !isSelfLive && !isProfileAdmin && !ruidLeaved) {
            return false;
        }
        return true;
    }

    //初始化头部信息
    private void bindViews(View root) {
        // ensureViews assigns popupView before calling this, which matters because the background
        // lookup and the PopupWindow below use the popupView field rather than root.
        avatarImage = root.findViewById(R.id.ivPhoto);
        topLayout = root.findViewById(R.id.llProTop);
        menuButton = root.findViewById(R.id.llProMenu);
        replyButton = root.findViewById(R.id.replyIv);
        nameText = root.findViewById(R.id.tvName);
        sexIcon = root.findViewById(R.id.sdvSex);
        gradeBadge = new GradeTagHelper(root);
        locationText = root.findViewById(R.id.tvLocation);
        upCodeText = root.findViewById(R.id.txtProfileUpNum);
        bottomPanel = root.findViewById(R.id.llProBottom);
        sendGiftButton = root.findViewById(R.id.sendGiftBtn);
        singleTalkButton = root.findViewById(R.id.singleTalkBtn);
        imChatButton = root.findViewById(R.id.imChatBtn);
        inviteMicButton = root.findViewById(R.id.inviteMicBtn);
        followButton = root.findViewById(R.id.followBtn);

        levelTextSelf = root.findViewById(R.id.levelTv2);
        levelText = root.findViewById(R.id.levelTv);
        levelDesText = root.findViewById(R.id.levelDesTv);
        levelExpText = root.findViewById(R.id.levelExpTv);
        levelProgress = root.findViewById(R.id.levelProgress);
        winRateText = root.findViewById(R.id.winRateTv);
        winsText = root.findViewById(R.id.winsTv);
        winsProgress = root.findViewById(R.id.winsProgress);
        winRateProgress = root.findViewById(R.id.winRateProgress);
        vipTag = root.findViewById(R.id.vgtv_profile_vip);

        farmView = root.findViewById(R.id.viewFarm);
        gamesInfoContainer = root.findViewById(R.id.llGamesInfo);
        farmView.setOnClickListener(this);
        // The farm entry stays visible only when UserPreferences enables the individual card.
        if (!UserPreferences.isIndividualCardEnabled() && farmView != null) {
            farmView.setVisibility(View.GONE);
        }
        officialAuthHelper = new OfficialAuthHelper(root);
        avatarFrameHelper = new AvatarFrameHelper(root);
        avatarImage.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        sendGiftButton.setOnClickListener(this);
        singleTalkButton.setOnClickListener(this);
        imChatButton.setOnClickListener(this);
        inviteMicButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        upCodeText.setOnLongClickListener(v -> onCopyUpliveCodeLongClick(v));
        // Tapping the dim background dismisses without setting clickedPopup, so onPopupDismiss may
        // still post the close message.
        popupView.findViewById(R.id.liveUserProfileViewBg).setOnClickListener(v -> onPopupBackgroundClick(v));
        // The window spans the full width and wraps its content height; showProfile later anchors
        // it to the bottom of rootView.
        popupWindow = PopupWindowUtils.buildPopWithAni(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every dismiss, whether from a button, the background or dismissPopup, passes through
        // onPopupDismiss.
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
    }

    //包含于与当前主播直接连线的主播
    private boolean isPkWithTarget() {
        // Null-checked test: true only during a PK whose opponent uid equals the shown user's uid.
        return isPking() && pkSession != null && profileModel != null && pkSession.getPkWithUid() == profileModel.getUidLong();
    }

    private boolean isPkWithTargetChecked() {
        try {
            // The same test without null checks; a missing profile or PK session throws, which is
            // printed and turned into false.
            return isPking() && profileModel.getUidLong() == pkSession.getPkWithUid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean hasVipLabel(String label) {
        // A label counts as a VIP label when LiveBaseUtil.getVipLevel gives any nonzero level for
        // it.
        return LiveBaseUtil.getVipLevel(label) != 0;
    }

    @Override
    public void onPayload(ChatMessage message) {
        super.onPayload(message);
        // Room payloads can change who is in the room or the live mode, so the invite button is
        // rechecked while the card is visible.
        if (null != popupWindow && popupWindow.isShowing()) updateInviteButton();
    }

    public void showProfileCard(ProfileCardInfo card) {
        // A null or invalid card is ignored and leaves any earlier card in place. Card buttons are
        // set last so their states override the ones updateProfileView just applied.
        if (card != null && card.isValid()) {
            this.profileCard = card;
            showProfile(profileCard.getProfileModel());
            updateInviteButton();
            updateCardButtons(card);
        }
    }

    private void updateCardButtons(ProfileCardInfo card) {
        // Each button is enabled only when its PK or interaction test passes and the card's
        // permission info reports isHidden() as true.
        setEnabledWithAlpha(replyButton, !isPkWithTargetChecked() && card.getPermissionInfo().isHidden());
        setEnabledWithAlpha(menuButton, !isPkWithTargetChecked() && card.getPermissionInfo().isHidden());
        setEnabledWithAlpha(sendGiftButton, canInteract() && card.getPermissionInfo().isHidden());
        setEnabledWithAlpha(singleTalkButton, !isPkWithTargetChecked() && card.getPermissionInfo().isHidden());
    }


    private void updateInviteButton() {
        // The invite button shows when the viewer manages the room or hosts it, the card allows
        // invites, the room is multi-live, the user is not the PK opponent, and the gift holder
        // does not already list the user in the room.
        if (profileCard == null || !profileCard.isValid()) {
            return;
        }
        if ((canShowFeature() || isSelfLive) && profileCard.isInviteEnabled() && isMultiLive()
                && !isPkWithTarget() //PK不会显示连麦按钮
                && !GameContext.getLiveRoom().getGiftHolder().isUserInRoom(profileCard.getProfileModel().getUid())) {
            inviteMicButton.setVisibility(View.VISIBLE);
        } else {
            inviteMicButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTickLong(long uid) { //主播上麦
        super.onTickLong(uid);
        // ruidLeaved is cleared before refreshPermissions so the rebuilt menu tag reflects the
        // seat change, and only then does checkKickOutState compare the open dialog against it.
        if (null != profileModel && profileModel.getUidLong() == uid) {
            ruidLeaved = false;
            refreshPermissions();
            Logger.debug(TAG, "onConferenceJoin showPermissionsDialog isShowing = " + isShowingPermissionDialog);
            if (isShowingPermissionDialog) {
                checkKickOutState();
            }
        }
    }

    @Override
    public void onTickLongAlt(long uid) { //主播下麦
        super.onTickLongAlt(uid);
        if (null != profileModel && profileModel.getUidLong() == uid) {
            // Setting ruidLeaved makes shouldShowKickOut return true, so an open dialog without
            // addRemoveUser is rebuilt with it.
            ruidLeaved = true;
            refreshPermissions();
            Logger.debug(TAG, "onConferenceLeave showPermissionsDialog isShowing = " + (permissionDialog != null && permissionDialog.isShowing()));
            if (isShowingPermissionDialog) {
                checkKickOutState();
            }
        }
    }

    public void onFollowStatusChanged(boolean success, long followId) {
        // Stores follow type 4 when success is true and 0 otherwise, then rebuilds the menu, since
        // the block entry's label depends on type 4.
        updateFollowType(followId, success ? 4 : 0);
        refreshPermissions();
    }

    public void onUserBlocked(long blockId) {
        // Follow type 2 matches neither the followed types 1 and 3 nor the blocked type 4, so the
        // follow icon is shown.
        updateFollowType(blockId, 2);
    }

    public void onUserUnblockedResult(long unblockId) {
        if (profileModel == null) {
            return;
        }
        // This check must read the old follow type before updateFollowType below overwrites it
        // with 1; the toast appears only when the user had been blocked, type 4.
        if (null != profileModel && unblockId == profileModel.getUidLong()) {
            ensureViews();
            if (profileModel.getFollowType() == 4) {
                getManager().showToastShort(R.string.focus_success_remove_block);
            }
        }
        updateFollowType(unblockId, 1);
        refreshPermissions();
    }

    public void ensureViews() {
        // Inflates once and reuses the views; a null popupWindow, as left by onDetach, also
        // triggers a fresh inflate. An inflation failure is logged and leaves the fields as they
        // were.
        if (popupView == null || popupWindow == null) {
            try {
                popupView = View.inflate(getManager().getContext(), R.layout.live_user_profile_pop, null);
                bindViews(popupView);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void setViewsVisible(boolean isVisible) {

    }

    public void onFollowResponse(ResponseBaseModel model) {
        // Follow, shut-up and sack responses share showFollowResult, which picks its toast by
        // result code alone.
        showFollowResult(model);
    }

    /*
     * The room (LiveRoomBase, BaseLiveManager) reaches the popup under these names.
     */
    public void onProfileCardResult(ProfileCardInfo card) {
        showProfileCard(card);
    }

    public void refreshProfile(ProfileModel profile) {
        showProfile(profile);
    }

    /**
     * The view overload forwards to prepareView, and the result overload forwards to
     * onPermissionUseResult.
     */
    public void updateSeat(View view, boolean isLocation, boolean shouldClose) {
        prepareView(view, isLocation, shouldClose);
    }

    public void updateSeat(PermissionResult result) {
        onPermissionUseResult(result);
    }

    public void hideAll() {
        dismissPopup();
    }

    /** The user was unfollowed: follow type 0, as a failed follow leaves it. */
    public void removeAttention(long uid) {
        onFollowStatusChanged(false, uid);
    }

    public void onShutUpResponse(ResponseBaseModel model) {
        showFollowResult(model);
    }

    public void onSackResponse(ResponseBaseModel model) {
        showFollowResult(model);
    }

    //更新头部信息
    public void showProfile(ProfileModel profile) {
        // A null profile leaves the popup untouched, neither reset nor shown.
        if (profile == null) {
            return;
        }
        try {
            // The profile must be stored before ensureViews and the bind steps, since each of them
            // reads profileModel.
            this.profileModel = profile;
            ensureViews();
            updateSelfVisibility();
            updateProfileView();
            // The context is used as an Activity here; the window is only shown while that
            // activity is not finishing, though the views are still bound.
            if (!getManager().getContext().isFinishing()) {
                popupWindow.showAtLocation(this.rootView, Gravity.BOTTOM, 0, 0);
                KeyboardUtil.hideKeyboard(getManager().getContext());
            }
            AnalyticsTracker.onEvent("chatroom_userpage_shown");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean isLandscape() {
        // Returns true only while the window exists and is showing.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissPopup() {
        // Views are reset before dismissing so the next show starts from blank text and the
        // placeholder avatar; the dismiss then runs onPopupDismiss.
        if (popupWindow != null) {
            resetViews();
            popupWindow.dismiss();
        }
    }

    private void sendCloseIfNeeded() {
        // Posts message 2067 only when prepareView was called with shouldClose set to true.
        if (shouldSendClose) {
            getManager().sendEmptyMessage(2067);
        }
    }

    private void onPermissionConfirm(PermissionInfoModel perMdl, DialogInterface dialog, int which) {
        // Sends a UserLabelPermissionUse request naming the permission, the shown user as puid,
        // the room id and the author uid as ruid, together with the username captured in
        // handlePermission.
        dismissPopup();
        AnalyticsTracker.trackEventWithKey1("chatroom_right_using", perMdl.getPermission());
        getManager().sendMessage(getManager().obtainMessage(2028, new PermissionUseRequest(UserLabelPermissionUse.Request.newBuilder().setPermission(perMdl.getPermission()).setPuid(profileModel.getUidLong()).setRoomId(getRoomId()).setRuid(getAuthorUid()).build(), pendingUsername)));
    }

    private void onUnblockConfirm(DialogInterface dialog, int which) {
        // Uses the same message code as onBlockConfirm sends when the user is already blocked.
        getManager().sendMessage(getManager().obtainMessage(1047, Long.valueOf(profileModel.getUidLong())));
    }

    public void onPermissionUseResult(PermissionResult result) {
        // The toast comes first; a successful addRemoveUser then closes the card, while other
        // successes leave it open.
        if (result == null) {
            return;
        }
        showPermissionResult(result);
        if (ResultResponse.Code.SC_SUCCESS.equals(result.getCode())) {
            if ("addRemoveUser".equals(result.getPermissionInfo().getPermission())) {
                dismissPopup();
            } else if (popupWindow != null) {
                popupWindow.isShowing();
            }
        }
    }

    private void showPermissionResult(PermissionResult result) {
        // Success toasts for the five named permissions use resultData as the format argument when
        // it is a String and an empty string otherwise; other permissions get the generic success
        // text. Each listed failure code maps to one string, and an unlisted code shows nothing.
        if (result == null) {
            return;
        }
        if (ResultResponse.Code.SC_SUCCESS.equals(result.getCode())) {
            if ("addRemoveUser".equals(result.getPermissionInfo().getPermission())) {
                getManager().showToastShort(SafeStringFormatter.format(getManager().getString(R.string.live_remove_user_success), result.getResultData() != null && result.getResultData() instanceof String ? (String) result.getResultData() : ""));
            } else if ("addShutUp".equals(result.getPermissionInfo().getPermission())) {
                getManager().showToastShort(SafeStringFormatter.format(getManager().getString(R.string.live_shutup_success), result.getResultData() != null && result.getResultData() instanceof String ? (String) result.getResultData() : ""));
            } else if ("delShutUp".equals(result.getPermissionInfo().getPermission())) {
                getManager().showToastShort(SafeStringFormatter.format(getManager().getString(R.string.live_shutup_del_success), result.getResultData() != null && result.getResultData() instanceof String ? (String) result.getResultData() : ""));
            } else if ("addRoomControl".equals(result.getPermissionInfo().getPermission())) {
                getManager().showToastShort(SafeStringFormatter.format(getManager().getString(R.string.live_control_add_success), result.getResultData() != null && result.getResultData() instanceof String ? (String) result.getResultData() : ""));
            } else if ("delRoomControl".equals(result.getPermissionInfo().getPermission())) {
                getManager().showToastShort(SafeStringFormatter.format(getManager().getString(R.string.live_control_del_success), result.getResultData() != null && result.getResultData() instanceof String ? (String) result.getResultData() : ""));
            } else {
                getManager().showToastShort(R.string.live_permission_other_success);
            }
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_permission_error_no_permission);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_permission_error_you_low);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_ROOMMAX.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_permission_error_room_max);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_DAYMAX.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_permission_error_day_max);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_REPEAT_ERROR.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_peruser_use_repeat);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_ADD_LIMIT.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_room_control_over_limit);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_ERROR.equals(result.getCode())) {
            getManager().showToastShort(R.string.live_permission_other_error);
        }
    }

    /**
     * An open dialog is dismissed first, so at most one list is up at a time and checkKickOutState
     * can rebuild it in place.
     */
    private void showPermissionsDialog() {
        if (null != this.permissionDialog && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }

        // The list comes from the menu tag, so refreshPermissions must have run; a bad tag is
        // logged and leaves the previous permissionList in place.
        if (this.menuButton != null && this.menuButton.getTag() != null) {
            try {
                permissionList = filterNamedPermissions((List<PermissionInfoModel>) menuButton.getTag());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug(TAG, "showPermissionsDialog error " + e.getMessage());
            }
        }
        // With nothing to list, no dialog opens and isShowingPermissionDialog keeps its old value.
        if (CollectionUtils2.isEmpty(permissionList)) {
            return;
        }


        String[] permissionNames = new String[permissionList.size()];
        // Recomputed from the entries actually shown, for checkKickOutState to compare later.
        isShowingKickOut = false;
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionInfoModel per = permissionList.get(i);
            if (per.getConfig() != null) {
                permissionNames[i] = per.getConfig().getName();
                if (per.permission.equals("addRemoveUser")) {
                    isShowingKickOut = true;
                }
                // A count of 0 or more on a visible entry is appended to its name: a count of 3
                // turns "Mute" into "Mute x3", or "Mute 3x" in right-to-left layouts.
                if (per.getCount() >= 0 && !per.isHidden()) {
                    if (CollectionUtils2.isRtlLayout(getManager().context)) {
                        permissionNames[i] = permissionNames[i] + " " + per.getCount() + "x";
                    } else {
                        permissionNames[i] = permissionNames[i] + " x" + per.getCount();
                    }
                }
            }
        }
        // Labels and permissionList share one order, so the clicked index maps straight back into
        // the list.
        this.permissionDialog = getManager().showListDialog(permissionNames, (dialog, which) -> ProfilePopup.this.onPermissionItemClick(dialog, which));
        isShowingPermissionDialog = true;
        this.permissionDialog.setOnDismissListener(dialog -> ProfilePopup.this.onPermissionDialogDismiss(dialog));
        Logger.debug(TAG, "showPermissionsDialog isShowingPermissionDialog = " + isShowingPermissionDialog);
    }

    private void onPermissionItemClick(DialogInterface dialog, int which) {
        // permissionList is read at click time and is still set because the dialog's dismiss
        // listener has not yet cleared it.
        handlePermission(permissionList.get(which));
    }

    public List<PermissionInfoModel> filterNamedPermissions(List<PermissionInfoModel> source) {
        // Drops entries with no config or an empty config name; the dialog depends on this to
        // avoid blank rows.
        List<PermissionInfoModel> namedList = new ArrayList<PermissionInfoModel>();
        if (CollectionUtils2.isNotEmpty(source)) {
            for (PermissionInfoModel p : source) {
                if (p.getConfig() == null || TextUtils.isEmpty(p.getConfig().getName())) {
                    continue;
                }
                namedList.add(p);
            }
        }
        return namedList;
    }

    private void onPermissionDialogDismiss(DialogInterface dialog) {
        // Only the dismiss of the current dialog clears state; a listener from a dialog replaced
        // by showPermissionsDialog cannot clear the newer dialog's list.
        if (dialog == permissionDialog) {
            permissionDialog = null;
            permissionList = null;
            isShowingPermissionDialog = false;
            Logger.debug(TAG, "showPermissionsDialog onDismiss isShowingPermissionDialog = " + isShowingPermissionDialog);
        }
    }

    public void refreshLocation() {
        try {
            Logger.debug(TAG, "refreshLocation setting " + profileModel.getSetting());
            ProfileSettingsModel differentModel = profileModel.getProfileSettingsModel();
            // A null settings model counts as switch value 0, which shows the location; any
            // nonzero value shows location_default formatted with app_name_upper instead.
            boolean showLocation = (differentModel != null ? differentModel.getLocationShowSwitch() : 0) == 0;
            if (showLocation) { //显示定位
                Logger.debug(TAG, "refreshLocation switchStatus = 0 显示定位");
                locationText.setText(NetworkUtils.formatLocation(getManager().getContext(),
                        profileModel.getLocation(), profileModel.getCountryCode()));
            } else {

                Logger.debug(TAG, "refreshLocation setting " + profileModel.getSetting());
                locationText.setText(SafeStringFormatter.format(getManager().getString(R.string.location_default), getManager().getString(R.string.app_name_upper)));
            }
        } catch (Exception e) {
            Logger.debug(TAG, "refreshLocation error " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Marked before any branch, so a dismiss caused by any button, even one that does nothing
        // else, skips the close message.
        clickedPopup = true;

        try {
            switch (v.getId()) {
                case R.id.followBtn: //关注
                    try {
                        if (null == profileModel) {
                            return;
                        }

                        // For a followed user only the room's author does anything here: after the
                        // login check message 19010 is posted and the card closes; other followed
                        // users ignore the click.
                        if (profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3) {
                            if (profileModel.getUidLong() == getAuthorUid()) {
                                if (LoginChecker.isLoginRequired(getManager().getContext())) return;
                                getManager().sendEmptyMessage(19010);
                                dismissPopup();
                            }
                        } else if (!LoginChecker.isLoginRequired(getManager().context)) {
                            AnalyticsTracker.onEvent("chatroom_userpage_follow_click");
                            getManager().sendMessage(getManager().obtainMessage(1018, new FollowEvent(profileModel.getUidLong(), 0, profileModel.getUsername())));
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    break;
                case R.id.imChatBtn: //私信
                    // A login prompt or a restricted country stops the action before onImClick
                    // runs.
                    if (LoginChecker.isLoginRequired(getManager().getContext())) {
                        break;
                    }
                    if (profileModel != null && UserPreferences.isRestrictedLive(profileModel.getCountryCode())) {
                        getManager().showToastShort(R.string.can_not_see_action);
                        break;
                    }
                    onImClick();
                    break;
                case R.id.inviteMicBtn: //邀请连麦
                    if (null != profileModel) {
                        // The invite uses type value 2 with the uid alone, while the
                        // requestMicLink menu entry sends value 5 with the username as well.
                        getManager().sendMessage(getManager().obtainMessage(7001, new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUid()).build(), 2, false)));
                    }
                    break;
                case R.id.ivPhoto: //进入个人页面
                    if (profileModel == null) {
                        return;
                    }
                    AnalyticsTracker.onEvent("chatroom_userpage_page_click");
                    // The page is opened with the 100x100 avatar and the current roomInfo, and the
                    // card closes afterwards.
                    Navigator.openUserPage(getManager().getContext(), profileModel.getUidLong(), 1, roomInfo, ImageUrlUtil.buildUrl(profileModel.getAvatar(), "_100_100"));
                    dismissPopup();
                    break;
                case R.id.llProMenu: //进入菜单
                    if (LoginChecker.isLoginRequired(getManager().getContext())) {
                        return;
                    }
                    //显示弹窗
                    if (v.getTag() != null) {
                        // With exactly one permission the action runs directly with no list
                        // dialog; two or more go through showPermissionsDialog.
                        List<PermissionInfoModel> permis = (List<PermissionInfoModel>) v.getTag();
                        if (permis.size() == 1) {
                            PermissionInfoModel per = permis.get(0);
                            handlePermission(per);
                        } else {
                            showPermissionsDialog();
                        }
                    }
                    break;

                case R.id.replyIv://回复
                    if (LoginChecker.isLoginRequired(getManager().getContext())) {
                        break;
                    }
                    if (null != profileModel && !TextUtils.isEmpty(profileModel.getUsername())) {
                        // When checkLiveAction returns true on a first click, the flag is set and
                        // the click ends, leaving onReplyConfirm as the deferred action;
                        // otherwise, or on any later click, the card closes and message 1016
                        // carries the username.
                        if (!replyPending && LiveBaseUtil.checkLiveAction(getManager(), () -> onReplyConfirm())) {
                            replyPending = true;
                            break;
                        } else {
                            replyPending = true;
                        }
                        dismissPopup();
                        getManager().sendMessage(getManager().obtainMessage(1016, profileModel.getUsername()));
                    }
                    break;

                case R.id.sendGiftBtn: //送礼物
                    if (null == profileModel) {
                        return;
                    }

                    if (LoginChecker.isLoginRequired(getManager().getContext())) return;

                    // Gifting oneself does nothing; for others the card closes first, then a user
                    // with qualityAuth 1 who is not the author gets a refusal toast instead of
                    // message 2037.
                    if (UserPreferences.getUserId() != profileModel.getUidLong()) {
                        dismissPopup();
                        if (1 == profileModel.getQualityAuth() && getAuthorUid() != profileModel.getUidLong()) {
                            getManager().showToastShort(R.string.gift_to_other_now_allow);
                        } else {
                            AnalyticsTracker.onEvent("chatroom_profile_sendgift");
                            getManager().sendMessage(getManager().obtainMessage(2037, profileModel));
                        }
                    }
                    break;

                case R.id.singleTalkBtn: //单聊
                    if (profileModel == null) {
                        return;
                    }

                    if (LoginChecker.isLoginRequired(getManager().getContext())) return;
                    // Same pending pattern as reply, deferring to onSingleTalkConfirm; the direct
                    // path posts 1032 at once and message 1033 with the profile 200 ms later.
                    if (!singleTalkPending && LiveBaseUtil.checkLiveAction(getManager(), () -> onSingleTalkConfirm())) {
                        singleTalkPending = true;
                        break;
                    } else {
                        singleTalkPending = true;
                    }
                    dismissPopup();
                    getManager().sendEmptyMessage(1032);
                    getManager().postDelayed(() -> openWhisper(), 200);
                    break;

                case R.id.viewFarm:
                    if (profileModel != null) {
                        // The card closes even when no profile is set, so the farm entry never
                        // leaves the popup open.
                        String url = UserPreferences.getFarmUrl(profileModel.getUid(), true);
                        Navigator.openUrl(getManager().getContext(), url);
                    }
                    dismissPopup();
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void onSingleTalkConfirm() {
        // Deferred single-talk action, with the same 1032 then delayed 1033 sequence as the direct
        // path.
        dismissPopup();
        getManager().sendEmptyMessage(1032);
        getManager().postDelayed(() -> openWhisperDelayed(), 200);
    }

    private void handlePermission(PermissionInfoModel per) {
        // Local keys are handled in place; any other key is a server permission that needs
        // roomInfo and goes through a confirm or error dialog.
        switch (per.getPermission()) {
            case "local_report": //举报
                requestReport();
                break;
            case "requestMicLink": //连线
                AnalyticsTracker.onEvent("chatroom_videochat_host_invite");
                // The invite is sent at once when the flag is already set or ensureLogin returns
                // false; when ensureLogin returns true the flag is set and sendConferenceInvite is
                // left as the deferred action.
                if (micLinkPending || !LoginChecker.ensureLogin(getManager(), () -> sendConferenceInvite())) {
                    micLinkPending = true;
                    getManager().sendMessage(getManager().obtainMessage(7001, new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUidLong()).setUserName(profileModel.getUsername()).build(), 5, false)));
                    dismissPopup();
                } else {
                    micLinkPending = true;
                }
                break;
            case "local_block": //屏蔽
                onBlockClick();
                break;
            case "local_author_shutup": //禁播
                getManager().sendMessage(getManager().obtainMessage(1038, RoomAdminDisabledAnchor.Request.newBuilder().setUid(profileModel.getUidLong()).build()));
                dismissPopup();
                break;
            default: { //不为空
                if (null == roomInfo) {
                    return;
                }
                // Captured before the dialog so onPermissionConfirm sends the username that was on
                // screen when the action was chosen.
                pendingUsername = profileModel.getUsername();
                String message = null;

                String cancel = getManager().getString(R.string.cancel);
                String confirm = getManager().getString(R.string.ok);
                if (per.isAvailable()) {
                    if ("addRemoveUser".equals(per.getPermission())) {
                        // Duration is in seconds: 1800 gives 30 minutes and the minute text, 7200
                        // gives 120 minutes and the hour text with 2, and 5400 gives the hour text
                        // with 1 because of integer division.
                        long minute = per.getDuration() / 60;
                        int msgId = R.string.live_removeuser_hint;
                        int hourMsgId = R.string.live_removeuser_hint_hour;
                        // In room game modes the texts switch to game variants and both buttons
                        // get their own labels.
                        if (GameMode.GameModeRegistry.isRoomMode(roomMode)) {
                            msgId = R.string.live_removeuser_hint_game;
                            hourMsgId = R.string.live_removeuser_hint_hour_game;
                            cancel = getManager().getString(R.string.live_removeuser_wait_a_minute);
                            confirm = getManager().getString(R.string.live_removeuser_confirm_kick);
                        }
                        message = SafeStringFormatter.format(getManager().getString(minute >= 60 ? hourMsgId : msgId), minute >= 60 ? minute / 60 : minute);
                    }
                    if ("addShutUp".equals(per.getPermission())) {
                        long minute = per.getDuration() / 60;
                        message = SafeStringFormatter.format(getManager().getString(R.string.live_shut_up_hint), minute);
                    }
                    if ("delShutUp".equals(per.getPermission())) {
                        message = getManager().getString(R.string.live_shut_up_del_hint);
                    }
                    // Permissions other than the three named ones get the generic confirmation
                    // text.
                    if (message == null) {
                        message = getManager().getString(R.string.live_permission_other);
                    }
                    getManager().showAlert(getManager().getString(R.string.hint), message, cancel, confirm, null, (dialog, which) -> ProfilePopup.this.onPermissionConfirm(per, dialog, which));
                } else {
                    // An unavailable permission with count 0 reports the daily limit; any other
                    // count reports missing permission.
                    String ms = per.getCount() == 0 ? getManager().getString(R.string.live_permission_error_day_max) : getManager().getString(R.string.live_permission_error_no_permission);
                    getManager().showAlertSingleBtn(getManager().getString(R.string.hint), ms);
                }
            }
            break;
        }
    }

    private void requestReport() {
        // When ensureLogin returns true on a first attempt, the flag is set and sendReportMessage
        // is left as the deferred action; otherwise, or once the flag is set, message 1028 goes
        // out with the uid.
        if (!reportPending && LoginChecker.ensureLogin(getManager(), () -> sendReportMessage())) {
            reportPending = true;
            return;
        }
        reportPending = true;
        getManager().sendMessage(getManager().obtainMessage(1028, Long.valueOf(profileModel.getUidLong())));
    }

    private void onBlockClick() {
        // Type 4 closes the card and asks for unblocking, with dismissDialog on cancel; other
        // types ask to block, with a different hint for followed users.
        if (profileModel.getFollowType() == 4) { // 用户已被本人屏蔽
            dismissPopup();
            getManager().showAlert(R.string.system_hint, R.string.unblack_hint_msg, R.string.unblack_hint_cancel, R.string.black_remove, (dialog, which) -> dismissDialog(dialog, which), (dialog, which) -> onUnblockConfirm(dialog, which));
        } else {
            // Followed users, types 1 and 3, get black_add_hint2; everyone else gets
            // black_add_hint.
            int message = (profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3) ? R.string.black_add_hint2 : R.string.black_add_hint;

            AnalyticsTracker.trackCountryEvent(getManager().getContext(), "chatroom_block_click");
            getManager().showAlert(R.string.system_hint, message, R.string.unblack_hint_cancel, R.string.add_someone_black, null, (dialog, which) -> onBlockConfirm(dialog, which));
        }
    }

    private void onBlockConfirm(DialogInterface dialog, int which) {
        dismissPopup();
        // The follow type is read again at confirm time: type 4 posts 1047 and any other value
        // posts 1044, both with the uid.
        getManager().sendMessage(getManager().obtainMessage(profileModel.getFollowType() == 4 ? 1047 : 1044, Long.valueOf(profileModel.getUidLong())));
    }

    private boolean onCopyUpliveCodeLongClick(View view) {//复制UP号
        // Returns true so the long click is consumed even when no profile is set.
        if (profileModel != null) {
            LiveBaseUtil.copyText(getManager(), profileModel.getUpliveCode());
            getManager().showToastSys(R.string.copy_success);
        }
        return true;
    }

    private void onPopupBackgroundClick(View v) {
        // A background tap closes the window without resetViews; the views are cleared at the next
        // prepareView or dismissPopup.
        popupWindow.dismiss();
    }

    private void onPopupDismiss() {
        // Reset runs after every dismiss so the next card starts with no close request and no
        // recorded click.
        if (!clickedPopup) {
            sendCloseIfNeeded();
        }
        shouldSendClose = false;
        clickedPopup = false;
    }

    private void onImClick() {
        AnalyticsTracker.trackCountryEvent(getManager().getContext(), "e_explore_im_click");
        // The whole profile is posted as message 4150, and the card closes even without a profile.
        if (null != profileModel) { //进入聊天Send profile model to chat
            sendMessageObj(4150, profileModel);
        }
        dismissPopup();
    }

    private void openWhisper() {
        // Posted 200 ms after message 1032 by the direct single-talk path.
        AnalyticsTracker.onEvent("chatroom_whisper_click");
        getManager().sendMessage(getManager().obtainMessage(1033, profileModel));
    }

    private void onReplyConfirm() {
        dismissPopup();
        getManager().sendMessage(getManager().obtainMessage(1016, profileModel.getUsername()));
    }

    private void openWhisperDelayed() {
        // Posted 200 ms after message 1032 by onSingleTalkConfirm.
        AnalyticsTracker.onEvent("chatroom_whisper_click");
        getManager().sendMessage(getManager().obtainMessage(1033, profileModel));
    }

    private void sendConferenceInvite() {
        // Deferred mic-link action: the same type-5 invite that the direct path in
        // handlePermission sends, followed by closing the card.
        getManager().sendMessage(getManager().obtainMessage(7001, new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUidLong()).setUserName(profileModel.getUsername()).build(), 5, false)));
        dismissPopup();
    }

    private void sendReportMessage() {
        // Deferred report action: the same message 1028 that requestReport sends directly.
        getManager().sendMessage(getManager().obtainMessage(1028, Long.valueOf(profileModel.getUidLong())));
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        // Cancel handler for the unblock dialog: it only closes the dialog.
        dialog.dismiss();
    }

    //重置头部信息
    public void resetViews() {
        // Called before the layout is bound too, through dismissPopup; the null views then throw,
        // and the exception is logged.
        try {
            // The avatar falls back to a bundled resource addressed by its numeric resource id.
            avatarImage.setImageURI(Uri.parse("res:///2131624112"));
            // The menu stays hidden until refreshPermissions finds at least one entry.
            menuButton.setVisibility(View.GONE);
            nameText.setText("");
            sexIcon.setVisibility(View.INVISIBLE);
            gradeBadge.setDisplayMode(View.INVISIBLE);
            vipTag.setVisibility(View.GONE);
            locationText.setText("");
            upCodeText.setText("");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void showFollowResult(ResponseBaseModel model) {
        if (null == model) {
            return;
        }
        // Only SC_SUCCESS and SC_ADMIN_NO_PERMISSION get their own toasts; every other code shows
        // the shut-up failure text.
        if (ResultResponse.Code.SC_SUCCESS == model.getCode()) {
            getManager().showToastShort(R.string.live_fobid_success);
        } else if (ResultResponse.Code.SC_ADMIN_NO_PERMISSION == model.getCode()) {
            getManager().showToastShort(R.string.live_no_permision);
        } else {
            getManager().showToastShort(R.string.live_shutup_fail);
        }
    }

    public void prepareView(View gameStagePopup, boolean isLocation, boolean shouldClose) {
        // Prepares a blank card before a profile arrives: views exist, the close flag is stored,
        // the old profile is dropped and the views reset.
        ensureViews();
        clickedPopup = false;
        this.shouldSendClose = shouldClose;
        this.profileModel = null;
        resetViews();
        // isLocation chooses whether the bottom panel shows, until updateSelfVisibility decides
        // again in showProfile.
        bottomPanel.setVisibility(isLocation ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideGameStage() {
        super.hideGameStage();
        // The card closes together with the game stage.
        dismissPopup();
    }

    public void onGuardUserInfo(MallGiftGuardWithGradeList.GuardUserInfo info, int entranceType, int adminLevel) {

    }

    /** A guard was bought in the room: the shown profile's button is redrawn when it is the guard's. */
    public void updateGuardInfo(MallGuardSend.GuardUser guardUser, int guardCount, int guardLevel) {
        if (profileModel != null && guardUser != null && profileModel.getUidLong() == guardUser.getUid()) {
            refreshFollowButton();
        }
    }


    @Override
    public void onDetach() {
        // popupWindow is nulled so the next ensureViews inflates a fresh layout for the new
        // attachment.
        super.onDetach();
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void initViews(@NonNull View parent) {
        super.initViews(parent);
    }

    @Override
    public void onRelease() {
        // The card closes and the pending flags go back to false, so the next attempt runs its
        // checks again.
        super.onRelease();
        dismissPopup();
        resetState();
    }

    @Override
    public void updateStage() {
        super.updateStage();
        // A stage change closes both the open permission list and the card.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        dismissPopup();

    }

    @Override
    public void resetState() {
        super.resetState();
        // micLinkPending is not among the flags reset here, and the stored card is dropped, so
        // updateInviteButton does nothing until a new card arrives.
        replyPending = false;
        singleTalkPending = false;
        reportPending = false;
        profileCard = null;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Entering the room can change who is in it, so the invite button is rechecked while the
        // card is visible.
        if (null != popupWindow && popupWindow.isShowing()) updateInviteButton();
    }
}
