package com.ixdevex.uplive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.live_game_icon, which other layouts include; the including binding finds the
 * include by its id and binds its root here.
 */
public final class LiveGameIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiveGameIconBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LiveGameIconBinding(rootView);
  }
}
