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
 * Binding for dialog_reward_update_grade: a LinearLayout root and three text views. The
 * constructor is private, so every instance comes from bind, with all fields non-null.
 */
public final class DialogRewardUpdateGradeBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtStartLive;

    @NonNull
    public final TextView txtWatchLive;

    private DialogRewardUpdateGradeBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView txtCancel,
            @NonNull TextView txtStartLive,
            @NonNull TextView txtWatchLive
    ) {
        this.rootView = rootView;
        this.txtCancel = txtCancel;
        this.txtStartLive = txtStartLive;
        this.txtWatchLive = txtWatchLive;
    }

    /**
     * Inflates an instance of {@link DialogRewardUpdateGradeBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogRewardUpdateGradeBinding}.
     */
    @NonNull
    public static DialogRewardUpdateGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogRewardUpdateGradeBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogRewardUpdateGradeBinding}.
     */
    @NonNull
    public static DialogRewardUpdateGradeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // The inflater is called with attachToRoot false so that it returns the layout's root
        // rather than parent. Attaching happens through addView instead. A true attach requires a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_reward_update_grade, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogRewardUpdateGradeBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogRewardUpdateGradeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup so that, after a break, the exception below names
            // the view that was not found.
            id = R.id.txtCancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }
            id = R.id.txtStartLive;
            TextView txtStartLive = ViewBindings.findChildViewById(rootView, id);
            if (txtStartLive == null) {
                break missingId;
            }
            id = R.id.txtWatchLive;
            TextView txtWatchLive = ViewBindings.findChildViewById(rootView, id);
            if (txtWatchLive == null) {
                break missingId;
            }
            // The cast comes after all lookups. A root of another type whose three children are
            // all present throws ClassCastException here, not the missing-view error.
            return new DialogRewardUpdateGradeBinding((LinearLayout) rootView, txtCancel, txtStartLive, txtWatchLive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
