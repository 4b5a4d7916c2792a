/*
 * Gives callers typed, ready-found references to the congratulations dialog's fifteen child views,
 * so the dialog code fills texts and wires the confirm button without its own findViewById calls.
 * Both inflate overloads end in bind, which checks every required id under the root in a fixed
 * order and throws NullPointerException naming the first absent one. Only when all are present
 * does bind call the private constructor, which stores each view once in a final field. After that
 * the binding does no further lookups.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for dialog_congratulations: three top reward slots (llCongratulationTop1..3, each an
 * included item_reward_dialog, with their texts), the bottom row of one-time rewards with its
 * label, and the confirm button.
 */
public final class DialogCongratulationsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to it; a root of another type
   * therefore fails with ClassCastException rather than producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomRewardLabel;

  @NonNull
  public final LinearLayout bottomRewardLayout;

  @NonNull
  public final TextView confirmButton;

  /**
   * Held as ConstraintLayout, the same type ItemRewardDialogBinding.bind casts its root to, so
   * each slot can be passed there to reach its icon and texts.
   */
  @NonNull
  public final ConstraintLayout llCongratulationTop1;

  @NonNull
  public final ConstraintLayout llCongratulationTop2;

  @NonNull
  public final ConstraintLayout llCongratulationTop3;

  @NonNull
  public final TextView tvCongratulationTop1;

  @NonNull
  public final TextView tvCongratulationTop2;

  @NonNull
  public final TextView tvCongratulationTop3;

  /**
   * The bottom slots have the same type as the top ones and are checked after all three top texts,
   * so a layout missing both a top and a bottom id reports the top one.
   */
  @NonNull
  public final ConstraintLayout llCongratulationBottom1;

  @NonNull
  public final ConstraintLayout llCongratulationBottom2;

  @NonNull
  public final ConstraintLayout llCongratulationBottom3;

  @NonNull
  public final TextView tvCongratulationBottom1;

  @NonNull
  public final TextView tvCongratulationBottom2;

  @NonNull
  public final TextView tvCongratulationBottom3;

  private DialogCongratulationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomRewardLabel, @NonNull LinearLayout bottomRewardLayout,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout llCongratulationTop1,
      @NonNull ConstraintLayout llCongratulationTop2, @NonNull ConstraintLayout llCongratulationTop3,
      @NonNull TextView tvCongratulationTop1, @NonNull TextView tvCongratulationTop2,
      @NonNull TextView tvCongratulationTop3, @NonNull ConstraintLayout llCongratulationBottom1,
      @NonNull ConstraintLayout llCongratulationBottom2, @NonNull ConstraintLayout llCongratulationBottom3,
      @NonNull TextView tvCongratulationBottom1, @NonNull TextView tvCongratulationBottom2,
      @NonNull TextView tvCongratulationBottom3) {
    this.rootView = rootView;
    this.bottomRewardLabel = bottomRewardLabel;
    this.bottomRewardLayout = bottomRewardLayout;
    this.confirmButton = confirmButton;
    this.llCongratulationTop1 = llCongratulationTop1;
    this.llCongratulationTop2 = llCongratulationTop2;
    this.llCongratulationTop3 = llCongratulationTop3;
    this.tvCongratulationTop1 = tvCongratulationTop1;
    this.tvCongratulationTop2 = tvCongratulationTop2;
    this.tvCongratulationTop3 = tvCongratulationTop3;
    this.llCongratulationBottom1 = llCongratulationBottom1;
    this.llCongratulationBottom2 = llCongratulationBottom2;
    this.llCongratulationBottom3 = llCongratulationBottom3;
    this.tvCongratulationBottom1 = tvCongratulationBottom1;
    this.tvCongratulationBottom2 = tvCongratulationBottom2;
    this.tvCongratulationBottom3 = tvCongratulationBottom3;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_width and layout_height on the root are not turned into
    // LayoutParams; whatever hosts the dialog view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies LayoutParams, and with true
    // LayoutInflater would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_congratulations, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because it is
      // dereferenced here.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same checks apply whether the root was inflated here
    // or supplied from outside.
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the lookup that failed is still readable
    // after the break.
    int id;
    // Each step stores its id before searching and breaks on null. Leaving the block therefore
    // always means one view was missing and id names it, while full success returns from inside.
    missingId: {
      // The lookup order decides which id is reported when several are absent, since only the
      // first missing one reaches the exception.
      id = R.id.bottomRewardLabel;
      TextView bottomRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomRewardLabel == null) {
        break missingId;
      }

      id = R.id.bottomRewardLayout;
      LinearLayout bottomRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRewardLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.llCongratulationTop1;
      ConstraintLayout llCongratulationTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationTop1 == null) {
        break missingId;
      }

      id = R.id.llCongratulationTop2;
      ConstraintLayout llCongratulationTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationTop2 == null) {
        break missingId;
      }

      id = R.id.llCongratulationTop3;
      ConstraintLayout llCongratulationTop3 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationTop3 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationTop1;
      TextView tvCongratulationTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationTop1 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationTop2;
      TextView tvCongratulationTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationTop2 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationTop3;
      TextView tvCongratulationTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationTop3 == null) {
        break missingId;
      }

      id = R.id.llCongratulationBottom1;
      ConstraintLayout llCongratulationBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationBottom1 == null) {
        break missingId;
      }

      id = R.id.llCongratulationBottom2;
      ConstraintLayout llCongratulationBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationBottom2 == null) {
        break missingId;
      }

      id = R.id.llCongratulationBottom3;
      ConstraintLayout llCongratulationBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (llCongratulationBottom3 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationBottom1;
      TextView tvCongratulationBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationBottom1 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationBottom2;
      TextView tvCongratulationBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationBottom2 == null) {
        break missingId;
      }

      id = R.id.tvCongratulationBottom3;
      TextView tvCongratulationBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationBottom3 == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A wrong-typed root that also lacks a child
      // reports the missing id, while one with all children throws ClassCastException here.
      return new DialogCongratulationsBinding((LinearLayout) rootView, bottomRewardLabel,
          bottomRewardLayout, confirmButton, llCongratulationTop1, llCongratulationTop2,
          llCongratulationTop3, tvCongratulationTop1, tvCongratulationTop2, tvCongratulationTop3,
          llCongratulationBottom1, llCongratulationBottom2, llCongratulationBottom3,
          tvCongratulationBottom1, tvCongratulationBottom2, tvCongratulationBottom3);
    }
    // getResourceName turns the int id into its full resource name for the message, so an absent
    // confirmButton is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
