/*
 * Binds a photo block with a RelativeLayout root holding two SimpleDraweeView images and a plain
 * placeholder View. It can be inflated on its own. Other bindings, such as ItemCommonFansBinding
 * and ItemDialogInviteFriendLayoutBinding, also call its bind on a view inside their own layout,
 * so the root passed in may belong to a larger tree.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemCommonPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final SimpleDraweeView sdVipCover;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast, and any view
   * type with this id satisfies bind.
   */
  @NonNull
  public final View vBadgePlaceHolder;

  private ItemCommonPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivPhoto, @NonNull SimpleDraweeView sdVipCover,
      @NonNull View vBadgePlaceHolder) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.sdVipCover = sdVipCover;
    this.vBadgePlaceHolder = vBadgePlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets this layout's root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_common_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.sdVipCover;
      SimpleDraweeView sdVipCover = ViewBindings.findChildViewById(rootView, id);
      if (sdVipCover == null) {
        break missingId;
      }

      id = R.id.vBadgePlaceHolder;
      View vBadgePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vBadgePlaceHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. For a nested call,
      // this means the including layout put the id on a view of another type.
      return new ItemCommonPhotoBinding((RelativeLayout) rootView, ivPhoto, sdVipCover,
          vBadgePlaceHolder);
    }
    // id names the first of ivPhoto, sdVipCover and vBadgePlaceHolder that was missing, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
