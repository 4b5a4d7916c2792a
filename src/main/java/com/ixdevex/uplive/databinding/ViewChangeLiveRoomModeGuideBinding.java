/*
 * Inflates or wraps a ConstraintLayout guide with three required images. bind checks the guide
 * image, the hand image and then the position image, and names the first missing one in a
 * NullPointerException. The root also serves as the container field, so container and getRoot()
 * return the same object. Field names differ from the IDs they are read from; for example,
 * guideImage comes from ivChangeRoomTypeGuide.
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

public final class ViewChangeLiveRoomModeGuideBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final ImageView handGuideImage;

    @NonNull
    public final ImageView positionImage;

    /**
     * Only bind calls this, and it passes the root for both rootView and container.
     */
    private ViewChangeLiveRoomModeGuideBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout container,
                                               @NonNull ImageView guideImage,
                                               @NonNull ImageView handGuideImage,
                                               @NonNull ImageView positionImage) {
        this.rootView = rootView;
        this.container = container;
        this.guideImage = guideImage;
        this.handGuideImage = handGuideImage;
        this.positionImage = positionImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChangeLiveRoomModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChangeLiveRoomModeGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated
        // view. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_change_live_room_mode_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChangeLiveRoomModeGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even if all images exist. The second cast in the constructor
            // call then cannot fail.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivChangeRoomTypeGuide;
            ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.ivChangeRoomTypeHandGuide;
            ImageView handGuideImage = ViewBindings.findChildViewById(rootView, id);
            if (handGuideImage == null) {
                break missingId;
            }

            // If only this image is missing, the first two lookups succeed, id ends as
            // R.id.ivChangeRoomTypePosition, and the message names that resource.
            id = R.id.ivChangeRoomTypePosition;
            ImageView positionImage = ViewBindings.findChildViewById(rootView, id);
            if (positionImage == null) {
                break missingId;
            }

            return new ViewChangeLiveRoomModeGuideBinding((ConstraintLayout) rootView, container, guideImage,
                    handGuideImage, positionImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
