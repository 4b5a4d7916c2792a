/*
 * Binds a CardView-rooted layout with two ImageViews, a ShapeTextView and a TextView. It uses the
 * same ids in the same order as ViewLudoHomeBtnBigBinding, except that clLockRice is neither
 * looked up nor required. Inflation ends in bind, which throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class ViewLudoHomeBtnSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Uses the same id, ivLudoHomeBg, as the big variant's bgImage.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeTextView redDotView;

  @NonNull
  public final TextView nameText;

  private ViewLudoHomeBtnSmallBinding(@NonNull CardView rootView, @NonNull ImageView bgImage,
      @NonNull ImageView iconImage, @NonNull ShapeTextView redDotView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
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
  public static ViewLudoHomeBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLudoHomeBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the view is attached by the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ludo_home_btn_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLudoHomeBtnSmallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run bgImage, iconImage, redDotView, nameText; a layout missing both the icon and the
    // name reports only ivLudoHomeIcon, because the block exits at the first gap.
    missingId: {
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

      // The root must be a CardView or this cast throws ClassCastException.
      return new ViewLudoHomeBtnSmallBinding((CardView) rootView, bgImage, iconImage, redDotView,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
