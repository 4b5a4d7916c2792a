/*
 * Binds the live_bottom_btn_item_gift layout to typed fields. It has the same button, frame and
 * badge as the plain bottom item, plus a CircleProgressView found under cpGift. inflate builds the
 * tree and hands the root to bind. bind checks each required child in turn and creates the binding
 * only when all four are present, otherwise it throws. getRoot returns the bound ConstraintLayout.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveBottomBtnItemGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleDraweeView btnBottomItem;

    @NonNull
    public final CircleProgressView giftProgress;

    @NonNull
    public final ConstraintLayout itemFrame;

    @NonNull
    public final ImageView badge;

    private LiveBottomBtnItemGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull SimpleDraweeView btnBottomItem,
            @NonNull CircleProgressView giftProgress,
            @NonNull ConstraintLayout itemFrame,
            @NonNull ImageView badge) {
        this.rootView = rootView;
        this.container = container;
        this.btnBottomItem = btnBottomItem;
        this.giftProgress = giftProgress;
        this.itemFrame = itemFrame;
        this.badge = badge;
    }

    @NonNull
    public static LiveBottomBtnItemGiftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // container is the root view itself, not a looked-up child, so it is the same object
            // that getRoot() returns. A root of another type throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run in the fixed order btnBottomItem, cpGift, flBottimItem, ivBadge. If both
            // cpGift and ivBadge are absent, only cpGift is reported, because the first null ends
            // the block.
            id = R.id.btnBottomItem;
            SimpleDraweeView btnBottomItem = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomItem == null) {
                break missingId;
            }

            id = R.id.cpGift;
            // findChildViewById is generic, so its result is cast to CircleProgressView on
            // assignment. A view with this id but another class throws ClassCastException rather
            // than taking the missing-view path.
            CircleProgressView giftProgress = ViewBindings.findChildViewById(rootView, id);
            if (giftProgress == null) {
                break missingId;
            }

            id = R.id.flBottimItem;
            ConstraintLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
            if (itemFrame == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            return new LiveBottomBtnItemGiftBinding((ConstraintLayout) rootView, container,
                    btnBottomItem, giftProgress, itemFrame, badge);
        }
        // getResourceName turns the numeric id left by the failing lookup into its resource name,
        // so the message names a view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveBottomBtnItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveBottomBtnItemGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false gives the root proper layout parameters and
        // keeps the return value as the layout's root, which bind then expects.
        View root = inflater.inflate(R.layout.live_bottom_btn_item_gift, parent, false);
        // When attachToParent is true, addView is called on parent, so a parent must be supplied
        // in that case. The view is added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
