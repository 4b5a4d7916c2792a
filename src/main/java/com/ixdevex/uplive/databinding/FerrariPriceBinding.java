/*
 * Binds a price layout that is inflated directly into a caller-supplied parent, so the parent
 * itself becomes the binding's root and holds the price and unit text views.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FerrariPriceBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView unit;

  private FerrariPriceBinding(@NonNull View root, @NonNull TextView price, @NonNull TextView unit) {
    this.root = root;
    this.price = price;
    this.unit = unit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FerrariPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the content to parent, and bind then searches parent, so a
    // null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ferrari_price, parent);
    // Binds against parent, not the inflated content, so getRoot returns parent and the lookups
    // also see any views parent already held.
    return bind(parent);
  }

  @NonNull
  public static FerrariPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so no cast can fail here.
      return new FerrariPriceBinding(rootView, price, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
