/*
 * Binds a layout rooted at a CardView with five required children: a ConstraintLayout, two
 * ImageViews, a ShapeTextView and a TextView. bind checks them in the order clLockRice,
 * ivLudoHomeBg, ivLudoHomeIcon, redDot, tvBtnName and throws on the first absent one. Besides its
 * own inflate path, bind is called by ViewLudoHomeBottomBinding for each of the five button views
 * it finds, so any change to the ids here affects that layout as well.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class ViewLudoHomeBtnBigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only this variant requires clLockRice; ViewLudoHomeBtnSmallBinding looks up the other four
   * children but not this one.
   */
  @NonNull
  public final ConstraintLayout lockRiceLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeTextView redDotView;

  @NonNull
  public final TextView nameText;

  private ViewLudoHomeBtnBigBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout lockRiceLayout, @NonNull ImageView bgImage,
      @NonNull ImageView iconImage, @NonNull ShapeTextView redDotView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.lockRiceLayout = lockRiceLayout;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.redDotView = redDotView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLudoHomeBtnBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLudoHomeBtnBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.view_ludo_home_btn_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLudoHomeBtnBigBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clLockRice;
      ConstraintLayout lockRiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockRiceLayout == null) {
        break missingId;
      }

      id = R.id.ivLudoHomeBg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivLudoHomeIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.redDot;
      ShapeTextView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tvBtnName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView, and this applies to
      // every button view passed in by ViewLudoHomeBottomBinding as well.
      return new ViewLudoHomeBtnBigBinding((CardView) rootView, lockRiceLayout, bgImage, iconImage,
          redDotView, nameText);
    }
    // id holds the failed lookup, for example R.id.redDot when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
