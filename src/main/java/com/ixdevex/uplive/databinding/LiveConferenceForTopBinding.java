/*
 * Wraps the live_conference_for_top layout, a LinearLayout root with no child fields. inflate
 * builds it, and bind only checks the root and casts it.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class LiveConferenceForTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LiveConferenceForTopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveConferenceForTopBinding bind(@NonNull View rootView) {
        // Casting null succeeds silently in Java, so this check is what stops bind from returning
        // a binding whose getRoot() is null. It throws with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LiveConferenceForTopBinding((LinearLayout) rootView);
    }

    @NonNull
    public static LiveConferenceForTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveConferenceForTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, so the returned view is the layout root that
        // bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.live_conference_for_top, parent, false);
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
