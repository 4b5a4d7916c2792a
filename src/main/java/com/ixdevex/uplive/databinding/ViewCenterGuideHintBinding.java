/*
 * Inflates or wraps the centred guide hint layout, a LinearLayout with one required TextView
 * exposed as guideHint. Both inflate overloads feed bind. bind finds that child and, if it is
 * absent, throws NullPointerException naming its resource; only after finding it does bind build
 * the holder.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewCenterGuideHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView guideHint;

    /**
     * Only bind calls this, after the lookup succeeded, so guideHint is never null.
     */
    private ViewCenterGuideHintBinding(@NonNull LinearLayout rootView, @NonNull TextView guideHint) {
        this.rootView = rootView;
        this.guideHint = guideHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCenterGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCenterGuideHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated view
        // rather than the parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_center_guide_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCenterGuideHintBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.guideHint;
            TextView guideHint = ViewBindings.findChildViewById(rootView, id);
            if (guideHint == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout, even when
            // guideHint was found.
            return new ViewCenterGuideHintBinding((LinearLayout) rootView, guideHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
