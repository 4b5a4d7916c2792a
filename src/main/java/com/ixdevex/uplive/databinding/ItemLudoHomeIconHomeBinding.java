/*
 * Wraps the item_ludo_home_icon_home layout: a ConstraintLayout root holding a ShapeTextView red
 * dot, a SimpleDraweeView pack icon and a TextView pack name. Both inflate overloads end in bind,
 * which resolves those three ids in turn. A binding is returned only if all of them are found;
 * otherwise a NullPointerException reports the first missing id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLudoHomeIconHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView redDot;

  @NonNull
  public final SimpleDraweeView sdvPackIcon;

  @NonNull
  public final TextView tvPackName;

  /**
   * The private constructor limits creation to bind, which guarantees all three views are
   * non-null.
   */
  private ItemLudoHomeIconHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView redDot, @NonNull SimpleDraweeView sdvPackIcon,
      @NonNull TextView tvPackName) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.sdvPackIcon = sdvPackIcon;
    this.tvPackName = tvPackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLudoHomeIconHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLudoHomeIconHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation so that attaching is controlled by the flag below. A
    // true flag with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.item_ludo_home_icon_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLudoHomeIconHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookup order is redDot, sdvPackIcon, then tvPackName, and the first null result exits
    // the block with id still pointing at it.
    missingId: {
      id = R.id.redDot;
      ShapeTextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.sdvPackIcon;
      SimpleDraweeView sdvPackIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvPackIcon == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemLudoHomeIconHomeBinding((ConstraintLayout) rootView, redDot, sdvPackIcon,
          tvPackName);
    }
    // This is reached only after a break. It turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
