/*
 * Gives typed access to the views of the item_social_main_live_list layout, whose root must be a
 * FrameLayout. Either inflate overload builds the view tree and hands it to bind. A caller that
 * already holds an inflated view calls bind directly. bind looks up eighteen child views by id in
 * a fixed order and passes them to the private constructor. Every field is final and set once, so
 * a caller keeps one binding per inflated view and reads its fields instead of repeating view
 * lookups.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout, while this
 * class narrows the return type to FrameLayout.
 */
public final class ItemSocialMainLiveListBinding implements ViewBinding {
  /**
   * Holds the inflated top-level view itself rather than a looked-up child; bind casts rootView to
   * FrameLayout, so a root of another type ends in ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Both drawee fields are Fresco SimpleDraweeView instances, so their images are set through the
   * drawee API, such as setImageURI, rather than plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView ivLiveImage;

  @NonNull
  public final SimpleDraweeView ivLiveImageBorder;

  @NonNull
  public final ImageView ivRedFlag;

  @NonNull
  public final ImageView ivRoomLimit;

  @NonNull
  public final LinearLayout layoutAllLabel;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutLiveCount;

  @NonNull
  public final FrameLayout layoutLiveImage;

  @NonNull
  public final FrameLayout layoutLiveItem;

  @NonNull
  public final RelativeLayout layoutNameDetail;

  @NonNull
  public final ConstraintLayout llChatLudo;

  @NonNull
  public final LinearLayout llChatLudoView;

  @NonNull
  public final ImageView tvGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView txtLiveCount;

  @NonNull
  public final TextView txtLiveUserName;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final View viewFillet;

  /**
   * Private, so an instance can only come from bind, which passes a non-null view for every
   * parameter; the parameter order must match the argument order in bind's return statement.
   */
  private ItemSocialMainLiveListBinding(@NonNull FrameLayout root,
      @NonNull SimpleDraweeView ivLiveImage, @NonNull SimpleDraweeView ivLiveImageBorder,
      @NonNull ImageView ivRedFlag, @NonNull ImageView ivRoomLimit,
      @NonNull LinearLayout layoutAllLabel, @NonNull LinearLayout layoutCountry,
      @NonNull LinearLayout layoutLiveCount, @NonNull FrameLayout layoutLiveImage,
      @NonNull FrameLayout layoutLiveItem, @NonNull RelativeLayout layoutNameDetail,
      @NonNull ConstraintLayout llChatLudo, @NonNull LinearLayout llChatLudoView,
      @NonNull ImageView tvGameIcon, @NonNull TextView tvGameName, @NonNull TextView txtLiveCount,
      @NonNull TextView txtLiveUserName, @NonNull TextView txtLocation, @NonNull View viewFillet) {
    this.root = root;
    this.ivLiveImage = ivLiveImage;
    this.ivLiveImageBorder = ivLiveImageBorder;
    this.ivRedFlag = ivRedFlag;
    this.ivRoomLimit = ivRoomLimit;
    this.layoutAllLabel = layoutAllLabel;
    this.layoutCountry = layoutCountry;
    this.layoutLiveCount = layoutLiveCount;
    this.layoutLiveImage = layoutLiveImage;
    this.layoutLiveItem = layoutLiveItem;
    this.layoutNameDetail = layoutNameDetail;
    this.llChatLudo = llChatLudo;
    this.llChatLudoView = llChatLudoView;
    this.tvGameIcon = tvGameIcon;
    this.tvGameName = tvGameName;
    this.txtLiveCount = txtLiveCount;
    this.txtLiveUserName = txtLiveUserName;
    this.txtLocation = txtLocation;
    this.viewFillet = viewFillet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, typed as FrameLayout so callers need no cast.
    return root;
  }

  @NonNull
  public static ItemSocialMainLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams from a parent, so the root's layout_
    // attributes are not applied; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMainLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching LayoutParams; attachToRoot is
    // always false here, and any attachment happens below through addView.
    View root = inflater.inflate(R.layout.item_social_main_live_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMainLiveListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful run returns from inside this block; a break skips that return and falls through
    // to the error path with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.ivLiveImage;
      // findChildViewById searches the descendants of rootView, and its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException.
      SimpleDraweeView ivLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImage == null) {
        break missingId;
      }

      id = R.id.ivLiveImageBorder;
      SimpleDraweeView ivLiveImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImageBorder == null) {
        break missingId;
      }

      id = R.id.ivRedFlag;
      ImageView ivRedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRedFlag == null) {
        break missingId;
      }

      id = R.id.ivRoomLimit;
      ImageView ivRoomLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLimit == null) {
        break missingId;
      }

      id = R.id.layoutAllLabel;
      LinearLayout layoutAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllLabel == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutLiveCount;
      LinearLayout layoutLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveCount == null) {
        break missingId;
      }

      id = R.id.layoutLiveImage;
      FrameLayout layoutLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveImage == null) {
        break missingId;
      }

      id = R.id.layoutLiveItem;
      FrameLayout layoutLiveItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveItem == null) {
        break missingId;
      }

      id = R.id.layoutNameDetail;
      RelativeLayout layoutNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameDetail == null) {
        break missingId;
      }

      id = R.id.llChatLudo;
      ConstraintLayout llChatLudo = ViewBindings.findChildViewById(rootView, id);
      if (llChatLudo == null) {
        break missingId;
      }

      id = R.id.llChatLudoView;
      LinearLayout llChatLudoView = ViewBindings.findChildViewById(rootView, id);
      if (llChatLudoView == null) {
        break missingId;
      }

      id = R.id.tvGameIcon;
      ImageView tvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.txtLiveCount;
      TextView txtLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveCount == null) {
        break missingId;
      }

      id = R.id.txtLiveUserName;
      TextView txtLiveUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveUserName == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.viewFillet;
      View viewFillet = ViewBindings.findChildViewById(rootView, id);
      if (viewFillet == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ItemSocialMainLiveListBinding((FrameLayout) rootView, ivLiveImage,
          ivLiveImageBorder, ivRedFlag, ivRoomLimit, layoutAllLabel, layoutCountry, layoutLiveCount,
          layoutLiveImage, layoutLiveItem, layoutNameDetail, llChatLudo, llChatLudoView, tvGameIcon,
          tvGameName, txtLiveCount, txtLiveUserName, txtLocation, viewFillet);
    }
    // Example: if ivLiveImage and ivLiveImageBorder are found but ivRedFlag is absent, id still
    // equals R.id.ivRedFlag, so the message carries that id's resource name and the fifteen later
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every public field is non-null in any
    // instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
