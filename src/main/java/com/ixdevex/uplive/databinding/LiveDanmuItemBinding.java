/*
 * Wraps the live_danmu_item layout, a LinearLayout root with no child fields. inflate builds it,
 * and bind only checks the root and casts it.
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

public final class LiveDanmuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LiveDanmuItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveDanmuItemBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so this check alone keeps bind from returning a binding
        // whose getRoot() is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LiveDanmuItemBinding((LinearLayout) rootView);
    }

    @NonNull
    public static LiveDanmuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDanmuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, so the returned view is the LinearLayout
        // root that bind casts.
        View root = inflater.inflate(R.layout.live_danmu_item, parent, false);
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
