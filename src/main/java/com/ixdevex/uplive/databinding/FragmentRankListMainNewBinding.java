/*
 * Gives typed access to seven views of the fragment_rank_list_main_new layout, whose root is a
 * RelativeLayout, so getRoot returns that type and bind casts to it. The inflate methods create
 * the root and pass it to bind. bind checks the seven ids in order and throws for the first
 * missing one. The private constructor only stores the views that were found.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentRankListMainNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox btnSelectRank;

    @NonNull
    public final SimpleDraweeView ivBg1;

    @NonNull
    public final NotificationCenterTabLayout tabLayout;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final Toolbar upToolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind after all seven lookups have succeeded.
     */
    private FragmentRankListMainNewBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox btnSelectRank, @NonNull SimpleDraweeView ivBg1,
            @NonNull NotificationCenterTabLayout tabLayout, @NonNull TextView toolbarTitle,
            @NonNull TextView tvRight, @NonNull Toolbar upToolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSelectRank = btnSelectRank;
        this.ivBg1 = ivBg1;
        this.tabLayout = tabLayout;
        this.toolbarTitle = toolbarTitle;
        this.tvRight = tvRight;
        this.upToolbar = upToolbar;
        this.viewPager = viewPager;
    }

    /**
     * Covariant return, so callers get RelativeLayout methods on the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankListMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankListMainNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so this returns the layout's own root rather than the parent. A true
        // attachToParent then adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rank_list_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankListMainNewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // Lookup order matters only for errors: the first absent id in this sequence is the one
        // named.
        missingId: {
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

            id = R.id.tabLayout;
            // The value is cast to NotificationCenterTabLayout, so a different view class under
            // R.id.tabLayout throws ClassCastException.
            NotificationCenterTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            id = R.id.upToolbar;
            Toolbar upToolbar = ViewBindings.findChildViewById(rootView, id);
            if (upToolbar == null) {
                break missingId;
            }

            // bind only looks up tabLayout and viewPager; it does not connect them, so any linking
            // between them happens elsewhere.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new FragmentRankListMainNewBinding((RelativeLayout) rootView, btnSelectRank,
                    ivBg1, tabLayout, toolbarTitle, tvRight, upToolbar, viewPager);
        }
        // Reached only through a break, with id holding the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
