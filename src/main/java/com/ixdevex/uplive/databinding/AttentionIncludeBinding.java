package com.ixdevex.uplive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.attention_include, which other layouts include; the including binding finds the
 * include by its id and binds its root here.
 */
public final class AttentionIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AttentionIncludeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AttentionIncludeBinding(rootView);
  }
}
