/*
 * Binds the fragment_nearby layout: a LinearLayout root with a NotificationCenterTabLayout, an
 * included toolbar, a TextView and a ViewPager. inflate creates the views and calls bind. bind
 * finds each one by ID in order and throws a NullPointerException naming the first ID it cannot
 * find, so a returned instance has all four fields set. The toolbar include is found under the ID
 * toolbarLayout and wrapped in a ToolbarBinding, so its inner views are reachable through toolbar.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationCenterTabLayout tabLayout;

  /**
   * Comes from the view with ID toolbarLayout, not from an ID matching the field name.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtOpenLocation;

  @NonNull
  public final ViewPager viewPager;

  private FragmentNearbyBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationCenterTabLayout tabLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txtOpenLocation, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtOpenLocation = txtOpenLocation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout parameters for the root; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab strip is a NotificationCenterTabLayout; a plain TabLayout at this ID would make
      // the assignment throw ClassCastException.
      id = R.id.tabLayout;
      NotificationCenterTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only after the include is found; a missing include is reported under
      // toolbarLayout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarLayout);

      id = R.id.txtOpenLocation;
      TextView txtOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenLocation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentNearbyBinding((LinearLayout) rootView, tabLayout, binding_toolbar,
          txtOpenLocation, viewPager);
    }
    // Turns the failing id into its full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
