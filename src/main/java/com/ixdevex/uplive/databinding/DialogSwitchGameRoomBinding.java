package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for dialog_switch_game_room with a ConstraintLayout root. rvGames gets no adapter or
 * layout manager here, so callers must set both before it shows items.
 */
public final class DialogSwitchGameRoomBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSwitchGameRoom;

    @NonNull
    public final RecyclerView rvGames;

    @NonNull
    public final TextView tvGameMatching;

    private DialogSwitchGameRoomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnSwitchGameRoom,
            @NonNull RecyclerView rvGames,
            @NonNull TextView tvGameMatching
    ) {
        this.rootView = rootView;
        this.btnSwitchGameRoom = btnSwitchGameRoom;
        this.rvGames = rvGames;
        this.tvGameMatching = tvGameMatching;
    }

    /**
     * Inflates an instance of {@link DialogSwitchGameRoomBinding} without attaching it to a parent.
     *
     * @param inflater The inflater to use.
     * @return An inflated {@link DialogSwitchGameRoomBinding}.
     */
    @NonNull
    public static DialogSwitchGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link DialogSwitchGameRoomBinding}, optionally adding its root to the parent.
     *
     * @param inflater The inflater to use.
     * @param parent   The parent used for layout parameters; the root is added to it when
     *                 {@code attach} is true.
     * @param attach   Whether to add the inflated root to {@code parent}.
     * @return An inflated {@link DialogSwitchGameRoomBinding}.
     */
    @NonNull
    public static DialogSwitchGameRoomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot stays false because a true value would make the inflater return parent
        // instead of this layout's root. attach set to true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.dialog_switch_game_room, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds a {@link DialogSwitchGameRoomBinding} to an inflated view hierarchy.
     *
     * @param rootView The root view to bind to.
     * @return The binding for {@code rootView}.
     */
    @NonNull
    public static DialogSwitchGameRoomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // btnSwitchGameRoom is declared TextView. A Button is a TextView subclass, so a Button
            // under this id passes the type check.
            id = R.id.btnSwitchGameRoom;
            TextView btnSwitchGameRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchGameRoom == null) {
                break missingId;
            }
            id = R.id.rvGames;
            RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
            if (rvGames == null) {
                break missingId;
            }
            id = R.id.tvGameMatching;
            TextView tvGameMatching = ViewBindings.findChildViewById(rootView, id);
            if (tvGameMatching == null) {
                break missingId;
            }
            // The cast runs after all three lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new DialogSwitchGameRoomBinding((ConstraintLayout) rootView, btnSwitchGameRoom, rvGames, tvGameMatching);
        }
        // Only a break reaches this point, so id names the first view in lookup order that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
