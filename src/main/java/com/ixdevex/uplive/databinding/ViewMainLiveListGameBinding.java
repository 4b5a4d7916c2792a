/*
 * Binds view_main_live_list_game, whose ConstraintLayout root is exposed twice, as root and as
 * rootContainer, alongside three children found by id. inflate inflates the layout unattached,
 * optionally adds it to the parent, and hands the root to bind. bind throws on the first child it
 * cannot find and otherwise builds the binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevex.uplive.R;

public final class ViewMainLiveListGameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * The same object as root; bind casts rootView rather than searching for it.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final LinearLayout chatLudoLayout;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    public ViewMainLiveListGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout chatLudoLayout,
            @NonNull ImageView gameIcon, @NonNull TextView gameName) {
        this.root = rootView;
        this.rootContainer = rootContainer;
        this.chatLudoLayout = chatLudoLayout;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewMainLiveListGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainLiveListGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects.
        // Attaching with a null parent throws.
        View root = inflater.inflate(R.layout.view_main_live_list_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainLiveListGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any id is assigned, so a root of the wrong type throws
            // ClassCastException here rather than a missing-view error. id is read only after a
            // break, and by then a lookup has always set it.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            // Field names follow the ids only loosely: llChatLudoView becomes chatLudoLayout, and
            // tvGameIcon becomes gameIcon, typed as ImageView.
            id = R.id.llChatLudoView;
            LinearLayout chatLudoLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLudoLayout == null) {
                break missingId;
            }

            id = R.id.tvGameIcon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            return new ViewMainLiveListGameBinding((ConstraintLayout) rootView, rootContainer,
                    chatLudoLayout, gameIcon, gameName);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
