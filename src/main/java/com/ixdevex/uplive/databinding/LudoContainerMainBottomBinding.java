/*
 * Binds ludo_container_main_bottom, a FrameLayout root with ten view references, several of them
 * stored under names that differ from their layout ids. inflate always inflates unattached,
 * optionally adds the root to the given parent, and then calls bind. bind resolves the children in
 * a fixed order and breaks out at the first missing id to report it by name; otherwise it builds
 * the binding in one step. rootFrame is the root itself rather than a separate child, so after
 * bind the fields root and rootFrame refer to the same view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevex.uplive.R;

public final class LudoContainerMainBottomBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * Found by the id btnBattle. The other button and dot fields also drop the btn prefix of their
     * ids: btnBattleDot, btnLive and btnSocialLudo.
     */
    @NonNull
    public final TextView battleButton;

    @NonNull
    public final ImageView battleDot;

    @NonNull
    public final TextView liveButton;

    @NonNull
    public final TextView socialLudoButton;

    /**
     * Found by the id layoutBattle. The layout fields reverse the word order of their ids; for
     * example, layoutBottom becomes bottomLayout.
     */
    @NonNull
    public final FrameLayout battleLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout liveLayout;

    /**
     * Holds rootView itself, so it is the same object as root; bind never looks it up by id.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout socialLudoLayout;

    @NonNull
    public final TextView txtBadge;

    /**
     * Assigns each field exactly as passed. A caller who does not go through bind must pass
     * rootView again as rootFrame to keep the two fields the same view, as bind does.
     */
    public LudoContainerMainBottomBinding(@NonNull FrameLayout rootView,
            @NonNull TextView battleButton, @NonNull ImageView battleDot,
            @NonNull TextView liveButton, @NonNull TextView socialLudoButton,
            @NonNull FrameLayout battleLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull FrameLayout liveLayout, @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout socialLudoLayout, @NonNull TextView txtBadge) {
        this.root = rootView;
        this.battleButton = battleButton;
        this.battleDot = battleDot;
        this.liveButton = liveButton;
        this.socialLudoButton = socialLudoButton;
        this.battleLayout = battleLayout;
        this.bottomLayout = bottomLayout;
        this.liveLayout = liveLayout;
        this.rootFrame = rootFrame;
        this.socialLudoLayout = socialLudoLayout;
        this.txtBadge = txtBadge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LudoContainerMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LudoContainerMainBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives this layout's root and not the parent. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.ludo_container_main_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LudoContainerMainBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // When several ids are missing, only the first in this order is reported. For example, a
        // layout lacking both btnLive and txtBadge produces a message naming btnLive.
        missingId: {
            id = R.id.btnBattle;
            TextView battleButton = ViewBindings.findChildViewById(rootView, id);
            if (battleButton == null) {
                break missingId;
            }

            id = R.id.btnBattleDot;
            ImageView battleDot = ViewBindings.findChildViewById(rootView, id);
            if (battleDot == null) {
                break missingId;
            }

            id = R.id.btnLive;
            TextView liveButton = ViewBindings.findChildViewById(rootView, id);
            if (liveButton == null) {
                break missingId;
            }

            id = R.id.btnSocialLudo;
            TextView socialLudoButton = ViewBindings.findChildViewById(rootView, id);
            if (socialLudoButton == null) {
                break missingId;
            }

            id = R.id.layoutBattle;
            FrameLayout battleLayout = ViewBindings.findChildViewById(rootView, id);
            if (battleLayout == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layoutLive;
            FrameLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveLayout == null) {
                break missingId;
            }

            // This cast does no lookup and sets no id, so it can never take the missing-view path.
            // A root of another type throws ClassCastException here instead.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.layoutSocialLudo;
            FrameLayout socialLudoLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLudoLayout == null) {
                break missingId;
            }

            id = R.id.txtBadge;
            TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
            if (txtBadge == null) {
                break missingId;
            }

            // rootView is cast again for the root parameter, so root and rootFrame receive the
            // same object.
            return new LudoContainerMainBottomBinding((FrameLayout) rootView, battleButton, battleDot,
                    liveButton, socialLudoButton, battleLayout, bottomLayout, liveLayout, rootFrame,
                    socialLudoLayout, txtBadge);
        }
        // Reached only by a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
