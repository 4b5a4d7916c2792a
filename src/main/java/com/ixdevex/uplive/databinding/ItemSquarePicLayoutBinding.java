/*
 * Holds the three child views of item_square_pic_layout under a FrameLayout root. An instance is
 * built through inflate, which inflates the layout and calls bind, or by calling bind on an
 * existing view. bind finds each child by id in order and throws on the first one that is absent;
 * only when all three are found does it create the binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.image.core.view.PPImageView;
import com.ixdevex.uplive.R;
import com.ixdevex.uplive.widget.AutoPlayIndicatorView;
import com.ixdevex.uplive.widget.FixViewPager;

public final class ItemSquarePicLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * Found by the id autoPlayIndicationView, so the field name and the layout id differ. Search
     * the layout by the id, not by the field name.
     */
    @NonNull
    public final AutoPlayIndicatorView indicator;

    /**
     * Found by the id sdLoading.
     */
    @NonNull
    public final PPImageView loadingImage;

    @NonNull
    public final FixViewPager viewPager;

    public ItemSquarePicLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AutoPlayIndicatorView indicator, @NonNull PPImageView loadingImage,
            @NonNull FixViewPager viewPager) {
        this.root = rootView;
        this.indicator = indicator;
        this.loadingImage = loadingImage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSquarePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquarePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that the returned view is this layout's root.
        // Attaching to a parent happens next, and attachToParent set to true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.item_square_pic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSquarePicLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.autoPlayIndicationView;
            AutoPlayIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.sdLoading;
            PPImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            // This id comes from the com.aig.ludoup R class, not the app's own R, so the pager in
            // the layout must carry that resource id.
            id = com.aig.ludoup.R.id.viewPager;
            FixViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a FrameLayout.
            return new ItemSquarePicLayoutBinding((FrameLayout) rootView, indicator, loadingImage,
                    viewPager);
        }
        // id still holds the id of the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
