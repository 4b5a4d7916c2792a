/*
 * Wraps the guide screen's inflated layout in a typed holder whose single view reference is the
 * layout's root. Either inflate overload inflates the layout, attaches it only if asked, then
 * hands the root to bind.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

import java.util.Objects;

public final class ActivityRankCloakingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guideLayout;

  private ActivityRankCloakingGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideLayout) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankCloakingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankCloakingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_rank_cloaking_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankCloakingGuideBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a LinearLayout or this cast throws ClassCastException. Both constructor
    // arguments are this one object, so guideLayout and getRoot() return the same view.
    LinearLayout guideLayout = (LinearLayout) rootView;

    return new ActivityRankCloakingGuideBinding(guideLayout, guideLayout);
  }
}
