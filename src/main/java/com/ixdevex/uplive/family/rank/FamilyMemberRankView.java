/*
 * Draws one podium card for a top-three family member. The background, rank icon, avatar cover and
 * avatar size are chosen from a rank read from the rankView styleable at construction.
 * setFamilyMemberModel then shows the member's avatar, name, grade, badge and hot value. It also
 * adds an animated live marker when the member has a live room, and wires the avatar so a click
 * enters that room or, with no room, opens the member's profile. Grade and badge drawing are
 * handed to GradeView and BadgeViewHelper, which are built on this view.
 */
package com.ixdevex.uplive.family.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.BadgeViewHelper;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;
import unnamed.Navigator;
import unnamed.ResIds;

/**
 *  The component that ranks the top 3 family members
 *
 */
public class FamilyMemberRankView extends LinearLayout {
    private ImageView       rankContentBg;
    private SimpleDraweeView userAvatar;
    private ImageView       userAvatarCover;
    private SimpleDraweeView userLiveAnim;
    private TextView        userName;
    private LinearLayout    gradeContainer;
    private GradeView       gradeView;
    private BadgeViewHelper badgeView;
    private TextView        memberHotText;
    private ImageView       rankingIcon;

    // This view is what ranking, the default is 1st name
    private int rank = 1;

    public FamilyMemberRankView(Context context) {
        this(context, null);
    }

    public FamilyMemberRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyMemberRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.family_member_rank_top_three, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResIds.Styleable.rankView, defStyleAttr, 0);
        // Index 0 of the rankView styleable gives the rank; the field's initial 1 is the default
        // when the attribute is absent.
        rank = ta.getInteger(0, rank);
        ta.recycle();
        // bindViews must come after the rank is read, because every resource and size below
        // depends on it.
        bindViews();
    }

    private int dimenSize(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    private void bindViews() {
        rankContentBg = findViewById(R.id.memberRankContentBg);
        userAvatar = findViewById(R.id.userAvatar);
        userAvatarCover = findViewById(R.id.userAvatarCover);
        userLiveAnim = findViewById(R.id.userLiveAni);
        userName = findViewById(R.id.userName);
        memberHotText = findViewById(R.id.memberHotTv);
        rankingIcon = findViewById(R.id.rankingIcon);
        gradeContainer = findViewById(R.id.gradeContainer);
        // Both helpers take this root view, so they are created only after the layout has been
        // inflated in the constructor.
        gradeView = new GradeView(this);
        badgeView = new BadgeViewHelper(this);

        ViewGroup.LayoutParams llp = userAvatar.getLayoutParams();
        ViewGroup.LayoutParams hlp = userAvatarCover.getLayoutParams();

        int wh;
        // Example: rank 1 gets the eighty_four_dp avatar and the first-place images. Rank 2 gets
        // sixty_four_dp and the second-place images. Any other value, such as 3 or 0, gets
        // sixty_four_dp and the third-place images.
        if (rank == 1) {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_01);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_first);
            userAvatarCover.setImageResource(R.mipmap.family_member_avatar_cover_01);
            wh = dimenSize(R.dimen.eighty_four_dp);
        } else if (rank == 2) {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_02);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_second);
            userAvatarCover.setImageResource(R.mipmap.family_member_avatar_cover_02);
            wh = dimenSize(R.dimen.sixty_four_dp);
        } else {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_03);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_third);
            userAvatarCover.setImageResource(R.mipmap.family_member_avatar_cover_03);
            wh = dimenSize(R.dimen.sixty_four_dp);
        }

        // The avatar and its cover share one square size, so the cover frame sits exactly over the
        // picture.
        llp.width = wh;
        llp.height = wh;
        hlp.width = wh;
        hlp.height = wh;
        userAvatar.setLayoutParams(llp);
        userAvatarCover.setLayoutParams(hlp);
    }

    public void setFamilyMemberModel(FamilyMemberModel model) {
        String url = model.getAvatar();
        // Expects a non-null model. An empty avatar URL skips loading and leaves the avatar's
        // current image in place.
        if (! TextUtils.isEmpty(url)) {
            userAvatar.setImageURI(ImageUrlUtil.getResizedUrl(url, "_300_300"));
        }
        userName.setText(model.getName());
        gradeView.setGrade(model.getGrade());
        gradeContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(gradeContainer, View.VISIBLE);
        badgeView.setBadge(model.getBadge());
        memberHotText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(memberHotText, View.VISIBLE);
        memberHotText.setText(String.valueOf(model.getHot()));
        // A room id of 0 means there is no live room. The same captured value drives both the
        // marker below and the click target, so the two always agree for the last model set.
        final long roomId = model.getLiveRoomId();
        if (roomId != 0L) {
            // The animated resource is loaded through a Fresco controller with autoplay, so it
            // plays once attached without further calls.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131625514")).setAutoPlayAnimations(true).build();
            userLiveAnim.setController(controller);
            userLiveAnim.setVisibility(View.VISIBLE);
        } else {
            // Clearing the image keeps a previous member's live marker from staying loaded when a
            // later model has no room.
            userLiveAnim.setImageURI("");
            userLiveAnim.setVisibility(View.GONE);
        }
        userAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The URL is captured even when empty, and is still passed on as the profile avatar.
            if (roomId != 0L) {
                // To watch the live
                Navigator.toLiveRoom(getContext(), model.getUid(), roomId);
            } else {
                // go to the personal home page
                Navigator.toProfileWithAvatar(getContext(), model.getUid(), ImageUrlUtil.getResizedUrl(url, "_300_300"));
            }
        });
    }
}
