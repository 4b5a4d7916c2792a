/*
 * Binds the live_include_buttons layout: a RelativeLayout root holding a Button, a
 * SimpleDraweeView, an ImageView badge and two LinearLayouts. Both inflate overloads end in bind,
 * which looks each child up by id in order and throws on the first one that is absent.
 * LiveIncludeBottomBinding also calls bind directly on its rlBtns view, so a failure here comes
 * out of that outer bind.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveIncludeButtonsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button btnChat;

    @NonNull
    public final SimpleDraweeView btnShowMore;

    @NonNull
    public final ImageView ivMoreBadge;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final LinearLayout llChatContatiner;

    /**
     * Same RelativeLayout as the private root, reachable through a public field.
     */
    @NonNull
    public final RelativeLayout rootCopy;

    /**
     * Private, so instances exist only after bind has found every child non-null.
     */
    private LiveIncludeButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChat,
            @NonNull SimpleDraweeView btnShowMore, @NonNull ImageView ivMoreBadge,
            @NonNull LinearLayout llBtns, @NonNull LinearLayout llChatContatiner,
            @NonNull RelativeLayout rootCopy) {
        this.root = rootView;
        this.btnChat = btnChat;
        this.btnShowMore = btnShowMore;
        this.ivMoreBadge = ivMoreBadge;
        this.llBtns = llBtns;
        this.llChatContatiner = llChatContatiner;
        this.rootCopy = rootCopy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveIncludeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout attributes produce no LayoutParams yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root LayoutParams that match the
        // parent, while the returned view stays the layout root; addView attaches it afterwards if
        // asked.
        View root = inflater.inflate(R.layout.live_include_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for btnChat, btnShowMore, ivMoreBadge, llBtns and llChatContatiner in that order.
     * If btnShowMore is missing, the message names it and the last three are never searched.
     */
    @NonNull
    public static LiveIncludeButtonsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.btnChat;
            Button btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnShowMore;
            SimpleDraweeView btnShowMore = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMore == null) {
                break missingId;
            }

            id = R.id.ivMoreBadge;
            ImageView ivMoreBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreBadge == null) {
                break missingId;
            }

            id = R.id.llBtns;
            LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.llChatContatiner;
            LinearLayout llChatContatiner = ViewBindings.findChildViewById(rootView, id);
            if (llChatContatiner == null) {
                break missingId;
            }

            // Cast only after the five lookups, so a root that is not a RelativeLayout fails with
            // ClassCastException only when all five views exist.
            RelativeLayout rootCopy = (RelativeLayout) rootView;

            return new LiveIncludeButtonsBinding((RelativeLayout) rootView, btnChat, btnShowMore,
                    ivMoreBadge, llBtns, llChatContatiner, rootCopy);
        }
        // id is whatever was assigned just before the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
