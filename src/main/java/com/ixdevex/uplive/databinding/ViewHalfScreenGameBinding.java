/*
 * Wraps a layout whose root FrameLayout serves both as the root and as the content field. bind
 * therefore does no child lookup and never reports a missing view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ViewHalfScreenGameBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    private ViewHalfScreenGameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHalfScreenGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHalfScreenGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated
        // view. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_half_screen_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHalfScreenGameBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView"; a root of another type fails the
        // cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object is passed twice, so content and getRoot() are identical.
        return new ViewHalfScreenGameBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
