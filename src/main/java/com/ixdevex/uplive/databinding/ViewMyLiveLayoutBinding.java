/*
 * Binds a ConstraintLayout-rooted layout and exposes its single required ImageView, found by id
 * farmIcon. Either inflate overload passes the new view to bind. bind returns the binding or
 * throws a NullPointerException carrying that id's resource name.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewMyLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Non-null in every binding, since the private constructor is only called after the lookup
   * succeeded.
   */
  @NonNull
  public final ImageView farmIconView;

  private ViewMyLiveLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView farmIconView) {
    this.rootLayout = rootLayout;
    this.farmIconView = farmIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params without attaching it; attachToParent then adds
    // it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_my_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyLiveLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // With one lookup, the error path can only ever report farmIcon.
    missingId: {
      id = R.id.farmIcon;
      ImageView farmIconView = ViewBindings.findChildViewById(rootView, id);
      if (farmIconView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ViewMyLiveLayoutBinding((ConstraintLayout) rootView, farmIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
