/*
 * Holds typed references for a layout with a LinearLayout root that contains a Toolbar, a
 * RecyclerView, a SimpleDraweeView, a ViewStub and a mix of layouts, TextViews and ImageViews.
 * inflate builds the tree with attaching deferred and hands the root to bind, which resolves
 * twenty-five children by id in a fixed order. If every lookup succeeds, the private constructor
 * stores them in public final fields; the first failed lookup ends the sequence and throws
 * NullPointerException naming that id. An instance therefore never holds a null view, and its
 * fields never change after construction.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentMemberBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout; it is distinct from vMemberRoot, which
   * is a ConstraintLayout found among the descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDiamondsReceive;

  @NonNull
  public final ImageView ivMemberFlag;

  @NonNull
  public final ImageView ivMemberStatusBg;

  @NonNull
  public final ImageView ivWxFlag;

  @NonNull
  public final FrameLayout layoutMemberBuy;

  @NonNull
  public final LinearLayout layoutMemberGetDiamond;

  @NonNull
  public final RelativeLayout layoutMemberParent;

  @NonNull
  public final LinearLayout layoutMemberTop;

  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final LinearLayout llToolBar;

  /**
   * Keeps the stub itself. ViewStub.inflate() returns the new content and takes the stub out of
   * its parent, so the inflated views must be read from that return value, not from this field.
   */
  @NonNull
  public final ViewStub memberVisitorsLayout;

  @NonNull
  public final RecyclerView recyclerMemberPrice;

  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  /**
   * Bound to R.id.toolbar_title: the id uses underscores while the field is camelCase, so search
   * for toolbar_title when editing the layout.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Bound to R.id.tv_right, which is spelled differently from this field.
   */
  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView txtMemberBuy;

  @NonNull
  public final TextView txtMemberLink;

  @NonNull
  public final TextView txtMemberNotice;

  @NonNull
  public final TextView txtMemberStatus;

  @NonNull
  public final TextView txtMemberTitle;

  @NonNull
  public final TextView txtTodayDiamonds;

  @NonNull
  public final TextView txtWealTitle;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar upToolbar;

  @NonNull
  public final LinearLayout vMemberContent;

  @NonNull
  public final ConstraintLayout vMemberRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Arguments must stay in field order, because many share a type (thirteen TextViews)
   * and a swap would still compile and bind the wrong views.
   */
  private FragmentMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDiamondsReceive, @NonNull ImageView ivMemberFlag,
      @NonNull ImageView ivMemberStatusBg, @NonNull ImageView ivWxFlag,
      @NonNull FrameLayout layoutMemberBuy, @NonNull LinearLayout layoutMemberGetDiamond,
      @NonNull RelativeLayout layoutMemberParent, @NonNull LinearLayout layoutMemberTop,
      @NonNull FrameLayout layoutName, @NonNull LinearLayout llToolBar,
      @NonNull ViewStub memberVisitorsLayout, @NonNull RecyclerView recyclerMemberPrice,
      @NonNull SimpleDraweeView sdvUserAvatar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvRight, @NonNull TextView txtMemberBuy, @NonNull TextView txtMemberLink,
      @NonNull TextView txtMemberNotice, @NonNull TextView txtMemberStatus,
      @NonNull TextView txtMemberTitle, @NonNull TextView txtTodayDiamonds,
      @NonNull TextView txtWealTitle, @NonNull Toolbar upToolbar,
      @NonNull LinearLayout vMemberContent, @NonNull ConstraintLayout vMemberRoot) {
    this.rootView = rootView;
    this.btnDiamondsReceive = btnDiamondsReceive;
    this.ivMemberFlag = ivMemberFlag;
    this.ivMemberStatusBg = ivMemberStatusBg;
    this.ivWxFlag = ivWxFlag;
    this.layoutMemberBuy = layoutMemberBuy;
    this.layoutMemberGetDiamond = layoutMemberGetDiamond;
    this.layoutMemberParent = layoutMemberParent;
    this.layoutMemberTop = layoutMemberTop;
    this.layoutName = layoutName;
    this.llToolBar = llToolBar;
    this.memberVisitorsLayout = memberVisitorsLayout;
    this.recyclerMemberPrice = recyclerMemberPrice;
    this.sdvUserAvatar = sdvUserAvatar;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
    this.txtMemberBuy = txtMemberBuy;
    this.txtMemberLink = txtMemberLink;
    this.txtMemberNotice = txtMemberNotice;
    this.txtMemberStatus = txtMemberStatus;
    this.txtMemberTitle = txtMemberTitle;
    this.txtTodayDiamonds = txtTodayDiamonds;
    this.txtWealTitle = txtWealTitle;
    this.upToolbar = upToolbar;
    this.vMemberContent = vMemberContent;
    this.vMemberRoot = vMemberRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have nothing to build LayoutParams
    // from; the three-argument form applies them when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor argument order, and only the first absent id is reported. With
      // both txtMemberBuy and vMemberRoot missing, the message names txtMemberBuy; the absence of
      // vMemberRoot shows only after that is resolved.
      id = R.id.btnDiamondsReceive;
      TextView btnDiamondsReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnDiamondsReceive == null) {
        break missingId;
      }

      id = R.id.ivMemberFlag;
      ImageView ivMemberFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberFlag == null) {
        break missingId;
      }

      id = R.id.ivMemberStatusBg;
      ImageView ivMemberStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberStatusBg == null) {
        break missingId;
      }

      id = R.id.ivWxFlag;
      ImageView ivWxFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWxFlag == null) {
        break missingId;
      }

      id = R.id.layoutMemberBuy;
      FrameLayout layoutMemberBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberBuy == null) {
        break missingId;
      }

      id = R.id.layoutMemberGetDiamond;
      LinearLayout layoutMemberGetDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberGetDiamond == null) {
        break missingId;
      }

      id = R.id.layoutMemberParent;
      RelativeLayout layoutMemberParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberParent == null) {
        break missingId;
      }

      id = R.id.layoutMemberTop;
      LinearLayout layoutMemberTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberTop == null) {
        break missingId;
      }

      id = R.id.layoutName;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.memberVisitorsLayout;
      // The lookup needs a ViewStub under this id. Once the stub is inflated it is no longer in
      // the tree, so binding the same root again cannot return it here.
      ViewStub memberVisitorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberVisitorsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerMemberPrice;
      RecyclerView recyclerMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMemberPrice == null) {
        break missingId;
      }

      id = R.id.sdvUserAvatar;
      SimpleDraweeView sdvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.txtMemberBuy;
      TextView txtMemberBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberBuy == null) {
        break missingId;
      }

      id = R.id.txtMemberLink;
      TextView txtMemberLink = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberLink == null) {
        break missingId;
      }

      id = R.id.txtMemberNotice;
      TextView txtMemberNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNotice == null) {
        break missingId;
      }

      id = R.id.txtMemberStatus;
      TextView txtMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberStatus == null) {
        break missingId;
      }

      id = R.id.txtMemberTitle;
      TextView txtMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberTitle == null) {
        break missingId;
      }

      id = R.id.txtTodayDiamonds;
      TextView txtTodayDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayDiamonds == null) {
        break missingId;
      }

      id = R.id.txtWealTitle;
      TextView txtWealTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWealTitle == null) {
        break missingId;
      }

      id = R.id.upToolbar;
      Toolbar upToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upToolbar == null) {
        break missingId;
      }

      id = R.id.vMemberContent;
      LinearLayout vMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (vMemberContent == null) {
        break missingId;
      }

      id = R.id.vMemberRoot;
      ConstraintLayout vMemberRoot = ViewBindings.findChildViewById(rootView, id);
      if (vMemberRoot == null) {
        break missingId;
      }

      // All twenty-five lookups have succeeded by this point; the root cast assumes the layout's
      // top element is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentMemberBinding((LinearLayout) rootView, btnDiamondsReceive, ivMemberFlag,
          ivMemberStatusBg, ivWxFlag, layoutMemberBuy, layoutMemberGetDiamond, layoutMemberParent,
          layoutMemberTop, layoutName, llToolBar, memberVisitorsLayout, recyclerMemberPrice,
          sdvUserAvatar, toolbarTitle, tvRight, txtMemberBuy, txtMemberLink, txtMemberNotice,
          txtMemberStatus, txtMemberTitle, txtTodayDiamonds, txtWealTitle, upToolbar,
          vMemberContent, vMemberRoot);
    }
    // Reached only through a break, with id holding the last assigned resource id; for example, a
    // missing upToolbar yields a message ending in id/upToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
