/*
 * Binds a layout whose root view is itself the tab strip, so no child lookup is needed and both
 * root and tabs refer to the same TabLayout.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;

public final class FerrariTabBinding implements ViewBinding {
  @NonNull
  private final TabLayout root;

  @NonNull
  public final TabLayout tabs;

  private FerrariTabBinding(@NonNull TabLayout root, @NonNull TabLayout tabs) {
    this.root = root;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return root;
  }

  @NonNull
  public static FerrariTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FerrariTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ferrari_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FerrariTabBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check bind would return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TabLayout.
    TabLayout tabs = (TabLayout) rootView;

    return new FerrariTabBinding((TabLayout) rootView, tabs);
  }
}
