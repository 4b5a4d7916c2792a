/*
 * Wraps the profile photo layout: a RelativeLayout root holding two SimpleDraweeView images and a
 * plain placeholder view. Inflation goes through bind, which finds the three children by id and
 * throws on the first one that is absent. The resulting fields never change afterwards.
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

public final class ViewProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final SimpleDraweeView vipCover;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View badgePlaceholder;

  private ViewProfilePhotoBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView photo,
      @NonNull SimpleDraweeView vipCover, @NonNull View badgePlaceholder) {
    this.rootView = rootView;
    this.photo = photo;
    this.vipCover = vipCover;
    this.badgePlaceholder = badgePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root by hand, so the method can return the layout's
   * own root. A null parent with attachToParent true fails in addView.
   */
  @NonNull
  public static ViewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is ivPhoto, sdVipCover, then vBadgePlaceHolder. If, say, only the last is
   * missing, the first two are found and the message names vBadgePlaceHolder.
   */
  @NonNull
  public static ViewProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPhoto;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.sdVipCover;
      SimpleDraweeView vipCover = ViewBindings.findChildViewById(rootView, id);
      if (vipCover == null) {
        break missingId;
      }

      id = R.id.vBadgePlaceHolder;
      View badgePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (badgePlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a RelativeLayout.
      return new ViewProfilePhotoBinding((RelativeLayout) rootView, photo, vipCover,
          badgePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
