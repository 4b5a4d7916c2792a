package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for dialog_task_manor. clContent is a ConstraintLayout nested inside the root. The
 * lookups search all descendants of the root, so views placed inside clContent are found as well.
 */
public final class DialogTaskManorBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btvBg;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SimpleDraweeView ivIcon;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private DialogTaskManorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btvBg,
            @NonNull ConstraintLayout clContent,
            @NonNull ImageView ivClose,
            @NonNull SimpleDraweeView ivIcon,
            @NonNull TextView tvDes,
            @NonNull TextView tvOk,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btvBg = btvBg;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvDes = tvDes;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates an instance of {@link DialogTaskManorBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogTaskManorBinding}.
     */
    @NonNull
    public static DialogTaskManorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogTaskManorBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogTaskManorBinding}.
     */
    @NonNull
    public static DialogTaskManorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is false so that the inflater returns this layout's root, which bind casts
        // to ConstraintLayout. attach set to true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_task_manor, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogTaskManorBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogTaskManorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order decides which id the exception names when several views are absent:
            // the first missing one in this sequence.
            id = R.id.btvBg;
            ImageView btvBg = ViewBindings.findChildViewById(rootView, id);
            if (btvBg == null) {
                break missingId;
            }
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            // ivIcon must be a SimpleDraweeView or a subclass under this id. A plain ImageView
            // here throws ClassCastException on this line instead of the missing-view error.
            SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root cast runs after all seven lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new DialogTaskManorBinding((ConstraintLayout) rootView, btvBg, clContent, ivClose, ivIcon, tvDes, tvOk, tvTitle);
        }
        // Reached only through a break, so id is one of the seven ids above and resolves to a
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
