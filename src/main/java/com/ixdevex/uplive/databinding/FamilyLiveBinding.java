/*
 * Binds the family_live layout, whose root is a ConstraintLayout, to two children: an
 * UpRecyclerView and a ConstraintLayout. bind looks up recyclerHot, then rvRooms, and creates the
 * instance only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.ixdevex.uplive.widget.UpRecyclerView;

public final class FamilyLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpRecyclerView recyclerHot;

  /**
   * Typed as ConstraintLayout, so the view with id rvRooms must be that class or a subclass, or
   * the lookup fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rvRooms;

  private FamilyLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpRecyclerView recyclerHot, @NonNull ConstraintLayout rvRooms) {
    this.rootView = rootView;
    this.recyclerHot = recyclerHot;
    this.rvRooms = rvRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root; addView attaches it afterwards
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.family_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerHot;
      UpRecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.rvRooms;
      ConstraintLayout rvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRooms == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, even when both children were found.
      return new FamilyLiveBinding((ConstraintLayout) rootView, recyclerHot, rvRooms);
    }
    // Example: if recyclerHot is missing, rvRooms is never looked up and the message names
    // recyclerHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
