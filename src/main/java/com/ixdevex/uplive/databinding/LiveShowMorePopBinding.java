/*
 * Gives typed access to the views of the live_show_more_pop layout: a LinearLayout root holding
 * llMore2 and the RecyclerViews rvMore and rvMore2. Both inflate overloads end in bind, which
 * finds each child by id once and fails fast if any is absent, so callers read the final fields
 * instead of searching the tree again.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveShowMorePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore2;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvMore2;

  private LiveShowMorePopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore2,
      @NonNull RecyclerView rvMore, @NonNull RecyclerView rvMore2) {
    this.rootView = rootView;
    this.llMore2 = llMore2;
    this.rvMore = rvMore;
    this.rvMore2 = rvMore2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShowMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShowMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_show_more_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShowMorePopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view not
    // found; with rvMore absent, id is R.id.rvMore and the exception names that resource.
    missingId: {
      id = R.id.llMore2;
      LinearLayout llMore2 = ViewBindings.findChildViewById(rootView, id);
      if (llMore2 == null) {
        break missingId;
      }

      id = R.id.rvMore;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rvMore2;
      RecyclerView rvMore2 = ViewBindings.findChildViewById(rootView, id);
      if (rvMore2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new LiveShowMorePopBinding((LinearLayout) rootView, llMore2, rvMore, rvMore2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
