/*
 * Inflates or wraps the farm layout, a ConstraintLayout with one required ImageView exposed as
 * farmIcon. bind looks that image up by R.id.farmIcon and throws NullPointerException naming the
 * resource when it is absent. Otherwise it builds the holder around the cast root.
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

public final class ViewFarmLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView farmIcon;

    /**
     * Private; only bind calls it, after farmIcon was found, so neither field is null.
     */
    private ViewFarmLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView farmIcon) {
        this.rootView = rootView;
        this.farmIcon = farmIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFarmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated view
        // rather than the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_farm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFarmLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.farmIcon;
            ImageView farmIcon = ViewBindings.findChildViewById(rootView, id);
            if (farmIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewFarmLayoutBinding((ConstraintLayout) rootView, farmIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
