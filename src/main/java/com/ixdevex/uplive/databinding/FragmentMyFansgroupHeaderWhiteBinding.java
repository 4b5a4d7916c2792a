/*
 * Holds typed references to the views of the fragment_my_fansgroup_header_white layout, so callers
 * reach them without repeated ID lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up twelve required child views by ID in a fixed order and passes
 * them to the private constructor. If any lookup fails, bind stops at that first failure and
 * throws, so a returned instance has every field set. The root must be a LinearLayout, because
 * bind casts it to that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.main.fansgroup.widget.FansGroupInfoView;

public final class FragmentMyFansgroupHeaderWhiteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final RecyclerView groupAvatarRecycler;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View groupAvatarRecyclerClicker;

  @NonNull
  public final FansGroupInfoView groupInfoView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final ConstraintLayout memberInfoViewGroup;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView rankResetHint;

  @NonNull
  public final View split;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtTry;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMyFansgroupHeaderWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout errorView, @NonNull RecyclerView groupAvatarRecycler,
      @NonNull View groupAvatarRecyclerClicker, @NonNull FansGroupInfoView groupInfoView,
      @NonNull ImageView ivImage, @NonNull RelativeLayout layoutError,
      @NonNull ConstraintLayout memberInfoViewGroup, @NonNull TextView memberTitle,
      @NonNull TextView rankResetHint, @NonNull View split, @NonNull TextView txtDes,
      @NonNull TextView txtTry) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.groupAvatarRecycler = groupAvatarRecycler;
    this.groupAvatarRecyclerClicker = groupAvatarRecyclerClicker;
    this.groupInfoView = groupInfoView;
    this.ivImage = ivImage;
    this.layoutError = layoutError;
    this.memberInfoViewGroup = memberInfoViewGroup;
    this.memberTitle = memberTitle;
    this.rankResetHint = rankResetHint;
    this.split = split;
    this.txtDes = txtDes;
    this.txtTry = txtTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFansgroupHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFansgroupHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from that parent, while the lines below decide whether to attach it.
    View root = inflater.inflate(R.layout.fragment_my_fansgroup_header_white, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyFansgroupHeaderWhiteBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a break leaves the labeled block, id still
    // holds the ID that was not found.
    int id;
    // Each break jumps past the return to the error path below; only passing all twelve checks
    // reaches the constructor.
    missingId: {
      id = R.id.errorView;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view with that ID exists.
      FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.groupAvatarRecycler;
      RecyclerView groupAvatarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarRecycler == null) {
        break missingId;
      }

      id = R.id.groupAvatarRecyclerClicker;
      View groupAvatarRecyclerClicker = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarRecyclerClicker == null) {
        break missingId;
      }

      id = R.id.groupInfoView;
      FansGroupInfoView groupInfoView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutError;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.memberInfoViewGroup;
      ConstraintLayout memberInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoViewGroup == null) {
        break missingId;
      }

      // The lookup uses member_title while the field is memberTitle, so searching the layout for
      // the field name will not find this view.
      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.rankResetHint;
      TextView rankResetHint = ViewBindings.findChildViewById(rootView, id);
      if (rankResetHint == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtTry;
      TextView txtTry = ViewBindings.findChildViewById(rootView, id);
      if (txtTry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout; arguments
      // follow the same order as the lookups above.
      return new FragmentMyFansgroupHeaderWhiteBinding((LinearLayout) rootView, errorView,
          groupAvatarRecycler, groupAvatarRecyclerClicker, groupInfoView, ivImage, layoutError,
          memberInfoViewGroup, memberTitle, rankResetHint, split, txtDes, txtTry);
    }
    // getResourceName gives the full package:type/entry name, so a missing txtTry is reported as
    // its package prefix followed by id/txtTry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
