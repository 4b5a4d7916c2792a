/*
 * Binds a layout whose root is a FrameLayout and exposes none of its children, so bind only checks
 * for null and casts the root.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ViewOpenLiveGuideIconHandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private ViewOpenLiveGuideIconHandBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewOpenLiveGuideIconHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenLiveGuideIconHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by hand below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_open_live_guide_icon_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenLiveGuideIconHandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Children of the FrameLayout are not looked up, so from this binding they are reachable only
    // through getRoot().
    return new ViewOpenLiveGuideIconHandBinding((FrameLayout) rootView);
  }
}
