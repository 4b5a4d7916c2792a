/*
 * Holds typed references to the views of the dialog_limited_time_bundle layout, so callers need no
 * findViewById calls of their own. Both inflate overloads load the layout and pass the new root to
 * bind. bind looks up seven required views by id and hands them, with the root, to the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object, so
 * every public field of a returned instance is non-null.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class DialogLimitedTimeBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLimitedTimeClose;

  @NonNull
  public final ShapeTextView btnRechargeNow;

  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final ImageView ivLimitedTimeBundleBg;

  @NonNull
  public final TextView tvLimitedTimeBottomHint;

  @NonNull
  public final TextView tvLimitedTimeTitle;

  /**
   * Private so that bind is the only way to get an instance, which means every argument here has
   * already passed a null check.
   */
  private DialogLimitedTimeBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLimitedTimeClose, @NonNull ShapeTextView btnRechargeNow,
      @NonNull Guideline guidelineLeft1, @NonNull Guideline guidelineRight1,
      @NonNull ImageView ivLimitedTimeBundleBg, @NonNull TextView tvLimitedTimeBottomHint,
      @NonNull TextView tvLimitedTimeTitle) {
    this.rootView = rootView;
    this.btnLimitedTimeClose = btnLimitedTimeClose;
    this.btnRechargeNow = btnRechargeNow;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineRight1 = guidelineRight1;
    this.ivLimitedTimeBundleBg = ivLimitedTimeBundleBg;
    this.tvLimitedTimeBottomHint = tvLimitedTimeBottomHint;
    this.tvLimitedTimeTitle = tvLimitedTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedTimeBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in the XML are not applied
    // until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the inflated root itself rather
    // than the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_limited_time_bundle, parent, false);
    // Attaching happens by hand after inflation, so attachToParent set to true requires a non-null
    // parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeBundleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a check breaks out of this block, id still
    // holds the view that was not found. For example, if btnRechargeNow is absent, the close
    // button is found, id is left at R.id.btnRechargeNow, and the five later lookups are skipped.
    missingId: {
      id = R.id.btn_limited_time_close;
      ImageView btnLimitedTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLimitedTimeClose == null) {
        break missingId;
      }

      id = R.id.btnRechargeNow;
      ShapeTextView btnRechargeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeNow == null) {
        break missingId;
      }

      id = R.id.guidelineLeft1;
      Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guidelineRight1;
      Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.iv_limited_time_bundle_bg;
      ImageView ivLimitedTimeBundleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedTimeBundleBg == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_bottom_hint;
      TextView tvLimitedTimeBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_title;
      TextView tvLimitedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogLimitedTimeBundleBinding((ConstraintLayout) rootView, btnLimitedTimeClose,
          btnRechargeNow, guidelineLeft1, guidelineRight1, ivLimitedTimeBundleBg,
          tvLimitedTimeBottomHint, tvLimitedTimeTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
