/*
 * Binds a list row whose root is a SlidingButtonView holding a content layout, a delete flag image
 * and a delete text view. inflate hands the new root to bind, which finds each child by id and
 * builds the binding through the private constructor. Two fields, rootView and sbItem, refer to
 * the same root object.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.SlidingButtonView;

public final class ItemBlockListBinding implements ViewBinding {
  @NonNull
  private final SlidingButtonView rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivDeleteFlag;

  /**
   * Same object as rootView. bind takes it from the root directly instead of searching the root's
   * children for it.
   */
  @NonNull
  public final SlidingButtonView sbItem;

  @NonNull
  public final AppCompatTextView txtDelete;

  private ItemBlockListBinding(@NonNull SlidingButtonView rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView ivDeleteFlag,
      @NonNull SlidingButtonView sbItem, @NonNull AppCompatTextView txtDelete) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivDeleteFlag = ivDeleteFlag;
    this.sbItem = sbItem;
    this.txtDelete = txtDelete;
  }

  @Override
  @NonNull
  public SlidingButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true the root is added below, and parent
    // must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivDeleteFlag;
      ImageView ivDeleteFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFlag == null) {
        break missingId;
      }

      // There is no lookup or null check here because findChildViewById searches only below
      // rootView, so the root is used as it is. This cast runs before the txtDelete check. A root
      // of another type therefore fails with ClassCastException even if txtDelete is also missing.
      SlidingButtonView sbItem = (SlidingButtonView) rootView;

      id = R.id.txtDelete;
      AppCompatTextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      return new ItemBlockListBinding((SlidingButtonView) rootView, contentLayout, ivDeleteFlag,
          sbItem, txtDelete);
    }
    // id still holds the first id whose lookup failed. For example, if contentLayout is found but
    // ivDeleteFlag is not, the message names ivDeleteFlag and txtDelete is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
