/*
 * Binds the fragment_my_pack_expired layout: a LinearLayout root that holds a LinearLayout content
 * area, an included toolbar, a RecyclerView and a VSwipRefreshLayout. inflate builds the tree and
 * passes the root to bind, which checks the four child IDs in order. It throws a
 * NullPointerException naming the first missing one, and only when all are present does it return
 * an instance. The IDs come from two R classes: content uses the imported one, and the layout and
 * remaining IDs are written fully qualified.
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

import com.ixdevex.uplive.widget.VSwipRefreshLayout;
import com.facebook.R;

public final class FragmentMyPackExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from the root; both share the LinearLayout type but are separate
   * views.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  private FragmentMyPackExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView recyclerCommon, @NonNull VSwipRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
    this.recyclerCommon = recyclerCommon;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPackExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPackExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the plain R in this file refers to a different
    // imported class.
    View root = inflater.inflate(com.aig.ludoup.R.layout.fragment_my_pack_expired, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPackExpiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through the imported R class; every later ID in this method is fully qualified,
      // and each must exist in the inflated layout.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layoutToolBar;
      View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }
      // The found include is handed to ToolbarBinding.bind so toolbar exposes the include's own
      // views.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(layoutToolBar);

      id = com.aig.ludoup.R.id.recyclerCommon;
      RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommon == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentMyPackExpiredBinding((LinearLayout) rootView, content, binding_toolbar,
          recyclerCommon, swipeRefreshLayout);
    }
    // id still holds the ID whose lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
