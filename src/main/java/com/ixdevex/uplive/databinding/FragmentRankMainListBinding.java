/*
 * Binds the fragment_rank_main_list layout, a FrameLayout root with a single RecyclerView looked
 * up under R.id.recyclerCommon. The inflate methods create the root and pass it to bind. bind
 * throws if that id is missing below the root and otherwise wraps both views.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FragmentRankMainListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerCommon;

    private FragmentRankMainListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerCommon) {
        this.rootView = rootView;
        this.recyclerCommon = recyclerCommon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankMainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankMainListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the layout's own root comes back. A true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_rank_main_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankMainListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // With one lookup, the id in any error is always recyclerCommon.
        missingId: {
            id = R.id.recyclerCommon;
            RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCommon == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new FragmentRankMainListBinding((FrameLayout) rootView, recyclerCommon);
        }
        // Produces the resource name, in package:type/entry form, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
