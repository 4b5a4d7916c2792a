/*
 * Binds the fans_group_sub_config_list_item layout, a RelativeLayout root with an ImageView, a
 * price LinearLayout and two TextViews, to typed fields. inflate creates the tree and hands it to
 * bind. bind looks up the four children in a fixed order and builds the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent one.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FansGroupSubConfigListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain ImageView, unlike the SimpleDraweeView of the same id in
   * FansGroupConfigDiamondItemBinding, because each binding follows the view type in its own
   * layout.
   */
  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final LinearLayout layoutDiamondPrice;

  @NonNull
  public final TextView txtDiamondCount;

  @NonNull
  public final TextView txtDiscount;

  private FansGroupSubConfigListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiamond, @NonNull LinearLayout layoutDiamondPrice,
      @NonNull TextView txtDiamondCount, @NonNull TextView txtDiscount) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.layoutDiamondPrice = layoutDiamondPrice;
    this.txtDiamondCount = txtDiamondCount;
    this.txtDiscount = txtDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupSubConfigListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupSubConfigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's root. Any parent given only supplies
    // layout params unless attachToParent asks for the manual addView.
    View root = inflater.inflate(R.layout.fans_group_sub_config_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupSubConfigListItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is saved in id, so a break leaves it pointing at the missing view.
    // Views are checked in this order, so a layout lacking both txtDiamondCount and txtDiscount
    // reports only txtDiamondCount.
    missingId: {
      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.layoutDiamondPrice;
      LinearLayout layoutDiamondPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamondPrice == null) {
        break missingId;
      }

      id = R.id.txtDiamondCount;
      TextView txtDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondCount == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FansGroupSubConfigListItemBinding((RelativeLayout) rootView, ivDiamond,
          layoutDiamondPrice, txtDiamondCount, txtDiscount);
    }
    // Converts the remembered id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
