package com.ixdevex.uplive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.include_anim_container, which other layouts include; the including binding finds the
 * include by its id and binds its root here.
 */
public final class IncludeAnimContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeAnimContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAnimContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeAnimContainerBinding(rootView);
  }
}
