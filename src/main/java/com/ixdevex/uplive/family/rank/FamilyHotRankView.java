/*
 * Draws one podium card for a top-three family. At construction it inflates its layout, reads its
 * rank from the rankView styleable attribute, and picks the background, rank icon, avatar cover
 * and avatar size from that rank. Later, setTopHostModel fills in the family's avatar, name,
 * description and hot value and makes the avatar open that family's page. The rank is fixed once
 * the view is built; only the data can change afterwards.
 */
package com.ixdevex.uplive.family.rank;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.FamilyHostModel;
import unnamed.ImageUrlUtil;
import unnamed.Navigator;
import unnamed.ResIds;

/**
 * The family top 3 components
 *
 */
public class FamilyHotRankView extends LinearLayout {
    private ImageView       rankContentBg   ;
    private SimpleDraweeView familyAvatar   ;
    private ImageView       familyAvatarCover;
    private TextView        familyName      ;
    private TextView        familyDesc      ;
    private TextView        familyHot       ;
    private ImageView       rankingIcon     ;

    /** This view is what ranking, the default is 1st name */
    private int rank = 1;

    public FamilyHotRankView(Context context) {
        this(context, null);
    }

    public FamilyHotRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyHotRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.family_hot_rank_top_three, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResIds.Styleable.rankView, defStyleAttr, 0);
        // Index 0 is read from the rankView styleable; the field's initial value of 1 is the
        // default when the attribute is absent.
        rank = ta.getInteger(0, rank);
        ta.recycle();
        // bindViews must run after the rank is read, because it picks resources and sizes from it.
        bindViews();
    }

    private int dimenSize(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    private void bindViews() {
        rankContentBg = findViewById(R.id.hotRankContentBg);
        familyAvatar = findViewById(R.id.familyAvatar);
        familyAvatarCover = findViewById(R.id.familyAvatarCover);
        familyName = findViewById(R.id.familyName);
        familyDesc = findViewById(R.id.familyDesc);
        familyHot = findViewById(R.id.familyHot);
        rankingIcon = findViewById(R.id.rankingIcon);

        ViewGroup.LayoutParams llp = familyAvatar.getLayoutParams();
        ViewGroup.LayoutParams hlp = familyAvatarCover.getLayoutParams();

        int wh;
        // Example: rank 1 uses the eighty_four_dp avatar size and the first-place images. Rank 2
        // uses sixty_four_dp and the second-place images. Any other value, such as 3 or 0, falls
        // into the last branch and gets third-place styling.
        if (rank == 1) {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_01);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_first);
            familyAvatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_01);
            wh = dimenSize(R.dimen.eighty_four_dp);
        } else if (rank == 2) {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_02);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_second);
            familyAvatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_02);
            wh = dimenSize(R.dimen.sixty_four_dp);
        } else {
            rankContentBg.setBackgroundResource(R.mipmap.family_rank_03);
            rankingIcon.setImageResource(R.mipmap.family_rank_list_third);
            familyAvatarCover.setImageResource(R.mipmap.family_hot_avatar_cover_03);
            wh = dimenSize(R.dimen.sixty_four_dp);
        }

        // The avatar and its cover get the same square size, so the cover frame lines up with the
        // picture.
        llp.width = wh;
        llp.height = wh;
        hlp.width = wh;
        hlp.height = wh;
        familyAvatar.setLayoutParams(llp);
        familyAvatarCover.setLayoutParams(hlp);
    }

    /**
     * Expects a non-null model. An empty avatar URL skips loading and leaves the avatar showing
     * whatever it already had.
     */
    public void setTopHostModel(FamilyHostModel model) {
        String url = model.getAvatar();
        if (! TextUtils.isEmpty(url)) {
            familyAvatar.setImageURI(ImageUrlUtil.getResizedUrl(url, "_300_300"));
        }
        familyName.setText(model.getName());
        familyDesc.setVisibility(View.VISIBLE);
        // Each visibility change is also reported to VdsAgent, the analytics instrumentation this
        // view already calls.
        VdsAgent.onSetViewVisibility(familyDesc, View.VISIBLE);
        familyDesc.setText(model.getDesc());
        familyHot.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(familyHot, View.VISIBLE);
        familyHot.setText(String.valueOf(model.getHot()));
        // The listener captures the model, so a click opens the family id from the last model set.
        familyAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Navigator.toFamily(getContext(), model.getFamilyId());
        });
    }
}
