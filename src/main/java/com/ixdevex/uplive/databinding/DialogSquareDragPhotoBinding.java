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

/**
 * Binding for dialog_square_drag_photo: four text views and a divider. Every field is assigned
 * once in the private constructor and never reassigned.
 */
public final class DialogSquareDragPhotoBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChooseDelete;

    @NonNull
    public final TextView tvChoosePhoto;

    @NonNull
    public final TextView tvTakeCamera;

    @NonNull
    public final View viewDivider;

    private DialogSquareDragPhotoBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvCancel,
            @NonNull TextView tvChooseDelete,
            @NonNull TextView tvChoosePhoto,
            @NonNull TextView tvTakeCamera,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvChooseDelete = tvChooseDelete;
        this.tvChoosePhoto = tvChoosePhoto;
        this.tvTakeCamera = tvTakeCamera;
        this.viewDivider = viewDivider;
    }

    /**
     * Inflates an instance of {@link DialogSquareDragPhotoBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogSquareDragPhotoBinding}.
     */
    @NonNull
    public static DialogSquareDragPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogSquareDragPhotoBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogSquareDragPhotoBinding}.
     */
    @NonNull
    public static DialogSquareDragPhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // The inflater returns the layout's root only when attachToRoot is false, so attaching is
        // left to addView below. The parent still provides layout params. attach set to true
        // requires a non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_square_drag_photo, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogSquareDragPhotoBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogSquareDragPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ids here are snake case, for example tv_cancel, while the fields are camel case,
            // for example tvCancel.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_choose_delete;
            TextView tvChooseDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseDelete == null) {
                break missingId;
            }
            id = R.id.tv_choose_photo;
            TextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvChoosePhoto == null) {
                break missingId;
            }
            id = R.id.tv_take_camera;
            TextView tvTakeCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeCamera == null) {
                break missingId;
            }
            id = R.id.viewDivider;
            // viewDivider is typed as plain View, so any view type under this id passes. The four
            // lookups above need a TextView or a subclass.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }
            // Reached only after all five lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogSquareDragPhotoBinding((LinearLayout) rootView, tvCancel, tvChooseDelete, tvChoosePhoto, tvTakeCamera, viewDivider);
        }
        // getResourceName gives the full name in package:id/name form, so the message ends in
        // something like id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
