/*
 * Binds the layout holding a BannerLayout and a divider view inside a LinearLayout root. Inflation
 * passes through bind, which finds bannerLayout and then divider by id. The failure message names
 * the first of the two that is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.banner.BannerLayout;

public final class ViewpagerScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerLayout bannerLayout;

  /**
   * Declared as plain View, so any widget type under that id is accepted.
   */
  @NonNull
  public final View divider;

  private ViewpagerScrollBinding(@NonNull LinearLayout rootView,
      @NonNull BannerLayout bannerLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the returned value the layout root. A
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.viewpager_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerLayout;
      BannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is called on a root of another
      // type.
      return new ViewpagerScrollBinding((LinearLayout) rootView, bannerLayout, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
