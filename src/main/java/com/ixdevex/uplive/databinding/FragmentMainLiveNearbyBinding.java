/*
 * Wraps a layout whose LinearLayout root contains a RecyclerView, a VSwipRefreshLayout and a
 * TextView. inflate creates the tree and hands its root to bind. bind resolves the three children
 * by id in a fixed order and stores them in the final fields of a new instance, or throws
 * NullPointerException naming the id it failed on.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class FragmentMainLiveNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.recyclerHotLive, whose name differs from this field, so search the layout for
   * that id when editing it.
   */
  @NonNull
  public final RecyclerView hotLiveList;

  /**
   * Bound to R.id.swipeRefreshLayout rather than an id matching this field name.
   */
  @NonNull
  public final VSwipRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtOpenLocation;

  private FragmentMainLiveNearbyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotLiveList, @NonNull VSwipRefreshLayout swipeRefresh,
      @NonNull TextView txtOpenLocation) {
    this.rootView = rootView;
    this.hotLiveList = hotLiveList;
    this.swipeRefresh = swipeRefresh;
    this.txtOpenLocation = txtOpenLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLiveNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from XML have no parent to build
    // LayoutParams from until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiveNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_live_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiveNearbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when both the list and the refresh layout are absent, the
      // message names only recyclerHotLive.
      id = R.id.recyclerHotLive;
      RecyclerView hotLiveList = ViewBindings.findChildViewById(rootView, id);
      if (hotLiveList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtOpenLocation;
      TextView txtOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenLocation == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException before an instance exists.
      return new FragmentMainLiveNearbyBinding((LinearLayout) rootView, hotLiveList, swipeRefresh,
          txtOpenLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
