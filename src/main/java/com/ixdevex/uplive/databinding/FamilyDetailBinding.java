/*
 * Gives typed access to the views of the family_detail layout, whose root is a NestedScrollView. A
 * caller either calls inflate, which builds the view tree and passes it to bind, or calls bind on
 * a tree it already has. bind looks up each required child by id in a fixed order and wraps two
 * included sub-layouts in their own binding classes. It then passes everything to the private
 * constructor, so every field of a returned instance is set. If a lookup fails, no instance is
 * built and a NullPointerException names the id that was not found.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FamilyDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView avatarRecycler;

  @NonNull
  public final FamilyCardBigBinding familyCardBig;

  @NonNull
  public final FamilyCardContributeBinding familyContribute;

  @NonNull
  public final FrameLayout familyLiveListContainer;

  @NonNull
  public final LinearLayout familyRankTip;

  @NonNull
  public final ConstraintLayout groupDetail;

  @NonNull
  public final TextView groupDetailText;

  @NonNull
  public final TextView groupDetailTip;

  @NonNull
  public final ConstraintLayout memberDetail;

  @NonNull
  public final TextView memberDetailText;

  @NonNull
  public final TextView memberDetailTip;

  @NonNull
  public final ConstraintLayout taskDetail;

  @NonNull
  public final TextView taskDetailDes;

  @NonNull
  public final TextView taskDetailHint;

  @NonNull
  public final TextView taskDetailTip;

  @NonNull
  public final LinearLayout taskListLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvApply;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FamilyDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView avatarRecycler, @NonNull FamilyCardBigBinding familyCardBig,
      @NonNull FamilyCardContributeBinding familyContribute,
      @NonNull FrameLayout familyLiveListContainer, @NonNull LinearLayout familyRankTip,
      @NonNull ConstraintLayout groupDetail, @NonNull TextView groupDetailText,
      @NonNull TextView groupDetailTip, @NonNull ConstraintLayout memberDetail,
      @NonNull TextView memberDetailText, @NonNull TextView memberDetailTip,
      @NonNull ConstraintLayout taskDetail, @NonNull TextView taskDetailDes,
      @NonNull TextView taskDetailHint, @NonNull TextView taskDetailTip,
      @NonNull LinearLayout taskListLayout, @NonNull TextView time, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.avatarRecycler = avatarRecycler;
    this.familyCardBig = familyCardBig;
    this.familyContribute = familyContribute;
    this.familyLiveListContainer = familyLiveListContainer;
    this.familyRankTip = familyRankTip;
    this.groupDetail = groupDetail;
    this.groupDetailText = groupDetailText;
    this.groupDetailTip = groupDetailTip;
    this.memberDetail = memberDetail;
    this.memberDetailText = memberDetailText;
    this.memberDetailTip = memberDetailTip;
    this.taskDetail = taskDetail;
    this.taskDetailDes = taskDetailDes;
    this.taskDetailHint = taskDetailHint;
    this.taskDetailTip = taskDetailTip;
    this.taskListLayout = taskListLayout;
    this.time = time;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that was passed to bind; the cast there already required it to be a
    // NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root element are not
    // generated, and the view stays detached until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters from it, but always with attach set to
    // false. This way inflate returns the layout's own root rather than the parent, and attaching
    // is left to addView below.
    View root = inflater.inflate(R.layout.family_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarRecycler;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself; null means no view with this id exists below the root.
      RecyclerView avatarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecycler == null) {
        break missingId;
      }

      id = R.id.familyCardBig;
      View familyCardBig = ViewBindings.findChildViewById(rootView, id);
      if (familyCardBig == null) {
        break missingId;
      }
      // The included sub-layout's root is passed to its own binding's bind, and any exception
      // thrown there propagates out of this method unchanged.
      FamilyCardBigBinding binding_familyCardBig = FamilyCardBigBinding.bind(familyCardBig);

      id = R.id.familyContribute;
      View familyContribute = ViewBindings.findChildViewById(rootView, id);
      if (familyContribute == null) {
        break missingId;
      }
      // Same handling as familyCardBig: the raw view is found first, then wrapped in its binding.
      FamilyCardContributeBinding binding_familyContribute = FamilyCardContributeBinding.bind(familyContribute);

      id = R.id.familyLiveListContainer;
      FrameLayout familyLiveListContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyLiveListContainer == null) {
        break missingId;
      }

      id = R.id.familyRankTip;
      LinearLayout familyRankTip = ViewBindings.findChildViewById(rootView, id);
      if (familyRankTip == null) {
        break missingId;
      }

      id = R.id.groupDetail;
      ConstraintLayout groupDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.groupDetailText;
      TextView groupDetailText = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailText == null) {
        break missingId;
      }

      id = R.id.groupDetailTip;
      TextView groupDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailTip == null) {
        break missingId;
      }

      id = R.id.memberDetail;
      ConstraintLayout memberDetail = ViewBindings.findChildViewById(rootView, id);
      if (memberDetail == null) {
        break missingId;
      }

      id = R.id.memberDetailText;
      TextView memberDetailText = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailText == null) {
        break missingId;
      }

      id = R.id.memberDetailTip;
      TextView memberDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailTip == null) {
        break missingId;
      }

      id = R.id.taskDetail;
      ConstraintLayout taskDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskDetail == null) {
        break missingId;
      }

      id = R.id.taskDetailDes;
      TextView taskDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailDes == null) {
        break missingId;
      }

      id = R.id.taskDetailHint;
      TextView taskDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailHint == null) {
        break missingId;
      }

      id = R.id.taskDetailTip;
      TextView taskDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTip == null) {
        break missingId;
      }

      id = R.id.taskListLayout;
      LinearLayout taskListLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskListLayout == null) {
        break missingId;
      }

      // Unlike every other id here, this one is read from com.facebook.R, so the lookup only
      // succeeds if the view in family_detail carries that same id value.
      id = com.facebook.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type ends in a
      // ClassCastException even when every child was found.
      return new FamilyDetailBinding((NestedScrollView) rootView, avatarRecycler,
          binding_familyCardBig, binding_familyContribute, familyLiveListContainer, familyRankTip,
          groupDetail, groupDetailText, groupDetailTip, memberDetail, memberDetailText,
          memberDetailTip, taskDetail, taskDetailDes, taskDetailHint, taskDetailTip, taskListLayout,
          time, tvApply);
    }
    // Reached only through a break, with id still holding the last id assigned. Example: if
    // avatarRecycler and familyCardBig are found but familyContribute is not, id is
    // R.id.familyContribute, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a resource error, so code that catches
    // failures from bind or inflate must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
