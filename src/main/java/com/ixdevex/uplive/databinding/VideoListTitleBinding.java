/*
 * Wraps a layout whose root is itself a TextView, so binding does no child lookup: it casts the
 * given view and getRoot returns that same view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class VideoListTitleBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private VideoListTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand keeps root as the inflated TextView. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.video_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoListTitleBinding bind(@NonNull View rootView) {
        // The explicit check makes a null from a Java caller fail here with the message
        // "rootView". A root that is not a TextView instead fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new VideoListTitleBinding((TextView) rootView);
    }
}
