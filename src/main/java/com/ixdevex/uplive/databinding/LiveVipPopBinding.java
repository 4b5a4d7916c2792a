/*
 * Binds the VIP popup layout, whose only referenced view is its `LinearLayout` root. `inflate`
 * creates the layout and `bind` just wraps the root.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class LiveVipPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LiveVipPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_vip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipPopBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only things that can fail
    // in `bind`.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveVipPopBinding((LinearLayout) rootView);
  }
}
