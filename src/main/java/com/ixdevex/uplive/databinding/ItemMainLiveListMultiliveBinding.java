/*
 * Wraps one inflated item_main_live_list_multilive layout and exposes its ConstraintLayout root
 * plus seven required descendant views as final fields. A caller either uses an inflate overload,
 * which ends in bind, or calls bind on a view it already inflated. bind resolves every descendant
 * before the private constructor runs, so a returned instance never holds a null view reference.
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

public final class ItemMainLiveListMultiliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final SimpleDraweeView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtRoomTitle;

  @NonNull
  public final TextView txtUserName;

  private ItemMainLiveListMultiliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivGender, @NonNull SimpleDraweeView ivUserAvatar,
      @NonNull LinearLayout layoutUserName, @NonNull TextView txtCount,
      @NonNull TextView txtRoomTitle, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutUserName = layoutUserName;
    this.txtCount = txtCount;
    this.txtRoomTitle = txtRoomTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveListMultiliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveListMultiliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the flag below, because inflating with attachToRoot true would return the parent
    // instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.item_main_live_list_multilive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveListMultiliveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. break missingId skips the
    // return, so control reaches the throw with id still holding that view's id. For example, if
    // ivBg and ivGender are found but ivUserAvatar is not, id equals R.id.ivUserAvatar when the
    // block exits.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      SimpleDraweeView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtRoomTitle;
      TextView txtRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomTitle == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here.
      return new ItemMainLiveListMultiliveBinding((ConstraintLayout) rootView, ivBg, ivGender,
          ivUserAvatar, layoutUserName, txtCount, txtRoomTitle, txtUserName);
    }
    // getResourceName turns the numeric id into its full resource name, for instance one ending in
    // id/ivUserAvatar, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
