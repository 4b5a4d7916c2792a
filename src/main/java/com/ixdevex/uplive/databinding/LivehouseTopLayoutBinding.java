/*
 * Binds the livehouse_top_layout layout: a LinearLayout root holding two parallel groups of views,
 * one named for the anchor and one for the live house. Each group has a LinearLayout, an avatar
 * image, a name text and an attention control; beside them are the text onLineNumTv and the image
 * sdVipCover. inflate creates the tree without attaching it, adds it to the parent on request,
 * then passes it to bind. bind resolves every child in declaration order and either builds the
 * instance or throws naming the first absent ID.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LivehouseTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The anchor's attention control is a Button, while the live house's counterpart is a
   * SimpleDraweeView, so code cannot handle the two controls through one type.
   */
  @NonNull
  public final Button anchorAttentionBtn;

  @NonNull
  public final SimpleDraweeView anchorAvatarSd;

  /**
   * Lookups search the whole tree below the root. Views nested inside anchorLayout or
   * liveHouseLayout are therefore found directly, not through these container fields.
   */
  @NonNull
  public final LinearLayout anchorLayout;

  @NonNull
  public final TextView anchorNameTv;

  /**
   * Typed as SimpleDraweeView despite its Btn suffix, so Button-specific calls are not available
   * on it.
   */
  @NonNull
  public final SimpleDraweeView liveHouseAttentionBtn;

  @NonNull
  public final SimpleDraweeView liveHouseAvatarSd;

  @NonNull
  public final LinearLayout liveHouseLayout;

  @NonNull
  public final TextView liveHouseNameTv;

  @NonNull
  public final TextView onLineNumTv;

  @NonNull
  public final SimpleDraweeView sdVipCover;

  /**
   * Several parameters share a type: three TextViews, four SimpleDraweeViews and two
   * LinearLayouts. The argument order in bind must match exactly, or views land in the wrong
   * fields with no error.
   */
  private LivehouseTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button anchorAttentionBtn, @NonNull SimpleDraweeView anchorAvatarSd,
      @NonNull LinearLayout anchorLayout, @NonNull TextView anchorNameTv,
      @NonNull SimpleDraweeView liveHouseAttentionBtn, @NonNull SimpleDraweeView liveHouseAvatarSd,
      @NonNull LinearLayout liveHouseLayout, @NonNull TextView liveHouseNameTv,
      @NonNull TextView onLineNumTv, @NonNull SimpleDraweeView sdVipCover) {
    this.rootView = rootView;
    this.anchorAttentionBtn = anchorAttentionBtn;
    this.anchorAvatarSd = anchorAvatarSd;
    this.anchorLayout = anchorLayout;
    this.anchorNameTv = anchorNameTv;
    this.liveHouseAttentionBtn = liveHouseAttentionBtn;
    this.liveHouseAvatarSd = liveHouseAvatarSd;
    this.liveHouseLayout = liveHouseLayout;
    this.liveHouseNameTv = liveHouseNameTv;
    this.onLineNumTv = onLineNumTv;
    this.sdVipCover = sdVipCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivehouseTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivehouseTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while the parent still supplies its layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.livehouse_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivehouseTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first null, so the error names the
    // earliest missing ID in this order. For example, if anchorNameTv and sdVipCover were both
    // absent, only anchorNameTv would be reported.
    missingId: {
      id = R.id.anchorAttentionBtn;
      Button anchorAttentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (anchorAttentionBtn == null) {
        break missingId;
      }

      id = R.id.anchorAvatarSd;
      SimpleDraweeView anchorAvatarSd = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatarSd == null) {
        break missingId;
      }

      id = R.id.anchorLayout;
      LinearLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.anchorNameTv;
      TextView anchorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameTv == null) {
        break missingId;
      }

      id = R.id.liveHouseAttentionBtn;
      SimpleDraweeView liveHouseAttentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveHouseAttentionBtn == null) {
        break missingId;
      }

      id = R.id.liveHouseAvatarSd;
      SimpleDraweeView liveHouseAvatarSd = ViewBindings.findChildViewById(rootView, id);
      if (liveHouseAvatarSd == null) {
        break missingId;
      }

      id = R.id.liveHouseLayout;
      LinearLayout liveHouseLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveHouseLayout == null) {
        break missingId;
      }

      id = R.id.liveHouseNameTv;
      TextView liveHouseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (liveHouseNameTv == null) {
        break missingId;
      }

      id = R.id.onLineNumTv;
      TextView onLineNumTv = ViewBindings.findChildViewById(rootView, id);
      if (onLineNumTv == null) {
        break missingId;
      }

      id = R.id.sdVipCover;
      SimpleDraweeView sdVipCover = ViewBindings.findChildViewById(rootView, id);
      if (sdVipCover == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all ten
      // lookups have passed.
      return new LivehouseTopLayoutBinding((LinearLayout) rootView, anchorAttentionBtn, anchorAvatarSd,
          anchorLayout, anchorNameTv, liveHouseAttentionBtn, liveHouseAvatarSd, liveHouseLayout,
          liveHouseNameTv, onLineNumTv, sdVipCover);
    }
    // The message is built from the package:type/entry name that getResourceName returns for the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
