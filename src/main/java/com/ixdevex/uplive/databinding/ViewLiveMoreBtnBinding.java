/*
 * Inflates or wraps a ConstraintLayout holding four included button items, each wrapped in an
 * ItemLiveMoreBtnBinding. bind alternates lookup and nested binding for items one to four, so each
 * include is bound before the next is looked up. A missing include throws NullPointerException
 * naming its ID, and an exception from a nested bind propagates unchanged. The holder is built
 * only after all four have been bound.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewLiveMoreBtnBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemLiveMoreBtnBinding btnItem1;

    @NonNull
    public final ItemLiveMoreBtnBinding btnItem2;

    @NonNull
    public final ItemLiveMoreBtnBinding btnItem3;

    @NonNull
    public final ItemLiveMoreBtnBinding btnItem4;

    /**
     * Private; only bind calls it, with four nested bindings that all succeeded.
     */
    private ViewLiveMoreBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLiveMoreBtnBinding btnItem1,
                                   @NonNull ItemLiveMoreBtnBinding btnItem2, @NonNull ItemLiveMoreBtnBinding btnItem3,
                                   @NonNull ItemLiveMoreBtnBinding btnItem4) {
        this.rootView = rootView;
        this.btnItem1 = btnItem1;
        this.btnItem2 = btnItem2;
        this.btnItem3 = btnItem3;
        this.btnItem4 = btnItem4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveMoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveMoreBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent supplies layout params, and attaching by hand keeps root as the inflated view
        // rather than the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_live_more_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveMoreBtnBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnItem1;
            // Found as a plain View because only the nested binding needs its concrete type.
            View btnItem1 = ViewBindings.findChildViewById(rootView, id);
            if (btnItem1 == null) {
                break missingId;
            }
            // If item 1's own children are incomplete, this call fails before btnItem2 is checked,
            // so the reported error can come from inside item 1 even when later includes are also
            // missing.
            ItemLiveMoreBtnBinding binding_btnItem1 = ItemLiveMoreBtnBinding.bind(btnItem1);

            id = R.id.btnItem2;
            View btnItem2 = ViewBindings.findChildViewById(rootView, id);
            if (btnItem2 == null) {
                break missingId;
            }
            ItemLiveMoreBtnBinding binding_btnItem2 = ItemLiveMoreBtnBinding.bind(btnItem2);

            id = R.id.btnItem3;
            View btnItem3 = ViewBindings.findChildViewById(rootView, id);
            if (btnItem3 == null) {
                break missingId;
            }
            ItemLiveMoreBtnBinding binding_btnItem3 = ItemLiveMoreBtnBinding.bind(btnItem3);

            id = R.id.btnItem4;
            View btnItem4 = ViewBindings.findChildViewById(rootView, id);
            if (btnItem4 == null) {
                break missingId;
            }
            ItemLiveMoreBtnBinding binding_btnItem4 = ItemLiveMoreBtnBinding.bind(btnItem4);

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewLiveMoreBtnBinding((ConstraintLayout) rootView, binding_btnItem1, binding_btnItem2,
                    binding_btnItem3, binding_btnItem4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
