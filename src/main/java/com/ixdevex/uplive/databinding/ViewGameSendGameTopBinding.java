/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes thirteen required child views as
 * typed fields. bind looks them up in one fixed order, stops at the first missing one and throws
 * NullPointerException naming it. It builds the holder only when all thirteen are present. Fields
 * are renamed from their layout IDs, for example barMulti from flBarMulti and levelContainer from
 * llLevl, so find a view in the layout by the ID used in bind, not by the field name.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewGameSendGameTopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout barMulti;

    @NonNull
    public final FrameLayout levelParent;

    @NonNull
    public final ImageView giftAttention;

    @NonNull
    public final FrameLayout levelContainer;

    @NonNull
    public final ProgressBar levelProgress;

    @NonNull
    public final RelativeLayout levelLayout;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SimpleDraweeView levelUpAnimation;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView levelDesc;

    @NonNull
    public final TextView levelUpDesc;

    @NonNull
    public final TextView userName;

    /**
     * Held as a plain View, so callers get no widget-specific methods, and any view type in the
     * layout satisfies this lookup.
     */
    @NonNull
    public final View levelExample;

    /**
     * Private; only bind calls it, after all thirteen lookups succeeded, so no field is null.
     */
    private ViewGameSendGameTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barMulti,
                                       @NonNull FrameLayout levelParent, @NonNull ImageView giftAttention,
                                       @NonNull FrameLayout levelContainer, @NonNull ProgressBar levelProgress,
                                       @NonNull RelativeLayout levelLayout, @NonNull SimpleDraweeView avatar,
                                       @NonNull SimpleDraweeView levelUpAnimation, @NonNull TextView level,
                                       @NonNull TextView levelDesc, @NonNull TextView levelUpDesc,
                                       @NonNull TextView userName, @NonNull View levelExample) {
        this.rootView = rootView;
        this.barMulti = barMulti;
        this.levelParent = levelParent;
        this.giftAttention = giftAttention;
        this.levelContainer = levelContainer;
        this.levelProgress = levelProgress;
        this.levelLayout = levelLayout;
        this.avatar = avatar;
        this.levelUpAnimation = levelUpAnimation;
        this.level = level;
        this.levelDesc = levelDesc;
        this.levelUpDesc = levelUpDesc;
        this.userName = userName;
        this.levelExample = levelExample;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameSendGameTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameSendGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated view
        // rather than the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_game_send_game_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameSendGameTopBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.flBarMulti;
            // findChildViewById is generic, and its result is cast to the local's type. A view
            // with this ID that is not a LinearLayout therefore throws ClassCastException here
            // rather than the missing-view exception, and the same holds for each lookup below.
            LinearLayout barMulti = ViewBindings.findChildViewById(rootView, id);
            if (barMulti == null) {
                break missingId;
            }

            id = R.id.flLevelParent;
            FrameLayout levelParent = ViewBindings.findChildViewById(rootView, id);
            if (levelParent == null) {
                break missingId;
            }

            id = R.id.ivGiftAttention;
            ImageView giftAttention = ViewBindings.findChildViewById(rootView, id);
            if (giftAttention == null) {
                break missingId;
            }

            id = R.id.llLevl;
            // Read as a FrameLayout, so the view with R.id.llLevl must be a FrameLayout or a
            // subclass, or this assignment throws ClassCastException.
            FrameLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelContainer == null) {
                break missingId;
            }

            id = R.id.pbLevel;
            ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelProgress == null) {
                break missingId;
            }

            id = R.id.rlLevl;
            RelativeLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.sdAvatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.sdLevelUpAni;
            SimpleDraweeView levelUpAnimation = ViewBindings.findChildViewById(rootView, id);
            if (levelUpAnimation == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.tvLevelDesc;
            TextView levelDesc = ViewBindings.findChildViewById(rootView, id);
            if (levelDesc == null) {
                break missingId;
            }

            id = R.id.tvLevelUpDesc;
            TextView levelUpDesc = ViewBindings.findChildViewById(rootView, id);
            if (levelUpDesc == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Worked case: if every other view is present but this one is absent, id holds
            // R.id.vlLevelExample when the block breaks. The message is then "Missing required
            // view with ID: " followed by that resource's full name from getResourceName.
            id = R.id.vlLevelExample;
            View levelExample = ViewBindings.findChildViewById(rootView, id);
            if (levelExample == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewGameSendGameTopBinding((LinearLayout) rootView, barMulti, levelParent, giftAttention,
                    levelContainer, levelProgress, levelLayout, avatar, levelUpAnimation, level, levelDesc,
                    levelUpDesc, userName, levelExample);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
