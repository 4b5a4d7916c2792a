/*
 * Binds the fragment_my_pack layout: a LinearLayout root holding an included toolbar, a
 * VSwipRefreshLayout, a TabLayout and a ViewPager. inflate creates the tree and calls bind, which
 * finds each view by ID in order and throws at the first one that is missing. The toolbar is found
 * as a plain View and then wrapped in its own ToolbarBinding, so toolbar gives access to that
 * include's views as well.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with ID layoutToolBar rather than an ID named toolbar, so a search for the
   * field name does not find it in the layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tlPack;

  @NonNull
  public final ViewPager vpPack;

  private FragmentMyPackBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull VSwipRefreshLayout swipeRefreshLayout, @NonNull TabLayout tlPack,
      @NonNull ViewPager vpPack) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlPack = tlPack;
    this.vpPack = vpPack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_pack, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPackBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.layoutToolBar;
      View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }
      // Reached only when the include exists; a missing include is reported under layoutToolBar,
      // before ToolbarBinding.bind is ever called.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(layoutToolBar);

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tlPack;
      TabLayout tlPack = ViewBindings.findChildViewById(rootView, id);
      if (tlPack == null) {
        break missingId;
      }

      id = R.id.vpPack;
      ViewPager vpPack = ViewBindings.findChildViewById(rootView, id);
      if (vpPack == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentMyPackBinding((LinearLayout) rootView, binding_toolbar, swipeRefreshLayout,
          tlPack, vpPack);
    }
    // Gives the full package:type/entry name of the first missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
