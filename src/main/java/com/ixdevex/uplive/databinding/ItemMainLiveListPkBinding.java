/*
 * Binds item_main_live_list_pk, whose RelativeLayout root holds one ImageView ivPkFlag and two
 * parallel sets of seven views, one with ids containing Z and one without. Each set has a
 * SimpleDraweeView, a plain View, an info view of a custom text class and four TextViews. The two
 * info views use different classes, ColorTextView and ColorTextView1. Both inflate overloads
 * delegate to bind, which resolves all fifteen views by id before building the binding, and throws
 * naming the first absent id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ColorTextView;
import com.ixdevex.uplive.widget.ColorTextView1;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemMainLiveListPkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPkFlag;

  @NonNull
  public final SimpleDraweeView ivUserAvatar;

  @NonNull
  public final SimpleDraweeView ivZUserAvatar;

  @NonNull
  public final View layoutBorderUser;

  @NonNull
  public final View layoutBorderZUser;

  /**
   * The view with this id must be a ColorTextView, and the one behind layoutZUserInfo must be a
   * ColorTextView1. A view of a different class under either id makes bind throw
   * ClassCastException instead of building the binding.
   */
  @NonNull
  public final ColorTextView layoutUserInfo;

  @NonNull
  public final ColorTextView1 layoutZUserInfo;

  @NonNull
  public final TextView progressUser;

  @NonNull
  public final TextView progressZUser;

  @NonNull
  public final TextView txtExp;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtZExp;

  @NonNull
  public final TextView txtZLocation;

  @NonNull
  public final TextView txtZUserName;

  /**
   * Private, so every instance comes from bind with all fifteen references already resolved and
   * non-null.
   */
  private ItemMainLiveListPkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPkFlag,
      @NonNull SimpleDraweeView ivUserAvatar, @NonNull SimpleDraweeView ivZUserAvatar,
      @NonNull View layoutBorderUser, @NonNull View layoutBorderZUser,
      @NonNull ColorTextView layoutUserInfo, @NonNull ColorTextView1 layoutZUserInfo,
      @NonNull TextView progressUser, @NonNull TextView progressZUser, @NonNull TextView txtExp,
      @NonNull TextView txtLocation, @NonNull TextView txtUserName, @NonNull TextView txtZExp,
      @NonNull TextView txtZLocation, @NonNull TextView txtZUserName) {
    this.rootView = rootView;
    this.ivPkFlag = ivPkFlag;
    this.ivUserAvatar = ivUserAvatar;
    this.ivZUserAvatar = ivZUserAvatar;
    this.layoutBorderUser = layoutBorderUser;
    this.layoutBorderZUser = layoutBorderZUser;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutZUserInfo = layoutZUserInfo;
    this.progressUser = progressUser;
    this.progressZUser = progressZUser;
    this.txtExp = txtExp;
    this.txtLocation = txtLocation;
    this.txtUserName = txtUserName;
    this.txtZExp = txtZExp;
    this.txtZLocation = txtZLocation;
    this.txtZUserName = txtZUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveListPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveListPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given, so the inflater returns the
    // item root itself. addView below then attaches it when asked, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_main_live_list_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveListPkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in field order. If, say, everything through txtLocation is found but txtUserName
    // is missing, id holds R.id.txtUserName at the break, and the lookups for the three later
    // views never run.
    missingId: {
      id = R.id.ivPkFlag;
      ImageView ivPkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPkFlag == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      SimpleDraweeView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivZUserAvatar;
      SimpleDraweeView ivZUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivZUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutBorderUser;
      // Typed as plain View, so this lookup only checks that some view carries the id, whatever
      // its class.
      View layoutBorderUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderUser == null) {
        break missingId;
      }

      id = R.id.layoutBorderZUser;
      View layoutBorderZUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderZUser == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      // findChildViewById is generic, so the ColorTextView type is checked by this assignment. A
      // view of another class with this id throws ClassCastException here rather than returning
      // null.
      ColorTextView layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutZUserInfo;
      ColorTextView1 layoutZUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutZUserInfo == null) {
        break missingId;
      }

      id = R.id.progressUser;
      TextView progressUser = ViewBindings.findChildViewById(rootView, id);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.progressZUser;
      TextView progressZUser = ViewBindings.findChildViewById(rootView, id);
      if (progressZUser == null) {
        break missingId;
      }

      id = R.id.txtExp;
      TextView txtExp = ViewBindings.findChildViewById(rootView, id);
      if (txtExp == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtZExp;
      TextView txtZExp = ViewBindings.findChildViewById(rootView, id);
      if (txtZExp == null) {
        break missingId;
      }

      id = R.id.txtZLocation;
      TextView txtZLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtZLocation == null) {
        break missingId;
      }

      id = R.id.txtZUserName;
      TextView txtZUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtZUserName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMainLiveListPkBinding((RelativeLayout) rootView, ivPkFlag, ivUserAvatar,
          ivZUserAvatar, layoutBorderUser, layoutBorderZUser, layoutUserInfo, layoutZUserInfo,
          progressUser, progressZUser, txtExp, txtLocation, txtUserName, txtZExp, txtZLocation,
          txtZUserName);
    }
    // The label missingId and this local variable share a name without clashing, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
