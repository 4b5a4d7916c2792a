package com.ixdevex.uplive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.profile_own_include_divider, which other layouts include; the including binding finds the
 * include by its id and binds its root here.
 */
public final class ProfileOwnIncludeDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProfileOwnIncludeDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOwnIncludeDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProfileOwnIncludeDividerBinding(rootView);
  }
}
