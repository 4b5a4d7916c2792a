/*
 * Drives the top bar of a live room: the room owner's avatar, name, online count, follow control
 * and level or official badge, plus an optional second-host section with its own avatar frame,
 * badge and follow button. initViews must run before any other method, because it creates every
 * view field and holder, inflates livehouse_top_layout into officialView, and pre-fills the
 * owner's name and avatar from the constructor's LiveListModel snapshot. updateProfile routes each
 * profile by uid to the owner or second-host section and stores it. The click handlers read those
 * stored profiles, and the follow, unfollow and block callbacks compare against them. onRelease
 * clears only the second-host section.
 */
package unnamed;

import com.ixdevex.uplive.live.model.FollowRequest;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LiveHouseTopHolder  extends com.ixdevex.uplive.live.dc.holder.BaseLiveHolder {


    /**
     * 直播间头像
     */
    private SimpleDraweeView liveHouseAvatarView;
    /**
     * 直播间用户名称
     */
    private TextView liveHouseNameView;
    /**
     * 关注直播间的view
     */
    private SimpleDraweeView liveHouseAttentionView;
    /**
     * 副主播布局
     */
    private LinearLayout anchorLayout;
    /**
     * 副主播关注按钮
     */
    private Button anchorAttentionButton;
    /**
     * 副主播头像
     */
    private SimpleDraweeView anchorAvatarView;
    /**
     * 副主播用户名称
     */
    private TextView anchorNameView;

    /**
     * 副主播资料
     */
    private ProfileModel anchorProfile;

    /**
     * 直播间用户资料
     */
    private ProfileModel liveHouseProfile;

    /**
     * 直播间用户名称
     */
    private String username;
    /**
     * 直播间的头像
     */
    private String avatarUrl;
    /**
     * 人气值（在线人数）
     */
    private TextView onlineNumView;
    /**
     * 头像容器
     */
    private View avatarContainer;
    /**
     * 官方号容器
     */
    private ConstraintLayout officialView;

    private LiveWatchManager manager;

    private AvatarFrameHelper anchorHolder;
    private LevelHolder anchorBadgeHolder;
    private OfficialAuthHolder anchorInfoHolder;
    private LevelHolder liveHouseHolder;
    private OfficialAuthHolder liveHouseInfoHolder;


    /**
     * Copies the owner's name and avatar URL from the manager's LiveListModel so that initViews
     * can show them before any profile arrives. If that model is null, both fields stay null.
     */
    public LiveHouseTopHolder(LiveWatchManager watchManager) {
        super(watchManager);
        this.manager = watchManager;
        LiveListModel liveListModel = watchManager.liveListModel;
        if (liveListModel != null) {
            username = liveListModel.getUsername();
            avatarUrl = liveListModel.getAvatar();
        }
    }


    /**
     * Does nothing for a guest live or before the owner's profile has been stored by
     * updateProfile. Otherwise it posts a ChatMessageEvent for the owner's uid under code 4080.
     */
    private void onLiveHouseAvatarClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (!isGuestLive()) {
            if (liveHouseProfile != null) {
                ChatMessageEvent event = new ChatMessageEvent(liveHouseProfile.getUidLong(), true, true);
                sendMessageObj(4080, event);
            }
        }
    }

    /**
     * Posts a FollowRequest for the owner's uid under code 1018. The control is hidden only later,
     * when onFollowStateUpdated receives a successful result.
     */
    private void onLiveHouseFollowClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (liveHouseProfile != null) {
            sendMessageObj(1018, new FollowRequest(liveHouseProfile.getUidLong(), 0));
        }
    }

    /**
     * Same flow as the owner avatar click, but for the second host's uid. It is skipped for a
     * guest live or while anchorProfile is null.
     */
    private void onAnchorAvatarClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (!isGuestLive()) {
            if (anchorProfile != null) {
                ChatMessageEvent event = new ChatMessageEvent(anchorProfile.getUidLong(), true, true);
                sendMessageObj(4080, event);
            }
        }
    }

    /**
     * Posts the same code 1018 FollowRequest as the owner follow click, but uses the second host's
     * uid.
     */
    private void onAnchorFollowClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (anchorProfile != null) {
            sendMessageObj(1018, new FollowRequest(anchorProfile.getUidLong(), 0));
        }
    }

    // 有官方认证时显示认证标识，否则显示等级
    private void bindOfficialBadge(int officialAuth, int level, LevelHolder layoutHolder, OfficialAuthHolder infoHolder) {
        // Any officialAuth of 1 or more shows the official badge instead of the level. For
        // example, officialAuth 2 shows the info holder with 2 and hides the level, while 0 shows
        // the level holder with the grade.
        if (officialAuth >= 1) {
            infoHolder.setVisibility(View.VISIBLE);
            infoHolder.setOfficialAuth(officialAuth);
            layoutHolder.setVisibility(View.GONE);
        } else {
            layoutHolder.setVisibility(View.VISIBLE);
            layoutHolder.showGrade(level, R.dimen.ten_dp);

        }
    }

    /**
     * A profile matching neither the room uid nor the author uid is ignored. Because of the
     * else-if, a uid equal to both updates only the owner section.
     */
    @Override
    public void updateProfile(ProfileModel p) {
        super.updateProfile(p);
        if (p == null) {
            return;
        }
        long uid = p.getUidLong();
        int attentionType = p.getFollowType();
        int grade = p.getGrade();
        int officialAuth = p.getOfficialAuth();
        if (uid == getRoomFId()) {
            liveHouseProfile = p;
            liveHouseAvatarView.setImageURI(ImageUrlUtil.withSize(p.avatar, "_50_50"));
            liveHouseNameView.setText((p.getUsername()));
            // Follow types 1 and 3 hide the follow control; every other value shows it.
            if (attentionType == 1 || attentionType == 3) {
                liveHouseAttentionView.setVisibility(View.GONE);
            } else {
                liveHouseAttentionView.setVisibility(View.VISIBLE);
            }
            bindOfficialBadge(officialAuth, grade, liveHouseHolder, liveHouseInfoHolder);
        } else if (uid == getAuthorUid()) {
            anchorProfile = p;
            anchorAvatarView.setImageURI(ImageUrlUtil.withSize(p.avatar, "_50_50"));
            anchorNameView.setText(p.getUsername());
            // Binds the avatar frame from the VIP grade in the label list, the parsed premium info
            // and the fixed frame info, then shows it. onRelease hides it again.
            anchorHolder.bind(LiveBaseUtil.getVipGrade(p.getLabelList()), PremiumInfoUtils.parse(p.getPremiumInfo()),
                    p.getFixedAvatarFrameInfo());
            anchorHolder.setVisibility(View.VISIBLE);
            if (attentionType == 1 || attentionType == 3) {
                anchorAttentionButton.setVisibility(View.GONE);
                // Each visibility change on the second-host button is reported to VdsAgent right
                // after it is applied.
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
            } else {
                anchorAttentionButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.VISIBLE);
            }
            bindOfficialBadge(officialAuth, grade, anchorBadgeHolder, anchorInfoHolder);
        }
    }

    /**
     * Reverses the initial state from initViews: the inflated layout inside officialView is hidden
     * and the normal avatar container is shown.
     */
    @Override
    public void setLiveListModel(LiveListModel liveListModel) {
        super.setLiveListModel(liveListModel);
        officialView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(officialView, View.GONE);
        avatarContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(avatarContainer, View.VISIBLE);
    }

    @Override
    public void setRoomInfo(RoomInfoModel p) {
        super.setRoomInfo(p);
        // A minor uid above 0 shows the second-host layout; 0 or a negative value hides it. p must
        // be non-null, because it is read without a check.
        if (p.getLiveHouseMinorUid() > 0) {
            anchorLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(anchorLayout, View.VISIBLE);
        } else {
            anchorLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(anchorLayout, View.GONE);
        }
    }

    @Override
    public void initViews(@NeverNull View view) {
        super.initViews(view);
        avatarContainer = view.findViewById(R.id.llAvatarContanier);
        officialView = view.findViewById(R.id.llOfficialView);
        avatarContainer.setVisibility(View.GONE);//先隐藏普通直播间头像跟名称，加载官方的名称
        VdsAgent.onSetViewVisibility(avatarContainer, View.GONE);
        officialView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(officialView, View.VISIBLE);

        // Inflated with no parent. It is attached only at the end of initViews, after officialView
        // is emptied, so running initViews again replaces the layout instead of stacking a second
        // copy.
        View liveHouseView = View.inflate(manager.context, R.layout.livehouse_top_layout, null);
        LinearLayout liveHouseLayout = liveHouseView.findViewById(R.id.liveHouseLayout);
        // The level holder and the official-auth holder share one layout; bindOfficialBadge
        // switches which one is visible.
        liveHouseHolder = new LevelHolder(liveHouseLayout);
        liveHouseInfoHolder = new OfficialAuthHolder(liveHouseLayout, manager);

        liveHouseAvatarView = liveHouseView.findViewById(R.id.liveHouseAvatarSd);
        liveHouseNameView = liveHouseView.findViewById(R.id.liveHouseNameTv);
        onlineNumView = liveHouseView.findViewById(R.id.onLineNumTv);
        liveHouseAttentionView = liveHouseView.findViewById(R.id.liveHouseAttentionBtn);

        anchorLayout = liveHouseView.findViewById(R.id.anchorLayout);
        anchorHolder = new AvatarFrameHelper(anchorLayout);
        anchorBadgeHolder = new LevelHolder(anchorLayout);
        anchorInfoHolder = new OfficialAuthHolder(anchorLayout, manager);

        anchorAvatarView = liveHouseView.findViewById(R.id.anchorAvatarSd);
        anchorNameView = liveHouseView.findViewById(R.id.anchorNameTv);
        anchorAttentionButton = liveHouseView.findViewById(R.id.anchorAttentionBtn);

        // The handlers read the profile fields, so taps made before a matching updateProfile call
        // do nothing.
        liveHouseAvatarView.setOnClickListener(this::onLiveHouseAvatarClick);
        liveHouseAttentionView.setOnClickListener(this::onLiveHouseFollowClick);
        anchorAvatarView.setOnClickListener(this::onAnchorAvatarClick);
        anchorAttentionButton.setOnClickListener(this::onAnchorFollowClick);


        // These values come from the constructor's snapshot and are overwritten once updateProfile
        // delivers the owner's profile.
        String content = username;
        liveHouseNameView.setText(content);//显示直播间的名称
        liveHouseAvatarView.setImageURI(ImageUrlUtil.withSize(avatarUrl, "_50_50"));
        officialView.removeAllViews();
        officialView.addView(liveHouseView);
    }


    /**
     * 成功后隐藏关注按钮
     */
    public void onFollowStateUpdated(AttentionResult result) {
        if (result != null) {
            // Only a success code changes anything. The uid is checked against both profiles
            // separately, so one result can hide both follow controls if both sections hold the
            // same uid.
            if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
                long uid = result.getUid();
                if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                    liveHouseAttentionView.setVisibility(View.GONE);
                    // After hiding, the view and the owner's country code are passed to
                    // UserPreferences.applyCountryStyle.
                    UserPreferences.applyCountryStyle(liveHouseAttentionView, liveHouseProfile.getCountryCode());
                }
                if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                    anchorAttentionButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
                    UserPreferences.applyCountryStyle(anchorAttentionButton, anchorProfile.getCountryCode());
                }
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Only second-host state is reset here; the owner's avatar, name, badge and follow control
        // keep their current values.
        anchorLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(anchorLayout, View.GONE);
        anchorAvatarView.setImageURI(Uri.parse("res:///2131624112"));
        anchorNameView.setText("");
        anchorAttentionButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
        // The grade is reset to 0 before hiding, so the next bind starts from a clean level.
        anchorBadgeHolder.setGrade(0);
        anchorBadgeHolder.setVisibility(View.GONE);
        anchorInfoHolder.setVisibility(View.GONE);
        anchorHolder.setVisibility(View.GONE);
    }


    /**
     * 成功后显示关注按钮
     */
    public void onUnfollowStateUpdated(AttentionResult result) {

        // Mirrors onFollowStateUpdated: on success, each section whose stored uid matches shows
        // its follow control again. A null or failed result changes nothing.
        if (result != null) {
            if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
                long uid = result.getUid();
                if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                    liveHouseAttentionView.setVisibility(View.VISIBLE);
                }
                if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                    anchorAttentionButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(anchorAttentionButton, View.VISIBLE);
                }
            }
        }

    }

    /**
     * 显示人数
     */
    public void setOnlineNum(long userNum) {
        // The count is written as a plain decimal, for example 1234 becomes "1234", with no
        // grouping or abbreviation.
        onlineNumView.setText(String.valueOf(userNum));
    }

    /**
     * Blocking hides the matching follow control and unblocking shows it, whatever the stored
     * follow type. Each section is checked on its own, and a null event is ignored.
     */
    public void onBlockStateChanged(BlockEvent event) {
        if (event != null) {
            long uid = event.getUid();
            if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                int visibility = event.isBlocked() ? View.GONE : View.VISIBLE;
                anchorAttentionButton.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, visibility);
            }
            if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                liveHouseAttentionView.setVisibility(event.isBlocked() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
