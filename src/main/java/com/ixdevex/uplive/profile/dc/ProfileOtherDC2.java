/*
 * Drives a user profile page inside a page controller: it inflates the layout, wires tap handling
 * to itself, and fills the views once a ProfileModel arrives through bindProfile. The first
 * bindProfile call stores the model and renders everything. Later calls only merge counts, avatars
 * and follow state into the stored model, so most other methods rely on profileModel already being
 * set. onViewClick routes taps: most actions need a loaded model and then start an activity, show
 * a dialog or post a numbered message to the LiveManager. Gift results, guardian updates, follow
 * changes and avatar removals arrive through public callbacks. The controller registers on the
 * event bus in the constructor and unregisters in onDestroy2, and a lifecycle observer drives the
 * avatar banner's autoplay.
 */
package com.ixdevex.uplive.profile.dc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.guardian.list.GuardianListItemFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.guardian.open.GuardianOpenController;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.engine.LiveEngine;
import com.ixdevex.uplive.live.model.LabelInfoModel;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.profile.ProfileGameItemInfoUtils;
import com.ixdevex.uplive.profile.dc.holder.ProfileInfoHolder;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.profile.giftmall.ui.GiftMallController;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsHolder;
import com.ixdevex.uplive.profile.ui.FriendCircleActivity;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.ProfileEditActivity;
import com.ixdevex.uplive.profile.ui.ProfileImagePreviewActivity;
import com.ixdevex.uplive.profile.ui.fragment.FansFragment;
import com.ixdevex.uplive.profile.ui.fragment.FocusFragment;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass.UserAvatarInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;
import com.ixdevex.uplive.report.ui.ReportActivity;
import com.ixdevex.uplive.widget.BuildDialog;
import com.ixdevex.uplive.widget.OfficialAuthNewView;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.AvatarFrameHelper;
import unnamed.AvatarRemoveEvent;
import unnamed.CoinsPromptInfo;
import unnamed.CollectionUtils2;
import unnamed.DensityUtil;
import unnamed.EnterRoomEvent;
import unnamed.EventBusUtils;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.GiftSendResponse;
import unnamed.GradeTagHolder;
import unnamed.GuardianStarEvent;
import unnamed.ImageUrlUtil;
import unnamed.LiveCloseEvent;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.RoomResult;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

/**
 * 个人信息详情
 */
public class ProfileOtherDC2 extends PageDisplayController {
    private static final int DEFAULT_TIMEOUT = 1000;
    private static long lastClickTime;
    private FrameLayout rootLayout;

    /**
     * Gift records loaded by onGiftCurrentLoaded; mergeGiftInfo removes from this list every
     * record whose gift also appears in giftInfos.
     */
    private ArrayList<GiftRecordModel> giftRecords = new ArrayList<>();
    /**
     * Current gift entries loaded by onGiftCurrentLoaded; mergeGiftInfo copies counts from
     * matching records into them and keeps at most the first eight.
     */
    private ArrayList<GiftCurrentInfoModel> giftInfos = new ArrayList<>();
    /**
     * Created in initPagers and fed the name, uplive code, avatar and counts by bindProfile and
     * refreshSelfProfile; onDestroy2 releases it.
     */
    private ProfileInfoHolder profileInfoHolder;
    // view
    private SimpleDraweeView bgImage;
    /**
     * Avatar URL resized with the "_600_600" suffix; it is passed to the gift mall controller
     * whenever a gift is sent or a gift list arrives.
     */
    private String avatarUrl = "";
    private TextView nameText;
    private ImageView genderIcon;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView birthBadgeText;
    private TextView levelText;
    private TextView focusText;
    private TextView locationText;
    private TextView upNumText;
    private TextView signText;
    private TextView outDiamondText;
    private View outDiamondLayout;
    private ImageView focusIcon;
    private TextView upLineText;
    private View lineView;
    private LinearLayout bottomButtonLayout;
    private LinearLayout focusLayout;
    private LinearLayout messageLayout;
    private LinearLayout officialAuthLayout;
    private View levelView;
    private VipGradeTagView vipGradeTag;

    /**
     * Null until the first bindProfile call. After that, bindProfile merges fresh fields into this
     * instance instead of replacing it, so the follow type and avatars set here survive later
     * binds.
     */
    private ProfileModel profileModel;
    /**
     * Id of the profile owner; compared with UserPreferences.getUserId() throughout to choose
     * between own-profile and other-user views.
     */
    private long userId;
    private String sourceTag;

    /**
     * Created in the constructor and recreated on demand in the gift detail methods; used only to
     * look up a gift's description.
     */
    private LiveEngine liveEngine;
    /**
     * Built on first use by either gift detail method and reused for every later detail dialog.
     */
    private BuildDialog buildDialog;

    /**
     * One dialog instance is reused; showDiamondDialog updates its fields and re-adds it on each
     * call.
     */
    private LiveDiamondDialog diamondDialog;

    /**
     * Last isAlert value passed to onGiftSendResult; onGiftEvent forwards it to the gift mall with
     * each new gift list.
     */
    private Boolean sendGiftFlag = true;
    /**
     * Stays -1 until setManorLevel is called.
     */
    public int manorLevel = -1;

    private SimpleDraweeView liveFlagView;
    private LinearLayout statusLayout;
    private BannerLayout avatarBanner;
    private View farmView;
    private View myLiveView;
    private View mineTagView;
    private GradeTagHolder levelHelper;
    private TextView levelOtherText;

    private ProgressBar levelProgress;
    private ProgressBar winRateProgress;    //显示当前的winRate
    private ProgressBar winCountProgress;   //显示当前的获胜局数

    private TextView levelDetailText;   //显示当前级别的exp
    private TextView winRateText;   //显示当前级别的winRate
    private TextView winCountText;  //显示当前级别获胜的局数
    private Group gameDetailGroup;

    private ViewGroup gamesInfoLayout;

    /**
     * Created in initViews; handles the guardian dialog opened from the guardian tap,
     * closeGuardianIfShown and guardian results.
     */
    private GuardianOpenController guardianController;
    private GiftMallController giftMallController;
    private GiftRecordsHolder giftRecordsHolder;

    /**
     * Read from preferences in initViews before initPagers, which uses it to decide whether a
     * guardian list fragment is built.
     */
    private boolean hideGuardian = false;
    /**
     * Rebuilt on every showMoreDialog call; the list click handler indexes this array with the
     * tapped position, so entries must stay in the order they are shown.
     */
    private Integer[] dialogItems;

    /**
     * Once true, later taps on the more button skip the login prompt here and call showMoreDialog
     * directly; that method still returns early if login is needed.
     */
    private boolean loginPromptShown = false;

    /**
     * Kept so onDestroy2 can remove the same observer from the host lifecycle.
     */
    private LifecycleObserver lifecycleObserver;

    /**
     * Builds the controller for one user id. The layout is set before any view lookup, and the
     * engine exists before any gift detail request.
     */
    public ProfileOtherDC2(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container,
                           long userId, String sourceTag) {
        super(liveManager, inflater, container);
        setContentView(R.layout.fragment_profile_other2, inflater, null);
        this.userId = userId;
        this.sourceTag = sourceTag;
        this.liveEngine = new LiveEngine(liveManager);
        // Paired with EventBusUtils.unregister in onDestroy2; while registered, closeLiveShow
        // receives LiveCloseEvent on the main thread.
        EventBusUtils.registerIfAbsent(this);
    }

    public void onShown() {
    }

    private DraweeController buildResController(boolean autoPlay, int resId) {
        return Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///" + resId)).setAutoPlayAnimations(autoPlay).build();
    }

    /**
     * Looks up every view, makes this controller the click listener, styles the follow button, and
     * creates the guardian and gift mall controllers. It reads hideGuardian before initPagers,
     * which depends on it, then attaches the lifecycle observer for the avatar banner and sets the
     * own-profile or other-profile visibility of the game section.
     */
    @Override
    public void initViews() {
        liveFlagView = (SimpleDraweeView) containerView.findViewById(R.id.txtProfileLiveFlag);
        gameDetailGroup = (Group) containerView.findViewById(R.id.gameDetail);
        levelProgress = (ProgressBar) containerView.findViewById(R.id.level_progress);
        winRateProgress = (ProgressBar) containerView.findViewById(R.id.winRateprogress);
        winCountProgress = (ProgressBar) containerView.findViewById(R.id.winCountprogress);
        levelDetailText = (TextView) containerView.findViewById(R.id.tvLevelDetail);
        levelOtherText = (TextView) containerView.findViewById(R.id.tvLevelOther);
        winRateText = (TextView) containerView.findViewById(R.id.tvWinRateDetail);
        winCountText = (TextView) containerView.findViewById(R.id.tvWinCount);
        vipGradeTag = (VipGradeTagView) containerView.findViewById(R.id.vipGradeTagView);
        statusLayout = (LinearLayout) containerView.findViewById(R.id.llStatus);
        avatarBanner = (BannerLayout) containerView.findViewById(R.id.ivUserInfos);
        rootLayout = (FrameLayout) containerView.findViewById(R.id.rootView);
        bgImage = (SimpleDraweeView) containerView.findViewById(R.id.ivUserInfoBg);
        nameText = (TextView) containerView.findViewById(R.id.txtProfileName);
        genderIcon = (ImageView) containerView.findViewById(R.id.ivGender);
        backButton = (ImageView) containerView.findViewById(R.id.back);
        moreButton = (ImageView) containerView.findViewById(R.id.ivMore);
        birthBadgeText = (TextView) containerView.findViewById(R.id.birthBadge);
        focusText = (TextView) containerView.findViewById(R.id.txtProfileFocus);
        locationText = (TextView) containerView.findViewById(R.id.txtLocation);
        upNumText = (TextView) containerView.findViewById(R.id.txtProfileUpNum);
        signText = (TextView) containerView.findViewById(R.id.txtProfileSign);
        outDiamondText = (TextView) containerView.findViewById(R.id.txtProfileOutDiamond);
        focusIcon = (ImageView) containerView.findViewById(R.id.ivProfileFocus);
        upLineText = (TextView) containerView.findViewById(R.id.txtProfileUpLine);
        bottomButtonLayout = (LinearLayout) containerView.findViewById(R.id.layoutBottomBtn);
        focusLayout = (LinearLayout) containerView.findViewById(R.id.layoutProfileFocus);
        messageLayout = (LinearLayout) containerView.findViewById(R.id.layoutProfileMessage);
        outDiamondLayout = containerView.findViewById(R.id.layoutOutDiamond);
        levelView = containerView.findViewById(R.id.viewLevel);
        mineTagView = containerView.findViewById(R.id.tvMineTag);
        gamesInfoLayout = (ViewGroup) containerView.findViewById(R.id.llGamesInfo);
        farmView = containerView.findViewById(R.id.viewFarm);
        // The farm view gets its click listener even when it is hidden right after because the
        // farm preference is off.
        farmView.setOnClickListener(this);
        levelView.setOnClickListener(this);
        levelHelper = new GradeTagHolder(containerView);
        if (!UserPreferences.isFarmEnabled()) {
            farmView.setVisibility(View.GONE);
        }
        myLiveView = containerView.findViewById(R.id.viewMyLive);
        myLiveView.setOnClickListener(this);
        lineView = containerView.findViewById(R.id.line);
        levelText = (TextView) containerView.findViewById(R.id.tvLevel);
        officialAuthLayout = (LinearLayout) containerView.findViewById(R.id.layoutOfficialAuth);
        // Rounded pill background for the follow button; the 60dp radius is converted to pixels
        // for the current screen density.
        GradientDrawable focusBackground = new GradientDrawable();
        focusBackground.setColor(liveManager.getColor(R.color.profile_other_progress_text));
        focusBackground.setCornerRadius(DensityUtil.dp2px(liveManager.getContext(), 60.0F));
        focusLayout.setBackground(focusBackground);
        focusLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        liveFlagView.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        bgImage.setOnClickListener(this);
        // The level detail icon is shown only on the viewer's own profile, but its listener is
        // always attached; onViewClick acts on it only once a model is loaded.
        if (userId == UserPreferences.getUserId()) {
            containerView.findViewById(R.id.ivLevelDetail).setVisibility(View.VISIBLE);
        }
        containerView.findViewById(R.id.ivLevelDetail).setOnClickListener(this);
        guardianController = new GuardianOpenController(liveManager, ClientReporter.INSTANCE.getPageSource());
        guardianController.initViews(containerView.findViewById(R.id.rootView));
        giftMallController = new GiftMallController(liveManager, rootLayout, containerView);
        // Must run before initPagers, which reads hideGuardian when building the fragment list.
        hideGuardian = UserPreferences.isGuardianHidden("");
        initPagers();
        initExtraViews();
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // If attaching the observer throws, the error is only logged. onDestroy2 removes the
        // observer and releases the banner only when lifecycleObserver was assigned.
        try {
            lifecycleObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private void onDestroy() {
                    avatarBanner.releaseBanner();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                private void onResume() {
                    // Autoplay restarts on resume only when a model with at least one avatar is
                    // bound and the banner reports it was stopped.
                    if (profileModel != null
                            && CollectionUtils2.isNotEmpty(profileModel.avatars)
                            && avatarBanner.isStopPlay) {
                        avatarBanner.startAutoPlay();
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                private void onStop() {
                    avatarBanner.stopAutoPlay();
                }
            };
            liveManager.getContext().getLifecycle().addObserver(lifecycleObserver);
        } catch (Exception e) {
            Logger.error(e);
        }
        containerView.findViewById(R.id.rlAttention).setOnClickListener(this);
        containerView.findViewById(R.id.rlFans).setOnClickListener(this);
        containerView.findViewById(R.id.rlDynamic).setOnClickListener(this);
        // The viewer's own profile shows the detailed game group with its progress bars; other
        // users' profiles show only the single level text instead.
        if (userId == UserPreferences.getUserId()) {
            gameDetailGroup.setVisibility(View.VISIBLE);
            levelOtherText.setVisibility(View.GONE);
        } else {
            gameDetailGroup.setVisibility(View.GONE);
            levelOtherText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the ProfileInfoHolder for this user, then builds the feed, follow and fan fragments.
     * A positive userId builds them for that user; zero or a negative id builds them for the
     * logged-in user via the self factories. A guardian list fragment in profile mode is appended
     * unless hideGuardian is set. Any exception is logged, which can leave profileInfoHolder null.
     */
    private void initPagers() {
        try {
            profileInfoHolder = new ProfileInfoHolder(liveManager,
                    containerView, userId, hideGuardian);

            List fragmentList = new ArrayList<>();
            if (userId > 0) {
                fragmentList.add(FeedListFragment.newInstance(new FeedConfig(userId, false)));
                fragmentList.add(FocusFragment.newInstance(null, userId));
                fragmentList.add(FansFragment.newInstance(null, userId));
            } else {
                fragmentList.add(FeedListFragment.newInstance(new FeedConfig(UserPreferences.getUserId(),
                        false)));
                fragmentList.add(FocusFragment.newSelfInstance());
                fragmentList.add(FansFragment.newSelfInstance());
            }

            if (!hideGuardian) {
                GuardianConfigs configs = new GuardianConfigs(true, userId);
                configs.setProfileMode(true);
                fragmentList.add(GuardianListItemFragment.newInstance(configs));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void initExtraViews() {
    }

    /**
     * Decides whether entering the room needs a payment confirmation. Only a paid room opened
     * while the host is a LiveListBaseFragment shows the alert, and only its confirm button
     * enters, with payment agreed. Every other case, including a paid room opened from another
     * host, calls enterLive(false) straight away.
     */
    private void tryEnterLive() {
        if (profileModel.isRechargeLive()) {
            if (liveManager instanceof LiveListBaseFragment) {
                // Dialog text inserts the required diamond count from the model; the cancel button
                // only dismisses.
                AnalyticsTracker.trackEvent(liveManager.getContext(), "private_live_pay_shown");
                // 需要付费
                liveManager.showAlert(getString(R.string.live_list_recharge_title),
                        SafeStringFormatter.format(getString(R.string.live_list_recharge_message), "" + profileModel.getEnterNeedDiamond()),
                        getString(R.string.cancel), getString(R.string.live_list_recharge_enter), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AnalyticsTracker.trackEvent(liveManager.getContext(), "private_live_pay_ok");
                                enterLive(true);
                            }
                        });
                return;
            }
        }

        enterLive(false);
    }

    /**
     * Announces the entry with EnterRoomEvent, then copies the profile's identity and room fields
     * into a fresh LiveListModel and navigates. agree is stored as hasAgreePay, so a room entered
     * without confirmation carries false.
     */
    private void enterLive(boolean agree) {
        EventBusUtils.post(new EnterRoomEvent(profileModel.getUidLong()));
        LiveListModel liveListModel = new LiveListModel();
        liveListModel.setUid(profileModel.getUidLong());
        liveListModel.setUsername(profileModel.getUsername());
        liveListModel.setAvatar(profileModel.getAvatar());
        liveListModel.setGender(profileModel.getGender());
        liveListModel.setSignature(profileModel.getSignature());
        liveListModel.setGrade(profileModel.getGrade());
        liveListModel.setLocation(profileModel.getLocation());
        liveListModel.setRoomId(profileModel.getChatroomid());
        liveListModel.setUpliveCode(profileModel.getUpliveCode());
        liveListModel.setHasAgreePay(agree);

        AnalyticsTracker.onEvent("anchor_onlive_click");

        // A room model passed to the host activity as the "backroominfo" extra is forwarded so
        // navigation can refer back to it; without that extra, null is passed.
        LiveListModel backroominfo = liveManager.getContext().getIntent().hasExtra("backroominfo") ?
                (LiveListModel) liveManager.getContext().getIntent().getParcelableExtra("backroominfo") : null;
        Navigator.enterLiveRoom(liveManager.getContext(), liveListModel, backroominfo);
    }

    /**
     * Opens the image preview with every avatar URL and the position of the tapped one. The loop
     * does not stop at the first match, so the last equal URL wins: avatars [a, b, a] with url a
     * give position 2. No match gives 0. With no avatars, no URL list is put and position stays 0.
     */
    private void openAvatarPreview(String imageUrl) {
        Bundle data = new Bundle();
        long position = 0;
        if (CollectionUtils2.isNotEmpty(profileModel.avatars)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            int index = 0;
            for (UserAvatarInfo item : profileModel.avatars) {
                imageUrls.add(item.getUrl());
                if (TextUtils.equals(item.getUrl(), imageUrl)) {
                    position = index;
                }
                index++;
            }
            data.putStringArrayList("imageUrls", imageUrls);
        }
        data.putInt("position", (int) position);
        Navigator.startActivity(context, ProfileImagePreviewActivity.class, data);
    }


    /**
     * position selects the opening tab: callers pass 0 for follows, 1 for fans and 2 for dynamics.
     * Does nothing until a model is loaded, since the model itself is sent as an extra.
     */
    private void openFriendCircle(int position) {
        if (profileModel == null) {
            return;
        }
        Intent intent = new Intent(liveManager.getContext(), FriendCircleActivity.class);
        intent.putExtra("from", position);
        intent.putExtra("uid", userId);
        intent.putExtra("profileModel", profileModel);
        liveManager.getContext().startActivity(intent);
    }

    /**
     * Shows an avatar's review state on its banner page, only on the viewer's own profile. The
     * label is hidden first, then shown for the avatar whose URL equals the banner image and whose
     * identity status is nonzero. Status 1 shows the auditing text and 2 the failed text.
     */
    private void updateAvatarStatus(final ProfileModel model, BannerLayout.Banner banner) {
        if (userId == UserPreferences.getUserId() && CollectionUtils2.isNotEmpty(model.avatars)) {
            banner.getCustomView().findViewById(R.id.tvStatus).setVisibility(View.GONE);
            for (UserAvatarInfo item : model.avatars) {
                if (item.getUrl().equals(banner.getBannerImageUrl()) && item.getIdentityStatus() != 0) {
                    banner.getCustomView().findViewById(R.id.tvStatus).setVisibility(View.VISIBLE);
                    TextView textView = (TextView) banner.getCustomView().findViewById(R.id.tvStatus);
                    if (item.getIdentityStatus() == 1) {
                        textView.setText(R.string.avatar_auditing);
                    } else if (item.getIdentityStatus() == 2) {
                        textView.setText(R.string.avatar_audit_failed);
                    }
                }
            }
        }
    }

    /**
     * Preview opens at the tapped banner's image by matching its URL against the model's avatars.
     */
    private void onBannerClick(BannerLayout.Banner banner) {
        openAvatarPreview(banner.getBannerImageUrl());
    }


    /**
     * Only stores the URL; the gift mall calls read it later.
     */
    private void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    /**
     * Fills the avatar carousel from model.avatars. When the list is empty but a single avatar URL
     * exists, a one-entry list (index 0, identity true) is built and written back onto the model,
     * so later readers such as the resume handler and openAvatarPreview see it too. With no
     * avatars at all, the banner and status row are hidden.
     */
    private void bindAvatarBanner(final ProfileModel model) {
        try {
            if (CollectionUtils2.isEmpty(model.avatars) && !TextUtils.isEmpty(model.getAvatar())) {
                List<UserAvatarInfo> avatars = new ArrayList<>();
                UserAvatarInfo avatar = UserAvatarInfo.newBuilder().setUrl(model.getAvatar()).setIndex(0).setIdentity(true).build();
                avatars.add(avatar);
                model.avatars = avatars;
            }

            if (CollectionUtils2.isNotEmpty(model.avatars)) {
                avatarBanner.setVisibility(View.VISIBLE);
                avatarBanner.setOnClickListener(this);
                if (CollectionUtils2.isEmpty(model.avatars)) {
                    List<UserAvatarInfo> list = new ArrayList<>();
                    UserAvatarInfo data = UserAvatarInfo.newBuilder().setIndex(0).setUrl(model.avatar).build();
                    list.add(data);
                    model.avatars = list;
                }
                try {
                    // One BannerModel per avatar, in list order, so banner positions match avatar
                    // indexes.
                    List<BannerModel> banners = new ArrayList<>();
                    for (int i = 0; i < model.avatars.size(); i++) {
                        BannerModel banner = new BannerModel();
                        banner.setImage(model.avatars.get(i).getUrl());
                        banners.add(banner);
                    }
                    // The show listener rechecks the review label for each page as it appears; the
                    // click listener opens the preview at that page.
                    avatarBanner.setOnBannerShowListener(banner -> updateAvatarStatus(model, banner));
                    avatarBanner.setOnBannerClickListener(banner -> onBannerClick(banner));
                    // The first bind builds the banner; later binds reset any existing pages and
                    // update them in place rather than adding a second set.
                    if (avatarBanner.getChildCount() > 0) {
                        if (avatarBanner.getBannerCount() > 0) {
                            avatarBanner.reset();
                        }
                        avatarBanner.update(banners, R.layout.adapter_profile_status);
                    } else {
                        avatarBanner.addBanner(banners, R.layout.adapter_profile_status).build();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                statusLayout.setVisibility(View.GONE);
                avatarBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Merges records into current gift entries by gift id. Example: infos {A, B} and records {A
     * with count 5, C} give A a count of 5 and leave records {C}, so a gift is listed once.
     * Matching uses equals on the boxed ids from getGiftId and getGifId, so both must yield the
     * same boxed type. Afterwards giftInfos is cut to its first eight entries, e.g. ten become
     * indexes 0 to 7.
     */
    private void mergeGiftInfo() {
        if (giftRecords != null && giftRecords.size() > 0
                && giftInfos != null && giftInfos.size() > 0) {
            Map<Object, GiftCurrentInfoModel> infos = new HashMap<>();
            for (GiftCurrentInfoModel model : giftInfos) {
                infos.put(model.getGiftId(), model);
            }
            List<GiftRecordModel> records = new ArrayList<>();
            for (GiftRecordModel model : giftRecords) {
                if (infos.containsKey(model.getGifId())) {
                    infos.get(model.getGifId()).setGiftCount(model.getGiftCount());
                    records.add(model);
                }
            }

            // Removal happens after the loop so the list being iterated is not modified during
            // iteration.
            giftRecords.removeAll(records);
        }

        if (giftInfos != null && giftInfos.size() > 0) {
            if (giftInfos.size() > 8) {
                // Clearing the subList view removes those entries from giftInfos itself.
                giftInfos.subList(8, giftInfos.size()).clear();
            }
        }
    }

    /**
     * Confirmation before unblocking. The confirm button sends message 10034 with the profile uid
     * to the LiveManager; cancel only dismisses.
     */
    private void showUnblackConfirm() {
        liveManager.showAlert(R.string.system_hint, R.string.unblack_hint_msg,
                R.string.unblack_hint_cancel, R.string.black_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        liveManager.sendMessage(liveManager.obtainMessage(10034, profileModel.getUidLong()));
                    }
                });
    }

    /**
     * Shows the diamond shortage dialog with the prompt's required diamonds, open type and uid.
     * The liveManager parameter shadows the field.
     */
    private void showDiamondDialog(CoinsPromptInfo coinsPromptInfo, LiveManager liveManager, int openType) {
        if (diamondDialog == null) {
            diamondDialog = LiveDiamondDialog.newInstance(liveManager);
        }
        diamondDialog.setDiamondModel(new LiveDiamondModel(coinsPromptInfo.getNeedDiamond()));
        diamondDialog.setOpenType(openType);
        diamondDialog.setPromptInfo(coinsPromptInfo);
        diamondDialog.setUid(coinsPromptInfo.getUid());
        // The shared instance is removed before it is added again because FragmentManager rejects
        // adding a fragment that is already added. Both commits allow state loss, so they still
        // run after the activity has saved its state.
        liveManager.getContext().getSupportFragmentManager().beginTransaction()
                .remove(diamondDialog).commitAllowingStateLoss();
        liveManager.getContext().getSupportFragmentManager().beginTransaction()
                .add(diamondDialog, "diamonddialog").commitAllowingStateLoss();
    }

    /**
     * Builds the more menu after a login check. The block entry comes first and reads unblock when
     * the follow type is 4. Admins (admin == 1) also get a live ban entry, and any viewer gets
     * report when the profile is someone else's. Example: a non-admin viewing another user whose
     * follow type is 4 sees [unblock, report].
     */
    private void showMoreDialog() {
        if (LoginChecker.needLogin(liveManager.getContext())) {
            return;
        }
        if (UserPreferences.getProfileModel().getAdmin() == 1) {
            if (UserPreferences.getUserId() != profileModel.getUidLong()) {
                dialogItems = new Integer[]{
                        profileModel.getFollowType() == 4 ? R.string.black_remove : R.string.black_add,
                        R.string.live_forbiden,
                        R.string.profile_report
                };
            } else {
                dialogItems = new Integer[]{
                        profileModel.getFollowType() == 4 ? R.string.black_remove : R.string.black_add,
                        R.string.live_forbiden
                };
            }

        } else {
            if (UserPreferences.getUserId() != profileModel.getUidLong()) {
                dialogItems = new Integer[]{
                        profileModel.getFollowType() == 4
                                ? R.string.black_remove
                                : R.string.black_add, R.string.profile_report
                };
            } else {
                dialogItems = new Integer[]{
                        profileModel.getFollowType() == 4 ? R.string.black_remove : R.string.black_add
                };
            }
        }
        liveManager.showListDialog(dialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is mapped back to a string id through dialogItems, so
                        // the cases match entries regardless of their position.
                        switch (dialogItems[which]) {
                            case R.string.black_remove:
                                showUnblackConfirm();
                                break;
                            case R.string.black_add:
                                AnalyticsTracker.trackEvent(liveManager.getContext(),
                                        "my_block_click");
                                // Follow types 1 and 3 pick the alternative block warning text;
                                // other types use the plain one.
                                int messageId = profileModel.getFollowType() == 1
                                        || profileModel.getFollowType() == 3
                                        ? R.string.black_add_hint2
                                        : R.string.black_add_hint;
                                liveManager.showAlert(R.string.system_hint, messageId,
                                        R.string.unblack_hint_cancel, R.string.add_someone_black,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Confirmed block sends message 10031 with the
                                                // profile uid.
                                                liveManager.sendMessage(
                                                        liveManager.obtainMessage(
                                                                10031,
                                                                profileModel.getUidLong()));
                                            }
                                        });
                                break;
                            case R.string.profile_report:
                                ReportActivity.Companion.start(liveManager.context, profileModel.getUidLong());
                                break;
                            case R.string.live_forbiden:
                                liveManager.showAlert(R.string.live_forbiden, R.string.live_forbiden_message, R.string.cancel, R.string.live_forbiden,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirmed live ban sends message 10042 with the
                                                // profile uid.
                                                liveManager.sendMessage(liveManager.obtainMessage(10042,
                                                        profileModel.getUidLong()));
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                        // The menu closes after every choice, including those that have just
                        // opened a second alert.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows the formatted uplive number and its separator line only when a model with a non-empty
     * code is loaded; otherwise both are hidden. Errors are printed rather than thrown.
     */
    private void updateUpliveCode() {
        try {
            if (profileModel == null || TextUtils.isEmpty(profileModel.getUpliveCode())) {
                upNumText.setVisibility(View.GONE);
                upLineText.setVisibility(View.GONE);
            } else {
                upNumText.setVisibility(View.VISIBLE);
                upLineText.setVisibility(View.VISIBLE);
                upNumText.setText(SafeStringFormatter.format(getString(R.string.profile_Up_no), getString(R.string.up_no), profileModel.getUpliveCode()));
            }
        } catch (Exception e) {
            Logger.print(e.toString());
        }
    }

    public ProfileInfoHolder getProfileInfoHolder() {
        return profileInfoHolder;
    }

    /**
     * Handles the response to a gift purchase or send. isAlert is saved before the null check, so
     * even a null response updates it. When both models are given, the current gift model takes
     * precedence over the record model. Codes not listed below are ignored.
     */
    public void onGiftSendResult(GiftSendResponse response, GiftCurrentInfoModel model, boolean isAlert, GiftRecordModel recordModel) {
        sendGiftFlag = isAlert;
        if (response == null) {
            return;
        }
        // Two success codes: notify the gift mall, send an IM gift message and store the new
        // diamond balance from the response.
        if (ResultResponse.Code.SC_SUCCESS == response.getCode() ||
                ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == response.getCode()) {
            if (giftMallController != null) {
                if (model != null) {
                    giftMallController.onGiftSent(avatarUrl, userId, isAlert, model.getGiftId(), model.getGiftUrl(), model.getGiftName());
                } else if (recordModel != null) {
                    giftMallController.onGiftSent(avatarUrl, userId, isAlert, recordModel.getGifId(),
                            recordModel.getGiftUrl(), recordModel.getGiftName());
                }
            }
            if (model != null) {
                String hint;
                // isAlert picks between two message templates for a current gift; a record-based
                // gift always uses the giving template.
                if (isAlert) {
                    hint = getString(R.string.gift_season_mine_your_gift);
                } else {
                    hint = getString(R.string.gift_season_giving_mine_your_gift);
                }
                ImMessageSender.sendGiftMessage(liveManager.getContext(), String.format(hint, model.getGiftName()),
                        userId, model.getGiftId(), isAlert);
            } else if (recordModel != null) {
                ImMessageSender.sendGiftMessage(liveManager.getContext(), String.format(getString(R.string.gift_season_giving_mine_your_gift), recordModel.getGiftName()),
                        userId, recordModel.getGifId(), isAlert);
            }
            UserPreferences.setDiamond(response.getDiamond());
        } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == response.getCode()) {
            if (model != null) {
                if (isAlert) {
                    // Not enough money: the shortage dialog opens with type 1 for an alert-style
                    // current gift and type 2 otherwise, using the gift's price as the needed
                    // amount.
                    showDiamondDialog(new CoinsPromptInfo
                            (true, model.getPrice(), UserPreferences.getUserId()), liveManager, 1);
                } else {
                    showDiamondDialog(new CoinsPromptInfo
                            (true, model.getPrice(), UserPreferences.getUserId()), liveManager, 2);
                }
            } else if (recordModel != null) {
                showDiamondDialog(new CoinsPromptInfo
                        (true, recordModel.getPrice(), UserPreferences.getUserId()), liveManager, 2);
            }
        } else if (ResultResponse.Code.SC_SYSTEM_ERROR == response.getCode()) {
            // System errors are handed to the LiveManager as message 1030 with the whole response.
            liveManager.sendMessage(liveManager.obtainMessage(1030, response));
        } else if (ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == response.getCode()) {
            Logger.debug("liveGiftBuy", " order transaction id repeat ");
        } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == response.getCode()) {
            Navigator.openWebPage(liveManager.getContext(), APIConfigs.gwalletExchangeUrl());
        } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == response.getCode()) {
            liveManager.showToastSys(SafeStringFormatter.format(liveManager.getString(R.string.gift_for_vip_x),
                    UserPreferences.getUserVipGrade()));
        } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == response.getCode()) {
            liveManager.showAlertSingleBtn(R.string.gifto_can_not_receive);
        } else if (ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW == response.getCode()) {
            liveManager.showToastShort(R.string.live_gift_error_hint);
        }
    }

    /**
     * Opens the detail dialog for a past gift record. The description is filled from whichever
     * path yields a gift: the value returned directly by getSingleGiftInfo, the listener, or both.
     */
    public void showGiftRecordDetail(GiftRecordModel recordModel, UserBriefInfoGet.UserBriefInfo userInfo) {
        if (buildDialog == null) {
            buildDialog = new BuildDialog();
        }
        buildDialog.buildOnGiftSeasonDetailDialog(liveManager, recordModel, userInfo, userId);
        if (liveEngine == null) {
            liveEngine = new LiveEngine(liveManager);
        }
        PanelGift giftModel = liveEngine.getSingleGiftInfo(recordModel.getGifId(), new LiveEngine.GiftInfoListener() {
            @Override
            public void onGiftInfo(PanelGift model) {
                if (model != null) {
                    buildDialog.buildOnGiftSeasonDetailContent(model.getDescription());
                }
            }
        });
        if (giftModel != null) {
            buildDialog.buildOnGiftSeasonDetailContent(giftModel.getDescription());
        }
    }

    /**
     * Same flow as showGiftRecordDetail but for a current gift entry, looked up by its gift id.
     */
    public void showGiftInfoDetail(GiftCurrentInfoModel infoModel, UserBriefInfoGet.UserBriefInfo userInfo) {
        if (buildDialog == null) {
            buildDialog = new BuildDialog();
        }
        buildDialog.buildOnGiftSeasonDetailDialog(liveManager, infoModel, userInfo, userId);
        if (liveEngine == null) {
            liveEngine = new LiveEngine(liveManager);
        }
        PanelGift giftModel = liveEngine.getSingleGiftInfo(infoModel.getGiftId(), new LiveEngine.GiftInfoListener() {
            @Override
            public void onGiftInfo(PanelGift model) {
                if (model != null) {
                    buildDialog.buildOnGiftSeasonDetailContent(model.getDescription());
                }
            }
        });
        if (giftModel != null) {
            buildDialog.buildOnGiftSeasonDetailContent(giftModel.getDescription());
        }
    }

    /**
     * Does nothing while giftRecordsHolder is null.
     */
    public void loadGiftRecords(long userId) {
        if (giftRecordsHolder != null) {
            giftRecordsHolder.load(userId);
        }
    }

    /**
     * Does nothing while giftRecordsHolder is null.
     */
    public void reloadGiftRecords(long userId) {
        if (giftRecordsHolder != null) {
            giftRecordsHolder.reload(userId);
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Back is handled before the model check so it works while the profile is still loading;
        // every other tap is ignored until profileModel is set.
        if (view.getId() == R.id.back) {
            liveManager.getContext().onBackPressed();
            return;
        }
        if (profileModel != null && liveManager != null) {
            switch (view.getId()) {
                case R.id.back:
                    liveManager.getContext().onBackPressed();
                    break;
                case R.id.ivLevelDetail:
                case R.id.viewLevel:
                    AnalyticsTracker.onEvent("my_level_click");
                    ActivityLauncher.start(context, GradeActivity.class);
                    break;
                case R.id.ivMore:
                    // On the viewer's own profile the more button opens the profile editor and
                    // reports the action instead of showing a menu.
                    if (UserPreferences.getUserId() == profileModel.getUidLong()) {
                        ActivityLauncher.start(liveManager.getContext(), ProfileEditActivity.class);
                        ClientReporter.INSTANCE.reportAction("action_person_edit", "uid", "" + UserPreferences.getUserId());
                        return;
                    }
                    // 未登录时先弹登录，登录成功后再显示菜单
                    if (!loginPromptShown && LoginChecker.showLoginIfNeeded(liveManager,
                            new LoginChecker.LoginCallback() {
                                @Override
                                public void onLogin() {
                                    showMoreDialog();
                                }
                            })) {
                        loginPromptShown = true;
                        return;
                    }
                    loginPromptShown = true;
                    showMoreDialog();
                    break;
                case R.id.layoutProfileFocus: {
                    if (LoginChecker.needLogin(liveManager.getContext())) {
                        return;
                    }
                    int followType = profileModel.getFollowType();
                    // Follow types 1 and 3 send message 10022 with the uid; any other type is
                    // tracked as a subscribe and sends message 10019.
                    if (followType != 1 && followType != 3) {
                        AnalyticsTracker.track(new AnalyticsEvent(liveManager.getContext(), "e_fb_subscribe"));
                        liveManager.sendMessage(liveManager.obtainMessage(10019, profileModel.getUidLong()));
                        break;
                    }
                    liveManager.sendMessage(liveManager.obtainMessage(10022, profileModel.getUidLong()));
                    break;
                }
                case R.id.layoutProfileGuardian: {
                    if (LoginChecker.needLogin(liveManager.getContext())) {
                        return;
                    }
                    if (guardianController != null) {
                        guardianController.showGuardianDialog();
                    }
                    break;
                }
                case R.id.layoutProfileMessage: {
                    if (LoginChecker.needLogin(liveManager.getContext())) {
                        return;
                    }
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserName(profileModel.getUsername());
                    userInfo.setOfficialAuth(profileModel.getOfficialAuth());
                    userInfo.setGender(profileModel.getGender());
                    userInfo.setAvatar(profileModel.getAvatar());
                    userInfo.setGrade(profileModel.getGrade());
                    userInfo.setUid(profileModel.getUidLong());
                    Navigator.startActivityWithExtra(liveManager.getContext(), ChatActivity.class, "KEY_USER_INFO", userInfo);
                    break;
                }
                case R.id.layoutProfileUpNum:
                    // Copies the uplive code to the clipboard and confirms with a toast; an empty
                    // code does nothing.
                    if (TextUtils.isEmpty(profileModel.getUpliveCode())) {
                        return;
                    }
                    LiveBaseUtil.copyToClipboard(liveManager, profileModel.getUpliveCode());
                    liveManager.showToastSys(R.string.copy_success);
                    break;
                case R.id.rlAttention:
                    openFriendCircle(0);
                    break;
                case R.id.rlDynamic:
                    openFriendCircle(2);
                    break;
                case R.id.rlFans:
                    openFriendCircle(1);
                    break;
                case R.id.sdNews: {
                    if (profileModel == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("vuid", profileModel.getUidLong());
                    bundle.putString("entry", "personal");
                    Navigator.startActivity(liveManager.getContext(), NewsListActivity.class, bundle);
                    break;
                }
                case R.id.seeMoreFerrari: {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", profileModel.getUidLong());
                    Navigator.startActivity(liveManager.getContext(), FerrariActivity.class, bundle);
                    break;
                }
                case R.id.txtProfileLiveFlag:
                    // When live info shows a room id above zero with type 1, that room is entered
                    // directly using the live info's uid and room id, and the action is reported.
                    // Otherwise tryEnterLive uses the model's own chat room fields.
                    if (profileModel.getLiveInfo() != null && profileModel.getLiveInfo().getRoomId() > 0
                            && profileModel.getLiveInfo().getType() == 1) {
                        EventBusUtils.post(new EnterRoomEvent(profileModel.getUidLong()));
                        LiveListModel liveListModel = new LiveListModel();
                        liveListModel.setUid(profileModel.getLiveInfo().getUid());
                        liveListModel.setRoomId(profileModel.getLiveInfo().getRoomId());
                        AnalyticsTracker.onEvent("anchor_onlive_click");
                        LiveListModel backroominfo = liveManager.getContext().getIntent().hasExtra("backroominfo") ?
                                (LiveListModel) liveManager.getContext().getIntent().getParcelableExtra("backroominfo") : null;
                        Navigator.enterLiveRoom(liveManager.getContext(), liveListModel, backroominfo);
                        ClientReporter reporter = ClientReporter.INSTANCE;
                        reporter.reportAction(reporter.getPersonOnliveAction(), "uid", "" + profileModel.getUidLong());
                        break;
                    }
                    tryEnterLive();
                    break;
                case R.id.viewFarm: {
                    // The farm page URL is built for the profile uid; true is passed as the second
                    // argument.
                    String farmUrl = UserPreferences.getFarmUrl(profileModel.getUidLong(), true);
                    Navigator.openGamePage(liveManager.getContext(), farmUrl);
                    break;
                }
                case R.id.viewMyLive:
                    Navigator.openWebPage(context, APIConfigs.myLiveUrl());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the live badge only when the closed room matches both the profile uid and its chat
     * room id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLiveShow(LiveCloseEvent event) {
        if (event != null && profileModel != null && event.getUid() == profileModel.getUidLong()
                && event.getRoomId() == profileModel.getChatroomid() && liveFlagView != null) {
            Logger.info("profile dc 2 close show live btn");
            liveFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the info holder and gift mall, detaches the lifecycle observer and frees the
     * banner, then leaves the event bus; this balances the setup done in the constructor and
     * initViews.
     */
    @Override
    public void onDestroy2() {
        super.onDestroy2();
        profileInfoHolder.release();
        if (giftMallController != null) {
            giftMallController.release();
        }
        if (lifecycleObserver != null) {
            liveManager.getContext().getLifecycle().removeObserver(lifecycleObserver);
            avatarBanner.releaseBanner();
        }

        EventBusUtils.unregister(this);
    }

    /**
     * Returns true only when a guardian dialog was showing and has been hidden, and false when
     * nothing changed.
     */
    public boolean closeGuardianIfShown() {
        if (guardianController.isGuardianDialogShowing()) {
            guardianController.hideGuardianDialog();
            return true;
        }
        return false;
    }

    /**
     * Refreshes the page from stored preferences after the viewer edits their own profile. It
     * applies only when this is the viewer's profile and a model is loaded. Name, gender, grade
     * and signature come from UserPreferences rather than the model; the uplive code still comes
     * from profileModel.
     */
    @Override
    public void refreshSelfProfile() {
        super.refreshSelfProfile();
        if (UserPreferences.getUserId() != userId) {
            return;
        }
        if (profileModel == null) {
            return;
        }
        setAvatarUrl(ImageUrlUtil.withSize(UserPreferences.getUserAvatar(), "_600_600"));
        nameText.setText(UserPreferences.getUserName());
        // Gender 2 shows the female icon; every other value shows the male icon.
        if (UserPreferences.getUserGender() == 2) {
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.live_sex_woman));
        } else {
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.live_sex_man));
        }
        genderIcon.setVisibility(View.VISIBLE);
        levelText.setText("Lv." + UserPreferences.getProfileModel().getGrade());
        // Trimming makes a whitespace-only signature count as empty, so the own-profile default
        // text is shown.
        String signText = UserPreferences.getSignature().trim();
        if (!TextUtils.isEmpty(signText)) {
            this.signText.setText(signText);
            this.signText.setVisibility(View.VISIBLE);
        } else {
            this.signText.setText(R.string.sign_default_own);
            this.signText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(profileModel.getUpliveCode())) {
            upNumText.setVisibility(View.GONE);
            upLineText.setVisibility(View.GONE);
        } else {
            upNumText.setVisibility(View.VISIBLE);
            upLineText.setVisibility(View.VISIBLE);
            upNumText.setText(SafeStringFormatter.format(getString(R.string.profile_Up_no), getString(R.string.up_no), profileModel.getUpliveCode()));
        }

        profileInfoHolder.setUserName(UserPreferences.getUserName());
        // The holder receives the uplive text as currently displayed, so it must be set after
        // upNumText above.
        profileInfoHolder.setUpliveCode(upNumText.getText().toString(), profileModel != null ? profileModel.getUpliveCode() : "",
                profileModel != null ? profileModel.getGender() : 0);
    }

    /**
     * Forwards the list together with the stored avatar URL and the isAlert value from the last
     * send result.
     */
    public void onGiftEvent(GiftListData giftListData) {
        if (giftMallController != null) {
            giftMallController.onGiftList(avatarUrl, userId, giftListData, false, sendGiftFlag);
        }
    }

    public void hideBirthBadge() {
        birthBadgeText.setVisibility(View.GONE);
    }

    /**
     * Status 0 shows the model's location resolved with its country code; any other value shows a
     * default location text built from the app name. Needs profileModel to be set.
     */
    public void updateLocation(int switchStatus) {
        if (switchStatus == 0) {
            locationText.setText(NetworkUtils.getLocationText(context, profileModel.getLocation(), profileModel.getCountryCode()));
        } else {
            locationText.setText(SafeStringFormatter.format(
                    getString(R.string.location_default), getString(R.string.app_name_upper)));
        }
    }

    /**
     * Applies a freshly loaded profile. Game items and own-profile views are refreshed on every
     * call. When a model is already stored, only counts, guard star info, dynamics, avatars and
     * follow type are merged and the method returns early. The first call stores the model and
     * renders everything: live badge, name, gender, level, buttons, location, official auth,
     * signature, VIP tags, experience and game stats.
     */
    public void bindProfile(ProfileModel model) {
        // Old game rows are cleared first so repeated binds do not stack duplicates.
        gamesInfoLayout.removeAllViews();
        List gameReports = model.getSharkGameReports();
        Logger.debug("ProfileOtherDC2", "setData gameReports = " + gameReports);
        if (gamesInfoLayout != null) {
            ProfileGameItemInfoUtils.addGameItems(liveManager.getContext(), gameReports, gamesInfoLayout);
        }
        try {
            // Own-profile entries (my live, mine tag, level) are hidden if the uid comparison
            // throws.
            if (UserPreferences.getUserId() == model.getUid()) {
                myLiveView.setVisibility(View.VISIBLE);
                mineTagView.setVisibility(View.VISIBLE);
                levelView.setVisibility(View.VISIBLE);
            } else {
                myLiveView.setVisibility(View.GONE);
                mineTagView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e);
            myLiveView.setVisibility(View.GONE);
            mineTagView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        }
        if (profileModel != null) {
            profileModel.setGuardCount(model.getGuardCount());
            profileModel.setFanTotal(model.getFanTotal());
            profileModel.setFollowTotal(model.getFollowTotal());
            profileModel.setGuardStarInfo(model.getGuardStarInfoAvatar());
            profileModel.setDynamicCount(model.getDynamicCount());
            profileInfoHolder.setCounts(model.getCountryCode(), model.getDynamicCount(), model.getFollowTotal(),
                    model.getFanTotal(), model.getGuardCount());
            model.getGuardStarInfoAvatar();
            bindAvatarBanner(model);
            // true makes updateFollowButton copy the new follow type into the stored model before
            // redrawing.
            updateFollowButton(model, true);
            return;
        }
        this.profileModel = model;
        bindAvatarBanner(this.profileModel);
        setAvatarUrl(ImageUrlUtil.withSize(model.getAvatar(), "_600_600"));
        // Another user who is in a chat room gets the first animated badge, and the "autoRoom"
        // intent extra enters that room at once. Otherwise live info with a room id above zero and
        // type 1 gets a second animated badge; anything else hides it.
        if (model.getChatroomid() > 0 && model.getUidLong() != UserPreferences.getUserId()) {
            liveFlagView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///" + R.mipmap.res_2131625514))
                    .setAutoPlayAnimations(true)
                    .build());
            liveFlagView.setVisibility(View.VISIBLE);
            if (liveManager.getContext().getIntent().getBooleanExtra("autoRoom", false)) {
                tryEnterLive();
            }
        } else if (model.getLiveInfo() != null && model.getLiveInfo().getRoomId() > 0 && model.getLiveInfo().getType() == 1) {
            liveFlagView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///" + R.mipmap.res_2131625515))
                    .setAutoPlayAnimations(true)
                    .build());
            liveFlagView.setVisibility(View.VISIBLE);
        } else {
            liveFlagView.setVisibility(View.GONE);
        }

        if (model.getChatroomid() > 0 && model.getUidLong() != UserPreferences.getUserId()) {
        } else if (model.getLiveInfo() != null && model.getLiveInfo().getRoomId() > 0) {
            model.getLiveInfo().getType();
        }

        nameText.setText(model.getUsername());
        // Gender 2 shows the female icon; every other value shows the male icon.
        if (model.getGender() == 2) {
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.live_sex_woman));
        } else {
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.live_sex_man));
        }
        genderIcon.setVisibility(View.VISIBLE);
        levelText.setText("Lv." + model.getGrade());
        levelOtherText.setText("Lv." + model.getGrade());
        levelHelper.setGrade(model.getGrade());
        updateFollowButton(model, false);
        try {
            if (model.getProfileSettingsModel() != null) {
                updateLocation(model.getProfileSettingsModel().getLocationShowSwitch());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // On the viewer's own profile, follow and message are hidden and the more button becomes
        // an edit icon. The birthday badge turns INVISIBLE, keeping its space, once
        // getBirthDayModify is above zero.
        if (model.getUidLong() == UserPreferences.getUserId()) {
            focusLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            moreButton.setImageResource(R.mipmap.profile_edit);
            try {
                if (model.getProfileSettingsModel().getBirthDayModify() > 0) {
                    birthBadgeText.setVisibility(View.INVISIBLE);
                } else {
                    birthBadgeText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            // Each button is made visible before the restriction check so that a country
            // restriction can still hide it.
            focusLayout.setVisibility(View.VISIBLE);
            UserPreferences.hideViewIfRestricted(focusLayout, model.getCountryCode());
            messageLayout.setVisibility(View.VISIBLE);
            UserPreferences.hideViewIfRestricted(messageLayout, model.getCountryCode());
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        moreButton.setVisibility(View.VISIBLE);
        containerView.findViewById(R.id.ivShare).setVisibility(View.VISIBLE);
        updateUpliveCode();

        if (model.getModel() != null) {
            outDiamondText.setText(String.format(liveManager.getString(R.string.profile_u_send), model.getModel().getSendDiamond()));
            outDiamondLayout.setVisibility(View.VISIBLE);
        }

        // The auth row is rebuilt from scratch: one view per auth entry, where id 30 uses the
        // recharge text instead of its own content. An extra view from the model's top-level auth
        // is added only when setOfficialAuthContent returns true, and the row is shown if anything
        // was added.
        try {
            if (officialAuthLayout != null) {
                officialAuthLayout.removeAllViews();
                officialAuthLayout.setVisibility(View.GONE);
                if (CollectionUtils2.isNotEmpty(model.getOfficialAuthInfos())) {
                    for (ProfileInfoOuterClass.OfficialAuthInfo item : model.getOfficialAuthInfos()) {
                        OfficialAuthNewView authNewView = new OfficialAuthNewView(liveManager.getContext());
                        String officialText = item.getOfficialAuthId() == 30 ?
                                liveManager.getString(R.string.recharge_official_auth) : item.getOfficialAuthContent();
                        String formatText = SafeStringFormatter.format(liveManager.getString(R.string.live_v_content_format), officialText);
                        authNewView.setOfficialAuthContent(formatText, item.getOfficialAuthId(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
                        officialAuthLayout.addView(authNewView);
                    }
                    officialAuthLayout.setVisibility(View.VISIBLE);
                }
                OfficialAuthNewView officialAuthNewView = new OfficialAuthNewView(liveManager.getContext());
                String officialText = model.isAgencyRecharge() ? getString(R.string.recharge_official_auth) : model.getOfficialAuthContent();
                String formatText = SafeStringFormatter.format(getString(R.string.live_v_content_format), officialText);
                if (officialAuthNewView.setOfficialAuthContent(formatText, model.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp)) {
                    officialAuthLayout.addView(officialAuthNewView);
                    officialAuthLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // A signature that is blank after trimming is replaced by a default text that differs
        // between the viewer's own profile and others; otherwise it is shown untrimmed.
        if (!TextUtils.isEmpty(model.getSignature().trim())) {
            signText.setText(model.getSignature());
            signText.setVisibility(View.VISIBLE);
        } else {
            if (model.getUidLong() == UserPreferences.getUserId()) {
                signText.setText(R.string.sign_default_own);
                signText.setVisibility(View.VISIBLE);
            } else {
                signText.setText(R.string.sign_default_other);
                signText.setVisibility(View.VISIBLE);
            }
        }
        profileInfoHolder.setUserName(model.getUsername());
        profileInfoHolder.setUpliveCode(upNumText.getText().toString(), model.getUpliveCode(), model.getGender());
        profileInfoHolder.setAvatar(model.getAvatar());
        profileInfoHolder.setCounts(model.getCountryCode(), model.getDynamicCount(),
                model.getFollowTotal(), model.getFanTotal(), model.getGuardCount());
        // Only the first label entry is used; it sets the VIP grade and decides whether the VIP
        // tag and avatar frame appear. The tag and frame show only for a label that isVip accepts,
        // while showLabel runs for every model.
        String label = null;
        if (CollectionUtils2.isNotEmpty(model.getLabelInfoModels())) {
            label = ((LabelInfoModel) model.getLabelInfoModels().get(0)).getLabel();
        }
        UserPreferences.getPkResource(model.getPkLevel());
        model.getGuardStarInfoAvatar();
        try {
            int vipGrade = LiveBaseUtil.getVipGrade(label);
            int memberShip = model.getMemberShip();
            int gvpMember = model.getGvpMember();
            if (TextUtils.isEmpty(label)) {
                vipGradeTag.setVipVisibility(View.GONE);
            } else {
                if (vipGradeTag.isVip(label)) {
                    try {
                        vipGradeTag.setData(label);
                    } catch (Exception e) {
                        vipGradeTag.setVipVisibility(View.GONE);
                    }
                    new AvatarFrameHelper(containerView).showVipFrame(vipGrade, memberShip);
                } else {
                    vipGradeTag.setVipVisibility(View.GONE);
                }
            }
            vipGradeTag.showLabel(vipGrade, memberShip, gvpMember);
        } catch (Exception e) {
            Logger.error(e);
        }

        // Shows progress within the current level as gained/span Exp. Example: currentExp 100, exp
        // 150 and nextExp 300 give the parts 50 and 200 (through NetworkUtils.formatNumber), shown
        // as 50/200 Exp. In right-to-left layouts the slash moves to the front of the gained part
        // and the format swaps the order, giving 200/50 Exp in memory so it reads correctly on
        // screen.
        String exp = NetworkUtils.formatNumber(model.getExp() - model.getCurrentExp()) + "/";
        String expFormat = "%1$s%2$s %3$s";
        if (CollectionUtils2.isRtl(liveManager.getContext())) {
            expFormat = "%2$s%1$s %3$s";
            exp = "/" + NetworkUtils.formatNumber(model.getExp() - model.getCurrentExp());
        }
        String levelDetail = SafeStringFormatter.format(expFormat, exp,
                NetworkUtils.formatNumber(model.getNextExp() - model.getCurrentExp()), "Exp");
        levelDetailText.setText(levelDetail);
        try {
            if (model.getGameReport() != null) {
                // When exp already exceeds nextExp the bar is full. Otherwise it is gained * 100 /
                // span in integer math: with the numbers above, 50 * 100 / 200 = 25. Multiplying
                // before dividing keeps the percentage from truncating to 0.
                long nextGarde = model.getNextExp() - model.getExp();
                Logger.print("下次升级所需要的exp=" + nextGarde);
                int process = 0;
                if (nextGarde < 0) {
                    process = 100;
                } else {
                    process = (int) ((model.getExp() - model.getCurrentExp()) * 100 / (model.getNextExp() - model.getCurrentExp()));
                }
                levelProgress.setProgress(process);
                // 设置winRate
                if (TextUtils.isEmpty(model.getGameReport().getWinRate())) {
                    winRateText.setText("0.0%");
                } else {
                    winRateText.setText(model.getGameReport().getWinRate());
                }
                // A report with zero wins and zero games shows "0 of 0"; otherwise wins and games
                // are joined with " of ".
                if (model.getGameReport().getWins() == 0 && model.getGameReport().getGameNumber() == 0) {
                    winCountText.setText("0 of 0");
                } else {
                    winCountText.setText(model.getGameReport().getWins() + " of " + model.getGameReport().getGameNumber());
                }
            }
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        // Covers profiles without a game report, which never set this text.
        if (TextUtils.isEmpty(winRateText.getText().toString())) {
            winRateText.setText("0.0%");
        }
    }

    /**
     * Ignored unless the switch status is 1. Each list is replaced only when the new data is
     * non-empty, so an empty reply keeps the previous contents; both lists are then merged and
     * trimmed.
     */
    public void onGiftCurrentLoaded(GiftCurrentModel model) {
        if (model != null) {
            if (model.getSwitchStatus() != 1) {
                return;
            }
            if (model.getInfos() != null && model.getInfos().size() > 0) {
                giftInfos.clear();
                giftInfos.addAll(model.getInfos());
            }
            if (model.getGiftRecordList() != null && model.getGiftRecordList().size() > 0) {
                giftRecords.clear();
                giftRecords.addAll(model.getGiftRecordList());
            }
            mergeGiftInfo();
        }
    }

    public void onGiftMallLoaded(GiftMallModel model) {
        if (model != null) {
            model.getSwitchStatus();
        }
    }

    /**
     * Only for the viewer's own profile: the avatar list is replaced from preferences and the
     * carousel is rebuilt. Needs profileModel to be set.
     */
    public void onEvent(AvatarRemoveEvent avatarRemove) {
        if (profileModel.getUid() == UserPreferences.getUserId()) {
            profileModel.avatars = UserPreferences.getUserAvatars();
            bindAvatarBanner(profileModel);
        }
    }

    /**
     * Passes the result to the guardian controller and closes its dialog. A success code with data
     * sends empty message 10014 to the LiveManager.
     */
    public void onGuardianUpdate(RoomResult result) {
        if (guardianController != null) {
            guardianController.setGuardianResult(result);
            guardianController.hideGuardianDialog();
        }
        if (result.getData() != null) {
            if (result.code == ResultResponse.Code.SC_SUCCESS)
                liveManager.sendEmptyMessage(10014);
        }
    }

    public void onGuardianStarEvent(GuardianStarEvent starEvent) {
        if (guardianController != null) {
            guardianController.onGuardianStarEvent(starEvent);
        }
    }

    /**
     * Stores the level, and writes "LV." plus the level into the label only while the manor icon
     * is GONE.
     */
    public void setManorLevel(int manorLevel) {
        this.manorLevel = manorLevel;

        TextView tvManorLevel = containerView.findViewById(R.id.tvManorLevel);
        View view = containerView.findViewById(R.id.ivManor);
        if (view.getVisibility() == View.GONE) {
            tvManorLevel.setText("LV." + manorLevel);
        }
    }

    public void setGiftRecordsVisible(boolean isVisible) {
        if (giftRecordsHolder != null) {
            giftRecordsHolder.setVisible(isVisible);
        }
    }

    /**
     * When updateTypeIsNull is true and a model is given, its follow type is copied into
     * profileModel first; callers that pass null have already set the type. Types 1 and 3 show the
     * followed label without an icon; any other type shows the white follow label with the small
     * follow icon. Needs profileModel to be set.
     */
    public void updateFollowButton(ProfileModel model, boolean updateTypeIsNull) {
        if (updateTypeIsNull && model != null) {
            profileModel.setFollowType(model.getFollowType());
        }
        if (!(profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3)) {
            focusText.setText(liveManager.getString(R.string.live_attention));
            focusText.setTextColor(getColor(R.color.white));
            focusIcon.setVisibility(View.VISIBLE);
            this.focusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.live_icon_follow_small));
        } else {
            focusText.setText(R.string.live_have_attention);
            focusIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Ignored until a model is loaded; otherwise stores the type and redraws the button.
     */
    public void setFollowType(int type) {
        if (profileModel == null) return;
        profileModel.setFollowType(type);
        updateFollowButton(null, true);
    }

    public void refreshUpliveCode() {
        updateUpliveCode();
    }

    /**
     * Flips a followed state back: type 3 becomes 2 and type 1 becomes 0, and any other type is
     * left alone. Both results fall outside 1 and 3, so the button returns to the follow label.
     * Ignored until a model is loaded.
     */
    public void onFollowStatusChanged() {
        if (profileModel == null) return;
        int followType = profileModel.getFollowType();
        if (followType == 3) {
            profileModel.setFollowType(2);
        } else if (followType == 1) {
            profileModel.setFollowType(0);
        }
        updateFollowButton(null, true);
    }

}
