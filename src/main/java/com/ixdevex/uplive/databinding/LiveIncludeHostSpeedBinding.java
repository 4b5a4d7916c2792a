/*
 * Binds the live_include_host_speed layout: a ConstraintLayout root holding two LinearLayouts and
 * two TextViews. Both inflate overloads hand the inflated root to bind. bind finds the four
 * children by id in a fixed order and either returns a binding with all of them or throws naming
 * the first that is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveIncludeHostSpeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout layoutHostSpeed;

    @NonNull
    public final LinearLayout llFlowSpeedContainer;

    @NonNull
    public final TextView tvLiveTime;

    @NonNull
    public final TextView txtHostSpeed;

    /**
     * Private; reached only from bind once every child has been found.
     */
    private LiveIncludeHostSpeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutHostSpeed, @NonNull LinearLayout llFlowSpeedContainer,
            @NonNull TextView tvLiveTime, @NonNull TextView txtHostSpeed) {
        this.root = rootView;
        this.layoutHostSpeed = layoutHostSpeed;
        this.llFlowSpeedContainer = llFlowSpeedContainer;
        this.tvLiveTime = tvLiveTime;
        this.txtHostSpeed = txtHostSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveIncludeHostSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeHostSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the ConstraintLayout root; the parent,
        // when given, only shapes its LayoutParams before the optional addView.
        View root = inflater.inflate(R.layout.live_include_host_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks layoutHostSpeed, llFlowSpeedContainer, tvLiveTime and txtHostSpeed in that order. A
     * missing tvLiveTime, for example, stops the search before txtHostSpeed and is named in the
     * exception.
     */
    @NonNull
    public static LiveIncludeHostSpeedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.layoutHostSpeed;
            LinearLayout layoutHostSpeed = ViewBindings.findChildViewById(rootView, id);
            if (layoutHostSpeed == null) {
                break missingId;
            }

            id = R.id.llFlowSpeedContainer;
            LinearLayout llFlowSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFlowSpeedContainer == null) {
                break missingId;
            }

            id = R.id.tvLiveTime;
            TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTime == null) {
                break missingId;
            }

            id = R.id.txtHostSpeed;
            TextView txtHostSpeed = ViewBindings.findChildViewById(rootView, id);
            if (txtHostSpeed == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups, so a root of
            // another type fails only when every child exists.
            return new LiveIncludeHostSpeedBinding((ConstraintLayout) rootView, layoutHostSpeed,
                    llFlowSpeedContainer, tvLiveTime, txtHostSpeed);
        }
        // getResourceName turns the id left over from the failed lookup into its package:id/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
