/*
 * Binds a price list item whose FrameLayout root holds a discount label and a FerrariPriceLayout;
 * inflate builds the view tree, bind checks both children exist, and the resulting holder exposes
 * them as final fields.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.ferrari.FerrariPriceLayout;

public final class FerrariPriceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView discount;

  @NonNull
  public final FerrariPriceLayout priceLayout;

  private FerrariPriceItemBinding(@NonNull FrameLayout root, @NonNull TextView discount,
      @NonNull FerrariPriceLayout priceLayout) {
    this.root = root;
    this.discount = discount;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FerrariPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FerrariPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done separately so the
    // returned view is the item root.
    View root = inflater.inflate(R.layout.ferrari_price_item, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FerrariPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The discount is looked up first, so if both children are missing the error names
    // ferrariDiscount.
    missingId: {
      id = R.id.ferrariDiscount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.ferrariPriceLayout;
      FerrariPriceLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, else ClassCastException.
      return new FerrariPriceItemBinding((FrameLayout) rootView, discount, priceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
