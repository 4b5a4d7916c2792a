/*
 * Binds the live_capture_share_item layout, whose LinearLayout root holds one required
 * SimpleDraweeView found under sdShareItem. inflate builds the tree and passes the root to bind,
 * which throws when that child is missing.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveCaptureShareItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView shareItem;

    private LiveCaptureShareItemBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView shareItem) {
        this.rootView = rootView;
        this.shareItem = shareItem;
    }

    @NonNull
    public static LiveCaptureShareItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // There is only one lookup, so any break here comes from sdShareItem and every failure
            // message names that id.
            id = R.id.sdShareItem;
            SimpleDraweeView shareItem = ViewBindings.findChildViewById(rootView, id);
            if (shareItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast happens only after the child was found, so
            // a wrong root type shows up as ClassCastException, not as the missing-view message.
            return new LiveCaptureShareItemBinding((LinearLayout) rootView, shareItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveCaptureShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveCaptureShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives layout parameters and still returns the
        // layout's own root for bind.
        View root = inflater.inflate(R.layout.live_capture_share_item, parent, false);
        // When attachToParent is true, a non-null parent is needed because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
