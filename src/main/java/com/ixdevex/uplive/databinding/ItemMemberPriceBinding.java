/*
 * Binds item_member_price, whose FrameLayout root contains a ConstraintLayout and five TextViews.
 * Either inflate overload inflates the layout, optionally attaches it, and calls bind. bind looks
 * up the six views in field order and throws on the first one it cannot find, so a returned
 * binding always has every field set.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ItemMemberPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found below the root; the FrameLayout root itself is held separately and
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView txtConfigTime;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFirstRecharge;

  @NonNull
  public final TextView txtOriginalPrice;

  @NonNull
  public final TextView txtPrice;

  /**
   * Private, so the only way to get an instance is through bind, after all six views have been
   * found.
   */
  private ItemMemberPriceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutPrice, @NonNull TextView txtConfigTime,
      @NonNull TextView txtDesc, @NonNull TextView txtFirstRecharge,
      @NonNull TextView txtOriginalPrice, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.layoutPrice = layoutPrice;
    this.txtConfigTime = txtConfigTime;
    this.txtDesc = txtDesc;
    this.txtFirstRecharge = txtFirstRecharge;
    this.txtOriginalPrice = txtOriginalPrice;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot false keeps the returned
    // view as the item root. The flag below decides attachment separately.
    View root = inflater.inflate(R.layout.item_member_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The search order is layoutPrice, txtConfigTime, txtDesc, txtFirstRecharge, txtOriginalPrice,
    // txtPrice. If txtDesc is absent, id is R.id.txtDesc at the break and the last three lookups
    // are skipped.
    missingId: {
      id = R.id.layoutPrice;
      ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.txtConfigTime;
      TextView txtConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigTime == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtFirstRecharge;
      TextView txtFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstRecharge == null) {
        break missingId;
      }

      id = R.id.txtOriginalPrice;
      TextView txtOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      return new ItemMemberPriceBinding((FrameLayout) rootView, layoutPrice, txtConfigTime, txtDesc,
          txtFirstRecharge, txtOriginalPrice, txtPrice);
    }
    // The id left in id is converted to its resource name, such as one ending in id/txtDesc, so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
