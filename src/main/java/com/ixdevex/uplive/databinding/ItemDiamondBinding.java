/*
 * Binds a priced diamond item whose ConstraintLayout root holds fifteen child views: a diamond
 * image, a discount image, four layout views and nine text views. inflate creates the tree, and
 * bind finds every child by id in field order, stopping at the first one missing. The private
 * constructor only stores these references, so the binding has no state of its own.
 * txtPrice/txtSymbol and txtPrice1/txtSymbol1 are four separate views, and each must be present.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivDiamond;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * Typed as plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View layoutBg;

  @NonNull
  public final LinearLayout layoutDiscount;

  /**
   * A ConstraintLayout nested below the root. The value returned by findChildViewById is cast to
   * this type on assignment, so a different widget with this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutPrice1;

  @NonNull
  public final LinearLayout layoutPriceCurrent;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrice1;

  @NonNull
  public final TextView txtSymbol;

  @NonNull
  public final TextView txtSymbol1;

  /**
   * Private, and bind is the only caller, so every field is non-null once a binding exists.
   */
  private ItemDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivDiamond, @NonNull ImageView ivDiscount, @NonNull View layoutBg,
      @NonNull LinearLayout layoutDiscount, @NonNull ConstraintLayout layoutPrice1,
      @NonNull LinearLayout layoutPriceCurrent, @NonNull TextView txtBuy, @NonNull TextView txtCount,
      @NonNull TextView txtDes, @NonNull TextView txtDiscount, @NonNull TextView txtLimit,
      @NonNull TextView txtPrice, @NonNull TextView txtPrice1, @NonNull TextView txtSymbol,
      @NonNull TextView txtSymbol1) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.ivDiscount = ivDiscount;
    this.layoutBg = layoutBg;
    this.layoutDiscount = layoutDiscount;
    this.layoutPrice1 = layoutPrice1;
    this.layoutPriceCurrent = layoutPriceCurrent;
    this.txtBuy = txtBuy;
    this.txtCount = txtCount;
    this.txtDes = txtDes;
    this.txtDiscount = txtDiscount;
    this.txtLimit = txtLimit;
    this.txtPrice = txtPrice;
    this.txtPrice1 = txtPrice1;
    this.txtSymbol = txtSymbol;
    this.txtSymbol1 = txtSymbol1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_diamond, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // There are fifteen lookups in field order. When several views are missing, the one earliest
    // in this list is the one reported; for instance, with txtBuy and txtSymbol1 both absent the
    // message names txtBuy.
    missingId: {
      id = R.id.ivDiamond;
      SimpleDraweeView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layoutPrice1;
      ConstraintLayout layoutPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice1 == null) {
        break missingId;
      }

      id = R.id.layoutPriceCurrent;
      LinearLayout layoutPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceCurrent == null) {
        break missingId;
      }

      id = R.id.txtBuy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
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

      id = R.id.txtSymbol;
      TextView txtSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtSymbol == null) {
        break missingId;
      }

      id = R.id.txtSymbol1;
      TextView txtSymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSymbol1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, and this is only checked after all fifteen children were found.
      return new ItemDiamondBinding((ConstraintLayout) rootView, ivDiamond, ivDiscount, layoutBg,
          layoutDiscount, layoutPrice1, layoutPriceCurrent, txtBuy, txtCount, txtDes, txtDiscount,
          txtLimit, txtPrice, txtPrice1, txtSymbol, txtSymbol1);
    }
    // The message carries the id's full resource name in package:id/entry form, for example ending
    // in id/txtSymbol1 when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
