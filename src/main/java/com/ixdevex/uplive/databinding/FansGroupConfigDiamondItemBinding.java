/*
 * Binds the views of the fans_group_config_diamond_item layout to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and constructs
 * the holder only when every one is found. The first child that is absent ends binding with a
 * NullPointerException that names its resource.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FansGroupConfigDiamondItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivDiamond;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View layoutBg;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPriceCurrent;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrice1;

  private FansGroupConfigDiamondItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivDiamond, @NonNull View layoutBg,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutPriceCurrent,
      @NonNull TextView txtCount, @NonNull TextView txtDiscount, @NonNull TextView txtPrice,
      @NonNull TextView txtPrice1) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.layoutBg = layoutBg;
    this.layoutContent = layoutContent;
    this.layoutPriceCurrent = layoutPriceCurrent;
    this.txtCount = txtCount;
    this.txtDiscount = txtDiscount;
    this.txtPrice = txtPrice;
    this.txtPrice1 = txtPrice1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupConfigDiamondItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params derived from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupConfigDiamondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fans_group_config_diamond_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupConfigDiamondItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id before its lookup, so leaving the block early keeps the id of
    // the view that was not found. With this ordering, only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.ivDiamond;
      SimpleDraweeView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      // The root itself serves as layoutContent, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layoutPriceCurrent;
      LinearLayout layoutPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceCurrent == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice1;
      TextView txtPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice1 == null) {
        break missingId;
      }

      return new FansGroupConfigDiamondItemBinding((ConstraintLayout) rootView, ivDiamond, layoutBg,
          layoutContent, layoutPriceCurrent, txtCount, txtDiscount, txtPrice, txtPrice1);
    }
    // getResourceName turns the int id into its readable resource name for the message. For
    // example, a layout lacking txtPrice1 is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
