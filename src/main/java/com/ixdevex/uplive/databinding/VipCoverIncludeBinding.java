/*
 * Binds a layout whose root is itself the only view of interest, a single SimpleDraweeView, so no
 * child lookup by id happens. bind only checks for null and casts. Both getRoot and coverView then
 * return the same object.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Objects;

public final class VipCoverIncludeBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView coverView;

  private VipCoverIncludeBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCoverIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCoverIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, which bind treats as the cover view. attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.vip_cover_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCoverIncludeBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Both arguments are the same instance; a root that is not a SimpleDraweeView throws
    // ClassCastException here.
    return new VipCoverIncludeBinding((SimpleDraweeView) rootView, (SimpleDraweeView) rootView);
  }
}
