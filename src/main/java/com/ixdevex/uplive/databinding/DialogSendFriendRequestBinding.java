package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for dialog_send_friend_request. contentStub is a ViewStub, a placeholder that is
 * replaced by its own layout when inflated.
 */
public final class DialogSendFriendRequestBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * After contentStub.inflate(), the stub removes itself from the hierarchy, so this field then
     * refers to a detached view. Use the view returned by inflate() to reach the inflated content.
     */
    @NonNull
    public final ViewStub contentStub;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final TextView txtCancelRequest;

    @NonNull
    public final TextView txtSendRequest;

    private DialogSendFriendRequestBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewStub contentStub,
            @NonNull LinearLayout llBtns,
            @NonNull TextView txtCancelRequest,
            @NonNull TextView txtSendRequest
    ) {
        this.rootView = rootView;
        this.contentStub = contentStub;
        this.llBtns = llBtns;
        this.txtCancelRequest = txtCancelRequest;
        this.txtSendRequest = txtSendRequest;
    }

    /**
     * Inflates an instance of {@link DialogSendFriendRequestBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogSendFriendRequestBinding}.
     */
    @NonNull
    public static DialogSendFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogSendFriendRequestBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogSendFriendRequestBinding}.
     */
    @NonNull
    public static DialogSendFriendRequestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is false so that the inflater returns the layout root that bind expects.
        // attach set to true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_send_friend_request, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogSendFriendRequestBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogSendFriendRequestBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // An inflated ViewStub leaves the tree. Calling bind again on this root after
            // contentStub has been inflated therefore ends in the missing-view exception for
            // contentStub.
            id = R.id.contentStub;
            ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
            if (contentStub == null) {
                break missingId;
            }
            id = R.id.llBtns;
            LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }
            id = R.id.txtCancelRequest;
            TextView txtCancelRequest = ViewBindings.findChildViewById(rootView, id);
            if (txtCancelRequest == null) {
                break missingId;
            }
            id = R.id.txtSendRequest;
            TextView txtSendRequest = ViewBindings.findChildViewById(rootView, id);
            if (txtSendRequest == null) {
                break missingId;
            }
            // The cast follows the four lookups. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new DialogSendFriendRequestBinding((LinearLayout) rootView, contentStub, llBtns, txtCancelRequest, txtSendRequest);
        }
        // Only a break reaches this point, so id names the first of the four views that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
