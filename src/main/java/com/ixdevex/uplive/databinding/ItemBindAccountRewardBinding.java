/*
 * Binds a reward item layout. Its root is a ConstraintLayout holding a diamond image and four text
 * views, and these are exposed as final fields so callers skip repeated lookups. Both inflate
 * overloads end in bind. bind is the only caller of the private constructor: it resolves every
 * child by id, and the constructor just stores them. A binding keeps no state beyond these view
 * references.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemBindAccountRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivDiamond;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final TextView txtPrice;

  private ItemBindAccountRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivDiamond, @NonNull TextView txtCount, @NonNull TextView txtDes,
      @NonNull TextView txtLimit, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.txtCount = txtCount;
    this.txtDes = txtDes;
    this.txtLimit = txtLimit;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindAccountRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindAccountRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives this layout's own root; with true, the
    // inflater would return the parent instead. The parent is still passed so the inflater can
    // build layout params suited to it.
    View root = inflater.inflate(R.layout.item_bind_account_reward, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindAccountRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Views are looked up in a fixed order and the block exits at the first miss, so if txtCount
    // and txtPrice are both absent, only txtCount is reported.
    missingId: {
      id = R.id.ivDiamond;
      SimpleDraweeView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemBindAccountRewardBinding((ConstraintLayout) rootView, ivDiamond, txtCount,
          txtDes, txtLimit, txtPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
