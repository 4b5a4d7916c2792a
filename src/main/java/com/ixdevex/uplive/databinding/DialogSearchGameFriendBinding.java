package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for dialog_search_game_friend. The layout ids use underscores, for example
 * dialog_search_number, while the fields are camel case. Search the layout by id, not by field
 * name.
 */
public final class DialogSearchGameFriendBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText dialogSearchNumber;

    @NonNull
    public final TextView dialogSearchSend;

    @NonNull
    public final TextView dialogSearchTitle;

    private DialogSearchGameFriendBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText dialogSearchNumber,
            @NonNull TextView dialogSearchSend,
            @NonNull TextView dialogSearchTitle
    ) {
        this.rootView = rootView;
        this.dialogSearchNumber = dialogSearchNumber;
        this.dialogSearchSend = dialogSearchSend;
        this.dialogSearchTitle = dialogSearchTitle;
    }

    /**
     * Inflates an instance of {@link DialogSearchGameFriendBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogSearchGameFriendBinding}.
     */
    @NonNull
    public static DialogSearchGameFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogSearchGameFriendBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogSearchGameFriendBinding}.
     */
    @NonNull
    public static DialogSearchGameFriendBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot stays false even when attach is true. With true, the inflater would return
        // parent, and bind would then run on parent instead of this layout's root. attach set to
        // true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_search_game_friend, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogSearchGameFriendBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogSearchGameFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_search_number;
            // A view under this id that is not an EditText or one of its subclasses throws
            // ClassCastException on this assignment. That path never reaches the missing-id
            // exception.
            EditText dialogSearchNumber = ViewBindings.findChildViewById(rootView, id);
            if (dialogSearchNumber == null) {
                break missingId;
            }
            id = R.id.dialog_search_send;
            TextView dialogSearchSend = ViewBindings.findChildViewById(rootView, id);
            if (dialogSearchSend == null) {
                break missingId;
            }
            id = R.id.dialog_search_title;
            TextView dialogSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogSearchTitle == null) {
                break missingId;
            }
            // Reached only when all three lookups found a view. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogSearchGameFriendBinding((LinearLayout) rootView, dialogSearchNumber, dialogSearchSend, dialogSearchTitle);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
