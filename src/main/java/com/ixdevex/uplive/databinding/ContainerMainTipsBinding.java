/*
 * Wraps the container_main_tips layout in typed view fields. inflate builds the view tree and
 * passes its root to bind, which finds the bubble background and tip text by ID and hands them,
 * with the root, to the private constructor. The root FrameLayout is exposed twice, through
 * getRoot() and through the container field, so both refer to the same view. A missing required
 * child makes bind throw instead of returning a partially filled binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.bubbleview.BubbleLinearLayout;

public final class ContainerMainTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleLinearLayout bllBg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvTip;

  private ContainerMainTipsBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLinearLayout bllBg, @NonNull FrameLayout container,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bllBg = bllBg;
    this.container = container;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerMainTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerMainTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while the view is attached by hand below; a true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.container_main_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerMainTipsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.bllBg;
      BubbleLinearLayout bllBg = ViewBindings.findChildViewById(rootView, id);
      if (bllBg == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself cast to FrameLayout; a layout
      // whose root is another type fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ContainerMainTipsBinding((FrameLayout) rootView, bllBg, container, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
