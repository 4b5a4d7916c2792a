/*
 * Binds the live_bottom_btn_item layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id and creates the
 * binding through the private constructor. bind can also be called directly on a view that was
 * inflated somewhere else, and getRoot returns the bound ConstraintLayout.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveBottomBtnItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleDraweeView btnBottomItem;

    @NonNull
    public final ConstraintLayout itemFrame;

    @NonNull
    public final ImageView badge;

    private LiveBottomBtnItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull SimpleDraweeView btnBottomItem,
            @NonNull ConstraintLayout itemFrame,
            @NonNull ImageView badge) {
        this.rootView = rootView;
        this.container = container;
        this.btnBottomItem = btnBottomItem;
        this.itemFrame = itemFrame;
        this.badge = badge;
    }

    @NonNull
    public static LiveBottomBtnItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root itself is exposed as container, so container and getRoot() refer to the
            // same object. A root that is not a ConstraintLayout fails here with a
            // ClassCastException before any child lookup runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run in the order btnBottomItem, flBottimItem, ivBadge, and the first one
            // that returns null ends the block, so later ids are never searched.
            id = R.id.btnBottomItem;
            SimpleDraweeView btnBottomItem = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomItem == null) {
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

            return new LiveBottomBtnItemBinding((ConstraintLayout) rootView, container, btnBottomItem,
                    itemFrame, badge);
        }
        // This line is reached only through a break, so id still holds the id of the first view
        // that was not found. For example, a layout without ivBadge produces a message ending in
        // the resource name of ivBadge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveBottomBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveBottomBtnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout parameters, with attach set to false, so
        // inflate returns the layout's own root rather than the parent. Attaching is then done by
        // hand below.
        View root = inflater.inflate(R.layout.live_bottom_btn_item, parent, false);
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
