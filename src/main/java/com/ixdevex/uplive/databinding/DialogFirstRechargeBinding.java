/*
 * Gives callers typed references to the first-recharge dialog's eleven child views, so they can
 * fill texts and images and wire the close and recharge buttons directly. Either inflate overload
 * hands the new root to bind. bind looks each id up under that root in a fixed order and throws
 * NullPointerException naming the first one absent. Otherwise it passes every view to the private
 * constructor, which stores them in final fields.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;

/**
 * Binding for dialog_first_recharge: title, hint, the big reward (sdvBigIcon, tvReward, tvBig),
 * two small rewards (smallIconTopBg/smallIconBottomBg, each an included item_reward_dialog,
 * with tvSmallTop/tvSmallBottom), close and recharge buttons. The big reward's tvReward comes
 * before the includes, so the lookup finds it and not an included one.
 */
public final class DialogFirstRechargeBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that type once all children have been
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final PPImageView sdvBigIcon;

  /**
   * Held as ConstraintLayout, matching the type ItemRewardDialogBinding.bind casts to, so either
   * small slot can be bound there for its own icon and texts.
   */
  @NonNull
  public final ConstraintLayout smallIconBottomBg;

  @NonNull
  public final ConstraintLayout smallIconTopBg;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSmallBottom;

  @NonNull
  public final TextView tvSmallTop;

  /**
   * Private: only bind creates instances, after checking every argument for null.
   */
  private DialogFirstRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull PPImageView sdvBigIcon,
      @NonNull ConstraintLayout smallIconBottomBg, @NonNull ConstraintLayout smallIconTopBg,
      @NonNull TextView tvBig, @NonNull TextView tvHint, @NonNull TextView tvRecharge,
      @NonNull TextView tvReward, @NonNull TextView tvSmallBottom, @NonNull TextView tvSmallTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.sdvBigIcon = sdvBigIcon;
    this.smallIconBottomBg = smallIconBottomBg;
    this.smallIconTopBg = smallIconTopBg;
    this.tvBig = tvBig;
    this.tvHint = tvHint;
    this.tvRecharge = tvRecharge;
    this.tvReward = tvReward;
    this.tvSmallBottom = tvSmallBottom;
    this.tvSmallTop = tvSmallTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height get no LayoutParams, so the dialog
    // host sets the size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout root itself, with the parent
    // used only to build LayoutParams.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id still holds that lookup's id for
    // the error below.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment fixes the type. A view with this id that
      // is not a PPImageView throws ClassCastException here, not the missing-id error.
      id = R.id.sdvBigIcon;
      PPImageView sdvBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvBigIcon == null) {
        break missingId;
      }

      id = R.id.smallIconBottomBg;
      ConstraintLayout smallIconBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (smallIconBottomBg == null) {
        break missingId;
      }

      id = R.id.smallIconTopBg;
      ConstraintLayout smallIconTopBg = ViewBindings.findChildViewById(rootView, id);
      if (smallIconTopBg == null) {
        break missingId;
      }

      id = R.id.tvBig;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvSmallBottom;
      TextView tvSmallBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallBottom == null) {
        break missingId;
      }

      id = R.id.tvSmallTop;
      TextView tvSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTop == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are always reported before a wrong root type
      // is.
      return new DialogFirstRechargeBinding((LinearLayout) rootView, ivClose, ivTitle, sdvBigIcon,
          smallIconBottomBg, smallIconTopBg, tvBig, tvHint, tvRecharge, tvReward, tvSmallBottom,
          tvSmallTop);
    }
    // Builds the message from the full resource name of the id that was missing, so the failure
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
