/*
 * Binds the children of the dialog_register_mobile_backpressed layout to typed fields, so callers
 * reach each view without repeated lookups. The inflate overloads inflate the layout, optionally
 * add its root to a parent, and pass that root to bind. bind looks up all fourteen children by id
 * in a fixed order and builds the instance through the private constructor. If a child is absent,
 * bind stops at the first missing one and throws a NullPointerException naming its resource.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists.
 */
public final class DialogRegisterMobileBackpressedBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which ViewBinding requires; it is the view given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkLoginIntroduction;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View layoutBg;

  @NonNull
  public final LinearLayout layoutLoginIntroduction;

  /**
   * Only the view is bound here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView loginChannel;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtLoginIntroduction;

  @NonNull
  public final TextView txtTitle;

  private DialogRegisterMobileBackpressedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkLoginIntroduction, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivFlag, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull View layoutBg,
      @NonNull LinearLayout layoutLoginIntroduction, @NonNull RecyclerView loginChannel,
      @NonNull TextView otherTitle, @NonNull TextView txtCancel, @NonNull TextView txtConfirm,
      @NonNull TextView txtLoginIntroduction, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.checkLoginIntroduction = checkLoginIntroduction;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivFlag = ivFlag;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutBg = layoutBg;
    this.layoutLoginIntroduction = layoutLoginIntroduction;
    this.loginChannel = loginChannel;
    this.otherTitle = otherTitle;
    this.txtCancel = txtCancel;
    this.txtConfirm = txtConfirm;
    this.txtLoginIntroduction = txtLoginIntroduction;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterMobileBackpressedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout root have no parent to resolve
    // against, so the inflater ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterMobileBackpressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_register_mobile_backpressed, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterMobileBackpressedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block sends every failed lookup to the single error path after it.
    missingId: {
      id = R.id.checkLoginIntroduction;
      // Lookups run in field order. For example, if checkLoginIntroduction is found but divider1
      // is not, the block breaks with id equal to R.id.divider1 and the later views are never
      // searched.
      AppCompatCheckBox checkLoginIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (checkLoginIntroduction == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layoutLoginIntroduction;
      LinearLayout layoutLoginIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginIntroduction == null) {
        break missingId;
      }

      id = R.id.loginChannel;
      RecyclerView loginChannel = ViewBindings.findChildViewById(rootView, id);
      if (loginChannel == null) {
        break missingId;
      }

      id = R.id.otherTitle;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txtLoginIntroduction;
      TextView txtLoginIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginIntroduction == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new DialogRegisterMobileBackpressedBinding((ConstraintLayout) rootView,
          checkLoginIntroduction, divider1, divider2, ivFlag, ivLeft, ivRight, layoutBg,
          layoutLoginIntroduction, loginChannel, otherTitle, txtCancel, txtConfirm,
          txtLoginIntroduction, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
