/*
 * Holds the FrameLayout root of item_main_live_list_nearby and nine required descendants: two
 * SimpleDraweeView images, a RelativeLayout, a LinearLayout, four TextViews and a plain View. The
 * inflate overloads build the root and delegate to bind. bind resolves each descendant in
 * declaration order and constructs the binding only once all nine are found; otherwise it throws,
 * naming the first missing id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemMainLiveListNearbyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivLiveImage;

  @NonNull
  public final SimpleDraweeView ivLiveImageBorder;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoLayout;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtPayLiveRoom;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final View viewFillet;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemMainLiveListNearbyBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivLiveImage, @NonNull SimpleDraweeView ivLiveImageBorder,
      @NonNull RelativeLayout layoutUserInfo, @NonNull LinearLayout layoutUserInfoLayout,
      @NonNull TextView txtDistance, @NonNull TextView txtLabel, @NonNull TextView txtPayLiveRoom,
      @NonNull TextView txtUserName, @NonNull View viewFillet) {
    this.rootView = rootView;
    this.ivLiveImage = ivLiveImage;
    this.ivLiveImageBorder = ivLiveImageBorder;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoLayout = layoutUserInfoLayout;
    this.txtDistance = txtDistance;
    this.txtLabel = txtLabel;
    this.txtPayLiveRoom = txtPayLiveRoom;
    this.txtUserName = txtUserName;
    this.viewFillet = viewFillet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveListNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveListNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_live_list_nearby, parent, false);
    // Attachment happens only after inflation and only when requested; with attachToParent true
    // the parent must not be null, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveListNearbyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the first eight lookups succeed but viewFillet is absent, the block exits with id equal
    // to R.id.viewFillet, and none of the views already found are kept.
    missingId: {
      id = R.id.ivLiveImage;
      SimpleDraweeView ivLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImage == null) {
        break missingId;
      }

      id = R.id.ivLiveImageBorder;
      SimpleDraweeView ivLiveImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImageBorder == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutUserInfoLayout;
      LinearLayout layoutUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtPayLiveRoom;
      TextView txtPayLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtPayLiveRoom == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.viewFillet;
      // Declared as plain View, so any view class carrying this id satisfies the lookup; no
      // narrower type is checked.
      View viewFillet = ViewBindings.findChildViewById(rootView, id);
      if (viewFillet == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a layout whose root has another class throws
      // ClassCastException at this cast.
      return new ItemMainLiveListNearbyBinding((FrameLayout) rootView, ivLiveImage,
          ivLiveImageBorder, layoutUserInfo, layoutUserInfoLayout, txtDistance, txtLabel,
          txtPayLiveRoom, txtUserName, viewFillet);
    }
    // The full resource name rather than the raw integer goes into the message, so the failure is
    // readable without looking up the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
