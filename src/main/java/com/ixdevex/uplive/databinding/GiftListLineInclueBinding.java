/*
 * Wraps the gift_list_line_inclue layout, whose whole content is a single ImageView root. The
 * binding therefore exposes no child fields, and getRoot is the only way to reach the view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

import java.util.Objects;

public final class GiftListLineInclueBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GiftListLineInclueBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListLineInclueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListLineInclueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_list_line_inclue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListLineInclueBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, before the
    // cast. A non-null root that is not an ImageView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new GiftListLineInclueBinding((ImageView) rootView);
  }
}
