/*
 * Binds one reward bundle item to its icon and text inside a LinearLayout root. Only the
 * three-argument inflate exists, so every caller states a parent and whether to attach. bind then
 * finds ivRewardBundle and tvRewardBundle in that order and throws NullPointerException naming the
 * first absent one.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;

/**
 * Binding for item_reward_bundle, one pack of the home screen's reward bundle list: ivRewardBundle
 * is the pack icon, tvRewardBundle its text or countdown.
 */
public final class ItemRewardBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PPImageView ivRewardBundle;

  @NonNull
  public final TextView tvRewardBundle;

  private ItemRewardBundleBinding(@NonNull LinearLayout rootView, @NonNull PPImageView ivRewardBundle,
      @NonNull TextView tvRewardBundle) {
    this.rootView = rootView;
    this.ivRewardBundle = ivRewardBundle;
    this.tvRewardBundle = tvRewardBundle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null, in which case the root gets no LayoutParams from it; attachToParent must
   * then be false because parent is dereferenced when it is true.
   */
  @NonNull
  public static ItemRewardBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself, which bind expects; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_reward_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBundleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRewardBundle;
      // The assignment fixes the generic lookup's type, so a non-PPImageView under this id throws
      // ClassCastException here rather than the missing-id error.
      PPImageView ivRewardBundle = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardBundle == null) {
        break missingId;
      }

      id = R.id.tvRewardBundle;
      TextView tvRewardBundle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBundle == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing child is reported even when the root type
      // is also wrong.
      return new ItemRewardBundleBinding((LinearLayout) rootView, ivRewardBundle, tvRewardBundle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
