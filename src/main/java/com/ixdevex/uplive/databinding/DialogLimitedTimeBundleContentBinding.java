/*
 * Binds the dialog_limited_time_bundle_content layout by resolving twenty-nine required child
 * views: twelve Guideline, six ConstraintLayout and eleven TextView fields. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves each id in a fixed order and
 * either builds an instance through the private constructor or throws on the first missing view.
 * Because the constructor is private, a returned binding always has all thirty fields set, the
 * root included.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class DialogLimitedTimeBundleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve Guideline fields are bound like any other view, so the layout must declare every
   * one of them; removing one from the XML makes bind throw even if no caller reads that field.
   */
  @NonNull
  public final Guideline guideLineHorizontal1;

  @NonNull
  public final Guideline guideLineHorizontal2;

  @NonNull
  public final Guideline guideLineHorizontal3;

  @NonNull
  public final Guideline guideLineHorizontal4;

  @NonNull
  public final Guideline guideLineHorizontal5;

  @NonNull
  public final Guideline guideLineHorizontal6;

  @NonNull
  public final Guideline guideLineHorizontalBottom;

  @NonNull
  public final Guideline guideLineHorizontalTop;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineLeft3;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineRight3;

  /**
   * These six fields are typed ConstraintLayout, so the views with these ids in the layout must be
   * of that type for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llLimitedBottom1;

  @NonNull
  public final ConstraintLayout llLimitedBottom2;

  @NonNull
  public final ConstraintLayout llLimitedBottom3;

  @NonNull
  public final ConstraintLayout llLimitedTop1;

  @NonNull
  public final ConstraintLayout llLimitedTop2;

  @NonNull
  public final ConstraintLayout llLimitedTop3;

  /**
   * The eleven TextView fields below complete the set; like the others, they are final and
   * assigned once, in the constructor.
   */
  @NonNull
  public final TextView tvBonusBundle1;

  @NonNull
  public final TextView tvBonusBundle2;

  @NonNull
  public final TextView tvBundleDisappears;

  @NonNull
  public final TextView tvBundleDisappearsTime;

  @NonNull
  public final TextView tvLimitedBottom1;

  @NonNull
  public final TextView tvLimitedBottom2;

  @NonNull
  public final TextView tvLimitedBottom3;

  @NonNull
  public final TextView tvLimitedTop1;

  @NonNull
  public final TextView tvLimitedTop2;

  @NonNull
  public final TextView tvLimitedTop3;

  @NonNull
  public final TextView tvValueMultiplier;

  /**
   * Takes the root plus all twenty-nine child views in the order bind resolves them. Many
   * parameters share a type, so the compiler cannot catch two swapped Guideline or TextView
   * arguments, and the call in bind must stay aligned with this list.
   */
  private DialogLimitedTimeBundleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineHorizontal1, @NonNull Guideline guideLineHorizontal2,
      @NonNull Guideline guideLineHorizontal3, @NonNull Guideline guideLineHorizontal4,
      @NonNull Guideline guideLineHorizontal5, @NonNull Guideline guideLineHorizontal6,
      @NonNull Guideline guideLineHorizontalBottom, @NonNull Guideline guideLineHorizontalTop,
      @NonNull Guideline guidelineLeft2, @NonNull Guideline guidelineLeft3,
      @NonNull Guideline guidelineRight2, @NonNull Guideline guidelineRight3,
      @NonNull ConstraintLayout llLimitedBottom1, @NonNull ConstraintLayout llLimitedBottom2,
      @NonNull ConstraintLayout llLimitedBottom3, @NonNull ConstraintLayout llLimitedTop1,
      @NonNull ConstraintLayout llLimitedTop2, @NonNull ConstraintLayout llLimitedTop3,
      @NonNull TextView tvBonusBundle1, @NonNull TextView tvBonusBundle2,
      @NonNull TextView tvBundleDisappears, @NonNull TextView tvBundleDisappearsTime,
      @NonNull TextView tvLimitedBottom1, @NonNull TextView tvLimitedBottom2,
      @NonNull TextView tvLimitedBottom3, @NonNull TextView tvLimitedTop1,
      @NonNull TextView tvLimitedTop2, @NonNull TextView tvLimitedTop3,
      @NonNull TextView tvValueMultiplier) {
    this.rootView = rootView;
    this.guideLineHorizontal1 = guideLineHorizontal1;
    this.guideLineHorizontal2 = guideLineHorizontal2;
    this.guideLineHorizontal3 = guideLineHorizontal3;
    this.guideLineHorizontal4 = guideLineHorizontal4;
    this.guideLineHorizontal5 = guideLineHorizontal5;
    this.guideLineHorizontal6 = guideLineHorizontal6;
    this.guideLineHorizontalBottom = guideLineHorizontalBottom;
    this.guideLineHorizontalTop = guideLineHorizontalTop;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineLeft3 = guidelineLeft3;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineRight3 = guidelineRight3;
    this.llLimitedBottom1 = llLimitedBottom1;
    this.llLimitedBottom2 = llLimitedBottom2;
    this.llLimitedBottom3 = llLimitedBottom3;
    this.llLimitedTop1 = llLimitedTop1;
    this.llLimitedTop2 = llLimitedTop2;
    this.llLimitedTop3 = llLimitedTop3;
    this.tvBonusBundle1 = tvBonusBundle1;
    this.tvBonusBundle2 = tvBonusBundle2;
    this.tvBundleDisappears = tvBundleDisappears;
    this.tvBundleDisappearsTime = tvBundleDisappearsTime;
    this.tvLimitedBottom1 = tvLimitedBottom1;
    this.tvLimitedBottom2 = tvLimitedBottom2;
    this.tvLimitedBottom3 = tvLimitedBottom3;
    this.tvLimitedTop1 = tvLimitedTop1;
    this.tvLimitedTop2 = tvLimitedTop2;
    this.tvLimitedTop3 = tvLimitedTop3;
    this.tvValueMultiplier = tvValueMultiplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so adding it to a window or parent
    // places the whole bound tree.
    return rootView;
  }

  @NonNull
  public static DialogLimitedTimeBundleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeBundleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not the parent, is what reaches
    // bind; the parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_limited_time_bundle_content, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeBundleContentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so any break out of this labeled block leaves id at
    // the first missing view, and the code after the block can report it by name.
    missingId: {
      // Guidelines are resolved first, so if both a guideline and a text view are missing, the
      // exception names the guideline.
      id = R.id.guideLineHorizontal1;
      Guideline guideLineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal2;
      Guideline guideLineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal3;
      Guideline guideLineHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal3 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal4;
      Guideline guideLineHorizontal4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal4 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal5;
      Guideline guideLineHorizontal5 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal5 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal6;
      Guideline guideLineHorizontal6 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal6 == null) {
        break missingId;
      }

      // The lookup order follows the field declaration order, not the layout tree, and decides
      // which id is reported when several views are missing.
      id = R.id.guideLineHorizontalBottom;
      Guideline guideLineHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontalTop;
      Guideline guideLineHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontalTop == null) {
        break missingId;
      }

      id = R.id.guidelineLeft2;
      Guideline guidelineLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft2 == null) {
        break missingId;
      }

      id = R.id.guidelineLeft3;
      Guideline guidelineLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft3 == null) {
        break missingId;
      }

      id = R.id.guidelineRight2;
      Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guidelineRight3;
      Guideline guidelineRight3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight3 == null) {
        break missingId;
      }

      // From here the lookups expect ConstraintLayout. findChildViewById is generic and its result
      // is assigned without an explicit cast, so a view with this id of another type passes the
      // null check but fails with ClassCastException at the assignment.
      id = R.id.ll_limited_bottom1;
      ConstraintLayout llLimitedBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedBottom1 == null) {
        break missingId;
      }

      id = R.id.ll_limited_bottom2;
      ConstraintLayout llLimitedBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedBottom2 == null) {
        break missingId;
      }

      id = R.id.ll_limited_bottom3;
      ConstraintLayout llLimitedBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedBottom3 == null) {
        break missingId;
      }

      id = R.id.ll_limited_top1;
      ConstraintLayout llLimitedTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedTop1 == null) {
        break missingId;
      }

      id = R.id.ll_limited_top2;
      ConstraintLayout llLimitedTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedTop2 == null) {
        break missingId;
      }

      id = R.id.ll_limited_top3;
      ConstraintLayout llLimitedTop3 = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedTop3 == null) {
        break missingId;
      }

      // Example: if tv_bundle_disappears_time and tvValueMultiplier are both absent, the check
      // after the tv_bundle_disappears_time lookup breaks first. The message then names
      // tv_bundle_disappears_time, and tvValueMultiplier is never searched for.
      id = R.id.tv_bonus_bundle1;
      TextView tvBonusBundle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusBundle1 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_bundle2;
      TextView tvBonusBundle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusBundle2 == null) {
        break missingId;
      }

      id = R.id.tv_bundle_disappears;
      TextView tvBundleDisappears = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleDisappears == null) {
        break missingId;
      }

      id = R.id.tv_bundle_disappears_time;
      TextView tvBundleDisappearsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleDisappearsTime == null) {
        break missingId;
      }

      // If two views in the tree share one of these ids, whichever view the search returns is
      // bound, and the other stays unreachable through this binding.
      id = R.id.tv_limited_bottom1;
      TextView tvLimitedBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_limited_bottom2;
      TextView tvLimitedBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_limited_bottom3;
      TextView tvLimitedBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedBottom3 == null) {
        break missingId;
      }

      id = R.id.tv_limited_top1;
      TextView tvLimitedTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTop1 == null) {
        break missingId;
      }

      id = R.id.tv_limited_top2;
      TextView tvLimitedTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTop2 == null) {
        break missingId;
      }

      id = R.id.tv_limited_top3;
      TextView tvLimitedTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTop3 == null) {
        break missingId;
      }

      // Last lookup; reaching its check means the other twenty-eight views were found.
      id = R.id.tvValueMultiplier;
      TextView tvValueMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMultiplier == null) {
        break missingId;
      }

      // Runs only when no check broke out; the root cast throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new DialogLimitedTimeBundleContentBinding((ConstraintLayout) rootView,
          guideLineHorizontal1, guideLineHorizontal2, guideLineHorizontal3, guideLineHorizontal4,
          guideLineHorizontal5, guideLineHorizontal6, guideLineHorizontalBottom,
          guideLineHorizontalTop, guidelineLeft2, guidelineLeft3, guidelineRight2, guidelineRight3,
          llLimitedBottom1, llLimitedBottom2, llLimitedBottom3, llLimitedTop1, llLimitedTop2,
          llLimitedTop3, tvBonusBundle1, tvBonusBundle2, tvBundleDisappears, tvBundleDisappearsTime,
          tvLimitedBottom1, tvLimitedBottom2, tvLimitedBottom3, tvLimitedTop1, tvLimitedTop2,
          tvLimitedTop3, tvValueMultiplier);
    }
    // getResourceName yields the full package:id/entry form, so the message identifies exactly
    // which of the twenty-nine ids is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
