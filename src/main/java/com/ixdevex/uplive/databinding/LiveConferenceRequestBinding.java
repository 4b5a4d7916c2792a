/*
 * Binds the live_conference_request layout: a request button, a conference container, a nested
 * LiveGameIconBinding built from the flGameContainer view, a link icon and a request text. inflate
 * builds the tree and passes the root to bind. bind checks the five ids in order, creates the
 * nested binding along the way, and throws with the name of the first missing id. getRoot returns
 * the bound ConstraintLayout.
 */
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

public final class LiveConferenceRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout requestButton;

    @NonNull
    public final ConstraintLayout conferenceContainer;

    @NonNull
    public final LiveGameIconBinding gameContainer;

    @NonNull
    public final ImageView linkIcon;

    @NonNull
    public final TextView requestText;

    private LiveConferenceRequestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout requestButton,
            @NonNull ConstraintLayout conferenceContainer,
            @NonNull LiveGameIconBinding gameContainer,
            @NonNull ImageView linkIcon,
            @NonNull TextView requestText) {
        this.rootView = rootView;
        this.requestButton = requestButton;
        this.conferenceContainer = conferenceContainer;
        this.gameContainer = gameContainer;
        this.linkIcon = linkIcon;
        this.requestText = requestText;
    }

    @NonNull
    public static LiveConferenceRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Unlike the bottom-button bindings, the root is not exposed as a field. requestButton
            // and conferenceContainer are children found under btnConferenceRequest and
            // conferenceContanier.
            id = R.id.btnConferenceRequest;
            ConstraintLayout requestButton = ViewBindings.findChildViewById(rootView, id);
            if (requestButton == null) {
                break missingId;
            }

            id = R.id.conferenceContanier;
            ConstraintLayout conferenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (conferenceContainer == null) {
                break missingId;
            }

            id = R.id.flGameContainer;
            // This child is fetched as a plain View because another binding interprets it.
            // Checking it here means a missing flGameContainer is reported under this id.
            View flGameContainer = ViewBindings.findChildViewById(rootView, id);
            if (flGameContainer == null) {
                break missingId;
            }
            // The nested binding is created before ivLinkRequest and tvRequest are looked up, so
            // anything LiveGameIconBinding.bind throws surfaces before those two are checked.
            LiveGameIconBinding gameContainer = LiveGameIconBinding.bind(flGameContainer);

            id = R.id.ivLinkRequest;
            ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
            if (linkIcon == null) {
                break missingId;
            }

            id = R.id.tvRequest;
            TextView requestText = ViewBindings.findChildViewById(rootView, id);
            if (requestText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong
            // root type fails here with ClassCastException rather than the missing-view message.
            return new LiveConferenceRequestBinding((ConstraintLayout) rootView, requestButton,
                    conferenceContainer, gameContainer, linkIcon, requestText);
        }
        // id holds whichever of the five ids failed last before the break. For example, a missing
        // tvRequest yields a message ending in that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveConferenceRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveConferenceRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters with attach false, so inflate returns the
        // layout's root. That root is what bind searches.
        View root = inflater.inflate(R.layout.live_conference_request, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
