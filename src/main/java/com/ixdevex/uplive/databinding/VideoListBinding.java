/*
 * Inflates or wraps the video list layout and exposes its image, list, refresh container and
 * included toolbar as typed fields. Both inflate overloads end in bind. bind looks up each
 * required child in a fixed order and stops at the first one that is absent. It builds the holder
 * only when all are found, and wraps the toolbar include with ToolbarBinding.bind so the toolbar's
 * own children are reachable through toolbarLayout.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class VideoListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final RecyclerView recyclerCommon;

    @NonNull
    public final VSwipRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    /**
     * Private, so instances come only from bind, and only after every lookup succeeded; no field
     * is ever null.
     */
    private VideoListBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView ivVideo,
                             @NonNull RecyclerView recyclerCommon,
                             @NonNull VSwipRefreshLayout swipeRefreshLayout,
                             @NonNull ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.ivVideo = ivVideo;
        this.recyclerCommon = recyclerCommon;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attaching is done
        // by hand because LayoutInflater.inflate returns the parent, not the inflated view, when
        // it attaches itself. A true attachToParent with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoListBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Worked case: if both recyclerCommon and toolbarLayout are absent, the block breaks while
        // id still holds R.id.recyclerCommon, so only that name appears in the message.
        missingId: {
            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.recyclerCommon;
            RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCommon == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs only after the include was found; any exception ToolbarBinding.bind throws
            // propagates unchanged out of this method.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new VideoListBinding((LinearLayout) rootView, ivVideo, recyclerCommon,
                    swipeRefreshLayout, binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
