/*
 * Binds the views of the fragment_profile_own_head layout to typed final fields so callers can
 * reach them without their own id lookups. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each required child by id and passes the results to the private
 * constructor. If any child is absent, bind throws instead of returning a partial binding. The
 * header field is the root view itself, so it and the value from getRoot are the same object.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShadowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances are immutable once built: every field is final and set once in the constructor, and
 * only bind calls that constructor.
 */
public final class FragmentProfileOwnHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it holds the
   * same reference as layoutHeader.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView birthBadge;

  @NonNull
  public final ImageView ivElf;

  @NonNull
  public final ImageView ivFeedUnReviewFlag;

  @NonNull
  public final SimpleDraweeView ivProfilePhoto;

  @NonNull
  public final ImageView ivTaskNewFlag;

  @NonNull
  public final LinearLayout layoutBeans1;

  @NonNull
  public final TextView layoutCopy;

  @NonNull
  public final ConstraintLayout layoutGradeProgress;

  @NonNull
  public final LinearLayout layoutProfileFans;

  @NonNull
  public final RelativeLayout layoutProfileFeed;

  @NonNull
  public final LinearLayout layoutProfileFocus;

  @NonNull
  public final LinearLayout layoutProfileUpNum;

  /**
   * Unlike the other public fields, this one is not found by id. It is the root view cast to
   * ConstraintLayout, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * ShadowLayout is a widget from this app's own package, not a platform class.
   */
  @NonNull
  public final ShadowLayout layoutTaskCenter;

  @NonNull
  public final ShadowLayout layoutWallet;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ProgressBar progressGrade;

  @NonNull
  public final SimpleDraweeView sdBean;

  @NonNull
  public final SimpleDraweeView sdBeanAni;

  @NonNull
  public final SimpleDraweeView sdCoin;

  @NonNull
  public final SimpleDraweeView sdVipCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtBeans;

  @NonNull
  public final TextView txtChangeAccount;

  @NonNull
  public final TextView txtDiamond1;

  @NonNull
  public final TextView txtGradeLevel;

  @NonNull
  public final TextView txtGradeLevelDesc;

  @NonNull
  public final TextView txtNextLevel;

  @NonNull
  public final TextView txtPhotoBorder;

  @NonNull
  public final TextView txtProfileFans;

  @NonNull
  public final TextView txtProfileFeed;

  @NonNull
  public final TextView txtProfileFocus;

  @NonNull
  public final TextView txtProfileUpNum;

  @NonNull
  public final TextView txtTaskLabel;

  @NonNull
  public final TextView txtWalletLabel;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only stores the references it is given and performs no checks; bind has already ensured none
   * of them is null.
   */
  private FragmentProfileOwnHeadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView birthBadge, @NonNull ImageView ivElf, @NonNull ImageView ivFeedUnReviewFlag,
      @NonNull SimpleDraweeView ivProfilePhoto, @NonNull ImageView ivTaskNewFlag,
      @NonNull LinearLayout layoutBeans1, @NonNull TextView layoutCopy,
      @NonNull ConstraintLayout layoutGradeProgress, @NonNull LinearLayout layoutProfileFans,
      @NonNull RelativeLayout layoutProfileFeed, @NonNull LinearLayout layoutProfileFocus,
      @NonNull LinearLayout layoutProfileUpNum, @NonNull ConstraintLayout layoutHeader,
      @NonNull ShadowLayout layoutTaskCenter,
      @NonNull ShadowLayout layoutWallet, @NonNull ImageView next,
      @NonNull ProgressBar progressGrade, @NonNull SimpleDraweeView sdBean,
      @NonNull SimpleDraweeView sdBeanAni, @NonNull SimpleDraweeView sdCoin,
      @NonNull SimpleDraweeView sdVipCover, @NonNull TextView tvStatus, @NonNull TextView txtBeans,
      @NonNull TextView txtChangeAccount, @NonNull TextView txtDiamond1,
      @NonNull TextView txtGradeLevel, @NonNull TextView txtGradeLevelDesc,
      @NonNull TextView txtNextLevel, @NonNull TextView txtPhotoBorder,
      @NonNull TextView txtProfileFans, @NonNull TextView txtProfileFeed,
      @NonNull TextView txtProfileFocus, @NonNull TextView txtProfileUpNum,
      @NonNull TextView txtTaskLabel, @NonNull TextView txtWalletLabel, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.birthBadge = birthBadge;
    this.ivElf = ivElf;
    this.ivFeedUnReviewFlag = ivFeedUnReviewFlag;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivTaskNewFlag = ivTaskNewFlag;
    this.layoutBeans1 = layoutBeans1;
    this.layoutCopy = layoutCopy;
    this.layoutGradeProgress = layoutGradeProgress;
    this.layoutProfileFans = layoutProfileFans;
    this.layoutProfileFeed = layoutProfileFeed;
    this.layoutProfileFocus = layoutProfileFocus;
    this.layoutProfileUpNum = layoutProfileUpNum;
    this.layoutHeader = layoutHeader;
    this.layoutTaskCenter = layoutTaskCenter;
    this.layoutWallet = layoutWallet;
    this.next = next;
    this.progressGrade = progressGrade;
    this.sdBean = sdBean;
    this.sdBeanAni = sdBeanAni;
    this.sdCoin = sdCoin;
    this.sdVipCover = sdVipCover;
    this.tvStatus = tvStatus;
    this.txtBeans = txtBeans;
    this.txtChangeAccount = txtChangeAccount;
    this.txtDiamond1 = txtDiamond1;
    this.txtGradeLevel = txtGradeLevel;
    this.txtGradeLevelDesc = txtGradeLevelDesc;
    this.txtNextLevel = txtNextLevel;
    this.txtPhotoBorder = txtPhotoBorder;
    this.txtProfileFans = txtProfileFans;
    this.txtProfileFeed = txtProfileFeed;
    this.txtProfileFocus = txtProfileFocus;
    this.txtProfileUpNum = txtProfileUpNum;
    this.txtTaskLabel = txtTaskLabel;
    this.txtWalletLabel = txtWalletLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProfileOwnHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the layout
    // params declared on the layout's root element are ignored and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOwnHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the inflated root, and bind needs the root. The parent is still passed so
    // the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_profile_own_head, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent: with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOwnHeadBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // The labelled block is left early by break when a lookup fails. Each step writes its id to
    // the outer variable before searching, so after a break that variable holds the id of the
    // first missing view.
    missingId: {
      id = R.id.birthBadge;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // never matches rootView itself. It returns null when nothing matches, which triggers the
      // break.
      TextView birthBadge = ViewBindings.findChildViewById(rootView, id);
      if (birthBadge == null) {
        break missingId;
      }

      id = R.id.ivElf;
      ImageView ivElf = ViewBindings.findChildViewById(rootView, id);
      if (ivElf == null) {
        break missingId;
      }

      id = R.id.ivFeedUnReviewFlag;
      ImageView ivFeedUnReviewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedUnReviewFlag == null) {
        break missingId;
      }

      id = R.id.ivProfilePhoto;
      // The lookup is generic, so the target type comes from the assignment. If a view with this
      // id exists but is of another class, a ClassCastException occurs here rather than a
      // missing-view error.
      SimpleDraweeView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.ivTaskNewFlag;
      ImageView ivTaskNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskNewFlag == null) {
        break missingId;
      }

      id = R.id.layoutBeans1;
      LinearLayout layoutBeans1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeans1 == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      TextView layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutGradeProgress;
      ConstraintLayout layoutGradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutGradeProgress == null) {
        break missingId;
      }

      id = R.id.layoutProfileFans;
      LinearLayout layoutProfileFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFans == null) {
        break missingId;
      }

      id = R.id.layoutProfileFeed;
      RelativeLayout layoutProfileFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFeed == null) {
        break missingId;
      }

      id = R.id.layoutProfileFocus;
      LinearLayout layoutProfileFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFocus == null) {
        break missingId;
      }

      id = R.id.layoutProfileUpNum;
      LinearLayout layoutProfileUpNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileUpNum == null) {
        break missingId;
      }

      // No lookup is done here because the wanted view is rootView itself, which the child search
      // could never return. If rootView is not a ConstraintLayout, this cast throws
      // ClassCastException. The id variable keeps its previous value, but no break can occur at
      // this step.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      id = R.id.layoutTaskCenter;
      // Same pattern as above: on a null result, break leaves the block with id set to
      // R.id.layoutTaskCenter.
      ShadowLayout layoutTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskCenter == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      ShadowLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progressGrade;
      ProgressBar progressGrade = ViewBindings.findChildViewById(rootView, id);
      if (progressGrade == null) {
        break missingId;
      }

      id = R.id.sdBean;
      SimpleDraweeView sdBean = ViewBindings.findChildViewById(rootView, id);
      if (sdBean == null) {
        break missingId;
      }

      id = R.id.sdBeanAni;
      SimpleDraweeView sdBeanAni = ViewBindings.findChildViewById(rootView, id);
      if (sdBeanAni == null) {
        break missingId;
      }

      id = R.id.sdCoin;
      SimpleDraweeView sdCoin = ViewBindings.findChildViewById(rootView, id);
      if (sdCoin == null) {
        break missingId;
      }

      id = R.id.sdVipCover;
      SimpleDraweeView sdVipCover = ViewBindings.findChildViewById(rootView, id);
      if (sdVipCover == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The order of these lookups decides only which id is reported when several are missing; the
      // first absent one in this sequence is the one named.
      id = R.id.txtBeans;
      TextView txtBeans = ViewBindings.findChildViewById(rootView, id);
      if (txtBeans == null) {
        break missingId;
      }

      id = R.id.txtChangeAccount;
      TextView txtChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeAccount == null) {
        break missingId;
      }

      id = R.id.txtDiamond1;
      TextView txtDiamond1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamond1 == null) {
        break missingId;
      }

      id = R.id.txtGradeLevel;
      TextView txtGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtGradeLevel == null) {
        break missingId;
      }

      id = R.id.txtGradeLevelDesc;
      TextView txtGradeLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtGradeLevelDesc == null) {
        break missingId;
      }

      id = R.id.txtNextLevel;
      TextView txtNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLevel == null) {
        break missingId;
      }

      id = R.id.txtPhotoBorder;
      TextView txtPhotoBorder = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoBorder == null) {
        break missingId;
      }

      id = R.id.txtProfileFans;
      TextView txtProfileFans = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileFans == null) {
        break missingId;
      }

      id = R.id.txtProfileFeed;
      TextView txtProfileFeed = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileFeed == null) {
        break missingId;
      }

      id = R.id.txtProfileFocus;
      TextView txtProfileFocus = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileFocus == null) {
        break missingId;
      }

      id = R.id.txtProfileUpNum;
      TextView txtProfileUpNum = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileUpNum == null) {
        break missingId;
      }

      id = R.id.txtTaskLabel;
      TextView txtTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskLabel == null) {
        break missingId;
      }

      id = R.id.txtWalletLabel;
      TextView txtWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletLabel == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Last required lookup; reaching the line after it means every child was found.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the first argument and layoutHeader are the
      // same object.
      return new FragmentProfileOwnHeadBinding((ConstraintLayout) rootView, birthBadge, ivElf,
          ivFeedUnReviewFlag, ivProfilePhoto, ivTaskNewFlag, layoutBeans1, layoutCopy,
          layoutGradeProgress, layoutProfileFans, layoutProfileFeed, layoutProfileFocus,
          layoutProfileUpNum, layoutHeader, layoutTaskCenter, layoutWallet, next, progressGrade,
          sdBean, sdBeanAni, sdCoin, sdVipCover, tvStatus, txtBeans, txtChangeAccount, txtDiamond1,
          txtGradeLevel, txtGradeLevelDesc, txtNextLevel, txtPhotoBorder, txtProfileFans,
          txtProfileFeed, txtProfileFocus, txtProfileUpNum, txtTaskLabel, txtWalletLabel,
          viewDivider);
    }
    // Runs only after a break. For example, if txtBeans is the first absent view, id equals
    // R.id.txtBeans and getResourceName yields its full name in package:id/txtBeans form. That
    // method throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never receive a binding holding null fields. The
    // message carries the resource name so the missing view can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
