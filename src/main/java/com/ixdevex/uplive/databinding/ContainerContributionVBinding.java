package com.ixdevex.uplive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.container_contribution_v, which other layouts include; the including binding finds the
 * include by its id and binds its root here.
 */
public final class ContainerContributionVBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContainerContributionVBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerContributionVBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContainerContributionVBinding(rootView);
  }
}
