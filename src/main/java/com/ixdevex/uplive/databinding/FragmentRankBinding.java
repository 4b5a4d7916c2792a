/*
 * Holds typed references to thirty-two views of the fragment_rank layout plus its LinearLayout
 * root, so callers use fields instead of repeated lookups by id. A caller either inflates the
 * layout through one of the inflate methods or hands an already inflated root to bind. Both paths
 * end in bind, which resolves the ids in a fixed order and only then builds the object through the
 * private constructor. Any one missing id aborts binding with an exception naming that id. All
 * fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRankBinding implements ViewBinding {
    /**
     * The inflated layout root. It is exposed only through getRoot, which keeps its LinearLayout
     * type so callers can use LinearLayout methods without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGameLink;

    @NonNull
    public final CheckBox btnSelectRank;

    /**
     * The numbered fields from 1 to 5 (ivBg, pagerRank, rankTab, txtLabel) each come from their
     * own id. bind resolves every one of them, so a layout that drops any single number fails to
     * bind.
     */
    @NonNull
    public final SimpleDraweeView ivBg1;

    @NonNull
    public final SimpleDraweeView ivBg2;

    @NonNull
    public final SimpleDraweeView ivBg3;

    @NonNull
    public final SimpleDraweeView ivBg4;

    @NonNull
    public final SimpleDraweeView ivBg5;

    @NonNull
    public final FrameLayout layout1;

    @NonNull
    public final FrameLayout layout2;

    @NonNull
    public final FrameLayout layout3;

    @NonNull
    public final FrameLayout layout5;

    @NonNull
    public final RelativeLayout layoutRank;

    /**
     * Among the FrameLayout fields the number 4 appears only here, bound from R.id.layoutRank4,
     * alongside layout1, layout2, layout3 and layout5.
     */
    @NonNull
    public final FrameLayout layoutRank4;

    /**
     * The lookup in bind casts whatever view holds this id to UpViewPager. A view of another class
     * under that id throws ClassCastException instead of binding.
     */
    @NonNull
    public final UpViewPager pagerRank1;

    @NonNull
    public final UpViewPager pagerRank2;

    @NonNull
    public final UpViewPager pagerRank3;

    @NonNull
    public final UpViewPager pagerRank4;

    @NonNull
    public final UpViewPager pagerRank5;

    @NonNull
    public final TabLayout rankTab1;

    @NonNull
    public final TabLayout rankTab2;

    @NonNull
    public final TabLayout rankTab3;

    @NonNull
    public final TabLayout rankTab4;

    @NonNull
    public final TabLayout rankTab5;

    @NonNull
    public final View toolDivider;

    /**
     * Bound from the snake-case id R.id.toolbar_title, just as tvRight comes from R.id.tv_right.
     * Renaming the id in the layout means changing the R.id reference in bind.
     */
    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView txtLabel1;

    @NonNull
    public final TextView txtLabel2;

    @NonNull
    public final TextView txtLabel3;

    @NonNull
    public final TextView txtLabel4;

    @NonNull
    public final TextView txtLabel5;

    @NonNull
    public final Toolbar upToolbar;

    /**
     * Private, so the only way to get an instance is through bind, which has already found every
     * argument and checked it is non-null. It only stores references and does no lookups of its
     * own.
     */
    private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull Button btnGameLink,
            @NonNull CheckBox btnSelectRank, @NonNull SimpleDraweeView ivBg1,
            @NonNull SimpleDraweeView ivBg2, @NonNull SimpleDraweeView ivBg3,
            @NonNull SimpleDraweeView ivBg4, @NonNull SimpleDraweeView ivBg5,
            @NonNull FrameLayout layout1, @NonNull FrameLayout layout2, @NonNull FrameLayout layout3,
            @NonNull FrameLayout layout5, @NonNull RelativeLayout layoutRank,
            @NonNull FrameLayout layoutRank4, @NonNull UpViewPager pagerRank1,
            @NonNull UpViewPager pagerRank2, @NonNull UpViewPager pagerRank3,
            @NonNull UpViewPager pagerRank4, @NonNull UpViewPager pagerRank5,
            @NonNull TabLayout rankTab1, @NonNull TabLayout rankTab2, @NonNull TabLayout rankTab3,
            @NonNull TabLayout rankTab4, @NonNull TabLayout rankTab5, @NonNull View toolDivider,
            @NonNull TextView toolbarTitle, @NonNull TextView tvRight, @NonNull TextView txtLabel1,
            @NonNull TextView txtLabel2, @NonNull TextView txtLabel3, @NonNull TextView txtLabel4,
            @NonNull TextView txtLabel5, @NonNull Toolbar upToolbar) {
        this.rootView = rootView;
        this.btnGameLink = btnGameLink;
        this.btnSelectRank = btnSelectRank;
        this.ivBg1 = ivBg1;
        this.ivBg2 = ivBg2;
        this.ivBg3 = ivBg3;
        this.ivBg4 = ivBg4;
        this.ivBg5 = ivBg5;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout5 = layout5;
        this.layoutRank = layoutRank;
        this.layoutRank4 = layoutRank4;
        this.pagerRank1 = pagerRank1;
        this.pagerRank2 = pagerRank2;
        this.pagerRank3 = pagerRank3;
        this.pagerRank4 = pagerRank4;
        this.pagerRank5 = pagerRank5;
        this.rankTab1 = rankTab1;
        this.rankTab2 = rankTab2;
        this.rankTab3 = rankTab3;
        this.rankTab4 = rankTab4;
        this.rankTab5 = rankTab5;
        this.toolDivider = toolDivider;
        this.toolbarTitle = toolbarTitle;
        this.tvRight = tvRight;
        this.txtLabel1 = txtLabel1;
        this.txtLabel2 = txtLabel2;
        this.txtLabel3 = txtLabel3;
        this.txtLabel4 = txtLabel4;
        this.txtLabel5 = txtLabel5;
        this.upToolbar = upToolbar;
    }

    /**
     * Required by ViewBinding. The covariant LinearLayout return narrows the interface's View
     * type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout parameters from a container.
        // Use the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. With true, LayoutInflater would return the parent
        // rather than the new root, and bind needs the layout's own root. A non-null parent is
        // still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.btnGameLink;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view of the wrong class under this id throws ClassCastException here rather than
            // breaking out of the block.
            Button btnGameLink = ViewBindings.findChildViewById(rootView, id);
            if (btnGameLink == null) {
                break missingId;
            }

            id = R.id.btnSelectRank;
            CheckBox btnSelectRank = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectRank == null) {
                break missingId;
            }

            id = R.id.ivBg1;
            SimpleDraweeView ivBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBg1 == null) {
                break missingId;
            }

            id = R.id.ivBg2;
            SimpleDraweeView ivBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBg2 == null) {
                break missingId;
            }

            id = R.id.ivBg3;
            SimpleDraweeView ivBg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBg3 == null) {
                break missingId;
            }

            id = R.id.ivBg4;
            SimpleDraweeView ivBg4 = ViewBindings.findChildViewById(rootView, id);
            if (ivBg4 == null) {
                break missingId;
            }

            id = R.id.ivBg5;
            SimpleDraweeView ivBg5 = ViewBindings.findChildViewById(rootView, id);
            if (ivBg5 == null) {
                break missingId;
            }

            id = R.id.layout1;
            FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            FrameLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            FrameLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout5;
            FrameLayout layout5 = ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = R.id.layoutRank;
            RelativeLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
            if (layoutRank == null) {
                break missingId;
            }

            id = R.id.layoutRank4;
            FrameLayout layoutRank4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRank4 == null) {
                break missingId;
            }

            id = R.id.pagerRank1;
            UpViewPager pagerRank1 = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank1 == null) {
                break missingId;
            }

            id = R.id.pagerRank2;
            UpViewPager pagerRank2 = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank2 == null) {
                break missingId;
            }

            id = R.id.pagerRank3;
            UpViewPager pagerRank3 = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank3 == null) {
                break missingId;
            }

            id = R.id.pagerRank4;
            UpViewPager pagerRank4 = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank4 == null) {
                break missingId;
            }

            id = R.id.pagerRank5;
            UpViewPager pagerRank5 = ViewBindings.findChildViewById(rootView, id);
            if (pagerRank5 == null) {
                break missingId;
            }

            id = R.id.rankTab1;
            TabLayout rankTab1 = ViewBindings.findChildViewById(rootView, id);
            if (rankTab1 == null) {
                break missingId;
            }

            id = R.id.rankTab2;
            TabLayout rankTab2 = ViewBindings.findChildViewById(rootView, id);
            if (rankTab2 == null) {
                break missingId;
            }

            id = R.id.rankTab3;
            TabLayout rankTab3 = ViewBindings.findChildViewById(rootView, id);
            if (rankTab3 == null) {
                break missingId;
            }

            id = R.id.rankTab4;
            TabLayout rankTab4 = ViewBindings.findChildViewById(rootView, id);
            if (rankTab4 == null) {
                break missingId;
            }

            id = R.id.rankTab5;
            TabLayout rankTab5 = ViewBindings.findChildViewById(rootView, id);
            if (rankTab5 == null) {
                break missingId;
            }

            id = R.id.toolDivider;
            View toolDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.txtLabel1;
            TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel1 == null) {
                break missingId;
            }

            id = R.id.txtLabel2;
            TextView txtLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel2 == null) {
                break missingId;
            }

            id = R.id.txtLabel3;
            TextView txtLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel3 == null) {
                break missingId;
            }

            id = R.id.txtLabel4;
            TextView txtLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel4 == null) {
                break missingId;
            }

            id = R.id.txtLabel5;
            TextView txtLabel5 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel5 == null) {
                break missingId;
            }

            // This is the last lookup. Getting past it means all thirty-two views were found.
            id = R.id.upToolbar;
            Toolbar upToolbar = ViewBindings.findChildViewById(rootView, id);
            if (upToolbar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check. A root of another type throws
            // ClassCastException even when every id is present.
            return new FragmentRankBinding((LinearLayout) rootView, btnGameLink, btnSelectRank,
                    ivBg1, ivBg2, ivBg3, ivBg4, ivBg5, layout1, layout2, layout3, layout5,
                    layoutRank, layoutRank4, pagerRank1, pagerRank2, pagerRank3, pagerRank4,
                    pagerRank5, rankTab1, rankTab2, rankTab3, rankTab4, rankTab5, toolDivider,
                    toolbarTitle, tvRight, txtLabel1, txtLabel2, txtLabel3, txtLabel4, txtLabel5,
                    upToolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message shows which id is missing rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned. A caller that wants to recover has to catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
