/*
 * Binds the live_bottom_multi_wait_btn_item layout to typed fields. The layout pairs the bottom
 * button, frame and badge with an avatar, a VIP cover image, a multiWaitIcon group and a
 * ShapeTextView found under tvWaitNum. inflate builds the tree and passes its root to bind. bind
 * looks up the seven children in a fixed order and either builds the binding or throws, naming the
 * first view it could not find. getRoot returns the bound ConstraintLayout.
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
import com.ixdevex.uplive.widget.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveBottomMultiWaitBtnItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleDraweeView btnBottomItem;

    @NonNull
    public final ConstraintLayout itemFrame;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout multiWaitIcon;

    @NonNull
    public final SimpleDraweeView vipCover;

    @NonNull
    public final ShapeTextView waitNum;

    private LiveBottomMultiWaitBtnItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull SimpleDraweeView btnBottomItem,
            @NonNull ConstraintLayout itemFrame,
            @NonNull SimpleDraweeView avatar,
            @NonNull ImageView badge,
            @NonNull ConstraintLayout multiWaitIcon,
            @NonNull SimpleDraweeView vipCover,
            @NonNull ShapeTextView waitNum) {
        this.rootView = rootView;
        this.container = container;
        this.btnBottomItem = btnBottomItem;
        this.itemFrame = itemFrame;
        this.avatar = avatar;
        this.badge = badge;
        this.multiWaitIcon = multiWaitIcon;
        this.vipCover = vipCover;
        this.waitNum = waitNum;
    }

    @NonNull
    public static LiveBottomMultiWaitBtnItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root doubles as container, so these two references are always the same view. A
            // root that is not a ConstraintLayout throws ClassCastException before any lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Seven lookups follow in a fixed order. A layout lacking only tvWaitNum fails after
            // the six earlier lookups succeed, with a message naming tvWaitNum. If several views
            // are missing, only the earliest is reported.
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

            id = R.id.ivAvatar;
            // ivAvatar and sdVipCover are both read as SimpleDraweeView. The generic lookup casts
            // on assignment, so a view with one of these ids but a different class throws
            // ClassCastException here.
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.multiWaitIcon;
            ConstraintLayout multiWaitIcon = ViewBindings.findChildViewById(rootView, id);
            if (multiWaitIcon == null) {
                break missingId;
            }

            id = R.id.sdVipCover;
            SimpleDraweeView vipCover = ViewBindings.findChildViewById(rootView, id);
            if (vipCover == null) {
                break missingId;
            }

            id = R.id.tvWaitNum;
            // tvWaitNum must be a ShapeTextView or a subclass of it. A plain TextView with this id
            // would fail the assignment cast.
            ShapeTextView waitNum = ViewBindings.findChildViewById(rootView, id);
            if (waitNum == null) {
                break missingId;
            }

            // The root is cast again for the rootView field. It is the same object already held as
            // container, and this line runs only when all seven children were found.
            return new LiveBottomMultiWaitBtnItemBinding((ConstraintLayout) rootView, container,
                    btnBottomItem, itemFrame, avatar, badge, multiWaitIcon, vipCover, waitNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveBottomMultiWaitBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveBottomMultiWaitBtnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters, so inflate returns the layout's root
        // instead of the parent. That root is what bind requires.
        View root = inflater.inflate(R.layout.live_bottom_multi_wait_btn_item, parent, false);
        // A true attachToParent calls addView on parent, so parent must not be null in that case.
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
