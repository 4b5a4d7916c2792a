/*
 * Wraps the item_main_discover_title layout: a ConstraintLayout root holding a flag view and a
 * title TextView. inflate creates the tree and bind looks up ivFlag and then txtTitle, failing on
 * the first absent one.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ItemMainDiscoverTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivFlag is typed as a plain View, so any view class with that id satisfies the binding.
   */
  @NonNull
  public final View ivFlag;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind once both lookups succeed, so both fields are non-null.
   */
  private ItemMainDiscoverTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View ivFlag,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it and added to parent only when attachToParent is
    // set. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_discover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDiscoverTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if txtTitle is absent, ivFlag is found, id is then set to R.id.txtTitle, and
    // the break leaves it there for the message.
    missingId: {
      id = R.id.ivFlag;
      View ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type.
      return new ItemMainDiscoverTitleBinding((ConstraintLayout) rootView, ivFlag, txtTitle);
    }
    // getResourceName makes the failing id readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
