/*
 * Inflates or wraps the level layout, a ConstraintLayout with one required ImageView. It reads the
 * same R.id.farmIcon ID as ViewFarmLayoutBinding into a field also named farmIcon, but from its
 * own layout resource, so both classes depend on that one ID.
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

public final class ViewLevelLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView farmIcon;

    /**
     * Private; only bind calls it, after farmIcon was found, so neither field is null.
     */
    private ViewLevelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView farmIcon) {
        this.rootView = rootView;
        this.farmIcon = farmIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLevelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated view
        // rather than the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_level_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLevelLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.farmIcon;
            ImageView farmIcon = ViewBindings.findChildViewById(rootView, id);
            if (farmIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewLevelLayoutBinding((ConstraintLayout) rootView, farmIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
