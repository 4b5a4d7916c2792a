/*
 * Binds the item_main_live_list_multilive_start layout, whose ConstraintLayout root must contain a
 * TextView with id txtCount; both inflate paths hand the root to bind, which throws when that view
 * is absent.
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

public final class ItemMainLiveListMultiliveStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCount;

  private ItemMainLiveListMultiliveStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveListMultiliveStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached and without layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveListMultiliveStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_live_list_multilive_start, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, since addView on a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveListMultiliveStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtCount;
      // findChildViewById searches below rootView and returns null when no view carries the id,
      // which sends control to the throw after the block.
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      return new ItemMainLiveListMultiliveStartBinding((ConstraintLayout) rootView, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
