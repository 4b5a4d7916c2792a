/*
 * Binds one row of the level-up reward list: a LinearLayout root holding the rewardTop container
 * and a name text. bind looks up rewardTop, then tvRewardName, and throws NullPointerException
 * naming the first absent id. rewardTop is kept as a plain ConstraintLayout, so reaching its icon
 * and count means binding it again through ItemRewardDialogBinding.bind.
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
 * Binding for item_upgrade_reward, one reward of the level-up list: rewardTop is the included
 * item_reward_dialog (icon and count), tvRewardName its name.
 */
public final class ItemUpgradeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ConstraintLayout matches the root type ItemRewardDialogBinding.bind casts to, so this view can
   * be passed there directly.
   */
  @NonNull
  public final ConstraintLayout rewardTop;

  @NonNull
  public final TextView tvRewardName;

  private ItemUpgradeRewardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout rewardTop,
      @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.rewardTop = rewardTop;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_width and layout_height produce no LayoutParams; a list
    // that needs them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upgrade_reward, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rewardTop;
      ConstraintLayout rewardTop = ViewBindings.findChildViewById(rootView, id);
      if (rewardTop == null) {
        break missingId;
      }

      // If rewardTop holds an item_reward_dialog, that card has its own tvRewardName. The search
      // returns the first match in child order, so moving rewardTop before this text in the layout
      // would change which view this field holds.
      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      // The root cast runs last, so missing children are reported before a wrong root type.
      return new ItemUpgradeRewardBinding((LinearLayout) rootView, rewardTop, tvRewardName);
    }
    // Converts the failed id to its full resource name so the exception names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
