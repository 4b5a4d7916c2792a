/*
 * Binds the fragment_rank_list layout, whose root is a LinearLayout, to eleven typed view fields
 * that callers use instead of looking views up by id. Both inflate methods pass the new root into
 * bind. bind resolves the ids one after another and constructs the binding only when all of them
 * are present; otherwise it throws and names the first absent id. Each field is final and set once
 * in the private constructor.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentRankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout llTopHint;

    @NonNull
    public final ViewPager pagerRank;

    @NonNull
    public final RelativeLayout rlRankHintForLive;

    /**
     * The lookup in bind casts the view under R.id.tabRankName to NotificationCenterTabLayout. A
     * view of another class there throws ClassCastException.
     */
    @NonNull
    public final NotificationCenterTabLayout tabRankName;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView top1;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final SimpleDraweeView txtGift;

    @NonNull
    public final TextView txtLiveRoomListTitle;

    @NonNull
    public final Toolbar upToolbar;

    /**
     * Reachable only from bind, so every argument has already been found and is non-null.
     */
    private FragmentRankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull RelativeLayout llTopHint, @NonNull ViewPager pagerRank,
            @NonNull RelativeLayout rlRankHintForLive,
            @NonNull NotificationCenterTabLayout tabRankName, @NonNull TextView toolbarTitle,
            @NonNull TextView top1, @NonNull TextView tvRight, @NonNull SimpleDraweeView txtGift,
            @NonNull TextView txtLiveRoomListTitle, @NonNull Toolbar upToolbar) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llTopHint = llTopHint;
        this.pagerRank = pagerRank;
        this.rlRankHintForLive = rlRankHintForLive;
        this.tabRankName = tabRankName;
        this.toolbarTitle = toolbarTitle;
        this.top1 = top1;
        this.tvRight = tvRight;
        this.txtGift = txtGift;
        this.txtLiveRoomListTitle = txtLiveRoomListTitle;
        this.upToolbar = upToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. The layout is
     * inflated with false so the inflater returns the layout's own root, while a given parent
     * still supplies the root's layout parameters.
     */
    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // The ids are checked in the order below. That order decides which one the error names
        // when several are absent.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.llTopHint;
            RelativeLayout llTopHint = ViewBindings.findChildViewById(rootView, id);
            if (llTopHint == null) {
                break missingId;
            }

            id = R.id.pagerRank;
            ViewPager pagerRank = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank == null) {
                break missingId;
            }

            id = R.id.rlRankHintForLive;
            RelativeLayout rlRankHintForLive = ViewBindings.findChildViewById(rootView, id);
            if (rlRankHintForLive == null) {
                break missingId;
            }

            id = R.id.tabRankName;
            NotificationCenterTabLayout tabRankName = ViewBindings.findChildViewById(rootView, id);
            if (tabRankName == null) {
                break missingId;
            }

            // The snake-case ids toolbar_title and tv_right map to the fields toolbarTitle and
            // tvRight.
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.top1;
            TextView top1 = ViewBindings.findChildViewById(rootView, id);
            if (top1 == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.txtGift;
            SimpleDraweeView txtGift = ViewBindings.findChildViewById(rootView, id);
            if (txtGift == null) {
                break missingId;
            }

            id = R.id.txtLiveRoomListTitle;
            TextView txtLiveRoomListTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLiveRoomListTitle == null) {
                break missingId;
            }

            id = R.id.upToolbar;
            Toolbar upToolbar = ViewBindings.findChildViewById(rootView, id);
            if (upToolbar == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
            return new FragmentRankListBinding((LinearLayout) rootView, ivArrow, llTopHint,
                    pagerRank, rlRankHintForLive, tabRankName, toolbarTitle, top1, tvRight, txtGift,
                    txtLiveRoomListTitle, upToolbar);
        }
        // Converts the int id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
