/*
 * Binds one reward card whose ConstraintLayout root holds an image and three texts. Callers either
 * inflate it on its own or pass the root of an include in another layout straight to bind. In both
 * cases bind requires sdvReward, tvCount, tvReward and tvRewardName under that root, checks them
 * in that order, and throws NullPointerException naming the first absent id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;

/**
 * Binding for item_reward_dialog, one reward card: its icon, the count badge, the name or days
 * text and the reward name. Layouts include it under their own id (e.g. smallIconTopBg,
 * llCongratulationTop1, ll_limited_top1) and bind that include here.
 */
public final class ItemRewardDialogBinding implements ViewBinding {
  /**
   * ConstraintLayout instead of View because bind casts to it, so an include root of another type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPImageView sdvReward;

  @NonNull
  public final TextView tvCount;

  /**
   * DialogFirstRechargeBinding also has a tvReward. Binding the card from its own root keeps this
   * lookup inside the card, while a lookup from an enclosing layout could match either view.
   */
  @NonNull
  public final TextView tvReward;

  /**
   * ItemUpgradeRewardBinding also looks up a tvRewardName. Because the search here starts at the
   * card root, this field only ever refers to the card's own view.
   */
  @NonNull
  public final TextView tvRewardName;

  private ItemRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPImageView sdvReward, @NonNull TextView tvCount, @NonNull TextView tvReward,
      @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.sdvReward = sdvReward;
    this.tvCount = tvCount;
    this.tvReward = tvReward;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's own id is never checked, since lookups search only below it. An include whose id is
   * overridden by the including layout, such as llCongratulationTop1, therefore still binds.
   */
  @NonNull
  public static ItemRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdvReward;
      PPImageView sdvReward = ViewBindings.findChildViewById(rootView, id);
      if (sdvReward == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      // All four children are found before the cast, so a missing child is reported ahead of a
      // wrong root type.
      return new ItemRewardDialogBinding((ConstraintLayout) rootView, sdvReward, tvCount, tvReward,
          tvRewardName);
    }
    // The message carries the full resource name of the first missing id, for example tvCount when
    // sdvReward was found but tvCount was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
